/*
 * Keeps one show count per ad type, keyed by the type string, in the private preferences file
 * vpn_ad_statistics.
 */
package com.ixdazo.app.ads.adsmodule.vpn;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts the ads shown, per ad type, in the app's preferences.
 */
public class VpnAdStatistics {
    private static final VpnAdStatistics instance = new VpnAdStatistics();

    public static VpnAdStatistics getInstance() {
        return instance;
    }

    public void updateCount(Application app, String adType) {
        SharedPreferences preferences = app.getSharedPreferences("vpn_ad_statistics", Context.MODE_PRIVATE);
        // A type never counted reads as 0, so its first call stores 1; apply writes in the
        // background.
        preferences.edit().putInt(adType, preferences.getInt(adType, 0) + 1).apply();
    }
}
