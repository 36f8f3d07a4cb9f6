/* Stand-in for the ad service SDK: the result of one load. */
package com.fun.ad.sdk;

public interface FunAdLoadListener {
    void onAdLoaded(String placementId);

    void onError(String error);
}
