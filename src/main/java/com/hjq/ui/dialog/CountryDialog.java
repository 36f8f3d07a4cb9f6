/*
 * Keeps the user's pick in chosen while the country list fetched from the server is on screen.
 * Confirm first closes the dialog. If the pick is unchanged, nothing more happens. Otherwise the
 * server is asked to switch the user's country, and the caller's onChanged runs only when that
 * request succeeds.
 */
package com.hjq.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.R;
import com.hjq.http.bean.CountryListBean;
import com.hjq.http.bean.UserDetailBean;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.mainfun.MainFun;
import com.hjq.http.model2.HttpData;
import com.hjq.ui.adapter.CountryAdapter;

/**
 * Lists the countries the server serves, the user's own one chosen. Confirming another country
 * switches the user to it (and so to its currency), then runs onChanged.
 */
public class CountryDialog extends Dialog {
    /**
     * Starts as the user's current country code and follows each tap in the list. Confirm reads
     * it.
     */
    private String chosen;

    public CountryDialog(Context context, LifecycleOwner owner, Runnable onChanged) {
        super(context);
        setContentView(R.layout.dialog_country);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        chosen = MainFun.getInstance().getCountryCode();
        RecyclerView recycler = findViewById(R.id.country_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        MainFun.getInstance().getCountries(owner, new OnHttpListener<HttpData<CountryListBean>>() {
            @Override
            public void onSucceed(HttpData<CountryListBean> data) {
                // The adapter gets the current choice so it can mark it. Its click listener writes
                // the tapped code back into chosen and ignores the currency code it also passes.
                CountryAdapter adapter = new CountryAdapter(context, chosen, data.getData().getCountries());
                adapter.setOnCountryClickListener((countryCode, currencyCode) -> chosen = countryCode);
                recycler.setAdapter(adapter);
            }

            @Override
            public void onFail(Exception e) {
                // If the country list fails to load, the list stays empty. Confirm then compares
                // an unchanged code and only closes the dialog.
                Toast.makeText(context, R.string.err_message, Toast.LENGTH_SHORT).show();
            }
        });
        findViewById(R.id.country_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.country_confirm).setOnClickListener(v -> {
            dismiss();
            // The comparison ignores case, so a pick of "us" against a stored "US" counts as no
            // change and sends no request.
            if (chosen.equalsIgnoreCase(MainFun.getInstance().getCountryCode())) {
                return;
            }
            MainFun.getInstance().changeCountry(owner, chosen, new OnHttpListener<HttpData<UserDetailBean>>() {
                @Override
                public void onSucceed(HttpData<UserDetailBean> data) {
                    onChanged.run();
                }

                @Override
                public void onFail(Exception e) {
                    Toast.makeText(context, R.string.switch_fail, Toast.LENGTH_SHORT).show();
                }
            });
        });
    }
}
