package com.hjq.http.mainfun;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.bean.ChannelBean;
import com.hjq.bean.OrderBean;
import com.hjq.http.R;
import com.hjq.http.bean.AwardBean;
import com.hjq.http.bean.CountryListBean;
import com.hjq.http.bean.GapBean;
import com.hjq.http.bean.UserDetailBean;
import com.hjq.http.bean.WithdrawBean;
import com.hjq.http.exception.ResultException;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model2.HttpData;
import com.hjq.ui.dialog.EditAccountDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import commonsdk.util.RequestSigner;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * The reward server's client and the user's state that its answers leave. Each request's query is
 * signed; answers reach the listener on the main thread unless the owner is destroyed by then.
 */
public class MainFun {
    private static final MainFun instance = new MainFun();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    private String baseUrl = "";
    private UserDetailBean user = new UserDetailBean();

    public static MainFun getInstance() {
        return instance;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * The install's token: made once and kept, it names this device to the server and the logs.
     */
    public String getTK(Context context) {
        String tk = SPUtils.getInstance().getString("tk");
        if (tk.isEmpty()) {
            tk = UUID.randomUUID().toString();
            SPUtils.getInstance().put("tk", tk);
        }
        return tk;
    }

    public String getUid() {
        return user.getUid();
    }

    public String getCountryCode() {
        return user.getCountryCode();
    }

    public String getCurrencyCode() {
        return user.getCurrencyCode();
    }

    public String getMoneyUnit() {
        return user.getMoneyUnit();
    }

    public String getLanguage() {
        return user.getLanguage();
    }

    public int getNumberOfDigits() {
        return user.getNumberOfDigits();
    }

    /**
     * The smallest money step, e.g. 0.01 with two digits.
     */
    public double getMinNumberOfDigits() {
        return BigDecimal.ONE.movePointLeft(user.getNumberOfDigits()).doubleValue();
    }

    public boolean isIBU() {
        return user.isIBU();
    }

    public boolean isAr() {
        return user.isAr();
    }

    public boolean isID() {
        return user.isID();
    }

    public boolean isRtl() {
        return user.isRtl();
    }

    public boolean isPvLimit() {
        return user.isPvLimit();
    }

    public double getTotalCoin() {
        return user.getTotalCoin();
    }

    public double getTotalCash() {
        return user.getTotalCash();
    }

    /**
     * Rounds to the currency's digits. plain: a number for parsing ("1234.5"); otherwise display
     * text with the locale's grouping and decimal signs, without trailing zeros ("1,234.5").
     */
    public String getMoneyByFormat(double value, boolean plain) {
        BigDecimal rounded = BigDecimal.valueOf(value).setScale(getNumberOfDigits(), RoundingMode.HALF_UP);
        if (plain) {
            return rounded.stripTrailingZeros().toPlainString();
        }
        return format(rounded, '#');
    }

    /**
     * Display text that keeps every digit of the currency, e.g. "0.50".
     */
    public String getMoneyByFormat2(double value, boolean plain) {
        BigDecimal rounded = BigDecimal.valueOf(value).setScale(getNumberOfDigits(), RoundingMode.HALF_UP);
        if (plain) {
            return rounded.toPlainString();
        }
        return format(rounded, '0');
    }

    /**
     * Grouped display text in the default locale, with the currency's decimals as the given
     * pattern digit: '#' drops trailing zeros, '0' keeps them.
     */
    private String format(BigDecimal value, char decimal) {
        DecimalFormat format = (DecimalFormat) DecimalFormat.getNumberInstance();
        int digits = getNumberOfDigits();
        format.applyPattern(digits == 0 ? "#,##0" : "#,##0." + String.valueOf(decimal).repeat(digits));
        return format.format(value);
    }

    /**
     * Logs the device in. A user outside the served countries fails with "Not IBU", after their
     * state is kept.
     */
    public void getUserData(LifecycleOwner owner, Activity activity, String inviteCode, Intent intent, OnHttpListener<HttpData<UserDetailBean>> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("tk", getTK(activity));
        params.put("country", Locale.getDefault().getCountry());
        params.put("language", Locale.getDefault().getLanguage());
        params.put("invite", inviteCode);
        request(owner, "user/login", params, null, UserDetailBean.class, new OnHttpListener<HttpData<UserDetailBean>>() {
            @Override
            public void onSucceed(HttpData<UserDetailBean> data) {
                user = data.getData();
                if (isIBU()) {
                    listener.onSucceed(data);
                } else {
                    listener.onFail(new Exception("Not IBU"));
                }
            }

            @Override
            public void onFail(Exception e) {
                listener.onFail(e);
            }
        });
    }

    /**
     * Switches the user's country, and with it the currency.
     */
    public void changeCountry(LifecycleOwner owner, String countryCode, OnHttpListener<HttpData<UserDetailBean>> listener) {
        Map<String, String> params = userParams();
        params.put("countryCode", countryCode);
        request(owner, "user/country", params, "", UserDetailBean.class, new OnHttpListener<HttpData<UserDetailBean>>() {
            @Override
            public void onSucceed(HttpData<UserDetailBean> data) {
                user = data.getData();
                listener.onSucceed(data);
            }

            @Override
            public void onFail(Exception e) {
                listener.onFail(e);
            }
        });
    }

    /**
     * Asks the award of one ad; the totals hold it when onSucceed runs.
     */
    public void getAward(LifecycleOwner owner, String json, OnHttpListener<HttpData<AwardBean>> listener) {
        request(owner, "ad/award", userParams(), json, AwardBean.class, new OnHttpListener<HttpData<AwardBean>>() {
            @Override
            public void onSucceed(HttpData<AwardBean> data) {
                user.setTotalCoin(data.getData().getTotalCoin());
                user.setTotalCash(data.getData().getTotalCash());
                listener.onSucceed(data);
            }

            @Override
            public void onFail(Exception e) {
                listener.onFail(e);
            }
        });
    }

    public void withdraw(LifecycleOwner owner, String json, OnHttpListener<HttpData<WithdrawBean>> listener) {
        request(owner, "withdraw/submit", userParams(), json, WithdrawBean.class, new OnHttpListener<HttpData<WithdrawBean>>() {
            @Override
            public void onSucceed(HttpData<WithdrawBean> data) {
                user.setTotalCoin(user.getTotalCoin() - data.getData().getGoldCoin());
                user.setTotalCash(Math.max(0, user.getTotalCash() - data.getData().getCash()));
                listener.onSucceed(data);
            }

            @Override
            public void onFail(Exception e) {
                listener.onFail(e);
            }
        });
    }

    public void getGapData(LifecycleOwner owner, String commodityCode, OnHttpListener<HttpData<GapBean>> listener) {
        Map<String, String> params = userParams();
        params.put("code", commodityCode);
        request(owner, "withdraw/gap", params, null, GapBean.class, listener);
    }

    public void getWithdrawItems(LifecycleOwner owner, OnHttpListener<HttpData<List<ChannelBean>>> listener) {
        request(owner, "withdraw/items", userParams(), null, TypeToken.getParameterized(List.class, ChannelBean.class).getType(), listener);
    }

    public void getOrderList(LifecycleOwner owner, OnHttpListener<HttpData<List<OrderBean>>> listener) {
        request(owner, "withdraw/orders", userParams(), null, TypeToken.getParameterized(List.class, OrderBean.class).getType(), listener);
    }

    /**
     * Tells the server a push arrived; messageId may be null.
     */
    public void fcmNotify(LifecycleOwner owner, String messageId, OnHttpListener<HttpData<Object>> listener) {
        Map<String, String> params = userParams();
        params.put("messageId", messageId == null ? "" : messageId);
        request(owner, "push/receipt", params, "", Object.class, listener);
    }

    /**
     * Saves what the url answers into the file.
     */
    public void download(String url, File file, OnHttpListener<File> listener) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> listener.onFail(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    sink.writeAll(response.body().source());
                    mainHandler.post(() -> listener.onSucceed(file));
                } catch (IOException e) {
                    file.delete();
                    mainHandler.post(() -> listener.onFail(e));
                }
            }
        });
    }

    private Map<String, String> userParams() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", user.getUid());
        params.put("token", user.getToken());
        return params;
    }

    /**
     * GET without a body, else POST of the JSON body. A refusal (code not 0) fails with a
     * ResultException; anything that keeps the answer from arriving fails with its own exception.
     */
    private <T> void request(LifecycleOwner owner, String path, Map<String, String> params, String body, Type dataType, OnHttpListener<HttpData<T>> listener) {
        params.put("ts", String.valueOf(System.currentTimeMillis()));
        Request.Builder builder = new Request.Builder().url(baseUrl + path + RequestSigner.buildSignedQuery(params));
        if (body != null) {
            builder.post(RequestBody.create(JSON, body));
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(owner, () -> listener.onFail(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    HttpData<T> data = gson.fromJson(response.body().string(), TypeToken.getParameterized(HttpData.class, dataType).getType());
                    if (data.getCode() == 0) {
                        deliver(owner, () -> listener.onSucceed(data));
                    } else {
                        deliver(owner, () -> listener.onFail(new ResultException(data)));
                    }
                } catch (Exception e) {
                    deliver(owner, () -> listener.onFail(e));
                }
            }
        });
    }

    private void deliver(LifecycleOwner owner, Runnable result) {
        mainHandler.post(() -> {
            if (owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                result.run();
            }
        });
    }

    /**
     * The countries a user can withdraw in, with their currencies and channels.
     */
    public void getCountries(LifecycleOwner owner, OnHttpListener<HttpData<CountryListBean>> listener) {
        request(owner, "withdraw/countries", userParams(), null, CountryListBean.class, listener);
    }

    /**
     * Opens the details of the AR channel, payby, for editing over the activity.
     */
    public void showDialog(Activity activity) {
        new EditAccountDialog(activity, (AppCompatActivity) activity, "payby", () -> {
        }).show();
    }

    /**
     * Tells the player which ad is showing: a short toast with the ad's type and network, yOffset
     * pixels below the middle of the screen.
     */
    public static void showTipToast(String adType, String networkType, int yOffset) {
        Context context = Utils.getApp();
        View view = LayoutInflater.from(context).inflate(R.layout.toast_custom, null);
        TextView text = view.findViewById(R.id.tvShowToast);
        text.setText(context.getString(R.string.ad_toast_text, adType, networkType));
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, yOffset);
        toast.show();
    }

    /**
     * The kind tips: how coins turn into cash, closed by its button.
     */
    public void KindTipsShow(Activity activity) {
        Dialog dialog = new Dialog(activity, R.style.RewardDialog);
        dialog.setContentView(R.layout.dialog_kind_tips);
        dialog.findViewById(R.id.dialog_btn).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
