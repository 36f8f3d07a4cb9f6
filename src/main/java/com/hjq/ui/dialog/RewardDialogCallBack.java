package com.hjq.ui.dialog;

/**
 * Events the reward dialog sends to whoever shows it, as the reward box does.
 */
public interface RewardDialogCallBack {
    /**
     * Sent when an ad load has no result within ten seconds.
     */
    void onAdsCancel();

    void onClickReward();

    /**
     * Called from the collect button with whether any reward was granted.
     */
    void onDialogDismiss(boolean isPlayVideo);
}
