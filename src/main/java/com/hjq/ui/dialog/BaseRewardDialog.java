package com.hjq.ui.dialog;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.base.BaseCoinDialog;
import com.hjq.http.R;
import com.hjq.http.mainfun.MainFun;
import com.hjq.ui.widget.loadingdialog.MProgressDialog;
import com.hjq.util.AudioUtils;

/**
 * What the reward dialog and the newbie dialog share, after the reward box: a click on dialogGetBtn
 * asks for an ad and shows progress, a load that no result ends in ten seconds fails and is
 * cancelled, each reward counts the coin and money labels up to the running totals, and
 * dialogCollect tells whether a reward was granted and closes the dialog.
 */
public abstract class BaseRewardDialog extends BaseCoinDialog {
    protected final Activity activity;
    private final RewardDialogCallBack callBack;
    private final int layoutId;
    private final int coinId;
    private final int moneyId;
    protected View root;
    private boolean isGetReward;
    private boolean isLoadAds;
    private double rewardCoin;
    private double rewardMoney;

    /**
     * Guards one ad load: ten seconds after the click, if no result has cleared isLoadAds, the
     * load fails with a toast and the host hears onAdsCancel. Ticks do nothing.
     */
    private final CountDownTimer loadTime = new CountDownTimer(10000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            if (isLoadAds) {
                adsPlayFail();
                callBack.onAdsCancel();
            }
        }
    };

    BaseRewardDialog(Activity activity, int layoutId, int coinId, int moneyId, RewardDialogCallBack callBack) {
        super(activity, R.style.RewardDialog);
        this.activity = activity;
        this.layoutId = layoutId;
        this.coinId = coinId;
        this.moneyId = moneyId;
        this.callBack = callBack;
    }

    @Override
    protected View getLayout(LayoutInflater inflater) {
        // root is kept because initView, setReward, showAmounts and the subclasses look their
        // views up in it.
        root = inflater.inflate(layoutId, null);
        return root;
    }

    @Override
    protected void initView() {
        // Neither back nor a touch outside closes the dialog, so leaving always goes through
        // dialogCollect and onDialogDismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        showAmounts(0, 0);
        root.findViewById(R.id.dialogGetBtn).setOnClickListener(v -> {
            // Set before onClickReward, so a result the host reports at once still clears it and
            // the guard started after it stays quiet.
            isLoadAds = true;
            callBack.onClickReward();
            MProgressDialog.showProgress(activity);
            loadTime.start();
        });
        root.findViewById(R.id.dialogCollect).setOnClickListener(v -> {
            callBack.onDialogDismiss(isGetReward);
            hideProgress();
        });
        AudioUtils.getInstance().playAudio(1);
    }

    @Override
    protected void initData() {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * Adds the reward to the totals; the labels count up from the old totals to the new ones, and
     * the button offers another ad.
     */
    public void setReward(double coin, double money) {
        isLoadAds = false;
        isGetReward = true;
        MProgressDialog.dismissProgress();
        AudioUtils.getInstance().playAudio(3);
        double oldCoin = rewardCoin;
        double oldMoney = rewardMoney;
        // Rewards add up, so each further ad from the double button raises the totals shown.
        rewardCoin += coin;
        rewardMoney += money;
        ValueAnimator countUp = ValueAnimator.ofFloat(0f, 1f).setDuration(600);
        countUp.addUpdateListener(animator -> {
            float step = animator.getAnimatedFraction();
            // Coins are floored on every frame so they count in whole numbers; money is not. E.g.
            // old coin 100, reward 50, fraction 0.5 shows 125.
            showAmounts(Math.floor(oldCoin + coin * step), oldMoney + money * step);
        });
        countUp.start();
        ((TextView) root.findViewById(R.id.dialogBtnText)).setText(R.string.btn_double);
    }

    private void showAmounts(double coin, double money) {
        MainFun mainFun = MainFun.getInstance();
        ((TextView) root.findViewById(coinId)).setText("+" + mainFun.getMoneyByFormat(coin, false));
        ((TextView) root.findViewById(moneyId)).setText("≈" + mainFun.getMoneyUnit() + mainFun.getMoneyByFormat2(money, false));
    }

    public void adsPlaySuccess() {
        isLoadAds = false;
    }

    public void adsPlayFail() {
        isLoadAds = false;
        MProgressDialog.dismissProgress();
        Toast.makeText(activity, R.string.reward_fail, Toast.LENGTH_SHORT).show();
    }

    /**
     * Stops the load guard before closing.
     */
    @Override
    public void hideProgress() {
        loadTime.cancel();
        super.hideProgress();
    }
}
