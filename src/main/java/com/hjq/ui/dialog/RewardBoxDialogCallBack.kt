/*
 * Receives the reward box dialog's three outcomes: dismissal, reward click and ad timeout.
 */
package com.hjq.ui.dialog

interface RewardBoxDialogCallBack {
    fun onDialogDismiss(isGetReward: Boolean)
    fun onClickReward()
    fun onAdsCancel()
}
