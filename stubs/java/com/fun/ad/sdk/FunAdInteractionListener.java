/* Stand-in for the ad service SDK: the events of one show. */
package com.fun.ad.sdk;

public interface FunAdInteractionListener {
    void onAdShow(String sid, String aid, String impressionId);

    void onAdClose(String sid, String aid);

    void onAdError(String sid);
}
