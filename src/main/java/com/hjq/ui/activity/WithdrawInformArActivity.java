/*
 * Collects payout details for one withdrawal and submits it: a name, a phone with country code, an
 * email and, for three channels, a digit-only account id. startTheActivity passes the commodity,
 * the charge, the channel and a flag as Intent extras, and keeps the result callback in a static
 * field. onCreate runs initView, which attaches the click listeners and text watchers, and then
 * initData, which reads the extras and restores this channel's saved info; if all of it is
 * present, fillInData fills the form and locks it. The submit button runs syncGap, which asks the
 * server for the gap; it may show GapDialog before clickCash saves the info, fills withdrawBean
 * and hands it to askCash. The server reply ends in cashSuccess or cashFail, which report through
 * the static callback.
 */
package com.hjq.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.blankj.utilcode.util.ToastUtils;
import com.hjq.bean.ChannelBean;
import com.hjq.bean.OrderBean;
import com.hjq.bean.WithdrawInfoBean;
import com.hjq.bean.WithdrawRequestBean;
import com.hjq.http.EasyConfig;
import com.hjq.http.R;
import com.hjq.http.bean.ChargeBean;
import com.hjq.http.bean.Commoditys;
import com.hjq.http.bean.GapBean;
import com.hjq.http.bean.WithdrawBean;
import com.hjq.http.exception.ResultException;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.mainfun.MainFun;
import com.hjq.http.model2.HttpData;
import com.hjq.model.AssetsManager;
import com.hjq.model.OrderManager;
import com.hjq.model.WithdrawModel;
import com.hjq.ui.dialog.EditAccountDialog;
import com.hjq.ui.dialog.GapDialog;
import com.hjq.ui.dialog.GiftCardDialog;
import com.hjq.ui.dialog.InformBackDialog;
import com.hjq.ui.widget.countrypicker.Country;
import com.hjq.ui.widget.countrypicker.Language;
import com.hjq.ui.widget.countrypicker.SelectCountryCallback;
import com.hjq.ui.widget.countrypicker.SelectCountryFragment;
import com.hjq.ui.widget.immer.ImmersionBar;
import com.hjq.ui.widget.loadingdialog.MProgressDialog;
import com.hjq.ui.widget.loadingdialog.config.MDialogConfig;
import com.hjq.util.AudioUtils;
import com.hjq.util.SPUtils;
import com.hjq.util.TransferUtil;
import com.hjq.util.Utils;
import com.ixdazo.app.coin.manager.Remote;

import java.util.HashMap;

import validator.EmailValidator;

import app.reward.box.WithdrawInformArBinding;

/**
 * One onClick serves the back, help, mask, edit, country-code and link views registered in
 * initView; the submit button has its own lambda that goes to syncGap.
 */
public class WithdrawInformArActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * These four strings and phoneCode hold the last valid form values. Each watcher sets its
     * value to the input when it passes and to "" when it fails, so every readiness check in this
     * class tests for "".
     */
    private String phoneNum = "";
    private String nameNum = "";
    private String emailNum = "";
    /**
     * initData always replaces this default, with the saved code or, if that is empty, with
     * Utils.getPhoneCode(); the phone watcher compares it as a string.
     */
    private String phoneCode = "971";
    private String accountId = "";
    private WithdrawInformArBinding binding;

    /**
     * This is the channel's stored user info from AssetsManager. An empty saved phone makes the
     * back button and back key ask before leaving, and the country picker writes a newly chosen
     * code into it.
     */
    private WithdrawInfoBean savedInfoBean;
    private ChannelBean channelBean;
    private Commoditys commodity;
    private ChargeBean chargeBean;
    /**
     * When true, the coin-cost row is hidden. It also defaults to true when the extra is missing.
     */
    private boolean isGoneCoin = true;
    /**
     * clickCash reports this event name. initData sets it to "order_submit" when the form was
     * prefilled from saved info, and to "withdraw_choose_next" otherwise.
     */
    private String reportKey = "withdraw_choose_next";
    /**
     * clickCash fills this object and askCash sends its getJson() form as the withdraw request
     * body.
     */
    public WithdrawRequestBean withdrawBean = new WithdrawRequestBean();
    /**
     * Stops askCash from sending a second request while one is pending; both response callbacks
     * reset it.
     */
    public boolean isWithdraw = false;

    /**
     * A listener cannot travel in an Intent, so startTheActivity stores it here. Being static, it
     * is shared by every instance, a later start call replaces it, and it stays set after finish.
     */
    private static WithdrawCallback callback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView must run before initData. That way the name, phone and email watchers are
        // already attached when fillInData calls setText, and that setText runs them to check the
        // saved values.
        super.onCreate(savedInstanceState);
        binding = WithdrawInformArBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Lets the layout draw under the status bar with dark icons, using the view with id
        // status_bar to take up the bar's height.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .statusBarView(R.id.status_bar)
                .init();
        initView();
        initData();
    }

    /**
     * The extra keys here must match the ones initData reads: "Commodity", "ChargeBean", "channel"
     * and "isGoneCoin". The callback is set after startActivity, but it is read only after a
     * server response, so it is in place before any use.
     */
    public static void startTheActivity(Context activity, Commoditys commodity, ChargeBean chargeBean, ChannelBean channelBean, boolean isGoneCoin, WithdrawCallback callback) {
        Intent intent = new Intent(activity, WithdrawInformArActivity.class);
        intent.putExtra("Commodity", commodity);
        intent.putExtra("ChargeBean", chargeBean);
        intent.putExtra("channel", channelBean);
        intent.putExtra("isGoneCoin", isGoneCoin);
        activity.startActivity(intent);
        WithdrawInformArActivity.callback = callback;
    }

    /**
     * Expects the commodity and channel extras to be present, because getCardType and getName are
     * called on them directly. The charge extra may be null, in which case the fee row is left as
     * the layout defines it.
     */
    private void initData() {
        commodity = (Commoditys) getIntent().getSerializableExtra("Commodity");
        chargeBean = (ChargeBean) getIntent().getSerializableExtra("ChargeBean");
        channelBean = (ChannelBean) getIntent().getSerializableExtra("channel");
        isGoneCoin = getIntent().getBooleanExtra("isGoneCoin", true);
        // Saved info is kept per channel name. Its empty strings mean a field was never saved,
        // which matters for the all-nonempty check near the end of this method.
        savedInfoBean = AssetsManager.INSTANCE.getChannelUserInfo(channelBean.getName());
        // In right-to-left layouts, the arrow and the explanation background are mirrored with
        // scaleX -1, and the four inputs are aligned to the right.
        if (MainFun.getInstance().isRtl()) {
            binding.informArUseArrow.setScaleX(-1);
            binding.dialogAccountBackground.setScaleX(-1);
            binding.informArNameNum.setGravity(Gravity.RIGHT);
            binding.informArEmailNum.setGravity(Gravity.RIGHT);
            binding.informArPhotoNum.setGravity(Gravity.RIGHT);
            binding.informArAccountNum.setGravity(Gravity.RIGHT);
        }
        // Card type 1 shows the gift-card message, formatted with the channel name in upper case;
        // any other type hides it.
        if (commodity.getCardType() == 1) {
            binding.cardMessage.setVisibility(View.VISIBLE);
            binding.cardMessage.setText(String.format(getString(R.string.withdraw_giftcard), channelBean.getName().toUpperCase()));
        } else {
            binding.cardMessage.setVisibility(View.GONE);
        }
        if (channelBean != null) {
            Utils.setChannelIcon(binding.channelIcon, channelBean.getName());
        }
        if (chargeBean != null) {
            // The fee row becomes visible only when chargeSwitch is nonzero. Its text is the fee
            // label, the money unit and the formatted charge amount, for example "Fee: " followed
            // by the unit and "1.50".
            if (chargeBean.getChargeSwitch() != 0) {
                binding.fee.setVisibility(View.VISIBLE);
                binding.fee.setText(getString(R.string.fee) + ": " + MainFun.getInstance().getMoneyUnit() + MainFun.getInstance().getMoneyByFormat(chargeBean.getChargeAmount(), false));
            }
        }
        // An empty saved code falls back to Utils.getPhoneCode(). The phone watcher reads
        // phoneCode to pick its leading-digit rule.
        phoneCode = savedInfoBean.getPhoneCode().equals("") ? Utils.getPhoneCode() : savedInfoBean.getPhoneCode();
        // Shown with a leading plus, so code 971 appears as "+971".
        binding.informArPhotoCode.setText("+" + phoneCode);
        nameNum = savedInfoBean.getName();
        phoneNum = savedInfoBean.getPhone();
        emailNum = savedInfoBean.getEmail();
        accountId = savedInfoBean.getAccountID();
        // Only the channel matched by this name keeps the links row, the usage button and the
        // phone help icon. Every other channel hides them and uses the plain phone title.
        if (!channelBean.getName().equalsIgnoreCase("payby")) {
            // INVISIBLE rather than GONE keeps the links row's space in the layout.
            findViewById(R.id.inform_ar_links).setVisibility(View.INVISIBLE);
            TextView phoneTitle = findViewById(R.id.inform_ar_photo_title);
            phoneTitle.setText(R.string.phone);
            binding.informArUse.setVisibility(View.GONE);
            binding.informArPhotoQuestion.setVisibility(View.GONE);
        }
        // Three channels show the account row and get a digit-only watcher, each with its own
        // length rule. Any other channel skips the row, and its accountId is set to a fixed
        // nonempty value in the final else branch.
        if (channelBean.getName().equalsIgnoreCase("yoomoney")) {
            binding.informArAccountImg.setVisibility(View.VISIBLE);
            binding.informArAccountTitle.setVisibility(View.VISIBLE);
            binding.informArAccountView.setVisibility(View.VISIBLE);
            binding.informArAccountNum.setVisibility(View.VISIBLE);
            binding.informArAccountImg.setImageResource(R.mipmap.yoomoney_icon);
            binding.informArAccountNum.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Each delete changes the Editable in place. Android then calls
                    // afterTextChanged again for the shorter text, so the checks below also run on
                    // the cleaned input.
                    for (int j = 0; j < editable.length(); j++) {
                        if (!Character.isDigit(editable.charAt(j))) {
                            editable.delete(j, j + 1);
                        }
                    }
                    String account = editable.toString();
                    if (account.length() > 0) {
                        // Accepts 11 to 19 digits. An 11-digit entry is stored, while 10 or 20
                        // digits clear accountId and show the channel's error text.
                        if (account.length() >= 11 && account.length() < 20) {
                            accountId = account;
                            accountId.replace(" ", "");
                            binding.informArAccountError.setVisibility(View.GONE);
                            binding.informArAccountView.setBackground(getDrawable(R.drawable.inform_ar_view_bg));
                            // This check looks at email and name besides the account, but not at
                            // the phone.
                            if (!emailNum.equals("") && !nameNum.equals("") && !accountId.equals("")) {
                                binding.informArBtn.setEnabled(true);
                                binding.informArBtn.setBackgroundResource(R.drawable.inform_ar_btn_ed);
                            } else {
                                binding.informArBtn.setEnabled(false);
                                binding.informArBtn.setBackground(getDrawable(R.drawable.inform_ar_btn_un));
                            }

                        } else {
                            // Clearing accountId makes every other watcher's readiness check fail
                            // until a valid account is entered.
                            accountId = "";
                            binding.informArAccountView.setBackground(getDrawable(R.drawable.inform_ar_view_bg_error));
                            binding.informArAccountError.setVisibility(View.VISIBLE);
                            binding.informArAccountError.setText(getString(R.string.yoomomey_account_err_str));
                            binding.informArBtn.setEnabled(false);
                            binding.informArBtn.setBackground(getDrawable(R.drawable.inform_ar_btn_un));
                        }
                    } else {
                        // An empty field clears the account without showing an error; the button
                        // stays disabled.
                        accountId = "";
                        binding.informArAccountError.setVisibility(View.GONE);
                        binding.informArAccountView.setBackground(getDrawable(R.drawable.inform_ar_view_bg));
                        binding.informArBtn.setEnabled(false);
                        binding.informArBtn.setBackground(getDrawable(R.drawable.inform_ar_btn_un));
                    }
                }
            });
        } else if (channelBean.getName().equalsIgnoreCase("qiwi")) {
            binding.informArAccountImg.setVisibility(View.VISIBLE);
            binding.informArAccountTitle.setVisibility(View.VISIBLE);
            binding.informArAccountView.setVisibility(View.VISIBLE);
            binding.informArAccountNum.setVisibility(View.VISIBLE);
            binding.informArAccountImg.setImageResource(R.mipmap.icon_qiwi);
            binding.informArAccountNum.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    for (int j = 0; j < editable.length(); j++) {
                        if (!Character.isDigit(editable.charAt(j))) {
                            editable.delete(j, j + 1);
                        }
                    }
                    String account = editable.toString();
                    if (account.length() > 0) {
                        // Needs exactly 11 digits that start with "79". For example, "79123456789"
                        // passes, while "89123456789" and the 10-digit "7912345678" show the
                        // error.
                        if (account.length() == 11 && account.startsWith("79")) {
                            accountId = account;
                            accountId.replace(" ", "");
                            binding.informArAccountError.setVisibility(View.GONE);
                            binding.informArAccountView.setBackground(getDrawable(R.drawable.inform_ar_view_bg));
                            if (!emailNum.equals("") && !nameNum.equals("") && !accountId.equals("")) {
                                binding.informArBtn.setEnabled(true);
                                binding.informArBtn.setBackground(getDrawable(R.drawable.inform_ar_btn_ed));
                            } else {
                                binding.informArBtn.setEnabled(false);
                                binding.informArBtn.setBackground(getDrawable(R.drawable.inform_ar_btn_un));
                            }

                        } else {
                            accountId = "";
                            binding.informArAccountView.setBackground(getDrawable(R.drawable.inform_ar_view_bg_error));
                            binding.informArAccountError.setVisibility(View.VISIBLE);
                            binding.informArAccountError.setText(getString(R.string.qiwi_account_err_str));
                            binding.informArBtn.setEnabled(false);
                            binding.informArBtn.setBackground(getDrawable(R.drawable.inform_ar_btn_un));
                        }
                    } else {
                        accountId = "";
                        binding.informArAccountError.setVisibility(View.GONE);
                        binding.informArAccountView.setBackground(getDrawable(R.drawable.inform_ar_view_bg));
                        binding.informArBtn.setEnabled(false);
                        binding.informArBtn.setBackground(getDrawable(R.drawable.inform_ar_btn_un));
                    }
                }
            });
        } else if (channelBean.getName().equalsIgnoreCase("pix")) {
            binding.informArAccountImg.setVisibility(View.VISIBLE);
            binding.informArAccountTitle.setVisibility(View.VISIBLE);
            // This channel also changes the account title and hint, which the other two channels
            // leave at their layout text.
            binding.informArAccountTitle.setText(R.string.pix_withdraw_account);
            binding.informArAccountView.setVisibility(View.VISIBLE);
            binding.informArAccountNum.setVisibility(View.VISIBLE);
            binding.informArAccountNum.setHint(R.string.pix_withdraw_account_hint);
            binding.informArAccountImg.setImageResource(R.mipmap.icon_pix);
            binding.informArAccountNum.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    for (int j = 0; j < editable.length(); j++) {
                        if (!Character.isDigit(editable.charAt(j))) {
                            editable.delete(j, j + 1);
                        }
                    }
                    String account = editable.toString();
                    if (account.length() > 0) {
                        // Only the length matters here: any 11 digits pass, whatever the first
                        // one.
                        if (account.length() == 11) {
                            accountId = account;
                            accountId.replace(" ", "");
                            binding.informArAccountError.setVisibility(View.GONE);
                            binding.informArAccountView.setBackground(getDrawable(R.drawable.inform_ar_view_bg));
                            if (!emailNum.equals("") && !nameNum.equals("") && !accountId.equals("")) {
                                binding.informArBtn.setEnabled(true);
                                binding.informArBtn.setBackground(getDrawable(R.drawable.inform_ar_btn_ed));
                            } else {
                                binding.informArBtn.setEnabled(false);
                                binding.informArBtn.setBackground(getDrawable(R.drawable.inform_ar_btn_un));
                            }

                        } else {
                            accountId = "";
                            binding.informArAccountView.setBackground(getDrawable(R.drawable.inform_ar_view_bg_error));
                            binding.informArAccountError.setVisibility(View.VISIBLE);
                            binding.informArAccountError.setText(getString(R.string.pix_account_err_str));
                            binding.informArBtn.setEnabled(false);
                            binding.informArBtn.setBackground(getDrawable(R.drawable.inform_ar_btn_un));
                        }
                    } else {
                        accountId = "";
                        binding.informArAccountError.setVisibility(View.GONE);
                        binding.informArAccountView.setBackground(getDrawable(R.drawable.inform_ar_view_bg));
                        binding.informArBtn.setEnabled(false);
                        binding.informArBtn.setBackground(getDrawable(R.drawable.inform_ar_btn_un));
                    }
                }
            });
        } else {
            // 非payby，qiwi，yoomony和pix渠道，随便填充个值
            accountId = "10086";
        }
        accountId.replace(" ", "");
        phoneCode.replace(" ", "");
        emailNum.replace(" ", "");
        phoneNum.replace(" ", "");

        // Html.fromHtml wraps the tip in an anchor with an empty href so it is drawn like a link.
        // The tap itself goes to onClick through the listener set in initView, not through the
        // href.
        binding.informArLinks2.setText(Html.fromHtml("<a href=''>" + getString(R.string.payby_tip_2) + "</a>"));
        if (commodity != null) {
            // The commodity's currency code, when it is nonempty, takes precedence over the
            // default unit from TransferUtil.
            String monetaryUnit = TransferUtil.getMonetaryUnit();
            if (!commodity.getCurrencyCode().equals("")) {
                monetaryUnit = commodity.getCurrencyCode();
            }
            if (isGoneCoin) {
                binding.llCoin.setVisibility(View.GONE);
            } else {
                binding.informArCoin.setText(getResources().getString(R.string.cost) + " " + MainFun.getInstance().getMoneyByFormat(commodity.getGoldCoin(), false) + " " + getString(R.string.with_draw_coin));
                binding.llCoin.setVisibility(View.VISIBLE);
            }
            // A value of 0 shows the commodity's fixed cash. Otherwise the user-edited amount is
            // stored in hundredths, so 1250 is shown as 12.5 after formatting.
            if (commodity.getSupportCustomAmount() == 0) {
                binding.informArMoney.setText(monetaryUnit + " " + (MainFun.getInstance().getMoneyByFormat(commodity.getCash(), false)));
            } else {
                binding.informArMoney.setText(monetaryUnit + " " + MainFun.getInstance().getMoneyByFormat((double) commodity.getUserEditAmount() / 100, false));
            }
        }
        // The form is locked and filled only when every value is nonempty. For the three account
        // channels, that includes a saved account id; for the others, accountId is already the
        // fixed value.
        if (!phoneNum.equals("") && !emailNum.equals("") && !phoneCode.equals("") && !nameNum.equals("") && !accountId.equals("")) {
            reportKey = "order_submit";
            fillInData();
        } else {
            reportKey = "withdraw_choose_next";
        }
        AudioUtils.getInstance().playAudio(5);
    }

    private void fillInData() {
        // The button is enabled before the setText calls below. Those calls run the watchers,
        // which can disable it again if a saved value fails today's rules, such as a code-971
        // phone that does not start with 5.
        binding.informArBtn.setEnabled(true);
        binding.informArBtn.setBackground(getDrawable(R.drawable.inform_ar_btn_ed));
        binding.informArPhotoCode.setText("+" + phoneCode);
        binding.informArPhotoNum.setText(phoneNum);
        binding.informArNameNum.setText(nameNum);
        binding.informArEmailNum.setText(emailNum);
        binding.informArAccountNum.setText(accountId);
        binding.informArPhotoArrow.setVisibility(View.GONE);
        binding.informArEdit.setVisibility(View.VISIBLE);
        // The backgrounds are cleared after the setText calls on purpose, because the watchers set
        // backgrounds of their own; this order leaves the fields looking like plain text.
        binding.informArNameView.setBackground(null);
        binding.informArPhotoView.setBackground(null);
        binding.informArPhotoCodeView.setBackground(null);
        binding.informArEmailView.setBackground(null);
        binding.informArAccountView.setBackground(null);
        // With the code picker disabled and the inputs unfocusable, the values can only change
        // through the edit button's dialog.
        binding.informArPhotoCodeView.setEnabled(false);
        binding.informArNameNum.setFocusable(false);
        binding.informArPhotoNum.setFocusable(false);
        binding.informArEmailNum.setFocusable(false);
        binding.informArAccountNum.setFocusable(false);
    }

    private void initView() {
        binding.informArLinks2.setOnClickListener(this);
        binding.informArEdit.setOnClickListener(this);
        binding.informArPhotoQuestion.setOnClickListener(this);
        binding.informArMask.setOnClickListener(this);
        binding.dialogAccountBack.setOnClickListener(this);
        binding.informArBack.setOnClickListener(this);
        binding.informArUse.setOnClickListener(this);
        binding.informArPhotoCodeView.setOnClickListener(this);
        // Submitting goes first to the server gap check in syncGap, not to onClick.
        binding.informArBtn.setOnClickListener(v -> syncGap());
        // Any nonempty name is accepted. The button turns on here only if phone, email and account
        // are already valid, and turns off as soon as the name is cleared.
        binding.informArNameNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String name = editable.toString();
                if (name.length() > 0) {
                    nameNum = name;
                    binding.informArNameView.setBackground(getDrawable(R.drawable.inform_ar_view_bg));
                    // Name only enables the button when phone, email and accountId are also set.
                    if (!phoneNum.equals("") && !emailNum.equals("") && !accountId.equals("")) {
                        binding.informArBtn.setEnabled(true);
                        binding.informArBtn.setBackground(getDrawable(R.drawable.inform_ar_btn_ed));
                    }
                } else {
                    nameNum = "";
                    binding.informArNameView.setBackground(getDrawable(R.drawable.inform_ar_view_bg));
                    binding.informArBtn.setEnabled(false);
                    binding.informArBtn.setBackground(getDrawable(R.drawable.inform_ar_btn_un));
                }
            }
        });
        binding.informArPhotoNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This strips non-digits in place, which makes the watcher run again on the
                // cleaned text.
                for (int j = 0; j < editable.length(); j++) {
                    if (!Character.isDigit(editable.charAt(j))) {
                        editable.delete(j, j + 1);
                    }
                }
                String phone = editable.toString();
                if (phone.length() > 0) {
                    // Code 971 requires a leading 5 and code 62 a leading 8; the required digit is
                    // formatted into the error text. For example, "401234" under 971 shows the
                    // error with 5 and clears phoneNum.
                    if (phoneCode.equals("971") && phone.charAt(0) != '5') {
                        phoneNum = "";
                        binding.informArPhotoError.setVisibility(View.VISIBLE);
                        binding.informArPhotoError.setText(String.format(getString(R.string.withdraw_information_channel_sdk), 5));
                        binding.informArPhotoView.setBackground(getDrawable(R.drawable.inform_ar_view_bg_error));
                        binding.informArBtn.setEnabled(false);
                        binding.informArBtn.setBackground(getDrawable(R.drawable.inform_ar_btn_un));
                    } else if (phoneCode.equals("62") && phone.charAt(0) != '8') {
                        phoneNum = "";
                        binding.informArPhotoError.setVisibility(View.VISIBLE);
                        binding.informArPhotoError.setText(String.format(getString(R.string.withdraw_information_channel_sdk), 8));
                        binding.informArPhotoView.setBackground(getDrawable(R.drawable.inform_ar_view_bg_error));
                        binding.informArBtn.setEnabled(false);
                        binding.informArBtn.setBackground(getDrawable(R.drawable.inform_ar_btn_un));
                    } else {
                        // For all other codes, any number of 4 or more digits is accepted. Shorter
                        // input clears phoneNum without showing an error.
                        if (phone.length() >= 4) {
                            phoneNum = phone;
                            phoneNum.replace(" ", "");
                            binding.informArPhotoError.setVisibility(View.GONE);
                            binding.informArPhotoView.setBackground(getDrawable(R.drawable.inform_ar_view_bg));
                            if (!emailNum.equals("") && !nameNum.equals("") && !accountId.equals("")) {
                                binding.informArBtn.setEnabled(true);
                                binding.informArBtn.setBackground(getDrawable(R.drawable.inform_ar_btn_ed));
                            }
                        } else {
                            phoneNum = "";
                            binding.informArPhotoError.setVisibility(View.GONE);
                            binding.informArPhotoView.setBackground(getDrawable(R.drawable.inform_ar_view_bg));
                            binding.informArBtn.setEnabled(false);
                            binding.informArBtn.setBackground(getDrawable(R.drawable.inform_ar_btn_un));
                        }
                    }
                } else {
                    phoneNum = "";
                    binding.informArPhotoError.setVisibility(View.GONE);
                    binding.informArPhotoView.setBackground(getDrawable(R.drawable.inform_ar_view_bg));
                    binding.informArBtn.setEnabled(false);
                    binding.informArBtn.setBackground(getDrawable(R.drawable.inform_ar_btn_un));
                }
            }
        });
        binding.informArEmailNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The deletions shift later characters left, and the watcher then runs again on
                // the shortened text.
                for (int s = 0; s < editable.length(); s++) {
                    char ch = editable.charAt(s);
                    if (ch >= '\u4e00' && ch <= '\u9fff') { //判断是否中文
                        editable.delete(s, s + 1);
                    }
                }
                String email = editable.toString();
                if (email.length() > 0) {
                    // Spaces are removed by setting the cleaned text and moving the cursor to the
                    // end. That setText runs this watcher again, and the second pass validates the
                    // address, so this pass leaves emailNum unchanged.
                    if (email.contains(" ")) {
                        String em = email.replace(" ", "");
                        binding.informArEmailNum.setText(em);
                        binding.informArEmailNum.setSelection(em.length());
                    } else if (EmailValidator.isEmail(email)) {
                        emailNum = email;
                        binding.informArEmailError.setVisibility(View.GONE);
                        binding.informArEmailView.setBackground(getDrawable(R.drawable.inform_ar_view_bg));
                        if (!phoneNum.equals("") && !nameNum.equals("") && !accountId.equals("")) {
                            binding.informArBtn.setEnabled(true);
                            binding.informArBtn.setBackground(getDrawable(R.drawable.inform_ar_btn_ed));
                        }

                    } else {
                        emailNum = "";
                        binding.informArEmailError.setVisibility(View.VISIBLE);
                        binding.informArEmailView.setBackground(getDrawable(R.drawable.inform_ar_view_bg_error));
                        binding.informArBtn.setEnabled(false);
                        binding.informArBtn.setBackground(getDrawable(R.drawable.inform_ar_btn_un));
                    }
                } else {
                    emailNum = "";
                    binding.informArEmailError.setVisibility(View.GONE);
                    binding.informArEmailView.setBackground(getDrawable(R.drawable.inform_ar_view_bg));
                    binding.informArBtn.setEnabled(false);
                    binding.informArBtn.setBackground(getDrawable(R.drawable.inform_ar_btn_un));
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.inform_ar_back) {
            // Asks before leaving only when no phone was saved for this channel and at least one
            // field holds text. If info was saved earlier, or everything is empty, the screen
            // closes at once.
            if (savedInfoBean.getPhone().equals("") && (!binding.informArPhotoNum.getText().toString().equals("") || !binding.informArEmailNum.getText().toString().equals("") || !binding.informArNameNum.getText().toString().equals("") || !binding.informArAccountNum.getText().toString().equals(""))) {
                new InformBackDialog(this, this::finish).show();
            } else {
                finish();
            }
        } else if (id == R.id.dialog_account_back || id == R.id.inform_ar_mask) {
            // Both the close button and a tap on the mask hide the explanation overlay that the
            // phone help icon opens.
            binding.informArMask.setVisibility(View.GONE);
            binding.dialogAccountView.setVisibility(View.GONE);
        } else if (id == R.id.inform_ar_photo_question) {
            binding.informArMask.setVisibility(View.VISIBLE);
            binding.dialogAccountView.setVisibility(View.VISIBLE);
        } else if (id == R.id.inform_ar_use) {
            // The report is sent only when an exception listener is configured. The guide page URL
            // comes from Remote and opens in WebviewActivity.
            HashMap<String, Object> params = new HashMap<>();
            params.put("type", "withDrawFragment");
            if (EasyConfig.getInstance().getExceptionListener() != null) {
                EasyConfig.getInstance().getExceptionListener().report("use_payby_click_infofill", params);
            }
            Intent intent = new Intent(WithdrawInformArActivity.this, WebviewActivity.class);
            intent.putExtra("title", "How to use");
            intent.putExtra("url", Remote.getInstance().getUaeGuide());
            startActivity(intent);
        } else if (id == R.id.inform_ar_edit) {
            // onConfirm reads the channel's info back from AssetsManager rather than from the
            // dialog, then refills and relocks the form. phoneCode is taken as saved here, without
            // initData's fallback for an empty code.
            new EditAccountDialog(WithdrawInformArActivity.this, WithdrawInformArActivity.this, channelBean.getName(), new EditAccountDialog.OnClickListener() {
                @Override
                public void onConfirm() {
                    savedInfoBean = AssetsManager.INSTANCE.getChannelUserInfo(channelBean.getName());
                    nameNum = savedInfoBean.getName();
                    phoneNum = savedInfoBean.getPhone();
                    emailNum = savedInfoBean.getEmail();
                    phoneCode = savedInfoBean.getPhoneCode();
                    accountId = savedInfoBean.getAccountID();
                    fillInData();
                }
            }).show();
        } else if (id == R.id.inform_ar_photo_code_view) {
            EasyConfig.getInstance().getExceptionListener().report("select_country_click", null);
            try {
                // The country list is loaded in English before the picker is built. Any exception
                // from loading or showing it is printed, and the code stays unchanged.
                Country.load(WithdrawInformArActivity.this, Language.ENGLISH);
                SelectCountryFragment countryFragment = SelectCountryFragment.newInstance(new SelectCountryCallback() {
                    @Override
                    public void onCountrySelect(Country country) {
                        // The code is converted to a string with + "" and also stored in
                        // savedInfoBean, so a later edit dialog starts from the new code.
                        phoneCode = country.code + "";
                        savedInfoBean.setPhoneCode(phoneCode);
                        binding.informArPhotoCode.setText("+" + phoneCode);
                        // The new code's leading-digit rule is checked against the number entered.
                        binding.informArPhotoNum.setText(binding.informArPhotoNum.getText().toString());
                    }
                });
                countryFragment.show(getSupportFragmentManager(), "country");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.inform_ar_links_2) {
            // Reported only when an exception listener is configured.
            if (EasyConfig.getInstance().getExceptionListener() != null) {
                EasyConfig.getInstance().getExceptionListener().report("download_link_click", null);
            }
            try {
                // Opens a fixed store listing with ACTION_VIEW. If no app can handle it,
                // startActivity throws, and the catch shows the no_can_handle_link toast instead.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri contentUrl = Uri.parse("https://play.google.com/store/apps/details?id=ae.payby.android.saladin");
                intent.setData(contentUrl);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showLong(R.string.no_can_handle_link);
            }
        }
    }

    /**
     * Does nothing unless all five values are nonempty; by this point syncGap has already
     * dismissed its progress dialog. Otherwise it stores the info under the channel's name, fills
     * withdrawBean, reports reportKey and "withdraw_submit", and calls askCash.
     */
    private void clickCash() {
        if (!phoneNum.equals("") && !emailNum.equals("") && !nameNum.equals("") && !phoneCode.equals("") && !accountId.equals("")) {
            WithdrawInfoBean infoBean = new WithdrawInfoBean();
            //保存用户信息，填充下次提现信息
            infoBean.setName(nameNum);
            infoBean.setEmail(emailNum);
            infoBean.setPhone(phoneNum);
            infoBean.setPhoneCode(phoneCode);
            infoBean.setAccountID(accountId);
            AssetsManager.INSTANCE.saveChannelUserInfo(infoBean, channelBean.getName());
            //存入提现信息
            if (commodity.getSupportCustomAmount() == 1) {
                // The custom amount is sent only for commodities whose supportCustomAmount is 1,
                // the same flag initData uses to choose the displayed amount.
                withdrawBean.setCustomAmount(commodity.getUserEditAmount());
            }
            withdrawBean.setFullName(nameNum);
            // Unless isID() holds, the account is code and phone joined by a dash, so code 971 and
            // phone 501234567 become "+971-501234567"; otherwise only the phone digits are sent.
            if (!MainFun.getInstance().isID()) {
                withdrawBean.setAccount("+" + phoneCode + "-" + phoneNum);
            } else {
                withdrawBean.setAccount(phoneNum);
            }
            withdrawBean.setEmail(emailNum);
            // The account id is attached only for the three account channels. It is decided by the
            // commodity's channel name, not by channelBean.
            if (commodity.getChannelName().equalsIgnoreCase("yoomoney") || commodity.getChannelName().equalsIgnoreCase("qiwi") || commodity.getChannelName().equalsIgnoreCase("pix")) {
                withdrawBean.setAccountId(accountId);
            }
            withdrawBean.setCommodityCode(commodity.getCode());
            if (channelBean != null) {
                withdrawBean.setChannelCode(channelBean.getCode());
            }
            EasyConfig.getInstance().getExceptionListener().report(reportKey, null);
            EasyConfig.getInstance().getExceptionListener().report("withdraw_submit", null);
            askCash();
        }
    }

    /**
     * Sends one withdraw request at a time. The "giftcard_first_withdraw" event is reported for
     * card type 1 when the commodity's mark contains 0, and the no-threshold confirm event is
     * reported when a custom amount is allowed.
     */
    private void askCash() {
        if (!isWithdraw) {
            isWithdraw = true;
            if (commodity.getCardType() == 1 && commodity.getMark().contains(0)) {
                EasyConfig.getInstance().getExceptionListener().report("giftcard_first_withdraw", null);
            }
            if (commodity.getSupportCustomAmount() == 1) {
                EasyConfig.getInstance().getExceptionListener().report(commodity.getChannelName() + "_NoThreshold_confirm", null);
            }
            // The progress dialog can be cancelled by the user. cashSuccess or cashFail dismisses
            // it when the request ends.
            MProgressDialog.showProgress(this, getString(R.string.gap_load), new MDialogConfig.Builder().isCancelable(true).build());
            MainFun.getInstance().withdraw(this, withdrawBean.getJson(), new OnHttpListener<HttpData<WithdrawBean>>() {

                @Override
                public void onFail(Exception e) {
                    isWithdraw = false;
                    if (commodity.getSupportCustomAmount() == 1) {
                        EasyConfig.getInstance().getExceptionListener().report(commodity.getChannelName() + "_NoThreshold_withdrawalFailed", null);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (e instanceof ResultException) {
                                try {
                                    // A ResultException whose message info contains "40001" gets
                                    // the number_out toast. Any other text, or an exception while
                                    // reading the nested fields, falls back to the generic error
                                    // toast.
                                    if (((ResultException) e).getHttpData().getMessage().getMessageInfo().contains("40001")) {
                                        Toast.makeText(WithdrawInformArActivity.this, R.string.number_out, Toast.LENGTH_LONG).show();
                                    } else {
                                        Toast.makeText(WithdrawInformArActivity.this, R.string.err_message, Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception ex) {
                                    Toast.makeText(WithdrawInformArActivity.this, R.string.err_message, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(WithdrawInformArActivity.this, R.string.err_message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    cashFail(e.getMessage());
                }

                @Override
                public void onSucceed(HttpData<WithdrawBean> data) {
                    isWithdraw = false;
                    // A negative stored count is treated as 0 before adding one, so -2 is stored
                    // as 1 and 3 as 4.
                    int successCount = SPUtils.decodeInt("isWithdrawSuccess",0);
                    int num = successCount >= 0 ? successCount : 0;
                    SPUtils.encode("isWithdrawSuccess", num + 1);
                    // 清楚提过不免提缓存
                    WithdrawModel.INSTANCE.getNoThrMoneyCacheMap().clear();
                    cashSuccess(data.getData());
                    if (commodity.getSupportCustomAmount() == 1) {
                        EasyConfig.getInstance().getExceptionListener().report(commodity.getChannelName() + "_NoThreshold_withdrawalSucceeded", null);
                    }
                }
            });
        }
    }

    private void cashSuccess(WithdrawBean bean) {
        // Everything here touches views or dialogs, so it is posted to the UI thread.
        runOnUiThread(() -> {
            if (callback != null) {
                callback.withdrawSuccess();
                // The base withdraw items are refreshed with the process lifecycle owner, which
                // outlives this activity as it finishes.
                WithdrawModel.INSTANCE.getBaseWithdrawItem(ProcessLifecycleOwner.get(),true, null);
            }
            OrderBean order = new OrderBean();
            // The order is built locally from the server reply and shown as under review, dated
            // today in yyyy-MM-dd form.
            order.setTime(TransferUtil.getNowTime("yyyy-MM-dd"));
            order.setMoneyNumber(bean.getCash());
            order.setOrderState(OrderBean.State.UNDER_REVIEW);
            order.setState(999);
            order.setChannel(channelBean.getName());
            order.setOrderId(bean.getOrderId());
            order.setCardType(bean.getCardType());
            order.setCardValidity(bean.getCardValidity());
            order.setCardLink(bean.getCardLink());
            order.setDiamonds(bean.getGoldCoin());
            order.setCurrencyCode(bean.getCurrencyCode());
            order.setLocalChargeAmount(bean.getLocalChargeAmount());
            order.setChargeDiamond(bean.getChargeGoldCoin());
            order.setChargeSwitch(bean.getChargeSwitch());
            // A nonempty card link shows the gift card at once. It also takes back the increment
            // made in onSucceed, with a floor of 0, so 4 becomes 3 and 0 stays 0, and caches the
            // order id as shown.
            if (!bean.getCardLink().equals("")) {
                GiftCardDialog giftCardDialog = new GiftCardDialog(this, order);
                giftCardDialog.show();
                HashMap<String, Object> params = new HashMap<>();
                params.put("type", "now");
                int successCount = SPUtils.decodeInt("isWithdrawSuccess",0) - 1;
                SPUtils.encode("isWithdrawSuccess", successCount >= 0 ? successCount : 0);
                OrderManager.INSTANCE.addCacheOrderShow(bean.getOrderId());
                EasyConfig.getInstance().getExceptionListener().report("giftcard_first_success", params);
            }
            // The order details screen opens for every success; the progress dialog is then
            // dismissed and this screen closes.
            WithDrawInfoActivity.startActivityByInfo(this, order);
            MProgressDialog.dismissProgress();
            finish();
        });
    }

    /**
     * The callback runs on whichever thread called cashFail; only the progress dismissal is posted
     * to the UI thread.
     */
    private void cashFail(String message) {
        if (callback != null) {
            callback.withdrawFail();
        }
        runOnUiThread(MProgressDialog::dismissProgress);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here. Its leave check matches the back button's, except
        // that it does not look at the account field.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (savedInfoBean.getPhone().equals("") && (!binding.informArPhotoNum.getText().toString().equals("") || !binding.informArEmailNum.getText().toString().equals("") || !binding.informArNameNum.getText().toString().equals(""))) {
                new InformBackDialog(this, this::finish).show();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Checks the gap for this commodity before any withdrawal. A network failure only shows the
     * error toast and dismisses the progress dialog, so nothing is submitted.
     */
    private void syncGap() {
        MProgressDialog.showProgress(this, getString(R.string.gap_check), new MDialogConfig.Builder().isCancelable(true).build());
        MainFun.getInstance().getGapData(this, commodity.getCode(), new OnHttpListener<HttpData<GapBean>>() {
            @Override
            public void onFail(Exception e) {
                runOnUiThread(() -> {
                    Toast.makeText(WithdrawInformArActivity.this, R.string.err_message, Toast.LENGTH_SHORT).show();
                    MProgressDialog.dismissProgress();
                });
            }

            @Override
            public void onSucceed(HttpData<GapBean> data) {
                // The data is read on the listener's thread and then used on the UI thread.
                GapBean gapBean = data.getData();
                runOnUiThread(() -> {
                    MProgressDialog.dismissProgress();
                    // A positive loading balance notifies the update listener, reports
                    // "deduct_pop" and lets GapDialog decide; a zero or negative balance goes
                    // straight to clickCash.
                    if (gapBean.getLoadingBalance() > 0) {
                        if (EasyConfig.getInstance().getUpdateListener() != null) {
                            EasyConfig.getInstance().getUpdateListener().dataUpdate(false, false);
                        }
                        EasyConfig.getInstance().getExceptionListener().report("deduct_pop", null);
                        new GapDialog(WithdrawInformArActivity.this, gapBean, withdraw -> {
                            WithdrawInformArActivity.this.runOnUiThread(() -> {
                                // If the dialog answers true, the withdrawal goes ahead. If it
                                // answers false, the withdrawal goes ahead only when total coins
                                // cover the commodity's cost; for example, 900 coins against a
                                // cost of 1000 closes the screen and calls gapUpdate.
                                if (withdraw) {
                                    clickCash();
                                } else {
                                    if (MainFun.getInstance().getTotalCoin() >= commodity.getGoldCoin()) {
                                        clickCash();
                                    }else {
                                        WithdrawInformArActivity.this.finish();
                                        if (callback != null) {
                                            callback.gapUpdate();
                                        }
                                    }
                                }
                            });
                        }).show();
                    } else {
                        clickCash();
                    }
                });
            }
        });
    }

    /**
     * withdrawSuccess is called from cashSuccess on the UI thread, withdrawFail from cashFail, and
     * gapUpdate from syncGap when the gap dialog declines and the coins fall short.
     */
    public interface WithdrawCallback {
        void withdrawSuccess();

        void withdrawFail();

        void gapUpdate();
    }
}
