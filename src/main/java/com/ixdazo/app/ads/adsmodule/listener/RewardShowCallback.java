package com.ixdazo.app.ads.adsmodule.listener;

/**
 * The events of one ad shown through AdShowUtils; adId is the key of the ad's AdInfos.
 */
public class RewardShowCallback {

    /**
     * Every handler is empty, so a subclass overrides only what it uses. showTime comes as text.
     */
    public void onAdShow(String placement, String adType, String adId, String impressionId, String showTime) {
    }

    public void onAdClose(String placement, String adType, String adId) {
    }

    public void onAdError(String placement) {
    }
}
