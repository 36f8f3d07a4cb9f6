/* Stand-in for the ad service SDK: a module told of each impression before the show is reported. */
package com.fun.ad.sdk;

public interface FunAdModule {
    void onAdImpression(String aid, String adType, String networkType, String adUnitId, double revenue);
}
