package com.hjq.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.hjq.http.R;
import com.hjq.http.bean.GapBean;
import com.hjq.http.mainfun.MainFun;

/**
 * Tells how many coins the commodity still needs beyond the balance and asks whether to withdraw
 * anyway: the button answers true; closing, or back, answers false.
 */
public class GapDialog extends Dialog {

    public interface Callback {
        void onChoose(boolean withdraw);
    }

    public GapDialog(Context context, GapBean gapBean, Callback callback) {
        super(context);
        setContentView(R.layout.dialog_gap);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView content = findViewById(R.id.dialog_gap_content);
        content.setText(context.getString(R.string.gap_content, MainFun.getInstance().getMoneyByFormat(gapBean.getLoadingBalance(), false)));
        findViewById(R.id.dialog_gap_btn).setOnClickListener(v -> {
            dismiss();
            callback.onChoose(true);
        });
        // Close goes through cancel(), which runs the cancel listener and answers false. The
        // button dismisses instead, so it answers only true.
        findViewById(R.id.iv_close).setOnClickListener(v -> cancel());
        setOnCancelListener(d -> callback.onChoose(false));
    }
}
