/*
 * Static bridge between the Unity player and the native coin and ad features. One group of methods
 * forwards requests to CoinManager or MainFun and returns their values unchanged. Another group
 * pushes data into Unity with UnitySendMessage, addressed to the "Application" object; multiple
 * values are packed into one "@"- or comma-joined string because that call takes a single string
 * argument. Shared state is limited to the activity used for crash reports and a flag that pairs
 * showRewardDialog with onReward.
 */
package com.nx.tools.shell;

import android.os.Bundle;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.http.mainfun.MainFun;
import com.ixdazo.app.coin.manager.CoinManager;
import com.unity3d.player.LogReport;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.HashMap;

public class UnityRequest {
    /**
     * Name of the Unity GameObject that receives every UnitySendMessage in this class.
     */
    private static final String gameMountName = "Application";
    /**
     * Set by showRewardDialog and cleared by onReward, so only one reward dialog is requested per
     * reward cycle.
     */
    private static boolean isShowReward;
    /**
     * Passed to LogReport.report by reportCrash; it stays null until setActivity is called.
     */
    public static UnityPlayerActivity activity;

    public static void setActivity(UnityPlayerActivity a) {
        activity = a;
    }

    public static void Vibrate(String duration) {
        CoinManager.getInstance().Vibrate(duration);
    }

    public static void initIbu() {
        // Sends MainFun's money unit to Unity's GoogleLoginCallback handler; initChangIbu sends
        // the same value to ChangeIbu instead.
        UnityPlayer.UnitySendMessage(gameMountName, "GoogleLoginCallback", MainFun.getInstance().getMoneyUnit());
    }

    public static void initChangIbu() {
        UnityPlayer.UnitySendMessage(gameMountName, "ChangeIbu", MainFun.getInstance().getMoneyUnit());

    }

    /**
     * 请求更新最新的用户资产
     */
    public static void callUpdateBalance() {
        CoinManager.getInstance().callUpdateBalance();
    }

    public static void showRewardDialog(int rewardId) {
        // The first call sets the flag and opens the dialog. Further calls are ignored until
        // onReward clears the flag.
        if (!isShowReward) {
            isShowReward = true;
            CoinManager.getInstance().showRewardDialog(rewardId);
        }
    }

    public static boolean isRewardAdReady() {
        return CoinManager.getInstance().isRewardAdReady();
    }


    public static void playRewardedVideo(String mId, boolean needReward) {
        CoinManager.getInstance().playAdsVideo(needReward);
    }


    public static void updateBalance(String remainingCash, String commodityCash, double progress) {
        String str = remainingCash + "@" + commodityCash + "@" + progress;
        UnityPlayer.UnitySendMessage(gameMountName, "UpdateBalance", str);
    }

    public static void changeLogo(String filePath, String url, String color) {
        // Packs the path, url and color into one comma-joined string.
        String str = filePath + "," + url + "," + color;
        UnityPlayer.UnitySendMessage(gameMountName, "ChangeLogo", str);
    }

    public static void showTXTip(String firstPrice) {
        UnityPlayer.UnitySendMessage(gameMountName, "ShowTXTip", firstPrice);
    }

    public static void haveCompletedTX(String hasWithdrawHistory) {
        UnityPlayer.UnitySendMessage(gameMountName, "HaveCompletedTX", hasWithdrawHistory);
    }

    public static void hideProgress() {
        UnityPlayer.UnitySendMessage(gameMountName, "HideProgress", "");
    }

    public static void showProgress() {
        UnityPlayer.UnitySendMessage(gameMountName, "ShowProgress", "");
    }

    public static void onReward(String reward, String money) {
        // Clears the reward guard before notifying Unity, so the next showRewardDialog can open a
        // dialog. Reward and money are sent comma-joined.
        isShowReward = false;
        UnityPlayer.UnitySendMessage(gameMountName, "OnReward", reward + "," + money);
    }

    public static void showDialog(int type) {
        CoinManager.getInstance().showDialog(type);
    }

    public static String getUserMoney() {
        return CoinManager.getInstance().getUserMoney();
    }

    public static double getUserCoin() {
        return CoinManager.getInstance().getUserCoin();
    }

    public static void launchCash() {
        CoinManager.getInstance().launchCash();
    }

    public static void launchCash(boolean withdrawShowType) {
        CoinManager.getInstance().launchCash(withdrawShowType);
    }

    public static void freshMoneyTxt() {
        UnityPlayer.UnitySendMessage(gameMountName, "FreshMoneyTxt", "");
    }

    public static void reportData(String eventName, String key, String json) {
        LogUtils.e("report", eventName, key, json);
        Bundle bundle = new Bundle();
        // Sends exactly one string entry: json under key.
        bundle.putString(key, json);
        CoinManager.getInstance().ReportSendBundle(eventName, bundle);
    }

    public static void reportBundle(String eventName, String json) {
        // Gson parses json into a HashMap, with JSON numbers arriving as Double values. An empty
        // string yields a null map, and malformed JSON throws JsonSyntaxException before anything
        // is sent.
        CoinManager.getInstance().ReportSend(eventName, new Gson().fromJson(json, new TypeToken<HashMap<String, Object>>() {
        }.getType()));
    }

    public static void report(String eventName) {
        LogUtils.e("report", eventName);
        // Sends the event with a null parameter map, for events that carry no parameters.
        CoinManager.getInstance().ReportSend(eventName, null);
    }

    public static void reportCrash(String time, String message, String reason, String stackTrace) {
        LogUtils.d("TAG_CRASH", "reportCrash: ", time, message, reason, stackTrace);
        // Replaces message with the text of reason up to and including its first '.', when that
        // dot is past index 0. For example, reason "Null ref. at X" gives message "Null ref.". If
        // there is no dot, or the dot is first, the caller's message is kept.
        if (reason != null) {
            int i = reason.indexOf(".");
            if (i > 0) {
                message = reason.substring(0, i + 1);
            }
        }
        // Logged again after the adjustment so the final message can be compared with the first
        // log line.
        LogUtils.d("TAG_CRASH", "reportCrash: ", time, message, reason, stackTrace);
        // The report goes out only when all four values are non-null.
        if (time != null && message != null && reason != null && stackTrace != null) {
            LogReport.report(activity, time, message, reason, stackTrace);
        }
    }

    public static String getRate() {
        return CoinManager.getInstance().getRate();
    }

    public static boolean isIBU() {
        return CoinManager.getInstance().isIBU();
    }

    public static String getLanguage() {
        return CoinManager.getInstance().getLanguage();
    }

    public static String getUserId() {
        return CoinManager.getInstance().getUserId();
    }

    public static void showBanner() {
        CoinManager.getInstance().showBanner();
    }

    public static void destroyBanner() {
        CoinManager.getInstance().destroyBanner();
    }

    public static void showNative(int layoutIndex) {
        CoinManager.getInstance().showNative(265);
    }

    public static void destroyNative() {
        CoinManager.getInstance().destroyNative();
    }

    public static void forceArChannel() {
        // Both force methods act on the current top activity from ActivityUtils: this one opens
        // MainFun's dialog, and forceIdChannel hands the activity to CoinManager.forceChannel.
        MainFun.getInstance().showDialog(ActivityUtils.getTopActivity());
    }

    public static void forceIdChannel() {
        CoinManager.getInstance().forceChannel(ActivityUtils.getTopActivity());
    }

    public static String getNumberOfDigits() {
        return CoinManager.getInstance().getNumberOfDigits();
    }

    public static void audioSwitch(boolean audioSwitch) {
        LogUtils.d("TAG_easy", "audioSwitch: " + audioSwitch);
        CoinManager.getInstance().audioSwitch(audioSwitch);
    }

    public static String getFakeMoney() {
        return CoinManager.getInstance().getFakeMoney();
    }

    public static void playAudio(int sound) {
        CoinManager.getInstance().playAudio(sound);
    }

    public static String getMoneyUnit() {
        return MainFun.getInstance().getMoneyUnit();
    }

    public static void GetAnnouncements(String str) {
        // A null or empty announcement string is dropped without messaging Unity.
        if (StringUtils.isEmpty(str)) {
            return;
        }
        UnityPlayer.UnitySendMessage(gameMountName, "GetAnnouncements", str);
    }

    public static boolean isInsertReady() {
        Log.d("TAG_coin", "isInsertReady: ");
        // Readiness is queried once for this log line and again for the return value, so the two
        // can differ if readiness changes in between.
        Log.d("TAG_coin", "isInsertReady: " + CoinManager.getInstance().isInsertReady());
        return CoinManager.getInstance().isInsertReady();
    }

    public static void showInsertAd(boolean needReward) {
        Log.d("TAG_coin", "showInsertAd: " + needReward);
        CoinManager.getInstance().showInsertAd(needReward);
    }
}
