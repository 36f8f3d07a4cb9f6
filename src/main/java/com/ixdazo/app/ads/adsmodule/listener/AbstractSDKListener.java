package com.ixdazo.app.ads.adsmodule.listener;

import java.util.HashMap;

/**
 * Hears the ad SDK's setup and events through AdsConfig; subclasses override what they need.
 */
public abstract class AbstractSDKListener {

    /**
     * CoinManager passes this on to the listener given to initAds.
     */
    public void OnMaxInitSuccess() {
    }

    /**
     * CoinManager sends every event to Report.
     */
    public void OnReportEvent(String event, HashMap<String, Object> params) {
    }
}
