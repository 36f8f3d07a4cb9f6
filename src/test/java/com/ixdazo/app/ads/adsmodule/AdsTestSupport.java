/*
 * Configures the ads module with a FunAdConfig built on ImpFunAdSdkModuleMaxAd and with a listener
 * that counts init successes and records each reported event, then returns a ready activity. start
 * resets the static counters, so each test sees only its own events. Before returning, it also
 * drains any native ad left ready.
 */
package com.ixdazo.app.ads.adsmodule;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.fun.ad.sdk.FunAdConfig;
import com.fun.ad.sdk.FunAdSdk;
import com.ixdazo.app.ads.adsmodule.listener.AbstractSDKListener;
import com.ixdazo.app.ads.adsmodule.listener.ImpFunAdSdkModuleMaxAd;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Sets the ads module up as the coin manager does, over an activity that shows a game view.
 */
public class AdsTestSupport {
    public static final List<String> events = new ArrayList<>();
    public static int initSuccesses;

    public static Activity start() {
        events.clear();
        initSuccesses = 0;
        AdsConfig.getInstance()
                .setApplication(RuntimeEnvironment.getApplication())
                .setFunAdConfig(new FunAdConfig(ImpFunAdSdkModuleMaxAd.getInstance()))
                .setSdkListener(new AbstractSDKListener() {
                    @Override
                    public void OnMaxInitSuccess() {
                        initSuccesses++;
                    }

                    @Override
                    public void OnReportEvent(String event, HashMap<String, Object> params) {
                        // Each event is stored as its name followed by the map's toString, e.g.
                        // "msdk_ad_request{aid=fun-ad-1}".
                        events.add(event + params);
                    }
                })
                .initMax();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(new FrameLayout(activity));
        // Runs the tasks already due on the main looper without moving its clock forward.
        idle(0);
        while (FunAdSdk.getAdFactory().getNativeAd2(activity, "") != null) ;
        return activity;
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
