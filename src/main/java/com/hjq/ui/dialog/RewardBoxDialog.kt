/*
 * Runs a full-screen reward-box dialog. Releasing the button notifies the callback, shows a
 * progress indicator and starts a 10-second wait. A later setReward adds the granted coin and
 * money, switches the box to its opened state and counts both figures up with RewardCoinTimer and
 * RewardMoneyTimer. The dialog's running totals and isLoadAds are shared state: the timers read
 * the totals when they finish, and isLoadAds tells the timeout whether a result is still pending.
 * The collect action passes isGetReward to the callback and stops the timeout and the button pulse
 * through hideProgress.
 */
package com.hjq.ui.dialog

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import app.reward.box.RewardBoxBinding
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.hjq.base.BaseCoinDialog
import com.hjq.http.EasyConfig
import com.hjq.http.R
import com.hjq.http.mainfun.MainFun
import com.hjq.model.WithdrawModel
import com.hjq.ui.widget.loadingdialog.MProgressDialog
import com.hjq.util.AdUtils
import com.hjq.util.AudioUtils
import com.hjq.util.ThreadPoolUtil
import com.hjq.util.Utils
import com.squareup.picasso.Picasso

/**
 * Each outcome of the flow goes to rewardBoxDialogCallBack: a button release, a timeout with no
 * result, or the collect action.
 */
class RewardBoxDialog(var mContext: Activity, var lifecycleOwner: LifecycleOwner, var rewardBoxDialogCallBack: RewardBoxDialogCallBack): BaseCoinDialog(mContext, R.style.RewardBoxDialog) {

    /**
     * Assigned only in getLayout; every member that reads binding, including both timers, needs
     * that to have run first.
     */
    lateinit var binding: RewardBoxBinding
    /**
     * Turns true in setReward and never goes back to false here. It picks the double-button
     * artwork in the touch listener and is passed to onDialogDismiss.
     */
    var isGetReward = false
    /**
     * Running totals across setReward calls; each call adds to them, and the timers' onFinish
     * shows them as the final figures.
     */
    var rewardMoney = 0.0
    var rewardCoin = 0.0
    /**
     * True from a button release until setReward, adsPlaySuccess or adsPlayFail clears it; the
     * timeout reports a failure only while it is still true.
     */
    var isLoadAds = false
    /**
     * Button pulse from initAnim, kept so that hideProgress can cancel it.
     */
    private var animation: ValueAnimator? = null
    /**
     * Loaded when the dialog is constructed; Typeface.createFromAsset throws if the asset is
     * missing.
     */
    var mTypeface: Typeface = Typeface.createFromAsset(mContext.assets, "text/FredokaOne-Regular.ttf")

    private fun fullScreenImmersive(view: View) {
        // Hides both system bars and lays content out behind them; with IMMERSIVE_STICKY, bars
        // that are swiped in hide again on their own.
        view.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    override fun show() {
        // The window stays unfocusable while it is shown, so it does not take focus before the
        // immersive flags reach its decor view; clearing the flag afterwards lets the dialog take
        // key input again.
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        super.show()

        window?.decorView?.let { fullScreenImmersive(it) }

        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    override fun getLayout(inflater: LayoutInflater): View {
        binding = RewardBoxBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Ten-second timeout started on each button release; onTick is empty, so only the end matters.
     */
    private val loadTime =  object : CountDownTimer(10000, 1000) {

        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            // The failure path runs only if no result arrived, because setReward, adsPlaySuccess
            // and adsPlayFail all clear isLoadAds.
            if (isLoadAds){
                adsPlayFail()
                rewardBoxDialogCallBack.onAdsCancel()
            }
        }
    }

    /**
     * Adds the granted amounts to the totals and opens the box at once; the coin count-up starts
     * after 500 ms and the money count-up after 1100 ms.
     */
    fun setReward(coin: Double, money: Double) {
        EasyConfig.getInstance().exceptionListener.report("ad_result_show", hashMapOf<String, Any>("reward" to money))
        // With isLoadAds cleared, a timeout that is still running ends without reporting a
        // failure.
        isLoadAds = false
        MProgressDialog.dismissProgress()

        AudioUtils.getInstance().playAudio(3)

        isGetReward = true

        // Captured before the amounts are added, so each count-up starts from the previous total;
        // a second setReward animates from the first call's result.
        val oldRewardMoney = rewardMoney
        val oldRewardCoin = rewardCoin
        val oldMinNumberOfDigits = MainFun.getInstance().minNumberOfDigits

        rewardMoney += money
        rewardCoin += coin

        // The default is 600 ms split into 10 steps; with coin = 100, onceCoin is 10 and the
        // interval is 60 ms.
        var totalTime = 600.0
        val timeCount = 10


        ThreadPoolUtil.runOnUiThreadDelayed({
            var onceCoin = coin / timeCount.toDouble()
            var coinTime = totalTime
            // Coin steps are at least 1; with coin = 5, onceCoin becomes 1 and coinTime = 5 / 1 *
            // 60 = 300 ms, so only five steps are shown.
            if (onceCoin < 1) {
                onceCoin = 1.0
                // With coin = 0, coinTime becomes 0, so the timer finishes at once and onFinish
                // writes the total.
                coinTime = coin / onceCoin * (coinTime / timeCount)
            }
            RewardCoinTimer(coinTime.toLong(), (coinTime /timeCount).toLong(), oldRewardCoin, onceCoin, this, timeCount, coinTime).start()
        }, 500)

        // Starts after the coin count-up, from the default duration.
        ThreadPoolUtil.runOnUiThreadDelayed({
            var onceMoney = money / timeCount.toDouble()
            // The per-step minimum comes from MainFun. With money = 0.05 and a minimum of 0.01,
            // onceMoney rises from 0.005 to 0.01 and totalTime becomes 0.05 / 0.01 * 60 = 300 ms.
            if (onceMoney < oldMinNumberOfDigits) {
                onceMoney = oldMinNumberOfDigits
                totalTime = money / onceMoney * (totalTime / timeCount)
            }
            // The tick interval is totalTime / 10, so a 300 ms run ticks every 30 ms.
            RewardMoneyTimer(totalTime.toLong(), (totalTime /timeCount).toLong(), oldRewardMoney, onceMoney, this, timeCount, totalTime).start()
        }, 1100)



        // Runs immediately, before either delayed count-up starts.
        openBox()
    }

    /**
     * Sets fonts and texts, starts the entrance animations, wires the button and the collect
     * action, and adds the ad view. The money figure starts at zero in MainFun's money unit.
     */
    override fun initView() {
        //奖励弹窗显示
        EasyConfig.getInstance().exceptionListener.report("reward_dialog_show", null)

        binding.dialogTitle.typeface = mTypeface
        binding.dialogWithdrawTo.typeface = mTypeface
        binding.maxRewardNumber.setCustomTypeface(mTypeface)
        binding.maxRewardNumber.typeface = mTypeface
        binding.dialogMax.typeface = mTypeface
        binding.rewardCoinNum.setCustomTypeface(mTypeface)
        binding.rewardCoinNum.typeface = mTypeface
        binding.rewardMoneyNum.setCustomTypeface(mTypeface)
        binding.rewardMoneyNum.typeface = mTypeface
        binding.dialogBtnText.setCustomTypeface(mTypeface)
        binding.dialogBtnText.typeface = mTypeface
        binding.dialogCollectText.typeface = mTypeface

        binding.rewardMoneyNum.text = "≈${MainFun.getInstance().moneyUnit}0"

        dialogAnimation()

        // Back presses and outside taps cannot close the dialog; leaving it is up to the collect
        // action and the caller.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        val firstWithdrawCommodity = WithdrawModel.getFirstWithdrawCommodity()
        // The channel icon is loaded only when a first withdraw commodity exists, its channel name
        // is non-empty and the lookup returns a non-empty path; otherwise the view keeps what it
        // already shows.
        firstWithdrawCommodity?.let { commodity ->
            commodity.channelName?.let{ channelName ->
                LogUtils.d("TAG_icon", "initView: $channelName")
                if (!StringUtils.isEmpty(channelName)){
                    Utils.showDialogChannelByStr(channelName) { iconPath, channelName ->
                        LogUtils.d("TAG_icon", "initView: iconPath $iconPath")
                        if (!StringUtils.isEmpty(iconPath)){
                            Picasso.get().load("file://$iconPath").into(binding.dialogWithdrawChannel)
                        }
                    }
                }
            }
        }

        // Shows a random amount from Utils.getRandomMoney, prefixed with the money unit.
        binding.maxRewardNumber.text =
            MainFun.getInstance().moneyUnit + Utils.getRandomMoney().toString()

        initAnim()

        // Pressed artwork is handled by hand, and ACTION_UP counts as the tap. Returning true
        // consumes every event, so the view's own click handling never runs.
        binding.dialogGetBtn.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN ->
                    if (isGetReward) {
                        binding.dialogGetBtn.background = context.resources?.getDrawable(R.mipmap.reward_box_double_ed)
                    } else {
                        binding.dialogGetBtn.background = context.resources?.getDrawable(R.mipmap.reward_box_open_ed)
                    }
                MotionEvent.ACTION_CANCEL ->
                    if (isGetReward) {
                        binding.dialogGetBtn.background = context.resources?.getDrawable(R.mipmap.reward_box_double_normal)
                    } else {
                        binding.dialogGetBtn.background = context.resources?.getDrawable(R.mipmap.reward_box_open_normal)
                    }

                MotionEvent.ACTION_UP -> {
                    if (isGetReward) {
                        binding.dialogGetBtn.background = context.resources?.getDrawable(R.mipmap.reward_box_double_normal)
                    } else {
                        binding.dialogGetBtn.background = context.resources?.getDrawable(R.mipmap.reward_box_open_normal)
                    }

                    EasyConfig.getInstance().exceptionListener.report("reward_dialog_click", null)
                    // Set before the callback runs, so the flag is already on if the callback
                    // reports a result straight away.
                    isLoadAds = true

                    rewardBoxDialogCallBack.onClickReward()
                    MProgressDialog.showProgress(mContext)
                    // Starts the 10-second wait; a result that clears isLoadAds first makes its
                    // end do nothing.
                    loadTime.start()
                }
            }
            return@setOnTouchListener true
        }

        val adsView = AdUtils.getAdsView(mContext)
        adsView?.let {
            // When AdUtils supplies an ad view, it fills adContainer; getAdContainer later removes
            // it.
            it.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            );
            binding.adContainer.addView(it)
        }

        binding.dialogCollect.setOnClickListener {
            EasyConfig.getInstance().exceptionListener.report("reward_dialog_collect", null)
            // Reports whether a reward was granted, then stops the timeout and the pulse through
            // hideProgress.
            rewardBoxDialogCallBack.onDialogDismiss(isGetReward)
            hideProgress()
        }

        AudioUtils.getInstance().playAudio(1)
    }

    /**
     * Switches from the closed-box look to the opened one. The reward figures replace the tip, and
     * the button takes the double text, icon, colour and artwork.
     */
    private fun openBox() {
        binding.boxTips.visibility = View.GONE
        binding.dialogBox.setImageResource(R.mipmap.reward_box_open)
        binding.rewardBefore.visibility = View.GONE
        binding.rewardAfter.visibility = View.VISIBLE
        binding.dialogBtnIcon.visibility = View.VISIBLE
        Picasso.get().load(R.mipmap.reward_box_video).into(binding.dialogBtnIcon)
        binding.dialogBtnText.text = context.getString(R.string.btn_double)
        binding.dialogBtnText.setTextColor(mContext.resources.getColor(R.color.FF276DAE))
        binding.dialogGetBtn.background = mContext.resources.getDrawable(R.mipmap.reward_box_double_normal)

        binding.dialogCollectText.text = mContext.resources.getText(R.string.take_it)
    }

    private fun initAnim() {
        // Pulses the button from full size to 90% and back every second, repeating until
        // hideProgress cancels it.
        animation = ValueAnimator.ofFloat(1f, 0.9f, 1f).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                val currentValue = it.animatedValue as Float
                binding.dialogGetBtn.scaleX = currentValue
                binding.dialogGetBtn.scaleY = currentValue
            }
        }

        animation?.start()
    }

    override fun initData() {
        // Transparent, with no dimming and the full window size, so only the layout's own views
        // show over the activity.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //设置window 的背景透明
        val window = window
        if (window != null) {
            window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )

            window.setDimAmount(0.0f)
        }
    }

    /**
     * Removes every child, including the ad view added in initView, so the caller gets an empty
     * container to fill.
     */
    fun getAdContainer(): ViewGroup {
        binding.adContainer.removeAllViews()
        return binding.adContainer
    }

    fun adsPlaySuccess() {
        // Only clears the flag, so the timeout does nothing; the progress indicator is not
        // dismissed here, whereas setReward dismisses it.
        isLoadAds = false
    }

    /**
     * Also run by the timeout. It clears the flag, hides the progress indicator and shows the
     * reward_fail message.
     */
    fun adsPlayFail() {
        isLoadAds = false
        MProgressDialog.dismissProgress()
        Toast.makeText(mContext, mContext.resources.getString(R.string.reward_fail), Toast.LENGTH_SHORT).show()
    }

    override fun hideProgress() {
        // Stops the timeout and the pulse before the base class runs its own hideProgress.
        loadTime.cancel()
        animation?.cancel()

        super.hideProgress()
    }

    fun dialogAnimation() {
        // The ad container enters with the ads_in animator while the base view pops in.
        val animator = AnimatorInflater.loadAnimator(context, R.animator.ads_in)
        animator.setTarget(binding.adContainer)
        animator.start()


        val alpha = ObjectAnimator.ofFloat(binding.base, "alpha", 0f, 1f).apply {
            duration = 300
        }

        val showScaleX = ObjectAnimator.ofFloat(binding.base, "scaleX", 0f, 1.15f).apply {
            duration = 300
        }

        val showScaleY = ObjectAnimator.ofFloat(binding.base, "scaleY", 0f, 1.15f).apply {
            duration = 300
        }

        val normalScaleX = ObjectAnimator.ofFloat(binding.base, "scaleX", 1.15f, 1f, 1f, 1f, 1.02f, 1f).apply {
            duration = 300
        }

        val normalScaleY = ObjectAnimator.ofFloat(binding.base, "scaleY", 1.15f, 1f, 1f, 1f, 1.02f, 1f).apply {
            duration = 300
        }

        // before() attaches to the play() anchor, so both settle animators start together when
        // showScaleX ends. The base grows from 0 to 115% while fading in over 300 ms, then over
        // another 300 ms returns to 100% with a small 102% bounce.
        AnimatorSet().apply {
            play(showScaleX)
                .with(alpha)
                .with(showScaleY)
                .before(normalScaleX)
                .before(normalScaleY)
            start()
        }

        // 加载XML形式的动画
        val animation : Animation = AnimationUtils.loadAnimation(mContext, R.anim.img_animation)
        // A linear interpolator keeps the light moving at an even pace.
        animation.interpolator = LinearInterpolator()
        // 为view设置动画效果
        binding.dialogLight.startAnimation(animation)
    }

    override fun dismiss() {
        super.dismiss()
        // 清除动画
        binding.dialogLight.clearAnimation()
    }

}
