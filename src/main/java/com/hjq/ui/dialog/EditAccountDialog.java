/*
 * Shows a dialog for editing one payment channel's withdrawal details: name, phone number with
 * country code, email and, for some channels, an account number. initView shapes the layout for
 * the channel and attaches text watchers. The watchers strip unwanted characters, validate each
 * field, and copy valid text into the string fields or clear them to "". initData then loads the
 * channel's stored info from AssetsManager into the inputs. Confirm checks the fields, saves a
 * WithdrawInfoBean under the channel name and calls the caller's onConfirm. A country picker
 * fragment, shown through the activity's fragment manager, can change the phone code.
 */
package com.hjq.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.hjq.bean.WithdrawInfoBean;
import com.hjq.http.EasyConfig;
import com.hjq.http.R;
import com.hjq.http.mainfun.MainFun;
import com.hjq.model.AssetsManager;
import com.hjq.ui.widget.countrypicker.Country;
import com.hjq.ui.widget.countrypicker.Language;
import com.hjq.ui.widget.countrypicker.SelectCountryCallback;
import com.hjq.ui.widget.countrypicker.SelectCountryFragment;

import validator.EmailValidator;

import databinding.DialogEditAccountBinding;

public class EditAccountDialog extends Dialog {

    private Context mContext;
    private AppCompatActivity mActivity;

    //withdraw
    private String phoneCode = "971";
    /**
     * These fields hold the last value a watcher accepted, or "" when its input is empty or
     * invalid. Confirm reads them rather than the input views.
     */
    private String nameNum = "";
    private String phoneNum = "";
    private String emailNum = "";
    private String channelName = "";
    private String accountId = "";

    private DialogEditAccountBinding binding;

    /**
     * The activity is used for its support fragment manager when showing the country picker, and
     * the context for resources and toasts. A null listener makes confirm dismiss without saving.
     */
    public EditAccountDialog(Context context, AppCompatActivity activity, String channel, OnClickListener listener) {
        super(context);
        binding = DialogEditAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A BitmapDrawable with no bitmap draws nothing, so only the inflated layout's own
        // background shows behind the content.
        getWindow().setBackgroundDrawable(new BitmapDrawable());

        mContext = context;
        mActivity = activity;
        channelName = channel;
        // initView runs before initData. The paytm branch in initView sets phoneCode to "91" and
        // disables the picker, so initData keeps that code. The setText calls in initData
        // fire the text watchers attached in initView, so the stored values are validated again
        // and may be cleared.
        initView(listener);
        initData();
    }

    private void initData() {
        // The returned bean is read without a null check, so stored info is expected for every
        // channel this dialog is opened with.
        WithdrawInfoBean withdrawInfoBean = AssetsManager.INSTANCE.getChannelUserInfo(channelName);

        nameNum = withdrawInfoBean.getName();
        phoneNum = withdrawInfoBean.getPhone();
        emailNum = withdrawInfoBean.getEmail();
        // The stored code is taken only while the picker is enabled. When initView has disabled
        // it, the fixed code set there stays.
        if (binding.countrySelect.isEnabled()) phoneCode = withdrawInfoBean.getPhoneCode();
        accountId = withdrawInfoBean.getAccountID();

        //适配从右到左的语言布局
        if (MainFun.getInstance().isRtl()) {
            binding.flipView.setScaleX(-1);
            binding.nameInput.setGravity(Gravity.RIGHT);
            binding.emailInput.setGravity(Gravity.RIGHT);
            binding.photoInput.setGravity(Gravity.RIGHT);
            binding.accountInput.setGravity(Gravity.RIGHT);
        }

        // phoneCode was already set above, so the phone watcher fired by these calls checks the
        // stored number against the stored code. The prefix label is written last.
        binding.nameInput.setText(nameNum);
        binding.photoInput.setText(phoneNum);
        binding.accountInput.setText(accountId);
        binding.emailInput.setText(emailNum);
        binding.photoCodeText.setText("+" + phoneCode);
    }

    private void initView(OnClickListener listener) {
        // Every channel except the one compared here hides photoTitle, which is the tap target
        // that opens the help panel. The phone label is retitled through findViewById.
        if (!channelName.equalsIgnoreCase("payby")) {
            binding.photoTitle.setVisibility(View.GONE);
            TextView tip = findViewById(R.id.dialog_photo_title);
            tip.setText(R.string.phone);
        }
        if (channelName.equalsIgnoreCase("yoomoney")) {
            binding.accountLayout.setVisibility(View.VISIBLE);
            binding.channelIcon.setImageResource(R.mipmap.yoomoney_icon);
            // For this channel the account must be 11 to 20 digits long. For example, 10 digits
            // clears accountId and shows the error, while 15 digits is kept.
            binding.accountInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Each non-digit is deleted in place. Editing the Editable inside
                    // afterTextChanged calls the watchers again with the shortened text.
                    for (int i = 0; i < editable.length(); i++) {
                        char c = editable.charAt(i);
                        if (!Character.isDigit(c)) {
                            editable.delete(i, i + 1);
                        }
                    }
                    String num = editable.toString();
                    if (num.length() > 0) {
                        if (num.length() >= 11 && num.length() <= 20) {
                            accountId = num;
                            accountId.replace(" ", "");
                            binding.accountError.setVisibility(View.INVISIBLE);
                            binding.accountBox.setBackground(mContext.getDrawable(R.drawable.inform_ar_view_bg));
                        } else {
                            accountId = "";
                            binding.accountBox.setBackgroundResource(R.drawable.inform_ar_view_bg_error);
                            binding.accountError.setVisibility(View.VISIBLE);
                            binding.accountError.setText(mContext.getString(R.string.yoomomey_account_err_str));
                        }
                    } else {
                        binding.accountBox.setBackground(mContext.getDrawable(R.drawable.inform_ar_view_bg));
                        accountId = "";
                        binding.accountError.setVisibility(View.INVISIBLE);
                    }
                }
            });
        } else if (channelName.equalsIgnoreCase("qiwi")) {
            binding.accountLayout.setVisibility(View.VISIBLE);
            binding.channelIcon.setImageResource(R.mipmap.icon_qiwi);
            // For this channel the account must be exactly 11 digits and start with 79. For
            // example, 79123456789 is accepted and 89123456789 is rejected.
            binding.accountInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    for (int i = 0; i < editable.length(); i++) {
                        char c = editable.charAt(i);
                        if (!Character.isDigit(c)) {
                            editable.delete(i, i + 1);
                        }
                    }
                    String num = editable.toString();
                    if (num.length() > 0) {
                        if (num.length() == 11 && num.startsWith("79")) {
                            accountId = num;
                            accountId.replace(" ", "");
                            binding.accountError.setVisibility(View.INVISIBLE);
                            binding.accountBox.setBackground(mContext.getDrawable(R.drawable.inform_ar_view_bg));
                        } else {
                            accountId = "";
                            binding.accountError.setVisibility(View.VISIBLE);
                            binding.accountBox.setBackgroundResource(R.drawable.inform_ar_view_bg_error);
                            binding.accountError.setText(mContext.getString(R.string.yoomomey_account_err_str));
                        }
                    } else {
                        accountId = "";
                        binding.accountError.setVisibility(View.INVISIBLE);
                        binding.accountBox.setBackground(mContext.getDrawable(R.drawable.inform_ar_view_bg));
                    }
                }
            });
        } else if (channelName.equalsIgnoreCase("pix")) {
            binding.accountLayout.setVisibility(View.VISIBLE);
            binding.channelIcon.setImageResource(R.mipmap.icon_pix);
            binding.accountTitle.setText(R.string.pix_withdraw_account);
            binding.accountInput.setHint(R.string.pix_withdraw_account_hint);
            // For this channel the account title and hint are replaced. Any number of exactly 11
            // digits is accepted, with no prefix rule.
            binding.accountInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    for (int i = 0; i < editable.length(); i++) {
                        char c = editable.charAt(i);
                        if (!Character.isDigit(c)) {
                            editable.delete(i, i + 1);
                        }
                    }
                    String num = editable.toString();
                    if (num.length() > 0) {
                        if (num.length() == 11) {
                            accountId = num;
                            accountId.replace(" ", "");
                            binding.accountError.setVisibility(View.INVISIBLE);
                            binding.accountBox.setBackground(mContext.getDrawable(R.drawable.inform_ar_view_bg));
                        } else {
                            accountId = "";
                            binding.accountError.setVisibility(View.VISIBLE);
                            binding.accountBox.setBackgroundResource(R.drawable.inform_ar_view_bg_error);
                            binding.accountError.setText(mContext.getString(R.string.pix_account_err_str));
                        }
                    } else {
                        accountId = "";
                        binding.accountError.setVisibility(View.INVISIBLE);
                        binding.accountBox.setBackground(mContext.getDrawable(R.drawable.inform_ar_view_bg));
                    }
                }
            });
        } else {
            // Channels other than yoomoney, qiwi and pix hide the account row. accountId then
            // keeps only its stored value, and confirm does not require it.
            binding.accountLayout.setVisibility(View.GONE);
        }

        // Both conditions are needed: MainFun must report isAr and the channel must match.
        // Otherwise the picker stays enabled and the code comes from storage or the picker.
        if (MainFun.getInstance().isAr()&&channelName.equalsIgnoreCase("paytm")){
            phoneCode = "91";
            binding.countrySelect.setEnabled(false);
            binding.countryHint.setVisibility(View.GONE);
        }

        // Cancel only dismisses. Nothing typed is saved, and AssetsManager keeps its previous info
        // for the channel.
        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fewer than 4 digits in the phone number shows a toast. Empty email, phone code
                // or shown account makes confirm return silently and leaves the dialog open.
                if (phoneNum.length() < 4) {
                    Toast.makeText(mContext, R.string.photo_length_tip, Toast.LENGTH_LONG).show();
                    return;
                }
                // The name is not checked here, so an empty name can be saved. The account is
                // required only while its row is visible.
                if (emailNum.equals("") || phoneCode.equals("") || (binding.accountLayout.getVisibility() == View.VISIBLE && accountId.equals(""))) {
                    return;
                }
                // Saving happens only with a listener, and it is done before onConfirm. Code
                // reacting to onConfirm can therefore read the new info from AssetsManager.
                if (listener != null) {
                    WithdrawInfoBean withdrawInfoBean = new WithdrawInfoBean();

                    withdrawInfoBean.setName(nameNum);
                    withdrawInfoBean.setPhoneCode(phoneCode);
                    withdrawInfoBean.setEmail(emailNum);
                    withdrawInfoBean.setPhone(phoneNum);
                    withdrawInfoBean.setAccountID(accountId);

                    AssetsManager.INSTANCE.saveChannelUserInfo(withdrawInfoBean, channelName);
                    listener.onConfirm();
                }
                dismiss();
            }
        });
        // Tapping the phone title shows the help panel and its overlay together. Tapping the panel
        // or closeHelp hides both again.
        binding.photoTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.helpPanel.setVisibility(View.VISIBLE);
                binding.helpOverlay.setVisibility(View.VISIBLE);
            }
        });

        binding.helpPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.helpPanel.setVisibility(View.GONE);
                binding.helpOverlay.setVisibility(View.GONE);
            }
        });


        binding.closeHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.helpPanel.setVisibility(View.GONE);
                binding.helpOverlay.setVisibility(View.GONE);
            }
        });
        // Each tap reports a select_country_click event to the configured exception listener,
        // loads the country list in English and opens the picker. Any exception is printed and the
        // dialog stays as it was.
        binding.countrySelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    EasyConfig.getInstance().getExceptionListener().report("select_country_click", null);
                    Country.load(mContext, Language.ENGLISH);
                    SelectCountryFragment.newInstance(new SelectCountryCallback() {
                        @Override
                        public void onCountrySelect(Country country) {
                            // The new code changes the phone prefix rules, so the number already
                            // entered is checked again.
                            phoneCode = country.code + "";
                            binding.photoCodeText.setText("+" + phoneCode);
                            binding.photoInput.setText(binding.photoInput.getText().toString());
                        }
                    }).show(mActivity.getSupportFragmentManager(), "country");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Keeps digits only and then checks the first digit against the current phoneCode. Length
        // is not checked here; confirm rejects fewer than 4 digits.
        binding.photoInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                for (int i = 0; i < editable.length(); i++) {
                    char c = editable.charAt(i);
                    if (!Character.isDigit(c)) {
                        editable.delete(i, i + 1);
                    }
                }
                String num = editable.toString();
                if (num.length() > 0) {
                    // With code 971 the number must start with 5, and with code 62 it must start
                    // with 8; that digit is passed into the error message.
                    if (phoneCode.equals("971") && num.charAt(0) != '5') {
                        phoneNum = "";
                        // The required leading digit fills the format placeholder. For code 971
                        // and a number like 4123, the message is built with 5.
                        binding.photoError.setText(String.format(mContext.getString(R.string.withdraw_information_channel_sdk), 5));
                        binding.photoError.setVisibility(View.VISIBLE);
                        binding.photoBox.setBackground(mContext.getDrawable(R.drawable.inform_ar_view_bg_error));
                    } else if (phoneCode.equals("62") && num.charAt(0) != '8') {
                        phoneNum = "";
                        binding.photoError.setText(String.format(mContext.getString(R.string.withdraw_information_channel_sdk), 8));
                        binding.photoError.setVisibility(View.VISIBLE);
                        binding.photoBox.setBackground(mContext.getDrawable(R.drawable.inform_ar_view_bg_error));
                    } else {
                        // Any other code, or a number with the right first digit, is accepted as
                        // typed.
                        phoneNum = num;
                        phoneNum.replace(" ", "");
                        binding.photoError.setVisibility(View.GONE);
                        binding.photoBox.setBackground(mContext.getDrawable(R.drawable.inform_ar_view_bg));
                    }
                } else {
                    phoneNum = "";
                    binding.photoError.setVisibility(View.GONE);
                    binding.photoBox.setBackground(mContext.getDrawable(R.drawable.inform_ar_view_bg));
                }
            }
        });

        // Deletes characters in the CJK Unified Ideographs range U+4E00 to U+9FFF, then handles
        // spaces and validation.
        binding.emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                for (int i = 0; i < editable.length(); i++) {
                    char c = editable.charAt(i);
                    if (c >= 0x4E00 && c <= 0x9FFF) {
                        editable.delete(i, i + 1);
                    }
                }
                String e = editable.toString();
                if (e.length() > 0) {
                    // Text with spaces is rewritten without them, and the cursor is moved to the
                    // end. That setText runs this watcher again on the new text, which then
                    // validates it. emailNum is left unchanged during this pass.
                    if (e.contains(" ")){
                        String ne = e.replace(" ","");
                        binding.emailInput.setText(ne);
                        binding.emailInput.setSelection(ne.length());
                    }else if (EmailValidator.isEmail(e)) {
                        emailNum = e;
                        binding.emailError.setVisibility(View.GONE);
                        binding.emailBox.setBackground(mContext.getDrawable(R.drawable.inform_ar_view_bg));
                    } else {
                        emailNum = "";
                        phoneNum.replace(" ", "");
                        binding.emailError.setVisibility(View.VISIBLE);
                        binding.emailBox.setBackground(mContext.getDrawable(R.drawable.inform_ar_view_bg_error));
                    }
                } else {
                    emailNum = "";
                    binding.emailError.setVisibility(View.GONE);
                    binding.emailBox.setBackground(mContext.getDrawable(R.drawable.inform_ar_view_bg));
                }
            }
        });

        // Any non-empty name is accepted. Both branches set the normal background, so the name
        // field never shows an error state.
        binding.nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String name = editable.toString();
                if (name.length() > 0) {
                    nameNum = name;
                    binding.nameBox.setBackground(mContext.getDrawable(R.drawable.inform_ar_view_bg));
                } else {
                    nameNum = "";
                    binding.nameBox.setBackground(mContext.getDrawable(R.drawable.inform_ar_view_bg));
                }
            }
        });
    }

    /**
     * onConfirm is called after the channel's info has been saved and before the dialog dismisses.
     */
    public interface OnClickListener {
        void onConfirm();
    }
}
