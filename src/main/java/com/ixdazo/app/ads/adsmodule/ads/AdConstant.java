package com.ixdazo.app.ads.adsmodule.ads;

/**
 * The ad slot ids (sids) of each ad type. The ad SDK's sids are "" until set; the splash id is an
 * AppLovin ad unit, which must not be empty, so it is a placeholder like the SDKs' other keys.
 */
public class AdConstant {
    /**
     * There are no setters, so each sid keeps its first value for the life of the object.
     */
    private String rewardSid = "";
    private String interstitialSid = "";
    private String nativeSid = "";
    private String bannerSid = "";
    private String splashSid = "YOUR_APP_OPEN_AD_UNIT_ID";

    public String getRewardSid() {
        return rewardSid;
    }

    public String getInterstitialSid() {
        return interstitialSid;
    }

    public String getNativeSid() {
        return nativeSid;
    }

    public String getBannerSid() {
        return bannerSid;
    }

    public String getSplashSid() {
        return splashSid;
    }
}
