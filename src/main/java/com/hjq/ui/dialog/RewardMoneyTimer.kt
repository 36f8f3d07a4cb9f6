/*
 * Counts the money figure up with the money unit in front. Each tick adds onceMoney for every step
 * passed to the old total, keeping fractions. The finish replaces that with the dialog's
 * rewardMoney total, so the last value shown matches the total whatever the step size.
 */
package com.hjq.ui.dialog

import android.os.CountDownTimer
import com.hjq.http.mainfun.MainFun

class RewardMoneyTimer(millisInFuture: Long, countDownInterval: Long, private val oldRewardMoney: Double, private val onceMoney: Double, private val dialog: RewardBoxDialog, private val timeCount: Int, private val totalTime: Double) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {
        // Steps passed so far; the same formula as the coin timer.
        val stepsPassed = ((totalTime - millisUntilFinished)/(totalTime/timeCount)).toInt()
        // Kept fractional; 0.01 per step over 5 steps adds 0.05.
        val money = onceMoney * stepsPassed
        dialog.binding.rewardMoneyNum.text = "≈${MainFun.getInstance().moneyUnit}${MainFun.getInstance().getMoneyByFormat2(oldRewardMoney + money, false)}"
    }

    override fun onFinish() {
        dialog.binding.rewardMoneyNum.text = "≈${MainFun.getInstance().moneyUnit}${MainFun.getInstance().getMoneyByFormat2(dialog.rewardMoney, false)}"
    }
}
