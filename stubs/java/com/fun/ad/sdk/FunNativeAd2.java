/* Stand-in for the ad service SDK: one loaded native ad, shown into a container. */
package com.fun.ad.sdk;

import android.app.Activity;
import android.view.ViewGroup;

public class FunNativeAd2 {
    private final String sid;
    private final String aid;

    FunNativeAd2(String sid, String aid) {
        this.sid = sid;
        this.aid = aid;
    }

    public void show(Activity activity, ViewGroup container, FunAdInteractionListener listener) {
        FunAdSdk.getAdFactory().show(aid, activity, container, sid, "Native", listener);
    }
}
