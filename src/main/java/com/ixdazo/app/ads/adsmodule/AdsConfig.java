/*
 * Holds the ad module's shared settings in one instance and starts the FunAdSdk ad SDK. Callers
 * fill it through setters that each return this, so the calls can be chained, and then call
 * initMax. Once the SDK runs, its ad lifecycle callbacks become named report events, each with a
 * small parameter map, sent to the AbstractSDKListener. Those maps are enriched with network type
 * and revenue looked up from ImpFunAdSdkModuleMaxAd by aid. The per-format sid getters read from
 * the AdConstant held here and fall back to an empty string.
 */
package com.ixdazo.app.ads.adsmodule;

import android.app.Application;

import com.blankj.utilcode.util.LogUtils;
import com.fun.ad.sdk.FunAdCallback;
import com.fun.ad.sdk.FunAdConfig;
import com.fun.ad.sdk.FunAdSdk;
import com.fun.report.sdk.FunReportSdk;
import com.ixdazo.app.ads.adsmodule.ads.AdConstant;
import com.ixdazo.app.ads.adsmodule.bean.AdInfos;
import com.ixdazo.app.ads.adsmodule.bean.SplashConfigBean;
import com.ixdazo.app.ads.adsmodule.bean.StrategyDataBean;
import com.ixdazo.app.ads.adsmodule.listener.AbstractSDKListener;
import com.ixdazo.app.ads.adsmodule.listener.GameListener;
import com.ixdazo.app.ads.adsmodule.listener.ImpFunAdSdkModuleMaxAd;
import com.ixdazo.app.ads.adsmodule.vpn.VpnAdStatistics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdsConfig {

    public static final String TAG = "AdsConfig";

    private Application application;
    private AbstractSDKListener abstractSDKListener;
    private GameListener gameListener;
    private SplashConfigBean configBean;
    private AdConstant adConstant;
    /**
     * Starts as an empty list rather than null, so getStrategyDataBeans returns a usable list
     * until setStrategyDataBeans replaces it. The setter stores the caller's list reference, so
     * later changes the caller makes to that list show through here.
     */
    private List<StrategyDataBean> strategyDataBeans;
    private int gameType = 0;
    private String uuid = "";
    private boolean isDebug = false;
    private static AdsConfig instance;
    private FunAdConfig mFunAdConfig;

    public AdsConfig() {
        strategyDataBeans = new ArrayList<>();
        // Created up front so the sid getters return AdConstant's values from the start; they fall
        // back to "" only after setAdConstant(null).
        adConstant = new AdConstant();
    }


    /**
     * The null check and the creation both run under the class lock, so threads racing on the
     * first call all receive the same object; every later call returns that object.
     */
    public static AdsConfig getInstance() {
        synchronized (AdsConfig.class) {
            if (instance == null) {
                instance = new AdsConfig();
            }
        }
        return instance;
    }

    public SplashConfigBean getConfigBean() {
        return configBean;
    }


    public AdsConfig setConfigBean(SplashConfigBean configBean) {
        this.configBean = configBean;
        return this;
    }

    public Application getApplication() {
        return application;
    }

    public AdsConfig setApplication(Application application) {
        this.application = application;
        return this;
    }

    public int getGameType() {
        return gameType;
    }

    public AdsConfig setGameType(int gameType) {
        this.gameType = gameType;
        return this;
    }


    public boolean isDEBUG() {
        return isDebug;
    }

    public AdsConfig setDEBUG(boolean DEBUG) {
        isDebug = DEBUG;
        // Besides storing the flag, this turns the global LogUtils switch on or off, which enables
        // or silences every LogUtils.d call in the SDK callbacks below.
        LogUtils.getConfig().setLogSwitch(isDebug);
        return this;
    }

    public AdConstant getAdConstant() {
        return adConstant;
    }

    public AdsConfig setAdConstant(AdConstant adConstant) {
        this.adConstant = adConstant;
        return this;
    }

    public AbstractSDKListener getSdkListener() {
        return abstractSDKListener;
    }

    public AdsConfig setSdkListener(AbstractSDKListener abstractSDKListener) {
        this.abstractSDKListener = abstractSDKListener;
        return this;
    }

    public GameListener getGameListener() {
        return gameListener;
    }

    public AdsConfig setGameListener(GameListener gameListener) {
        this.gameListener = gameListener;
        return this;
    }

    public List<StrategyDataBean> getStrategyDataBeans() {
        return strategyDataBeans;
    }

    public AdsConfig setStrategyDataBeans(List<StrategyDataBean> strategyDataBeans) {
        this.strategyDataBeans = strategyDataBeans;
        return this;
    }

    /**
     * The config stored here is what initMax passes to FunAdSdk.init, so it has to be set before
     * the first initMax call.
     */
    public AdsConfig setFunAdConfig(FunAdConfig mFunAdConfig) {
        this.mFunAdConfig = mFunAdConfig;
        return this;
    }

    /**
     * The listener's OnMaxInitSuccess is signalled either way. If the SDK already finished
     * initializing, it fires at once and nothing is re-initialized. Otherwise it fires later from
     * onModulesInitComplete. Calling initMax again after success therefore only repeats the
     * notification.
     */
    public void initMax() {
        if (FunAdSdk.isSdkInitializeComplete()) {
            if (abstractSDKListener != null) {
                abstractSDKListener.OnMaxInitSuccess();
            }
            return;
        }
        // Registers two callbacks: a FunAdCallback that turns each ad event into a report, and an
        // SdkInitializeCallback that signals when initialization completes.
        FunAdSdk.init(mFunAdConfig, new FunAdCallback() {
            @Override
            public void onAdLoad(String adType, String aid, String adAppId) {
                // A key is added only when its value is non-empty, so a null or empty aid yields a
                // map without "aid" rather than a null entry. Every callback below follows the
                // same rule.
                HashMap<String, Object> params = new HashMap<>(2);
                if (!Utils.stringIsEmpty(adType)) params.put("ad_type", adType);
                if (!Utils.stringIsEmpty(aid)) params.put("aid", aid);
                // The listener is checked on each event because it may never have been set;
                // without one, the event is only logged.
                if (abstractSDKListener != null) {
                    abstractSDKListener.OnReportEvent("msdk_ad_request", params);
                }
                LogUtils.d(TAG, "onAdLoad---------adType: " + adType + " aid " + aid + " adAppId: " + adAppId);

            }

            @Override
            public void onAdLoaded(String adType, String aid, String adAppId) {
                HashMap<String, Object> params = new HashMap<>(2);
                if (!Utils.stringIsEmpty(adType)) params.put("ad_type", adType);
                if (!Utils.stringIsEmpty(aid)) params.put("aid", aid);
                if (abstractSDKListener != null) {
                    abstractSDKListener.OnReportEvent("msdk_ad_load_success", params);
                }
                LogUtils.d(TAG, "onAdLoaded---------adType: " + adType + " aid " + aid + " adAppId: " + adAppId);
            }

            @Override
            public void onAdLoadError(String adType, String aid, String adAppId, int errorCode, String errorMsg) {
                HashMap<String, Object> params = new HashMap<>(4);
                if (!Utils.stringIsEmpty(adType)) params.put("ad_type", adType);
                if (!Utils.stringIsEmpty(aid)) params.put("aid", aid);
                // error_code is added unconditionally, so a failure report always carries a code
                // even when the message is empty and error_msg is left out.
                params.put("error_code", errorCode);
                if (!Utils.stringIsEmpty(errorMsg)) params.put("error_msg", errorMsg);
                if (abstractSDKListener != null) {
                    abstractSDKListener.OnReportEvent("msdk_ad_load_failed", params);
                }
                LogUtils.d(TAG, "onAdLoadError---------adType: " + adType + " aid " + aid + "\nerrorCode:" + errorCode + "errorMessage:" + errorMsg);
            }

            @Override
            public void onAdClicked(String adType, String aid, String adAppId) {
                HashMap<String, Object> params = new HashMap<>(4);
                if (!Utils.stringIsEmpty(adType)) params.put("ad_type", adType);
                if (!Utils.stringIsEmpty(aid)) params.put("aid", aid);
                // Network details come from the ad info stored under this aid, and are added to
                // the map before the msdk_ad_click report.
                AdInfos adInfoByKey = ImpFunAdSdkModuleMaxAd.getInstance().getAdInfoByKey(aid);
                if (adInfoByKey != null) {
                    if (!Utils.stringIsEmpty(adInfoByKey.getNetworkType()))
                        params.put("networkType", adInfoByKey.getNetworkType());
                    // The click goes to FunReportSdk only when both the network type and the ad
                    // type of the stored info are non-empty. The listener report below is sent in
                    // every case.
                    if (!Utils.stringIsEmpty(adInfoByKey.getNetworkType()) && !Utils.stringIsEmpty(adInfoByKey.getAdType())) {
                        FunReportSdk.getInstance().onAdClick(adInfoByKey.getNetworkType(), adInfoByKey.getAdType());
                    }
                }
                if (abstractSDKListener != null) {
                    abstractSDKListener.OnReportEvent("msdk_ad_click", params);
                }
                LogUtils.d(TAG, "onAdClicked---------adType:" + adType + " aid " + aid + " adAppId: " + adAppId);
            }

            @Override
            public void onAdShow(String adType, String aid, String adAppId) {
                HashMap<String, Object> params = new HashMap<>(4);
                if (!Utils.stringIsEmpty(adType)) params.put("ad_type", adType);
                if (!Utils.stringIsEmpty(aid)) params.put("aid", aid);
                AdInfos adInfoByKey = ImpFunAdSdkModuleMaxAd.getInstance().getAdInfoByKey(aid);
                //上报收益
                if (adInfoByKey != null) {
                    // Revenue is added only when it is strictly positive. A stored revenue of 0.0
                    // leaves the key out, while 0.0012 is put into the map.
                    if (adInfoByKey.getRevenue() > 0.0) {
                        params.put("revenue", adInfoByKey.getRevenue());
                    }
                    if (!Utils.stringIsEmpty(adInfoByKey.getNetworkType()))
                        params.put("networkType", adInfoByKey.getNetworkType());
                    if (!Utils.stringIsEmpty(adInfoByKey.getNetworkType()) && !Utils.stringIsEmpty(adInfoByKey.getAdType())) {
                        FunReportSdk.getInstance().onAdShow(adInfoByKey.getNetworkType(), adInfoByKey.getAdType());
                    }
                }
                if (abstractSDKListener != null) {
                    abstractSDKListener.OnReportEvent("msdk_ad_show_success", params);
                }
                // Counts every successful show by adType in VpnAdStatistics, whether or not a
                // listener is set or ad info was found for the aid.
                VpnAdStatistics.getInstance().updateCount(getApplication(), adType);
                LogUtils.d(TAG, "onAdShow---------adType: " + adType + " aid " + aid);
            }

            @Override
            public void onAdShowError(String adType, String aid, String adAppId, int errorCode, String errorMsg) {
                HashMap<String, Object> params = new HashMap<>(4);
                if (!Utils.stringIsEmpty(adType)) params.put("ad_type", adType);
                if (!Utils.stringIsEmpty(aid)) params.put("aid", aid);
                params.put("error_code", errorCode);
                if (!Utils.stringIsEmpty(errorMsg)) params.put("error_msg", errorMsg);
                if (abstractSDKListener != null) {
                    abstractSDKListener.OnReportEvent("msdk_ad_show_failed", params);
                }
                LogUtils.d(TAG, "onAdShowError---------adType: " + adType + " aid " + aid + " \nerrorCode: " + errorCode + " errorMessage: " + errorMsg);
            }

            @Override
            public void onRewardedVideo(String adType, String aid, String adAppId, boolean isRewarded, int rewardType) {
            }

            @Override
            public void onAdClose(String adType, String aid, String adAppId) {
                LogUtils.d(TAG, "onAdClose---------adType:" + adType + " aid " + aid);
            }
        }, new FunAdSdk.SdkInitializeCallback() {
            @Override
            public void onModulesInitComplete() {
                // This is where a fresh initialization reports success; onComplete below is empty,
                // so the listener hears of success only from this callback.
                if (abstractSDKListener != null) {
                    abstractSDKListener.OnMaxInitSuccess();
                }
            }

            @Override
            public void onComplete() {
            }
        });

    }

    public String getInterstitialSid() {
        // Each sid getter delegates to adConstant and substitutes "" only when adConstant is null.
        // Whatever AdConstant itself returns, including null, is passed on unchanged.
        if (adConstant != null) {
            return adConstant.getInterstitialSid();
        } else {
            return "";
        }
    }

    public String getSplashSid() {
        if (adConstant != null) {
            return adConstant.getSplashSid();
        } else {
            return "";
        }
    }

    public String getRewardSid() {
        if (adConstant != null) {
            return adConstant.getRewardSid();
        } else {
            return "";
        }
    }

    public String getNativeSid() {
        if (adConstant != null) {
            return adConstant.getNativeSid();
        } else {
            return "";
        }
    }

    public String getBannerSid() {
        if (adConstant != null) {
            return adConstant.getBannerSid();
        } else {
            return "";
        }
    }
}
