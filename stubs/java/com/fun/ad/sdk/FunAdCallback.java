/* Stand-in for the ad service SDK: the app-wide callback of every ad event, given to init. */
package com.fun.ad.sdk;

public interface FunAdCallback {
    void onAdLoad(String adType, String aid, String adAppId);

    void onAdLoaded(String adType, String aid, String adAppId);

    void onAdLoadError(String adType, String aid, String adAppId, int errorCode, String errorMsg);

    void onAdClicked(String adType, String aid, String adAppId);

    void onAdShow(String adType, String aid, String adAppId);

    void onAdShowError(String adType, String aid, String adAppId, int errorCode, String errorMsg);

    void onRewardedVideo(String adType, String aid, String adAppId, boolean isRewarded, int rewardType);

    void onAdClose(String adType, String aid, String adAppId);
}
