package com.hjq.ui.dialog;

/**
 * Events the newbie dialog sends: the same as the reward dialog's.
 */
public interface NewbieDialogCallBack extends RewardDialogCallBack {
}
