/*
 * Stand-in for the ad service SDK's ad factory: a load of any sid succeeds a moment later and makes
 * that sid ready; a show reports show, then (for rewarded ads) the reward, then close, with the ad
 * id, through the app-wide callback and the show's listener. No network.
 */
package com.fun.ad.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class FunAdFactory {
    private static final String APP_ID = "standin";
    private static final long LOAD_MS = 300;
    private static final long WATCH_MS = 1000;
    private final Map<String, LinkedList<String>> ready = new HashMap<>();
    private int ads;

    public void loadAd(Context context, FunAdSlot slot, FunAdLoadListener listener) {
        String sid = slot.sid;
        String aid = "fun-ad-" + (++ads);
        if (!FunAdSdk.isSdkInitializeComplete() || sid == null) {
            String error = sid == null ? "no sid" : "sdk not initialised";
            FunAdSdk.MAIN.post(() -> {
                if (FunAdSdk.callback != null) FunAdSdk.callback.onAdLoadError(null, aid, APP_ID, 1, error);
                listener.onError(error);
            });
            return;
        }
        FunAdSdk.callback.onAdLoad(null, aid, APP_ID);
        FunAdSdk.MAIN.postDelayed(() -> {
            queue(sid).add(aid);
            FunAdSdk.callback.onAdLoaded(null, aid, APP_ID);
            listener.onAdLoaded(sid);
        }, LOAD_MS);
    }

    public boolean isAdReady(String sid) {
        return !queue(sid).isEmpty();
    }

    public FunNativeAd2 getNativeAd2(Context context, String sid) {
        String aid = queue(sid).poll();
        return aid == null ? null : new FunNativeAd2(sid, aid);
    }

    /**
     * Shows the next ready ad of the sid: full screen when container is null, else inside it.
     */
    public void showAd(Activity activity, ViewGroup container, String sid, String adType, FunAdInteractionListener listener) {
        String aid = queue(sid).poll();
        if (aid == null) {
            FunAdSdk.MAIN.post(() -> {
                FunAdSdk.callback.onAdShowError(adType, null, APP_ID, 2, "no ad ready");
                listener.onAdError(sid);
            });
            return;
        }
        show(aid, activity, container, sid, adType, listener);
    }

    void show(String aid, Activity activity, ViewGroup container, String sid, String adType, FunAdInteractionListener listener) {
        FunAdSdk.MAIN.post(() -> {
            if (container != null) {
                TextView view = new TextView(activity);
                view.setText("Ad");
                view.setGravity(Gravity.CENTER);
                view.setTextColor(Color.BLACK);
                view.setBackgroundColor(0xFFFFE082);
                container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            for (FunAdModule module : FunAdSdk.modules) {
                module.onAdImpression(aid, adType, APP_ID, sid, 0);
            }
            FunAdSdk.callback.onAdShow(adType, aid, APP_ID);
            listener.onAdShow(sid, aid, aid + "-" + System.currentTimeMillis());
            if (container == null) {
                FunAdSdk.MAIN.postDelayed(() -> {
                    if (adType.toLowerCase().contains("reward")) {
                        FunAdSdk.callback.onRewardedVideo(adType, aid, APP_ID, true, 0);
                    }
                    FunAdSdk.callback.onAdClose(adType, aid, APP_ID);
                    listener.onAdClose(sid, aid);
                }, WATCH_MS);
            }
        });
    }

    private LinkedList<String> queue(String sid) {
        return ready.computeIfAbsent(sid, k -> new LinkedList<>());
    }
}
