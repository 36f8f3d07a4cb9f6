/*
 * Application class that, on startup, initializes Firebase, registers a listener that forwards
 * CoinManager game events to the UnityRequest bridge, configures CoinManager through chained
 * setters ending in initData, and then resolves the Firebase installation id. firebaseId is first
 * taken from a SharedPreferences cache and later replaced by the value fetched asynchronously,
 * which is cached again for the next launch. LogReport reads that static field when building its
 * records.
 */
package com.unity3d.player;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallations;
import com.nx.tools.shell.UnityRequest;
import com.ixdazo.app.coin.manager.CoinManager;
import com.ixdazo.app.coin.manager.OnGameListener;

public class App extends Application {
    /**
     * Assigned in the constructor, so getInstance works as soon as the Application object exists,
     * even before onCreate.
     */
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    public App(){
        super();
        instance = this;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // getLog has an empty body, so this call does nothing.
        getLog();
        // Firebase is initialized before the FirebaseInstallations call below, which needs the
        // default FirebaseApp.
        FirebaseApp.initializeApp(this);
        // Most callbacks forward their arguments straight to UnityRequest; the price-based
        // onReward, AdsInform, notifyShowDialog, onNullReward and levelUpdate are left as no-ops.
        CoinManager.getInstance().setOnGameListener(new OnGameListener() {
            @Override
            public void onReward(final String reward, final String money) {
                UnityRequest.onReward(reward,money);
            }
            @Override
            public void onReward(String gold, String currency, double price) {}
            @Override
            public void AdsInform(String tk, String networkType, String adId, String impressionId) {
            }
            @Override
            public void notifyShowDialog(){

            }
            @Override
            public void notifyInform(String text) {
                UnityRequest.GetAnnouncements(text);
            }
            @Override
            public void showTXTip(String firstPrice) {
                UnityRequest.showTXTip(firstPrice);
            }
            @Override
            public void updateBalance(String remainingCash, String commodityCash, double progress) {
                UnityRequest.updateBalance(remainingCash,commodityCash,progress);
            }
            @Override
            public void changeLogo(String filePath, String url, String color) {
                UnityRequest.changeLogo(filePath,url,color);
            }
            @Override
            public void loginCallback(String moneyUnit) {
                // Only the event is passed on; the bridge reads the money unit itself.
                UnityRequest.initIbu();
            }
            @Override
            public void changeIbuCallback(String moneyUnit) {
                // As in loginCallback, the money unit argument is dropped and only the event goes
                // to the bridge.
                UnityRequest.initChangIbu();
            }
            @Override
            public void haveCompletedTX(String hasWithdrawHistory) {
                UnityRequest.haveCompletedTX(hasWithdrawHistory);
            }
            @Override
            public void hideProgress() {
                UnityRequest.hideProgress();
            }
            @Override
            public void showProgress() {
                UnityRequest.showProgress();
            }
            @Override
            public void freshMoneyTxt() {
                UnityRequest.freshMoneyTxt();
            }
            @Override
            public void onNullReward(boolean isDismiss) {

            }
            @Override
            public void levelUpdate(int oldLevel,int newLevel) {}
        }).setPrintLog(Constants.PrintLog)
                .setIdUpdate(Constants.IdUpdate)
                .setRequestUrl(Constants.DEBUGURL)
                .setEncodeImgName("getMoney.png")
                .setGameDialog(true)
                .setUseRewardDialog(Constants.rewardDialogType)
                .setUseHeroFake(Constants.useHeroFake)
                .setShowNewbie(Constants.showNewbie)
                .setShowSplashAd(Constants.showSplashAd)
                .setClickGuide(Constants.clickGuide)
                .setMainActivity(UnityPlayerActivity.class)
                .initData(this);
        // A cached id from an earlier launch lets firebaseId be filled before the asynchronous
        // fetch below finishes.
        String crashFirebase = SPUtils.getInstance().getString("crash_firebase_id");
        if (!StringUtils.isEmpty(crashFirebase)){
            firebaseId = crashFirebase;
        }
        // Only success is handled: on failure firebaseId keeps the cached value, or "" on a first
        // launch.
        FirebaseInstallations.getInstance().getId().addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String firebaseInstanceId) {
                firebaseId = firebaseInstanceId;
                // Saving the fresh id lets the next launch start with it through the cache read
                // above.
                SPUtils.getInstance().put("crash_firebase_id",firebaseId);
            }
        });

    }

    /**
     * Shared static that LogReport puts into every record; it stays "" until the cache or the
     * fetch fills it.
     */
    public static String firebaseId = "";



    private void getLog() {
    }

}
