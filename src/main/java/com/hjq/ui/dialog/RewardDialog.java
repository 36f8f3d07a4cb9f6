package com.hjq.ui.dialog;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.R;

/**
 * The reward dialog (mode 1): the reward box's flow in a plain card with an ad container. With a
 * dialogShowNum above 0 (remote config; -1 when not configured) the collect button appears only
 * after that many seconds, counted down on the card.
 */
public class RewardDialog extends BaseRewardDialog {
    private final int dialogShowNum;

    public RewardDialog(Activity activity, LifecycleOwner lifecycleOwner, int dialogShowNum, RewardDialogCallBack callBack) {
        super(activity, R.layout.dialog_reward, R.id.rewardCoinNum, R.id.rewardMoneyNum, callBack);
        this.dialogShowNum = dialogShowNum;
    }

    @Override
    protected void initView() {
        super.initView();
        // A value of 0, or -1 when not configured, shows the collect button at once, as the base
        // dialog does.
        if (dialogShowNum > 0) {
            View collect = root.findViewById(R.id.dialogCollect);
            TextView countTime = root.findViewById(R.id.dialogCountTime);
            collect.setVisibility(View.INVISIBLE);
            countTime.setVisibility(View.VISIBLE);
            countTime.setText(String.valueOf(dialogShowNum));
            new CountDownTimer(dialogShowNum * 1000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Rounds up, so the label counts from dialogShowNum down to 1; e.g. 2400 ms
                    // left shows 3.
                    countTime.setText(String.valueOf((millisUntilFinished + 999) / 1000));
                }

                @Override
                public void onFinish() {
                    countTime.setVisibility(View.GONE);
                    collect.setVisibility(View.VISIBLE);
                }
            }.start();
        }
    }

    /**
     * The ad container, emptied for a new ad.
     */
    public ViewGroup getAdContainer() {
        ViewGroup adContainer = root.findViewById(R.id.adContainer);
        // Emptied so a new ad's views do not stack on the previous one's.
        adContainer.removeAllViews();
        return adContainer;
    }
}
