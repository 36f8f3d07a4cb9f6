/*
 * Drives the splash-ad controller under Robolectric and records each listener callback as one word
 * in calls, so a test can compare the order of outcomes across several showSplashAds calls.
 * start() opens an activity, puts a config into the AdsConfig singleton and writes today's date
 * and the event counters to SPUtils, all before the controller is asked to show.
 * AdsTestSupport.idle then moves time forward in steps, which lets a test check the screen and the
 * counters at set points. The tests cover a native ad that closes itself, a timeout when no native
 * ad is used, and refusals.
 */
package com.ixdazo.app.ads.adsmodule.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.ixdazo.app.ads.adsmodule.AdsConfig;
import com.ixdazo.app.ads.adsmodule.AdsTestSupport;
import com.ixdazo.app.ads.adsmodule.R;
import com.ixdazo.app.ads.adsmodule.Utils;
import com.ixdazo.app.ads.adsmodule.bean.SplashConfigBean;
import com.ixdazo.app.ads.adsmodule.listener.SplashAdsListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashAdsControllerTest {
    /**
     * JUnit 4 makes a new instance for each test, so this list starts empty in every test. Within
     * one test it collects callbacks from every show, so "[close, timeout]" means two shows in
     * that order.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * The same listener goes to every showSplashAds call, so all outcomes land in one list.
     */
    private final SplashAdsListener listener = new SplashAdsListener() {
        @Override
        public void onShowed() {
            calls.add("showed");
        }

        @Override
        public void onTimeOut() {
            calls.add("timeout");
        }

        @Override
        public void onClose() {
            calls.add("close");
        }
    };

    /**
     * Today's counters as the config left them, so no new-day reset interferes.
     */
    private Activity start(SplashConfigBean config, int startLimit, int startInterval) {
        Activity activity = AdsTestSupport.start();
        AdsConfig.getInstance().setConfigBean(config);
        SPUtils.getInstance().put("AdsDays", Utils.timeFormat(System.currentTimeMillis()));
        // Tests pass 1 to allow one show, which the show uses up (1 becomes 0), or 0 so the splash
        // is refused at once.
        SPUtils.getInstance().put(SplashAdsController.EVENT_KEY1_LIMIT, startLimit);
        // Event 2's counter is always 3, so a test can check that a start splash leaves it
        // untouched.
        SPUtils.getInstance().put(SplashAdsController.EVENT_KEY2_LIMIT, 3);
        // Tests pass 0 for no gap, or 2 to hold later shows back.
        SPUtils.getInstance().put(SplashAdsController.EVENT_KEY1_INTERVAL, startInterval);
        return activity;
    }

    @Test
    public void theStartSplashFallsBackToANativeAdThatClosesItself() {
        // The default config bean with one show allowed and no interval.
        Activity activity = start(new SplashConfigBean(), 1, 0);
        SplashAdsController.get().showSplashAds(activity, R.drawable.bg_ad, "Crush Master", listener);
        // After 1 s the splash view is the first child of the content's first child, and it shows
        // the app name passed to showSplashAds.
        AdsTestSupport.idle(1000);
        ViewGroup game = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        SplashNativeView splash = (SplashNativeView) game.getChildAt(0);
        assertEquals("Crush Master", ((TextView) splash.findViewById(R.id.appName)).getText().toString());

        // By 3.5 s the native ad fills coin_native_view and event 1's counter has gone from 1 to
        // 0, while event 2 stays at 3. No callback has fired yet.
        AdsTestSupport.idle(2500);
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.coin_native_view)).getChildCount());
        assertEquals(0, SPUtils.getInstance().getInt(SplashAdsController.EVENT_KEY1_LIMIT));
        assertEquals(3, SPUtils.getInstance().getInt(SplashAdsController.EVENT_KEY2_LIMIT));
        assertTrue(calls.isEmpty());

        // By 8.5 s the splash has closed itself: exactly one close is recorded and the game
        // container is empty.
        AdsTestSupport.idle(5000);
        assertEquals("[close]", calls.toString());
        assertEquals(0, game.getChildCount());

        // The next start has no native ad to fall back to, so it times out.
        start(new SplashConfigBean(), 1, 0);
        // With the count at 0 this show ends in a timeout instead. The finally block puts the
        // count back to 3 so the singleton does not carry 0 into later tests.
        NativeAdController.get().setCount(0);
        try {
            SplashAdsController.get().showSplashAds(activity, R.drawable.bg_ad, "Crush Master", listener);
            AdsTestSupport.idle(3500);
        } finally {
            NativeAdController.get().setCount(3);
        }
        assertEquals("[close, timeout]", calls.toString());
    }

    @Test
    public void theStartSplashTimesOutWithoutANativeFallback() {
        // Event 1 is not native here; event 2's values do not affect a start splash.
        SplashConfigBean config = new Gson().fromJson("{\"splashEvent1\":{\"limit\":1,\"interval\":0,\"isNative\":false},"
                + "\"splashEvent2\":{\"limit\":3,\"interval\":1,\"isNative\":true}}", SplashConfigBean.class);
        Activity activity = start(config, 1, 0);
        SplashAdsController.get().showSplashAds(activity, R.drawable.bg_ad, "Crush Master", listener);
        // At 2.9 s nothing has fired, and by 3.1 s the timeout has fired, so it falls between
        // those two times.
        AdsTestSupport.idle(2900);
        assertTrue(calls.isEmpty());
        AdsTestSupport.idle(200);
        assertEquals("[timeout]", calls.toString());
    }

    @Test
    public void theDailyLimitAndTheIntervalHoldTheStartSplashBack() {
        // A limit of 0 reports the timeout at once: it is checked without moving time forward.
        Activity activity = start(new SplashConfigBean(), 0, 0);
        SplashAdsController.get().showSplashAds(activity, R.drawable.bg_ad, "Crush Master", listener);
        assertEquals("[timeout]", calls.toString());

        // No start-splash config ends the splash as well.
        start(new Gson().fromJson("{\"splashEvent1\":null}", SplashConfigBean.class), 1, 0);
        // Event 1 is explicitly null in this config, and the outcome is again an immediate
        // timeout.
        SplashAdsController.get().showSplashAds(activity, R.drawable.bg_ad, "Crush Master", listener);
        assertEquals("[timeout, timeout]", calls.toString());

        // One show allowed, with the interval counter set to 2.
        start(new SplashConfigBean(), 1, 2);
        SplashAdsController.get().showSplashAds(activity, R.drawable.bg_ad, "Crush Master", listener);
        assertEquals("[timeout, timeout, timeout]", calls.toString());
        // The second call records no callback, so the list stays at three timeouts.
        SplashAdsController.get().showSplashAds(activity, R.drawable.bg_ad, "Crush Master", listener);
        assertEquals("[timeout, timeout, timeout]", calls.toString());
        // After these calls the interval counter reads 0.
        assertEquals(0, SPUtils.getInstance().getInt(SplashAdsController.EVENT_KEY1_INTERVAL));
    }
}
