/*
 * Static bridge between a game front end and the app's coin, withdrawal and ad layers: the game
 * calls these public static methods, and results go back through CoinManager's game listener.
 * init(owner, activity) must run first, because it stores the Activity and LifecycleOwner that
 * most other methods use, then loads user data and withdraw items and starts the ad SDK. The
 * rewarded, interstitial and newbie ad plays share one rewardBean and the isDouble gate. onAdShow
 * fills the bean, onAdClose posts it to getAward, and the award result feeds addReward or onReward
 * and then updateBalanceNew. Two small handshakes let calls arrive in either order:
 * callUpdateBalance against the withdraw-item load, and callUpdateBalance against notifyInform.
 */
package com.ixdazo.app.coin.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;

import com.aurotech.devin.DeviceInfo;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.fun.ad.sdk.FunAdSdk;
import com.hjq.bean.RewardBean;
import com.hjq.http.bean.AwardBean;
import com.hjq.http.bean.Commoditys;
import com.hjq.http.bean.UserDetailBean;
import com.hjq.http.exception.ResultException;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.OnWithdrawItemListener;
import com.hjq.http.mainfun.MainFun;
import com.hjq.http.model2.HttpData;
import com.hjq.model.OrderManager;
import com.hjq.model.WithdrawModel;
import com.hjq.ui.activity.RewardActivity;
import com.hjq.ui.activity.TestActivity;
import com.hjq.ui.dialog.NewbieDialog;
import com.hjq.ui.dialog.NewbieDialogCallBack;
import com.hjq.ui.dialog.RecommendDialog;
import com.hjq.ui.dialog.RewardBoxDialog;
import com.hjq.ui.dialog.RewardBoxDialogCallBack;
import com.hjq.ui.dialog.RewardDialog;
import com.hjq.ui.dialog.RewardDialogCallBack;
import com.hjq.ui.listener.OnDownListener;
import com.hjq.ui.widget.loadingdialog.MProgressDialog;
import com.hjq.util.SPUtils;
import com.hjq.util.ThreadPoolUtil;
import com.hjq.util.TransferUtil;
import com.ixdazo.app.ads.adsmodule.AdsConfig;
import com.ixdazo.app.ads.adsmodule.ads.AdShowUtils;
import com.ixdazo.app.ads.adsmodule.ads.DialogNativeAdContainerView;
import com.ixdazo.app.ads.adsmodule.ads.NativeAdController;
import com.ixdazo.app.ads.adsmodule.bean.AdInfos;
import com.ixdazo.app.ads.adsmodule.listener.AbstractSDKListener;
import com.ixdazo.app.ads.adsmodule.listener.ImpFunAdSdkModuleMaxAd;
import com.ixdazo.app.ads.adsmodule.listener.RewardShowCallback;
import com.twelve.olympians.poseidon.Poseidon;
import com.twelve.olympians.poseidon.action.Actor;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityRequest {
    /**
     * Intent that callUpdateBalance checks for notification extras; checkNotificationType sets it
     * to null once it has handled a notification, so the notification is not acted on twice.
     */
    public static Intent localIntent;
    /**
     * Gates loginCallback in initIbu when isIBU() is true; splashAdEnd sets it, and so does the
     * non-IBU branch of initWithdrawData.
     */
    public static boolean isStartGame = false;
    private static final int notifyDialogType = 4;//来自通知的类型
    /**
     * Guard against starting a second ad while one is being requested: each play method clears it
     * before calling the ad layer. It is set back on ad show, on ad error, by hideProgress, or by
     * a Runnable posted for 2000 ms later.
     */
    private static boolean isDouble = true;
    /**
     * Cleared only when user-data loading fails with an exception that is not a ResultException;
     * while it is false, netSuccess re-runs init.
     */
    private static boolean isInitSuccess = true;
    /**
     * Both notifyInform and callUpdateBalance write this; whichever of the two runs second
     * delivers the stored text to the listener and moves the status to 3.
     */
    private static int notifyStatus = 0;//0无通知信息 1已收到通知待回传 2已就绪待接收通知 3已回传
    private static String notifyInform = "";
    /**
     * Cash of the first withdraw commodity when that commodity is a newbie item. While it is
     * non-empty, each updateBalanceNew sends it through showTXTip; HaveCompletedTX empties it.
     */
    private static String firstPrice = "";
    /**
     * Stored by init. exit, launchCash, showDialog and the show*Dialog methods dereference it
     * directly, so init must have run before any of them.
     */
    private static Activity activity;
    private static LifecycleOwner lifecycleOwner;
    /**
     * Reward record for the ad that is playing. onAdShow replaces it with a fresh bean, onAdClose
     * adds the end time and duration, and then it is serialised for getAward. Only one ad at a
     * time can use it, which the isDouble gate supports.
     */
    private static RewardBean rewardBean=new RewardBean();
    /**
     * Start of the current ad, taken from the SDK show time when one is given and otherwise from
     * the clock. vDur is endTime minus this value, e.g. 1000 and 31000 give 30000 ms.
     */
    private static long startTime = 0;
    private static long endTime = 0;
    /**
     * Currency earned while a reward dialog is open. addReward adds to it, onReward() reports it
     * and sets it to 0, and each show*Dialog method resets it when the dialog opens.
     */
    public static double rewardNum = 0;
    private static NewbieDialog newbieDialog;
    private static RewardDialog rewardDialog;
    private static RewardBoxDialog rewardBoxDialog;
    /**
     * Hero level the game was last told about; init loads it from "hero_game_level", and onReward
     * raises it when the stored level has moved ahead.
     */
    private static int currentLevel = 1;
    /**
     * intervalCurrent counts toward the next replay interstitial. isShowReplayAds allows one when
     * the count is 0 or a multiple of intervalFixed + 1 (4), and showInterstitialAds increments it
     * for each ad shown.
     */
    private static int intervalFixed = 3,intervalCurrent=0;
    /**
     * Handshake between callUpdateBalance and the withdraw-item load. waiting records a balance
     * request that came too early; ready marks that the first withdraw commodity is loaded, and
     * the shown code never clears it.
     */
    private static boolean updateBalanceWaiting = false,updateBalanceReady=false;
    /**
     * Channel name of the first withdraw commodity. The icon download callback reads this field
     * when it fires, so it uses whichever channel was stored last.
     */
    private static String channelType="";

    /**
     * Marks init as successful and re-runs initWithdrawData without ad setup. That sends the
     * monetary unit to the game, removes the banner and, when isIBU() is true, reloads orders and
     * withdraw items.
     */
    public static void ChangIbu() {
        LogUtils.d("TAG_easy", "ChangIbu: ");
        isInitSuccess = true;
        initWithdrawData(false);
    }

    public static void FreshMoneyTxt() {
        CoinManager.getInstance().getOnGameListener().freshMoneyTxt();
    }

    /**
     * Clearing firstPrice stops later updateBalanceNew calls from sending showTXTip; the flag
     * reaches the listener as the string "true" or "false".
     */
    public static void HaveCompletedTX(boolean hasWithdrawHistory) {
        firstPrice = "";
        CoinManager.getInstance().getOnGameListener().haveCompletedTX(String.valueOf(hasWithdrawHistory));
    }

    /**
     * duration must be a decimal integer string in milliseconds, or Integer.parseInt throws
     * NumberFormatException. Nothing happens when the stored Activity is not alive.
     */
    public static void Vibrate(String duration) {
        if (ActivityUtils.isActivityAlive(activity)) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(Integer.parseInt(duration));
        }
    }

    /**
     * Counts ads toward the next hero level while currentLevel is below 25. Level L needs (L - 1)
     * * 3 ads: at level 1 the threshold is 0, so the first ad moves to level 2, and at level 2
     * three ads move to level 3. The count goes back to 0 on each level-up. The check uses the
     * in-memory currentLevel, which only onReward advances, so the stored level can run ahead of
     * it.
     */
    public static void adNumAdd() {
        LogUtils.d("TAG_level", "adNumAdd: " + currentLevel);
        if (currentLevel < 25) {
            int hero_ad_num = SPUtils.decodeInt("hero_ad_num", 0);
            hero_ad_num++;
            SPUtils.encode("hero_ad_num", hero_ad_num);
            int hero_game_level = SPUtils.decodeInt("hero_game_level", 1);
            LogUtils.d("TAG_level", "addReward: " + hero_game_level + " - " + hero_ad_num);
            if (hero_ad_num >= (hero_game_level - 1) * 3) {
                SPUtils.encode("hero_game_level", hero_game_level + 1);
                SPUtils.encode("hero_ad_num", 0);
            }
        }
    }

    /**
     * Credits one award into rewardNum and shows it in the dialog in use. isFirst selects the
     * newbie dialog. Otherwise getUseRewardDialog picks RewardDialog (1) or RewardBoxDialog (2),
     * and for any other value only rewardNum changes.
     */
    public static void addReward(double addCurrency, double gold, double price, boolean isFirst) {
        LogUtils.d("addReward: ", "奖励增加", addCurrency, gold, price);
        rewardNum = rewardNum + addCurrency;

        if (!isFirst) {
            ViewGroup mNativeAd = null;
            int rewardDialogType = CoinManager.getInstance().getUseRewardDialog();
            if (rewardDialogType == 1) {
                rewardDialog.setReward(gold, addCurrency);
                mNativeAd = rewardDialog.getAdContainer();
            } else if (rewardDialogType == 2) {
                rewardBoxDialog.setReward(gold, addCurrency);
                mNativeAd = rewardBoxDialog.getAdContainer();
            }
            // After each award a new native ad view is added to the dialog's ad container and
            // loaded for the stored Activity.
            if (mNativeAd != null) {
                DialogNativeAdContainerView nativeAdContainerView = new DialogNativeAdContainerView(activity);
                mNativeAd.addView(nativeAdContainerView);
                nativeAdContainerView.loadAd(activity);
                nativeAdContainerView.setBackgroundStyle();
            }
            // Only non-first awards advance hero progress, and only when the hero feature is on.
            if (CoinManager.getInstance().isUseHeroFake()) {
                adNumAdd();
            }
        } else {
            // newbieDialog is the instance created by the last showNewbieDialog call.
            newbieDialog.setReward(gold, addCurrency, true);
        }
    }

    /**
     * Called once the game can take balance data. If the withdraw items have loaded, the balance
     * is pushed now; otherwise updateBalanceWaiting lets withdrawSuccess push it later. It also
     * completes the notifyInform handshake and checks localIntent for a launch from a
     * notification.
     */
    public static void callUpdateBalance() {
        if(updateBalanceReady){
            updateBalanceNew();
            FreshMoneyTxt();
        }else {
            updateBalanceWaiting = true;
        }
        // Status 1 means notifyInform already stored text, so it is delivered here; otherwise
        // status 2 lets the next notifyInform deliver directly.
        if (notifyStatus == 1) {
            CoinManager.getInstance().getOnGameListener().notifyInform(notifyInform);
            notifyStatus = 3;
        } else {
            notifyStatus = 2;
        }
        checkNotificationType(localIntent);
    }

    /**
     * Opens the reward dialog when an intent came from a notification. Two forms are accepted: a
     * "from" extra equal to "notification" with "notification_type" 1, or a "data" JSON string
     * whose "type" is 6. getUseRewardDialog chooses RewardDialog (1), RewardBoxDialog (2) or the
     * listener's notifyShowDialog. The dialogs receive notifyDialogType, so they open without the
     * extra native ad.
     */
    public static void checkNotificationType(Intent notificationIntent) {
        if (notificationIntent != null) {
            if (!StringUtils.isEmpty(notificationIntent.getStringExtra("from")) && "notification".equals(notificationIntent.getStringExtra("from"))) {
                LogUtils.d("TAG_notify", "checkNotificationType: notification_type " + notificationIntent.getIntExtra("notification_type", -1));
                if (notificationIntent.getIntExtra("notification_type", -1) == 1) {
                    int rewardDialogType = CoinManager.getInstance().getUseRewardDialog();
                    if (rewardDialogType == 1) {
                        showRewardDialog(notifyDialogType);
                    } else if (rewardDialogType == 2) {
                        showRewardBoxDialog(notifyDialogType);
                    }else {
                        CoinManager.getInstance().getOnGameListener().notifyShowDialog();
                    }
                }
                // On the "from" path localIntent is cleared whatever the type, so a notification
                // intent is examined once; the static field is cleared even when a different
                // intent was passed in.
                localIntent = null;
            } else if (!StringUtils.isEmpty(notificationIntent.getStringExtra("data"))) {
                try {
                    LogUtils.d("TAG_notify", "checkNotificationType: data " + notificationIntent.getStringExtra("data"));
                    JSONObject jsonObject = new JSONObject(notificationIntent.getStringExtra("data"));
                    LogUtils.d("TAG_notify", "checkNotificationType: type " + jsonObject.optInt("type", -1));
                    if (jsonObject.optInt("type", -1) == 6) {
                        int rewardDialogType = CoinManager.getInstance().getUseRewardDialog();
                        if (rewardDialogType == 1) {
                            showRewardDialog(notifyDialogType);
                        } else if (rewardDialogType == 2) {
                            showRewardBoxDialog(notifyDialogType);
                        }else {
                            CoinManager.getInstance().getOnGameListener().notifyShowDialog();
                        }
                    }
                    // Reached only when the JSON parses; after a JSONException, localIntent stays
                    // set and the next callUpdateBalance checks it again.
                    localIntent = null;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reports a destroyBanner event before removing the banner from the stored Activity.
     */
    public static void destroyBanner() {
        LogUtils.d("TAG_easy", "destroyBanner", "关闭banner广告");
        Report.send("destroyBanner", null);
        AdShowUtils.getInstance().destroyBanner(activity);
    }

    public static void destroyNative() {
        LogUtils.d("TAG_easy", "destroyNative", "关闭卡片广告");
        AdShowUtils.getInstance().destroyNative(activity);
    }

    /**
     * Finishes the Activity stored by init.
     */
    public static void exit() {
        activity.finish();
    }

    /**
     * Binds OrderManager to the Activity lifecycle and loads the cached orders; the callback
     * ignores the returned list.
     */
    public static void getFailForm() {
        OrderManager.INSTANCE.initActivityLifecycle(activity);
        OrderManager.INSTANCE.getCacheOrderList(lifecycleOwner, true, list -> null);
    }

    /**
     * Returns the coin total rounded through getMoneyByFormat(…, true) and parsed back to a
     * double; a total of 0 or less is returned unformatted. The round trip needs the formatted
     * text to be plain digits with a dot, since Double.parseDouble throws NumberFormatException on
     * grouping separators or a comma decimal.
     */
    public static double getUserCoin() {
        double userCoin = MainFun.getInstance().getTotalCoin();
        LogUtils.d("TAG_easy", "getUserCoin", "获取用户金币数", userCoin);
        if (userCoin > 0) {
            userCoin = Double.parseDouble(MainFun.getInstance().getMoneyByFormat(userCoin, true));
        }
        return userCoin;

    }

    /**
     * Returns "0" for a cash total of 0 or less, otherwise the formatted amount.
     */
    public static String getUserMoney() {
        String money = "0";
        double userCash = MainFun.getInstance().getTotalCash();
        LogUtils.d("getUserMoney", "获取用户本地币数", userCash);
        if (userCash > 0) {
            money = MainFun.getInstance().getMoneyByFormat(userCash, true);
        }
        return money;
    }

    /**
     * Also reopens the isDouble gate, so the game can request another ad after progress is hidden.
     */
    public static void hideProgress() {
        isDouble = true;
        CoinManager.getInstance().getOnGameListener().hideProgress();
    }

    /**
     * Must run before any other method here. It stores the LifecycleOwner and Activity in static
     * fields, starts DeviceInfo with the application context, and then starts user-data loading.
     * With the hero feature on, currentLevel is restored from "hero_game_level", default 1.
     */
    public static void init(LifecycleOwner owner,Activity curActivity) {
        LogUtils.d("TAG_easy", "run: init");
        if (CoinManager.getInstance().isUseHeroFake()) {
            currentLevel = SPUtils.decodeInt("hero_game_level", 1);
        }
        LogUtils.d("TAG_level","init: " + currentLevel);
        lifecycleOwner  = owner;
        activity  = curActivity;
        DeviceInfo.getInstance(activity.getApplicationContext(), MainFun.getInstance().getTK(activity)).init();
        init();
    }

    /**
     * Used on the ChangIbu path: tells the game the current monetary unit and removes any banner.
     */
    private static void initChangIbu() {
        CoinManager.getInstance().getOnGameListener().changeIbuCallback(TransferUtil.getMonetaryUnit());
        destroyBanner();
    }

    /**
     * With isIBU() true, loginCallback waits for isStartGame, which splashAdEnd sets after the
     * splash ad; otherwise it is sent at once.
     */
    private static void initIbu() {
        LogUtils.d("TAG_easy", "initIbu: " + isStartGame);
        if (MainFun.getInstance().isIBU()) {
            if (isStartGame) {
                CoinManager.getInstance().getOnGameListener().loginCallback(TransferUtil.getMonetaryUnit());
            }
        } else {
            CoinManager.getInstance().getOnGameListener().loginCallback(TransferUtil.getMonetaryUnit());
        }
    }

    /**
     * needInitAds is true after user-data loading and false on ChangIbu. The true path sends the
     * login callback and starts the ad SDK. isIBU() users get their app uid set and
     * initControlAds, which precaches interstitial and native ads and shows the splash ad once
     * ready. Other users get initAds without a splash, and isStartGame is set at once. Afterwards
     * only isIBU() users go on to load orders and withdraw items.
     */
    private static void initWithdrawData(boolean needInitAds) {
        if (needInitAds) {
            initIbu();
            if (MainFun.getInstance().isIBU()) {
                // getUid must be a decimal int string, or Integer.parseInt throws
                // NumberFormatException before ad setup starts.
                FunAdSdk.setAppUuid(Integer.parseInt(MainFun.getInstance().getUid()));
                CoinManager.getInstance().initControlAds(new AbstractSDKListener() {
                    @Override
                    public void OnMaxInitSuccess() {
                        super.OnMaxInitSuccess();
                        // Precaching uses the top Activity at callback time rather than the stored
                        // one.
                        AdShowUtils.getInstance().preCacheAD(ActivityUtils.getTopActivity());
                        NativeAdController.get().preload(ActivityUtils.getTopActivity());
                        CoinManager.getInstance().showSplashAd();
                    }
                },lifecycleOwner);
            }else {
                isStartGame = true;
                CoinManager.getInstance().initAds(new AbstractSDKListener() {
                    @Override
                    public void OnMaxInitSuccess() {
                        super.OnMaxInitSuccess();
                        AdShowUtils.getInstance().preCacheAD(ActivityUtils.getTopActivity());
                        NativeAdController.get().preload(ActivityUtils.getTopActivity());
                    }
                });
            }
        } else {
            initChangIbu();
        }
        if (!MainFun.getInstance().isIBU()) {
            return;
        }
        getFailForm();
        // On success this records the newbie price and completes the balance handshake: a pending
        // callUpdateBalance is served now, and updateBalanceReady makes later calls push at once.
        // A null first commodity returns early and leaves updateBalanceReady false. withdrawFail
        // does nothing, so a failed load leaves callUpdateBalance only setting the waiting flag.
        WithdrawModel.INSTANCE.getBaseWithdrawItem(lifecycleOwner, false, new OnWithdrawItemListener() {
            @Override
            public void withdrawSuccess() {
                Commoditys newbiecommodity = WithdrawModel.INSTANCE.getFirstWithdrawCommodity();
                if(newbiecommodity==null)return;
                if (newbiecommodity.isNewbie()) {
                    firstPrice = String.valueOf(newbiecommodity.getCash());
                }
                if(updateBalanceWaiting){
                    updateBalanceNew();
                    FreshMoneyTxt();
                    updateBalanceWaiting = false;
                }
                updateBalanceReady = true;
            }

            @Override
            public void withdrawFail() {

            }
        });
        // Reached only when isIBU() is true, so the coin tip dialog can appear on each such pass,
        // including one triggered by ChangIbu.
        if(CoinManager.getInstance().isShowCoinTipDialog())MainFun.getInstance().KindTipsShow(activity);
    }

    /**
     * Initialises the Poseidon client once per process, and only after init has stored an
     * Activity. The debug flag follows CoinManager's log setting, the uid comes from the
     * "user_pseudo_id" preference, and events from the Actor's send go to Report.sendBundle; the
     * actor(String) hook does nothing.
     */
    public static void initPoseidon(){
        if(!Poseidon.isInit() && activity!=null){
            Poseidon.init(activity.getApplication(), new Poseidon.Config.Builder()
                    .setDebug(CoinManager.getInstance().getPrintLog())
                    .setSignKey("YOUR_POSEIDON_SIGN_KEY").setUid(SPStaticUtils.getString("user_pseudo_id")).setActor(new Actor() {
                        @Override
                        public void actor(String s) {

                        }

                        @Override
                        public void send(String eventName, Bundle params) {
                            Report.sendBundle(eventName, params);
                        }
                    }).build());
        }
    }

    /**
     * True only when the SDK is initialised and the interstitial placement is loaded. A not-ready
     * result starts precaching, so a later call may succeed; before initialisation nothing is
     * requested.
     */
    public static boolean isInsertReady() {
        if (FunAdSdk.isSdkInitializeComplete()) {
            String sid = AdsConfig.getInstance().getInterstitialSid();
            LogUtils.d("TAG_easy","isInsertReady: " + FunAdSdk.getAdFactory().isAdReady(sid));
            if (FunAdSdk.getAdFactory().isAdReady(sid)) {
                return true;
            }else{
                AdShowUtils.getInstance().preCacheAD(activity);
            }
        }
        return false;
    }

    /**
     * Reports whether the ad SDK finished initialising, not whether a rewarded ad is loaded. When
     * the SDK is not initialised, this call starts initControlAds, with precaching on success, and
     * returns false.
     */
    public static boolean isRewardAdReady() {
        boolean isInit = FunAdSdk.isSdkInitializeComplete();
        LogUtils.d("TAG_easy", "isRewardAdReady", "max是否初始化", isInit);
        if (!isInit) {
            CoinManager.getInstance().initControlAds(new AbstractSDKListener() {
                @Override
                public void OnMaxInitSuccess() {
                    super.OnMaxInitSuccess();
                    AdShowUtils.getInstance().preCacheAD(ActivityUtils.getTopActivity());
                    NativeAdController.get().preload(ActivityUtils.getTopActivity());
                }
            },lifecycleOwner);
        }
        return isInit;
    }

    /**
     * Decides whether a replay interstitial is due. With intervalFixed 3, the loaded check runs
     * when intervalCurrent is 0 or a multiple of 4; otherwise the count goes up and the result is
     * false. Trace: at 0 the ad is ready and shown, and showInterstitialAds makes the count 1; the
     * next three calls give 2, 3 and 4, each returning false; the call at 4 checks readiness
     * again. A due count with no loaded ad stays put, so the next call checks again.
     */
    public static boolean isShowReplayAds() {//默认按插屏广告展示
        LogUtils.d("TAG_inter", "isShowReplayAds: " + intervalCurrent + " - " + intervalFixed);
        if(intervalCurrent == 0 || (intervalCurrent%(intervalFixed+1)==0)){
            String sid = AdsConfig.getInstance().getInterstitialSid();
            LogUtils.d("TAG_inter", "isAdReady: " + FunAdSdk.getAdFactory().isAdReady(sid));
            if (FunAdSdk.getAdFactory().isAdReady(sid)) {
                return true;
            }
        }else {
            intervalCurrent++;
        }
        return false;
    }

    public static void launchCash() {
        LogUtils.d("TAG_easy", "launchCash", "启动提现页");
        activity.startActivity(new Intent(activity, TestActivity.class));
    }

    /**
     * Retries init only when the last user-data load failed with a non-ResultException.
     */
    public static void netSuccess() {
        if (!isInitSuccess) {
            init();
        }
    }

    /**
     * Stores the notification text. If callUpdateBalance already set status 2, the text is
     * delivered now; otherwise status 1 leaves it for callUpdateBalance.
     */
    public static void notifyInform(String way) {
        notifyInform = way;
        if (notifyStatus == 2) {
            CoinManager.getInstance().getOnGameListener().notifyInform(notifyInform);
            notifyStatus = 3;
        } else {
            notifyStatus = 1;
        }
    }

    public static void onNullReward(boolean isDismiss) {
        CoinManager.getInstance().getOnGameListener().onNullReward(isDismiss);
    }

    /**
     * Delivers the currency gathered in rewardNum while a reward dialog was open: a positive
     * amount is formatted, and 0 goes as "0.0". rewardNum is zeroed after the listener call, then
     * the withdraw sound may play. With the hero feature on, a level change is reported when the
     * stored level is above currentLevel and below 26, e.g. stored 3 and current 2 give
     * levelUpdate(2, 3).
     */
    public static void onReward() {
        LogUtils.e("TAG_level", "onReward", "激励回调", rewardNum);
        String rewardStr = String.valueOf(rewardNum);
        if (rewardNum > 0) {
            rewardStr = MainFun.getInstance().getMoneyByFormat(rewardNum, true);
        }
        MProgressDialog.dismissProgress();
        CoinManager.getInstance().getOnGameListener().onReward(rewardStr, getUserMoney());
        rewardNum = 0;

        playWithdrawAudio();

        if (CoinManager.getInstance().isUseHeroFake()) {
            int hero_game_level = SPUtils.decodeInt("hero_game_level", 1);
            LogUtils.e("TAG_level", "onReward", currentLevel, hero_game_level);
            if (hero_game_level > currentLevel && hero_game_level < 26) {
                CoinManager.getInstance().getOnGameListener().levelUpdate(currentLevel, hero_game_level);
                currentLevel = hero_game_level;
            }
        }
    }

    /**
     * Plays the newbie ad through the interstitial placement from the server data config. With
     * isPvLimit() true no ad plays and progress is hidden; otherwise isDouble blocks a second
     * request until show, error or 2000 ms. Unlike playRewardedVideo, closing requests an award
     * with no needReward check. A successful award goes to addReward with isFirst true, so the
     * newbie dialog shows it.
     */
    public static void playNewbieVideo() {
        if (MainFun.getInstance().isPvLimit()) {
            MProgressDialog.dismissProgress();
            hideProgress();
        } else {
            if (isDouble) {
                isDouble = false;
                AdShowUtils.stopPlayAds(true);
                LogUtils.d("TAG_easy", "playNewbieVideo: " + CoinManager.getInstance().getDataBean().getAds_config().getInterstitial_sid());
                AdShowUtils.getInstance().showAdBySid(activity, CoinManager.getInstance().getDataBean().getAds_config().getInterstitial_sid(), new RewardShowCallback() {
                    @Override
                    public void onAdClose(String placement, String adType, String adId) {
                        super.onAdClose(placement, adType, adId);
                        Report.send("newbie_dialog_ad_close", null);
                        // End time and duration complete the bean that onAdShow built, and then
                        // the bean is sent with getAward.
                        endTime = System.currentTimeMillis();
                        rewardBean.setVfTs(String.valueOf(endTime));
                        rewardBean.setvDur(String.valueOf(endTime - startTime));
                        MainFun.getInstance().getAward(lifecycleOwner, rewardBean.getJson(), new OnHttpListener<HttpData<AwardBean>>() {
                            @Override
                            public void onFail(Exception e) {
                                HashMap<String, Object> eventParams = new HashMap<>();
                                eventParams.put("error_code", e.getClass().getName());
                                eventParams.put("error_msg", e.getMessage());
                                CoinManager.getInstance().ReportSend("Ads_info", eventParams);
                                if (CoinManager.getInstance().getUseRewardDialog() > 0) {
                                    if (newbieDialog.isShowing()) {
                                        newbieDialog.adsPlayFail();
                                    }
                                }
                            }

                            @Override
                            public void onSucceed(HttpData<AwardBean> data) {
                                // The ecpm string stored at show time becomes price; an empty or
                                // unparsable value leaves 0. The balance is refreshed before the
                                // reward is shown.
                                try {
                                    String priceS = rewardBean.getEcpm();
                                    double price = 0;
                                    if (!StringUtils.isEmpty(priceS)) {
                                        try {
                                            price = Double.parseDouble(priceS);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    updateBalanceNew();
                                    if (CoinManager.getInstance().getUseRewardDialog() > 0) {
                                        addReward(data.getData().getCurrencyReward(), data.getData().getGoldCoinAward(), price, true);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                    }

                    @Override
                    public void onAdError(String placement) {
                        super.onAdError(placement);
                        isDouble = true;
                        if (CoinManager.getInstance().getUseRewardDialog() > 0) {
                            if (newbieDialog.isShowing()) {
                                newbieDialog.adsPlayFail();
                            }
                        }
                    }

                    @Override
                    public void onAdShow(String placement, String adType, String adId, String impressionId, String showTime) {
                        super.onAdShow(placement, adType, adId, impressionId, showTime);
                        Report.send("newbie_dialog_ad_show", null);
                        LogUtils.d("TAG_easy", "onAdShow: " + placement + " - " + adType + " - " + adId + " - " + impressionId);
                        if (CoinManager.getInstance().getUseRewardDialog() > 0) {
                            if (newbieDialog.isShowing()) {
                                newbieDialog.adsPlaySuccess();
                            }
                        }
                        isDouble = true;
                        rewardBean = new RewardBean();
                        if (!StringUtils.isEmpty(showTime)) {
                            startTime = Long.parseLong(showTime);
                        } else {
                            startTime = System.currentTimeMillis();
                        }
                        rewardBean.setVsTs(String.valueOf(startTime));
                        rewardBean.setTs(startTime);
                        rewardBean.setTid(impressionId);
                        rewardBean.setAdSource(adType);
                        AdInfos adInfos = ImpFunAdSdkModuleMaxAd.getInstance().getAdInfoByKey(adId);
                        if (adInfos != null) {
                            CoinManager.getInstance().getOnGameListener().AdsInform(MainFun.getInstance().getTK(activity), adInfos.getNetworkType(), adId, impressionId);
                            reportAdsData(adInfos);
                            if (adInfos.getAdType().toLowerCase().contains("reward")) {
                                rewardBean.setAdType("VIDEO");
                            } else {
                                rewardBean.setAdType("INSERT");
                            }
                            rewardBean.setEcpm(String.valueOf(adInfos.getRevenue()));
                        } else {
                            HashMap<String, Object> eventParams = new HashMap<>();
                            eventParams.put("ts", showTime);
                            eventParams.put("tid", impressionId);
                            eventParams.put("aid", adId);
                            eventParams.put("mapSize", ImpFunAdSdkModuleMaxAd.getInstance().getInfoMapSize());
                            Report.send("awardInfo", eventParams);
                        }
                        rewardBean.setAdUnitId(adId);
                        ImpFunAdSdkModuleMaxAd.getInstance().removeAdInfo(adId);
                    }
                });
            }

            // Reopens the gate after 2000 ms even if no callback arrived. new Handler() binds to
            // the calling thread's Looper, so this method must run on a thread that has one.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    isDouble = true;
                }
            }, 2000);
        }
    }

    /**
     * Shows a rewarded ad. With needReward false it acts as a plain ad: close sends
     * onNullReward(true), error sends onNullReward(false), and no award is requested. With
     * needReward true the reward record is built on show and the award is requested on close. The
     * result goes to addReward when a reward dialog is in use (getUseRewardDialog above 0),
     * otherwise to onReward(gold, currency, price).
     */
    public static void playRewardedVideo(boolean needReward) {
        if (MainFun.getInstance().isPvLimit()) {
            MProgressDialog.dismissProgress();
            hideProgress();
        } else {
            if (isDouble) {
                isDouble = false;
                AdShowUtils.stopPlayAds(true);
                AdShowUtils.getInstance().showAd(activity, new RewardShowCallback() {
                    @Override
                    public void onAdClose(String placement, String adType, String adId) {
                        super.onAdClose(placement, adType, adId);
                        if (!needReward) {
                            onNullReward(true);
                        } else {
                            endTime = System.currentTimeMillis();
                            rewardBean.setVfTs(String.valueOf(endTime));
                            rewardBean.setvDur(String.valueOf(endTime - startTime));
                            MainFun.getInstance().getAward(lifecycleOwner, rewardBean.getJson(), new OnHttpListener<HttpData<AwardBean>>() {
                                @Override
                                public void onFail(Exception e) {

                                    HashMap<String, Object> eventParams = new HashMap<>();
                                    eventParams.put("error_code", e.getClass().getName());
                                    eventParams.put("error_msg", e.getMessage());
                                    CoinManager.getInstance().ReportSend("Ads_info", eventParams);

                                    // Failure signals: an open dialog gets adsPlayFail, and dialog
                                    // type 0 gets onReward with price -2, which the listener can
                                    // tell apart from the -1 sent on ad error.
                                    int rewardDialogType = CoinManager.getInstance().getUseRewardDialog();
                                    if (rewardDialogType == 1) {
                                        if(rewardDialog!=null && rewardDialog.isShowing()) {
                                            rewardDialog.adsPlayFail();
                                        }
                                    }else if (rewardDialogType == 2) {
                                        if(rewardBoxDialog!=null && rewardBoxDialog.isShowing()){
                                            rewardBoxDialog.adsPlayFail();
                                        }
                                    }else if (rewardDialogType == 0) {
                                        onReward(-1, 0, -2);
                                    }
                                }

                                @Override
                                public void onSucceed(HttpData<AwardBean> data) {
                                    try {
                                        String priceS = rewardBean.getEcpm();
                                        double price = 0;
                                        if (!StringUtils.isEmpty(priceS)) {
                                            try {
                                                price = Double.parseDouble(priceS);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        updateBalanceNew();
                                        if (CoinManager.getInstance().getUseRewardDialog() > 0) {
                                            addReward(data.getData().getCurrencyReward(), data.getData().getGoldCoinAward(), price, false);
                                        } else {
                                            // No-dialog mode passes gold first and currency
                                            // second, matching onReward's parameter order.
                                            onReward(data.getData().getGoldCoinAward(), data.getData().getCurrencyReward(), price);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }

                    }

                    @Override
                    public void onAdError(String placement) {
                        super.onAdError(placement);
                        isDouble = true;
                        // With needReward, onReward(-1, 0, -1) is sent even when a dialog is in
                        // use, and the dialog also gets adsPlayFail below.
                        if (!needReward) {
                            onNullReward(false);
                        } else {
                            onReward(-1, 0, -1);
                        }
                        int rewardDialogType = CoinManager.getInstance().getUseRewardDialog();
                        if (rewardDialogType == 1) {
                            if(rewardDialog!=null && rewardDialog.isShowing()) {
                                rewardDialog.adsPlayFail();
                            }
                        }else if (rewardDialogType == 2) {
                            if(rewardBoxDialog!=null && rewardBoxDialog.isShowing()){
                                rewardBoxDialog.adsPlayFail();
                            }
                        }
                    }

                    @Override
                    public void onAdShow(String placement, String adType, String adId, String impressionId, String showTime) {
                        super.onAdShow(placement, adType, adId, impressionId, showTime);
                        int rewardDialogType = CoinManager.getInstance().getUseRewardDialog();
                        if (rewardDialogType == 1) {
                            if(rewardDialog!=null && rewardDialog.isShowing()) {
                                rewardDialog.adsPlaySuccess();
                            }
                        }else if (rewardDialogType == 2) {
                            if(rewardBoxDialog!=null && rewardBoxDialog.isShowing()){
                                rewardBoxDialog.adsPlaySuccess();
                            }
                        }
                        isDouble = true;
                        if (needReward) {
                            rewardBean = new RewardBean();
                            if (!StringUtils.isEmpty(showTime)) {
                                startTime = Long.parseLong(showTime);
                            } else {
                                startTime = System.currentTimeMillis();
                            }
                            rewardBean.setVsTs(String.valueOf(startTime));
                            rewardBean.setTs(startTime);
                            rewardBean.setTid(impressionId);
                            rewardBean.setAdSource(adType);
                            AdInfos adInfos = ImpFunAdSdkModuleMaxAd.getInstance().getAdInfoByKey(adId);
                            if (adInfos != null) {
                                CoinManager.getInstance().getOnGameListener().AdsInform(MainFun.getInstance().getTK(activity), adInfos.getNetworkType(), adId, impressionId);
                                reportAdsData(adInfos);
                                // Unlike playNewbieVideo, this path can show a toast with the ad
                                // type and network when Remote enables it.
                                LogUtils.d("TAG_easy", "onAdShow: isShowAdToast " + Remote.getInstance().isShowAdToast());
                                if (Remote.getInstance().isShowAdToast()) {
                                    MainFun.showTipToast(adInfos.getAdType(), adInfos.getNetworkType(), 0);
                                }
                                if (adInfos.getAdType().toLowerCase().contains("reward")) {
                                    rewardBean.setAdType("VIDEO");
                                } else {
                                    rewardBean.setAdType("INSERT");
                                }
                                rewardBean.setEcpm(String.valueOf(adInfos.getRevenue()));
                            } else {
                                HashMap<String, Object> eventParams = new HashMap<>();
                                eventParams.put("ts", showTime);
                                eventParams.put("tid", impressionId);
                                eventParams.put("aid", adId);
                                eventParams.put("mapSize", ImpFunAdSdkModuleMaxAd.getInstance().getInfoMapSize());
                                Report.send("awardInfo", eventParams);
                            }
                            rewardBean.setAdUnitId(adId);
                            ImpFunAdSdkModuleMaxAd.getInstance().removeAdInfo(adId);
                        }
                    }
                });
            }

            new Handler().postDelayed(new Runnable() {
                public void run() {
                    isDouble = true;
                }
            }, 2000);
        }
    }

    /**
     * Plays sound 2 when the coin total covers the first withdraw commodity's coin price, e.g.
     * 12000 coins against 10000 gives 1.2, which is at least 1. Nothing plays when no commodity
     * has loaded.
     */
    public static void playWithdrawAudio() {

        Commoditys newbiecommodity = WithdrawModel.INSTANCE.getFirstWithdrawCommodity();
        if(newbiecommodity==null)return;
        double canWithdrawPrice = getUserCoin() / newbiecommodity.getGoldCoin();
        if (canWithdrawPrice >= 1) {
            CoinManager.getInstance().playAudio(2);
        }
    }

    /**
     * Sends an ad_impression event; ad_platform and ad_source both carry the network type, and
     * value is the revenue with the currency fixed to "USD".
     */
    private static void reportAdsData(AdInfos adInfos) {
        if(adInfos!=null){
            Bundle params = new Bundle();
            params.putString("ad_platform", adInfos.getNetworkType());
            params.putString("ad_source", adInfos.getNetworkType());
            params.putString("ad_format", adInfos.getAdType());
            params.putString("ad_unit_name", adInfos.getAid());
            params.putString("currency", "USD");
            params.putDouble("value", adInfos.getRevenue());
            Report.sendBundle("ad_impression", params);
        }
    }

    /**
     * Reports a showBanner event before asking AdShowUtils for the banner.
     */
    public static void showBanner() {
        LogUtils.d("TAG_easy", "showBanner", "展示banner广告");
        Report.send("showBanner", null);
        AdShowUtils.getInstance().showBanner(activity, 50);
    }

    /**
     * Runs on the UI thread: index 0 opens RecommendDialog, 1 starts RewardActivity, and any other
     * index does nothing.
     */
    public static void showDialog(int dialogIndex) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (dialogIndex) {
                    case 0:
                        new RecommendDialog(activity).show();
                        break;
                    case 1:
                        activity.startActivity(new Intent(activity, RewardActivity.class));
                        break;
                }
            }
        });
    }

    /**
     * Interstitial with an optional reward. On close with needReward, the award result goes
     * straight to onReward. With a reward dialog in use, the currency is added to rewardNum and
     * onReward() reports it without updating a dialog; otherwise onReward(gold, currency, price)
     * is called. A failed request or a processing error shows the ads_reward_fail toast on the UI
     * thread and still calls onReward, with price -2 for a request failure and -1 otherwise.
     */
    public static void showInsertAd(boolean needReward) {
        if (MainFun.getInstance().isPvLimit()) {
            MProgressDialog.dismissProgress();
            hideProgress();
        } else {
            if (isDouble) {
                isDouble = false;
                AdShowUtils.stopPlayAds(true);
                String videoId = AdsConfig.getInstance().getInterstitialSid();
                AdShowUtils.getInstance().preCacheAd(activity, true, videoId, new RewardShowCallback() {
                    @Override
                    public void onAdClose(String placement, String adType, String adId) {
                        super.onAdClose(placement, adType, adId);
                        if (needReward) {
                            endTime = System.currentTimeMillis();
                            rewardBean.setVfTs(String.valueOf(endTime));
                            rewardBean.setvDur(String.valueOf(endTime - startTime));
                            MainFun.getInstance().getAward(lifecycleOwner, rewardBean.getJson(), new OnHttpListener<HttpData<AwardBean>>() {
                                @Override
                                public void onFail(Exception e) {
                                    HashMap<String, Object> eventParams = new HashMap<>();
                                    eventParams.put("error_code", e.getClass().getName());
                                    eventParams.put("error_msg", e.getMessage());
                                    CoinManager.getInstance().ReportSend("Ads_info", eventParams);
                                    if (CoinManager.getInstance().getUseRewardDialog() > 0) {
                                        onReward();
                                    } else {
                                        onReward(-1, 0, -2);
                                    }
                                    ThreadPoolUtil.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(activity, activity.getResources().getText(R.string.ads_reward_fail), Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }

                                @Override
                                public void onSucceed(HttpData<AwardBean> data) {
                                    try {
                                        String priceS = rewardBean.getEcpm();
                                        double price = 0;
                                        if (!StringUtils.isEmpty(priceS)) {
                                            try {
                                                price = Double.parseDouble(priceS);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        updateBalanceNew();
                                        if (CoinManager.getInstance().getUseRewardDialog() > 0) {
                                            // Adds to rewardNum rather than replacing it, so
                                            // currency gathered in an open dialog is reported in
                                            // the same onReward() call.
                                            rewardNum = rewardNum + data.getData().getCurrencyReward();
                                            onReward();
                                        } else {
                                            onReward(data.getData().getGoldCoinAward(), data.getData().getCurrencyReward(), price);
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        ThreadPoolUtil.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(activity, activity.getResources().getText(R.string.ads_reward_fail), Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                        if (CoinManager.getInstance().getUseRewardDialog() > 0) {
                                            onReward();
                                        } else {
                                            onReward(-1, 0, -1);
                                        }
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onAdError(String placement) {
                        super.onAdError(placement);
                        isDouble = true;
                        if (needReward) {
                            if (CoinManager.getInstance().getUseRewardDialog() > 0) {
                                onReward();
                            } else {
                                onReward(-1, 0, -1);
                            }
                        }
                    }

                    @Override
                    public void onAdShow(String placement, String adType, String adId, String impressionId, String showTime) {
                        super.onAdShow(placement, adType, adId, impressionId, showTime);
                        isDouble = true;
                        if (needReward) {
                            rewardBean = new RewardBean();
                            if (!StringUtils.isEmpty(showTime)) {
                                startTime = Long.parseLong(showTime);
                            } else {
                                startTime = System.currentTimeMillis();
                            }
                            rewardBean.setVsTs(String.valueOf(startTime));
                            rewardBean.setTs(startTime);
                            rewardBean.setTid(impressionId);
                            rewardBean.setAdSource(adType);
                            AdInfos adInfos = ImpFunAdSdkModuleMaxAd.getInstance().getAdInfoByKey(adId);
                            if (adInfos != null) {
                                CoinManager.getInstance().getOnGameListener().AdsInform(MainFun.getInstance().getTK(activity), adInfos.getNetworkType(), adId, impressionId);
                                reportAdsData(adInfos);
                                LogUtils.d("TAG_easy", "onAdShow: isShowAdToast " + Remote.getInstance().isShowAdToast());
                                if (Remote.getInstance().isShowAdToast()) {
                                    MainFun.showTipToast(adInfos.getAdType(), adInfos.getNetworkType(), 0);
                                }
                                if (adInfos.getAdType().toLowerCase().contains("reward")) {
                                    rewardBean.setAdType("VIDEO");
                                } else {
                                    rewardBean.setAdType("INSERT");
                                }
                                rewardBean.setEcpm(String.valueOf(adInfos.getRevenue()));
                            } else {
                                HashMap<String, Object> eventParams = new HashMap<>();
                                eventParams.put("ts", showTime);
                                eventParams.put("tid", impressionId);
                                eventParams.put("aid", adId);
                                eventParams.put("mapSize", ImpFunAdSdkModuleMaxAd.getInstance().getInfoMapSize());
                                Report.send("awardInfo", eventParams);
                            }
                            rewardBean.setAdUnitId(adId);
                            ImpFunAdSdkModuleMaxAd.getInstance().removeAdInfo(adId);
                        }
                    }
                });

            }

            new Handler().postDelayed(new Runnable() {
                public void run() {
                    isDouble = true;
                }
            }, 2000);
        }
    }

    /**
     * Interstitial with no reward, paired with isShowReplayAds: each ad shown increments
     * intervalCurrent. Unlike the other play methods there is no isPvLimit check, and the 2000 ms
     * reset is posted even when the gate was already closed.
     */
    public static void showInterstitialAds() {
        if (isDouble) {
            isDouble = false;
            AdShowUtils.stopPlayAds(true);
            String videoId = AdsConfig.getInstance().getInterstitialSid();
            AdShowUtils.getInstance().preCacheAd(activity, true, videoId, new RewardShowCallback() {
                @Override
                public void onAdClose(String placement, String adType, String adId) {
                    super.onAdClose(placement, adType, adId);
                    onNullReward(true);
                }

                @Override
                public void onAdError(String placement) {
                    super.onAdError(placement);
                    isDouble = true;
                    onNullReward(false);
                }

                @Override
                public void onAdShow(String placement, String adType, String adId, String impressionId, String showTime) {
                    super.onAdShow(placement, adType, adId, impressionId, showTime);
                    isDouble = true;
                    intervalCurrent++;
                }
            });
        }
        new Handler().postDelayed(new Runnable() {
            public void run() {
                isDouble = true;
            }
        }, 2000);
    }

    public static void showNative(int layoutIndex) {
        LogUtils.d("TAG_easy", "showNative", "展示卡片广告", layoutIndex);
        AdShowUtils.getInstance().showNative(layoutIndex, activity);
    }

    /**
     * Opens the newbie dialog on the UI thread. Its reward button runs playNewbieVideo and cancel
     * stops ads. Dismissal reports newbie_dialog_close with whether a video was played, then
     * onReward() delivers the gathered rewardNum.
     */
    public static void showNewbieDialog() {
        rewardNum = 0;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                newbieDialog = new NewbieDialog(activity, lifecycleOwner, new NewbieDialogCallBack() {
                    @Override
                    public void onAdsCancel() {
                        stopPlayAd();
                    }

                    @Override
                    public void onClickReward() {
                        playNewbieVideo();
                    }

                    @Override
                    public void onDialogDismiss(boolean isPlayVideo) {
                        HashMap<String, Object> eventParams = new HashMap<>();
                        eventParams.put("is_reward", isPlayVideo);
                        Report.send("newbie_dialog_close", eventParams);
                        onReward();
                    }
                });
                newbieDialog.show();
            }
        });
    }

    /**
     * Opens RewardBoxDialog on the UI thread with rewardNum reset, so onReward() on dismissal
     * reports only the currency added while it was open. A type equal to notifyDialogType skips
     * the native ad at open.
     */
    public static void showRewardBoxDialog(int type) {
        rewardNum = 0;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rewardBoxDialog = new RewardBoxDialog(activity, lifecycleOwner, new RewardBoxDialogCallBack() {
                    @Override
                    public void onAdsCancel() {
                        stopPlayAd();
                    }

                    @Override
                    public void onClickReward() {
                        playRewardedVideo(true);
                    }

                    @Override
                    public void onDialogDismiss(boolean isPlayVideo) {
                        onReward();
                    }
                });
                rewardBoxDialog.show();
                if(type!=notifyDialogType){
                    ViewGroup mNativeAd = rewardBoxDialog.getAdContainer();
                    DialogNativeAdContainerView nativeAdContainerView = new DialogNativeAdContainerView(activity);
                    mNativeAd.addView(nativeAdContainerView);
                    nativeAdContainerView.loadAd(activity);
                    nativeAdContainerView.setBackgroundStyle();
                }

            }
        });
    }

    /**
     * Same flow as showRewardBoxDialog but for RewardDialog, which also receives Remote's dialog
     * show count.
     */
    public static void showRewardDialog(int type) {
        rewardNum = 0;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rewardDialog = new RewardDialog(activity, lifecycleOwner, Remote.getInstance().getDialogShowNum(), new RewardDialogCallBack() {
                    @Override
                    public void onAdsCancel() {
                        stopPlayAd();
                    }

                    @Override
                    public void onClickReward() {
                        playRewardedVideo(true);
                    }

                    @Override
                    public void onDialogDismiss(boolean isPlayVideo) {
                        onReward();
                    }
                });
                rewardDialog.show();
                if(type!=notifyDialogType){
                    ViewGroup mNativeAd = rewardDialog.getAdContainer();
                    DialogNativeAdContainerView nativeAdContainerView = new DialogNativeAdContainerView(activity);
                    mNativeAd.addView(nativeAdContainerView);
                    nativeAdContainerView.loadAd(activity);
                    nativeAdContainerView.setBackgroundStyle();
                }

            }
        });
    }

    /**
     * Setting isStartGame before initIbu lets isIBU() users receive loginCallback once the splash
     * ad has ended.
     */
    public static void splashAdEnd() {
        isStartGame = true;
        initIbu();
    }

    /**
     * Passes false to stopPlayAds, whereas the play methods pass true before a new show.
     */
    public static void stopPlayAd() {
        AdShowUtils.stopPlayAds(false);
    }

    /**
     * Fixed rate string of "1"; no lookup happens.
     */
    public static String getRate() {
        return "1";
    }

    /**
     * Pushes withdraw progress toward the first withdraw commodity to the game. ratio is coins
     * over the commodity's coin price, capped at 1 and otherwise cut to four decimals: 3000 /
     * 10000 gives 0.3, and 1 / 3 gives 0.3333. The cash still needed is the commodity cash minus
     * the user's formatted cash, e.g. 5 - 3.25 = 1.75. It returns early when no commodity has
     * loaded.
     */
    public static void updateBalanceNew() {
        double ratio,commodityCash;
        Commoditys newbiecommodity = WithdrawModel.INSTANCE.getFirstWithdrawCommodity();
        if(newbiecommodity==null)return;
        ratio = getUserCoin() / newbiecommodity.getGoldCoin();
        LogUtils.d("TAG_COIN", "invoke: " + getUserCoin() + " - " + newbiecommodity.getGoldCoin() + " - " + ratio);
        commodityCash = newbiecommodity.getCash();
        double userCash = Double.parseDouble(MainFun.getInstance().getMoneyByFormat( MainFun.getInstance().getTotalCash(),true));
        // A positive remainder is re-formatted in the device locale with grouping and up to
        // getNumberOfDigits() decimals; with 2 digits in an English locale, 1234.5 becomes
        // "1,234.5". A zero or negative remainder keeps the getMoneyByFormat(…, false) text.
        double cashCanWithdraw = commodityCash - userCash;
        String cashStr = MainFun.getInstance().getMoneyByFormat(cashCanWithdraw, false);
        if(cashCanWithdraw>0){
            DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance();
            int digits = MainFun.getInstance().getNumberOfDigits();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("##,###,###.");
            for (int i = 0; i < digits; i++) {
                stringBuilder.append("#");
            }
            df.applyPattern(stringBuilder.toString());
            cashStr = df.format(cashCanWithdraw);
        }
        if(ratio>=1){
            ratio = 1;
        }else {
            // The English locale gives a dot decimal, which Double.parseDouble can read back;
            // DecimalFormat's default HALF_EVEN rounding applies to the fourth decimal.
            DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(new Locale("en", "us"));
            df.applyPattern("#.####");
            ratio = Double.parseDouble(df.format(ratio));
        }

        LogUtils.e("TAG_COIN", "updateBalance", "金币变动回调", userCash+","+cashCanWithdraw+","+cashStr+","+commodityCash+","+ratio);
        // Both amounts are prefixed with the commodity's currency code, e.g. the code followed by
        // "1.75" for the remainder.
        CoinManager.getInstance().getOnGameListener().updateBalance(newbiecommodity.getCurrencyCode() + cashStr, newbiecommodity.getCurrencyCode() + MainFun.getInstance().getMoneyByFormat(commodityCash, false), ratio);
        LogUtils.e("TAG_COIN", "ChangeLogo", "channel类型对比", channelType + "-" + newbiecommodity.getChannelName());
        channelType = newbiecommodity.getChannelName();
        WithdrawModel.INSTANCE.downChannelIcon(channelType, new OnDownListener() {
            @Override
            public void complete(String url, String filePath) {
                LogUtils.e("TAG_COIN", "ChangeLogo", "图片回调", filePath, url, WithdrawModel.INSTANCE.getChannelColor(channelType));
                CoinManager.getInstance().getOnGameListener().changeLogo(filePath, url, "#" + WithdrawModel.INSTANCE.getChannelColor(channelType));
            }
        });
        // showTXTip is repeated on each balance update until HaveCompletedTX empties firstPrice.
        if (!firstPrice.equals("")) {
            CoinManager.getInstance().getOnGameListener().showTXTip(firstPrice);
        }

        LogUtils.d("TAG_easy", "initChangIbu: " + com.blankj.utilcode.util.SPUtils.getInstance().getBoolean("newbie_dialog_show", false) + " - " + MainFun.getInstance().isIBU() + " - " + MainFun.getInstance().getTotalCash());

        // The newbie dialog needs isShowNewbie, an unset "newbie_dialog_show" preference, isIBU()
        // true and a cash total of 0 or less. The flag is saved right after the dialog is
        // scheduled, so the dialog appears at most once while the preference is kept. The two
        // report events are sent on each check that passes the first condition.
        if (CoinManager.getInstance().isShowNewbie() && !com.blankj.utilcode.util.SPUtils.getInstance().getBoolean("newbie_dialog_show", false)) {
            HashMap<String, Object> eventParams = new HashMap<>();
            eventParams.put("ibu_status", MainFun.getInstance().isIBU());
            Report.send("newbie_dialog_ibu", eventParams);
            if (MainFun.getInstance().isIBU()) {
                HashMap<String, Object> cashParams = new HashMap<>();
                cashParams.put("total_cash", MainFun.getInstance().getTotalCash());
                Report.send("newbie_dialog_cash", cashParams);
                if (MainFun.getInstance().getTotalCash() <= 0) {
                    showNewbieDialog();
                    com.blankj.utilcode.util.SPUtils.getInstance().put("newbie_dialog_show", true);
                }
            }
        }
    }

    /**
     * Overload that passes withdraw_show_type to TestActivity as a boolean extra.
     */
    public static void launchCash(boolean withdrawShowType) {
        LogUtils.d("TAG_easy", "launchCash", "启动提现页 " + withdrawShowType);
        Intent intent=new Intent(activity, TestActivity.class);
        intent.putExtra("withdraw_show_type",withdrawShowType);
        activity.startActivity(intent);
    }

    /**
     * Starts Poseidon, then loads user data, and both outcomes continue to initWithdrawData(true),
     * so ad setup runs even when loading fails. A "Not IBU" message only logs, and other
     * ResultException failures leave isInitSuccess unchanged. Any other exception clears
     * isInitSuccess so that netSuccess can retry.
     */
    private static void init() {
        initPoseidon();
        MainFun.getInstance().getUserData(lifecycleOwner, activity, "", activity.getIntent(), new OnHttpListener<HttpData<UserDetailBean>>() {
            @Override
            public void onFail(Exception e) {
                LogUtils.d("TAG_easy", "onFail: " + e.getMessage());
                if (null != e.getMessage() && e.getMessage().equals("Not IBU")) {
                    LogUtils.d("TAG_easy", "onFail: 非ibu");
                } else if (!(e instanceof ResultException)) {
                    isInitSuccess = false;
                }
                initWithdrawData(true);
            }

            @Override
            public void onSucceed(HttpData<UserDetailBean> data) {
                isInitSuccess = true;
                initWithdrawData(true);
            }
        });
    }

    /**
     * Direct reward report for the mode without a dialog. Positive gold and currency are
     * formatted; other values go as raw doubles, so the failure calls with (-1, 0, price) send
     * "-1.0" and "0.0" with price -1 or -2. The local rewardNum shadows the static field, which
     * this method leaves unchanged.
     */
    public static void onReward(double gold, double currency, double price) {
        LogUtils.e("TAG_easy", "onReward", "激励回调", gold, price);
        String rewardStr = String.valueOf(gold);
        if (gold > 0) {
            rewardStr = MainFun.getInstance().getMoneyByFormat(gold, true);
        }
        String rewardNum = String.valueOf(currency);
        if (currency > 0) {
            rewardNum = MainFun.getInstance().getMoneyByFormat(currency, true);
        }
        LogUtils.e("TAG_easy", "onReward", "激励回调 after", gold,price);
        CoinManager.getInstance().getOnGameListener().onReward(rewardStr, rewardNum, price);
    }

}
