package com.ixdazo.app.coin.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ActivityUtils;
import com.fun.ad.sdk.FunAdConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.bean.RecommendBean;
import com.hjq.http.EasyConfig;
import com.hjq.http.mainfun.MainFun;
import com.hjq.util.AudioUtils;
import com.ixdazo.app.ads.adsmodule.AdsConfig;
import com.ixdazo.app.ads.adsmodule.ads.SplashAdsController;
import com.ixdazo.app.ads.adsmodule.listener.AbstractSDKListener;
import com.ixdazo.app.ads.adsmodule.listener.ImpFunAdSdkModuleMaxAd;
import com.ixdazo.app.ads.adsmodule.listener.SplashAdsListener;
import com.ixdazo.app.coin.manager.bean.DataBean;

import java.util.HashMap;
import java.util.List;

/**
 * The hub the app and the game's bridge talk to: set up by App through its builder chain, it joins
 * the data layer, the remote config and the ads, and hands each of the game's actions to the coin
 * UnityRequest that does it.
 */
public class CoinManager {
    /**
     * Eager singleton. Each setter returns this, so App can chain the whole setup.
     */
    private static final CoinManager instance = new CoinManager();
    private OnGameListener onGameListener;
    private boolean printLog;
    private boolean idUpdate;
    /**
     * Must be set before initData, which passes it to MainFun.
     */
    private String requestUrl = "";
    private String encodeImgName = "";
    private boolean gameDialog;
    private int useRewardDialog;
    private boolean useHeroFake;
    private boolean showNewbie;
    private boolean showSplashAd;
    private boolean clickGuide;
    private Class<? extends Activity> mainActivity;
    /**
     * Set only by initData. initAds and showSplashAd read it, so initData must run before them.
     */
    private Application application;
    private final DataBean dataBean = new DataBean();

    public static CoinManager getInstance() {
        return instance;
    }

    public CoinManager setOnGameListener(OnGameListener onGameListener) {
        this.onGameListener = onGameListener;
        return this;
    }

    public OnGameListener getOnGameListener() {
        return onGameListener;
    }

    public CoinManager setPrintLog(boolean printLog) {
        this.printLog = printLog;
        return this;
    }

    public boolean getPrintLog() {
        return printLog;
    }

    public CoinManager setIdUpdate(boolean idUpdate) {
        this.idUpdate = idUpdate;
        return this;
    }

    /**
     * The reward server's address.
     */
    public CoinManager setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
        return this;
    }

    /**
     * The name of the encoded image; only kept.
     */
    public CoinManager setEncodeImgName(String encodeImgName) {
        this.encodeImgName = encodeImgName;
        return this;
    }

    /**
     * Whether the coin tips dialog shows when the game starts.
     */
    public CoinManager setGameDialog(boolean gameDialog) {
        this.gameDialog = gameDialog;
        return this;
    }

    public boolean isShowCoinTipDialog() {
        return gameDialog;
    }

    /**
     * 0: rewards go straight to the game; 1: RewardDialog; 2: RewardBoxDialog.
     */
    public CoinManager setUseRewardDialog(int useRewardDialog) {
        this.useRewardDialog = useRewardDialog;
        return this;
    }

    public int getUseRewardDialog() {
        return useRewardDialog;
    }

    public CoinManager setUseHeroFake(boolean useHeroFake) {
        this.useHeroFake = useHeroFake;
        return this;
    }

    public boolean isUseHeroFake() {
        return useHeroFake;
    }

    public CoinManager setShowNewbie(boolean showNewbie) {
        this.showNewbie = showNewbie;
        return this;
    }

    public boolean isShowNewbie() {
        return showNewbie;
    }

    public CoinManager setShowSplashAd(boolean showSplashAd) {
        this.showSplashAd = showSplashAd;
        return this;
    }

    /**
     * Whether the withdraw screen guides the first click with its mask.
     */
    public CoinManager setClickGuide(boolean clickGuide) {
        this.clickGuide = clickGuide;
        return this;
    }

    public boolean isClickGuide() {
        return clickGuide;
    }

    /**
     * The activity a notification opens.
     */
    public CoinManager setMainActivity(Class<? extends Activity> mainActivity) {
        this.mainActivity = mainActivity;
        return this;
    }

    public Class<? extends Activity> getMainActivity() {
        return mainActivity;
    }

    public DataBean getDataBean() {
        return dataBean;
    }

    /**
     * Joins what nothing else starts: the reward server's address, the data layer's report and
     * balance listeners, the remote config and the recommend list the config data carries.
     */
    public void initData(Application application) {
        this.application = application;
        MainFun.getInstance().setBaseUrl(requestUrl);
        // Data layer errors go to Report. A balance change refreshes the game's balance and money
        // text.
        EasyConfig.getInstance()
                .setExceptionListener(Report::send)
                .setUpdateListener((refreshCoin, refreshCash) -> {
                    UnityRequest.updateBalanceNew();
                    UnityRequest.FreshMoneyTxt();
                });
        Remote remote = Remote.getInstance();
        // An empty config string leaves the Remote defaults in place.
        if (!dataBean.getFirebase_config().isEmpty()) {
            remote.checkSet(dataBean.getFirebase_config());
        }
        if (!dataBean.getRecommend_config().isEmpty()) {
            // Parsed as a JSON list of RecommendBean; text that is not valid JSON makes Gson throw
            // here.
            EasyConfig.getInstance().setRecommendBeans(new Gson().fromJson(dataBean.getRecommend_config(),
                    TypeToken.getParameterized(List.class, RecommendBean.class).getType()));
        }
    }

    /**
     * Sets the ad SDK up with the remote config and starts it; its events go to Report.
     */
    public void initAds(AbstractSDKListener listener) {
        // Reads application and the splash config from Remote, so initData must have run first.
        AdsConfig.getInstance()
                .setApplication(application)
                .setConfigBean(Remote.getInstance().getSplashConfigBean())
                .setFunAdConfig(new FunAdConfig(ImpFunAdSdkModuleMaxAd.getInstance()))
                .setSdkListener(new AbstractSDKListener() {
                    @Override
                    public void OnMaxInitSuccess() {
                        listener.OnMaxInitSuccess();
                    }

                    @Override
                    public void OnReportEvent(String event, HashMap<String, Object> params) {
                        Report.send(event, params);
                    }
                })
                .initMax();
    }

    /**
     * As initAds, with the remote config's click strategies controlling the ads.
     */
    public void initControlAds(AbstractSDKListener listener, LifecycleOwner owner) {
        // The strategies must be set before initAds starts the SDK, which is why this comes first.
        AdsConfig.getInstance().setStrategyDataBeans(Remote.getInstance().getClickStrategy());
        initAds(listener);
    }

    /**
     * The start splash; its end starts the game. Without it the game starts at once.
     */
    public void showSplashAd() {
        // With splashes off, the end is reported at once so the game still starts.
        if (!showSplashAd) {
            UnityRequest.splashAdEnd();
            return;
        }
        String appName = application.getString(R.string.app_name);
        // initAds runs before showSplashAds, with the same icon and name.
        SplashAdsController.get().initAds(R.mipmap.app_icon, appName);
        // Shown over whichever activity is on top now.
        SplashAdsController.get().showSplashAds(ActivityUtils.getTopActivity(), R.mipmap.app_icon, appName, new SplashAdsListener() {
            @Override
            public void onShowed() {
            }

            // A timeout and a close both end the splash. onShowed does nothing, so the game waits
            // for one of them.
            @Override
            public void onTimeOut() {
                UnityRequest.splashAdEnd();
            }

            @Override
            public void onClose() {
                UnityRequest.splashAdEnd();
            }
        });
    }

    public void Vibrate(String duration) {
        UnityRequest.Vibrate(duration);
    }

    public void callUpdateBalance() {
        UnityRequest.callUpdateBalance();
    }

    /**
     * Opens the reward dialog of the configured mode, or lets the game show its own.
     */
    public void showRewardDialog(int type) {
        // Any value other than 1 or 2 goes to the game's listener, so setOnGameListener must have
        // been called for that mode.
        if (useRewardDialog == 1) {
            UnityRequest.showRewardDialog(type);
        } else if (useRewardDialog == 2) {
            UnityRequest.showRewardBoxDialog(type);
        } else {
            onGameListener.notifyShowDialog();
        }
    }

    public boolean isRewardAdReady() {
        return UnityRequest.isRewardAdReady();
    }

    public void playAdsVideo(boolean needReward) {
        UnityRequest.playRewardedVideo(needReward);
    }

    public void showDialog(int type) {
        UnityRequest.showDialog(type);
    }

    public String getUserMoney() {
        return UnityRequest.getUserMoney();
    }

    public double getUserCoin() {
        return UnityRequest.getUserCoin();
    }

    public void launchCash() {
        UnityRequest.launchCash();
    }

    public void launchCash(boolean withdrawShowType) {
        UnityRequest.launchCash(withdrawShowType);
    }

    public void ReportSendBundle(String event, Bundle params) {
        Report.sendBundle(event, params);
    }

    public void ReportSend(String event, HashMap<String, Object> params) {
        Report.send(event, params);
    }

    public String getRate() {
        return UnityRequest.getRate();
    }

    public boolean isIBU() {
        return MainFun.getInstance().isIBU();
    }

    public String getLanguage() {
        return MainFun.getInstance().getLanguage();
    }

    public String getUserId() {
        // Appending "" turns the uid into text.
        return MainFun.getInstance().getUid() + "";
    }

    public void showBanner() {
        UnityRequest.showBanner();
    }

    public void destroyBanner() {
        UnityRequest.destroyBanner();
    }

    public void showNative(int layoutIndex) {
        UnityRequest.showNative(layoutIndex);
    }

    public void destroyNative() {
        UnityRequest.destroyNative();
    }

    /**
     * Asks the user for the details of their withdraw channel, as forceArChannel does.
     */
    public void forceChannel(Activity activity) {
        MainFun.getInstance().showDialog(activity);
    }

    public String getNumberOfDigits() {
        // The digit count goes out as text.
        return String.valueOf(MainFun.getInstance().getNumberOfDigits());
    }

    public void audioSwitch(boolean soundOn) {
        AudioUtils.getInstance().setSoundOn(soundOn);
    }

    /**
     * The money the game shows; the user's cash, as no other amount exists.
     */
    public String getFakeMoney() {
        return getUserMoney();
    }

    public void playAudio(int sound) {
        AudioUtils.getInstance().playAudio(sound);
    }

    public boolean isInsertReady() {
        return UnityRequest.isInsertReady();
    }

    public void showInsertAd(boolean needReward) {
        UnityRequest.showInsertAd(needReward);
    }
}
