/* Stand-in for the ad service's report SDK (not served): logs each ad click and show it is told of. */
package com.fun.report.sdk;

import android.util.Log;

public class FunReportSdk {
    private static final FunReportSdk INSTANCE = new FunReportSdk();

    public static FunReportSdk getInstance() {
        return INSTANCE;
    }

    public void onAdClick(String networkType, String adType) {
        Log.d("FunReportSdk", "click " + networkType + " " + adType);
    }

    public void onAdShow(String networkType, String adType) {
        Log.d("FunReportSdk", "show " + networkType + " " + adType);
    }
}
