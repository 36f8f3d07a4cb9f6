/*
 * Counts the coin figure up during a reward. Each tick shows the old total plus whole coins for
 * the steps passed, and the finish shows the dialog's rewardCoin total. It reads the dialog's
 * binding and totals, so setReward must update them first.
 */
package com.hjq.ui.dialog

import android.os.CountDownTimer
import com.hjq.http.mainfun.MainFun

class RewardCoinTimer(millisInFuture: Long, countDownInterval: Long, private val oldRewardCoin: Double, private val onceCoin: Double, private val dialog: RewardBoxDialog, private val timeCount: Int, private val totalTime: Double) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {
        // Number of steps passed: with totalTime = 600 and 300 ms left, (600 - 300) / 60 = 5.
        val stepsPassed = ((totalTime - millisUntilFinished)/(totalTime/timeCount)).toInt()
        // The added coins are truncated to a whole number; with onceCoin = 2.5 and 3 steps passed,
        // 7.5 shows as 7.
        val coin = (onceCoin * stepsPassed).toInt()
        dialog.binding.rewardCoinNum.text = "+${MainFun.getInstance().getMoneyByFormat(oldRewardCoin + coin, false)}"
    }

    override fun onFinish() {
        dialog.binding.rewardCoinNum.text = "+${MainFun.getInstance().getMoneyByFormat(dialog.rewardCoin, false)}"
    }
}
