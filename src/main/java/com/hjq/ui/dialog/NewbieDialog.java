package com.hjq.ui.dialog;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.R;

/**
 * The newbie dialog: a new user's first ad earns the first award, with the reward dialog's flow.
 */
public class NewbieDialog extends BaseRewardDialog {

    public NewbieDialog(Activity activity, LifecycleOwner lifecycleOwner, NewbieDialogCallBack callBack) {
        super(activity, R.layout.dialog_newbie, R.id.newbieCoinNum, R.id.newBieMoneyNum, callBack);
    }

    /**
     * The first award (isFirst) is given once: the button goes and only collect stays.
     */
    public void setReward(double coin, double money, boolean isFirst) {
        setReward(coin, money);
        // Without isFirst the button stays and offers another ad, as in the reward dialog.
        if (isFirst) {
            root.findViewById(R.id.dialogGetBtn).setVisibility(View.GONE);
        }
    }
}
