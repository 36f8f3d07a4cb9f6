/*
 * Decides when to show an app-open ad at cold start (showSplashAds) and on each return from
 * background, which the lifecycle callback detects and passes to execSplashLimitOrInterval and
 * then showSplash. Both paths keep their counters in SPUtils. Interval counters drop by one per
 * trigger, and an ad may show only at zero. Limit counters drop by one per show and are refilled
 * from config on a new day. The in-app path shows from a static cache of preloaded MaxAppOpenAd
 * objects. The start path loads its own ad and races it against a native SplashNativeView and a
 * 3-second timer through the shared isTimeOut, isNativeLoad and isSplashLoad flags.
 */
package com.ixdazo.app.ads.adsmodule.ads;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.ixdazo.app.ads.adsmodule.AdsConfig;
import com.ixdazo.app.ads.adsmodule.Utils;
import com.ixdazo.app.ads.adsmodule.listener.SplashAdsListener;

import java.util.LinkedList;
import java.util.List;

/**
 * Controls splash (app-open) ads at app start and when returning from background.
 */
public class SplashAdsController {

    private static SplashAdsController instance;
    /**
     * Only preLoadSplashAds adds to this queue, and only while it is empty, so it holds at most
     * one ad; showSplash takes from its head.
     */
    private static final LinkedList<MaxAppOpenAd> appOpenAdCache = new LinkedList<>();

    public static SplashAdsController get() {

        if (instance == null) {
            instance = new SplashAdsController();
        }

        return instance;
    }


    /**
     * Host for in-app splashes and cache refills; updated on every resume, so it is the last
     * resumed activity.
     */
    private Activity nowResumeActivity;
    private boolean isInit = false;
    /**
     * Set by the delayed check in onActivityStopped and cleared on the next foreground resume, so
     * each trip to the background triggers one in-app check.
     */
    boolean isGoBackground = false;
    public Application.ActivityLifecycleCallbacks splashControllerLifecycleCallback = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            nowResumeActivity = activity;
            // On a cold start the flag is still false, so the first resume does not count as a
            // return from background.
            if (isRunForeground() && isGoBackground) {
                isGoBackground = false;
                LogUtils.e("splash", "从后台回来");
                // Start flag false and limit flag false: the in-app interval counter drops by one,
                // and the ad shows if the counter reaches zero.
                execSplashLimitOrInterval(false, false);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {


        }

        @Override
        public void onActivityStopped(Activity activity) {
            // When the app only switches between its own activities, the process does not report
            // background importance, so the flag stays false.
            handler.postDelayed(() -> {
                if (isRunBackground()) {
                    LogUtils.e("splash", "进入后台");
                    isGoBackground = true;
                }
            }, 100);


        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    private SplashAdsController() {

    }

    /**
     * Name and icon are refreshed on every call, but the callbacks are registered and the first
     * preload runs only once.
     */
    public void initAds(int appIcon, String appName) {
        this.appName = appName;
        this.appIcon = appIcon;
        if (isInit) {
            return;
        }
        isInit = true;
        AdsConfig.getInstance().getApplication().registerActivityLifecycleCallbacks(splashControllerLifecycleCallback);
        preLoadSplashAds(ActivityUtils.getTopActivity());

    }

    /**
     * Interval keys hold the triggers left before the next show, and limit keys hold the shows
     * left today; 1 is app start and 2 is return from background.
     */
    public static final String EVENT_KEY1_INTERVAL = "splash_event_interval_1";
    public static final String EVENT_KEY2_INTERVAL = "splash_event_interval_2";
    public static final String EVENT_KEY1_LIMIT = "splash_event_limit_1";
    public static final String EVENT_KEY2_LIMIT = "splash_event_limit_2";

    /**
     * Returns the remaining show limit, resetting the counters on a new day.
     *
     * @return
     */
    private int getSplashLimit(boolean isStartEvent) {
        //reset counters on a new day
        if (Utils.isNewDay()) {
            // On a new day the intervals drop to zero so the next trigger can show, and the limits
            // are refilled from config; each write is committed at once.
            LogUtils.e("splash", "new Day");
            SPUtils.getInstance().put(EVENT_KEY1_INTERVAL, 0, true);
            SPUtils.getInstance().put(EVENT_KEY2_INTERVAL, 0, true);
            SPUtils.getInstance().put(EVENT_KEY1_LIMIT, AdsConfig.getInstance().getConfigBean().getSplashEvent1().getLimit(), true);
            SPUtils.getInstance().put(EVENT_KEY2_LIMIT, AdsConfig.getInstance().getConfigBean().getSplashEvent2().getLimit(), true);
        }
        int limit;
        if (isStartEvent) {
            // A missing key reads as 0, which blocks showing until a new-day reset writes the
            // limit.
            limit = SPUtils.getInstance().getInt(EVENT_KEY1_LIMIT, 0);
        } else {
            limit = SPUtils.getInstance().getInt(EVENT_KEY2_LIMIT, 0);
        }
        LogUtils.e("splash", "limit" + isStartEvent, limit);

        return limit;
    }

    /**
     * @param isStartEvent whether this is the app-start ad
     * @param isLimit      whether only the show count is handled
     * @return
     */
    public boolean execSplashLimitOrInterval(boolean isStartEvent, boolean isLimit) {

        // The two flags pick one of the four counters: start or in-app, and interval or limit.
        String key = "";
        if (isStartEvent) {
            if (isLimit) {
                key = EVENT_KEY1_LIMIT;
            } else {
                key = EVENT_KEY1_INTERVAL;
            }
        } else {
            if (isLimit) {
                key = EVENT_KEY2_LIMIT;
            } else {
                key = EVENT_KEY2_INTERVAL;
            }
        }
        // Example: the interval key holds 2; the first call stores 1 and does not show, and the
        // second call stores 0 and shows.
        int times = SPUtils.getInstance().getInt(key, 0);
        //decrement the counter
        LogUtils.e("splash exec", key, times);
        if (times > 0) {
            times--;
            SPUtils.getInstance().put(key, times, true);
            if (isStartEvent) {
                LogUtils.e("splash", "应用启动间隔剩余" + key, SPUtils.getInstance().getInt(key, 0));
            } else {
                LogUtils.e("splash", "应用内部间隔剩余" + key, SPUtils.getInstance().getInt(key, 0));

            }
        } else {
            // A counter already at 0 stays there, so it never goes negative.
            times = 0;
        }

        // Refills the cache for the next in-app show whenever it is empty, whichever counter was
        // touched.
        if (appOpenAdCache.size() < 1) {
            preLoadSplashAds(nowResumeActivity);
        }

        //in-app (non-start) interval: show once the interval has run out and the limit allows
        if (!isLimit && times == 0 && !isStartEvent) {
            // The in-app path shows the ad here itself and returns false, so callers get no signal
            // from it.
            int showLimit = getSplashLimit(false);
            if (showLimit > 0) {
                showSplash(key, nowResumeActivity);
            }
            return false;
        } else {
            // Only the start-interval call can return true, meaning the start interval has run
            // out; a limit call always returns false.
            return !isLimit && times == 0;
        }
    }

    public void preLoadSplashAds(Activity activity) {
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        LogUtils.e("splash", "缓存，当前剩余" + appOpenAdCache.size());
        // Loading depends on the in-app limit (event 2) even when called from the start path, and
        // it happens only while the cache is empty.
        if (appOpenAdCache.size() < 1 && getSplashLimit(false) > 0 && appOpenAdCache.size() <= getSplashLimit(false)) {
            MaxAppOpenAd appOpenAd = new MaxAppOpenAd(AdsConfig.getInstance().getSplashSid(), activity);
            MaxAdListener listener = createMaxAdListener();
            appOpenAd.setListener(listener);
            appOpenAd.loadAd();
            // The ad is cached before its load finishes; showSplash checks isReady before using
            // it.
            appOpenAdCache.add(appOpenAd);
            LogUtils.e("splash", "新增缓存，当前剩余" + appOpenAdCache.size());
        }
    }

    /**
     * All callbacks are empty; cached ads are judged only through isReady when taken.
     */
    private MaxAdListener createMaxAdListener() {
        return new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
            }


            @Override
            public void onAdDisplayed(MaxAd maxAd) {
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError maxError) {
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
            }
        };
    }


    private void onAdShowed(boolean isAppStart) {
        // A show uses up one unit of that event's daily limit.
        execSplashLimitOrInterval(isAppStart, true);
        int showLimit = getSplashLimit(isAppStart);
        // The refill still depends on the in-app limit inside preLoadSplashAds.
        if (showLimit > 0) {
            preLoadSplashAds(nowResumeActivity);
        }
    }

    private void showSplash(String key, Activity activity) {
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        //show from the cache, then refill it
        if (!AppLovinSdk.getInstance(activity).isInitialized()) {
            return;
        }
        // Taking the ad empties the cache, so the following preload starts a new load at once.
        MaxAppOpenAd openAd = appOpenAdCache.pollFirst();
        preLoadSplashAds(nowResumeActivity);
        // An ad that is not ready is destroyed and dropped here, and the native view is used
        // instead when config allows.
        if (openAd != null && !openAd.isReady()) openAd.destroy();
        if (openAd != null && openAd.isReady()) {
            openAd.showAd();
            onAdShowed(false);
            // Resets the in-app interval, so the next show comes only after that many more
            // triggers.
            SPUtils.getInstance().put(key, AdsConfig.getInstance().getConfigBean().getSplashEvent2().getInterval(), true);

        } else if (AdsConfig.getInstance().getConfigBean().getSplashEvent2().isNative()) {

            // The native fallback covers the first child of the content root; if that child is
            // missing, nothing is shown.
            ViewGroup rootView = nowResumeActivity.findViewById(android.R.id.content);
            ViewGroup contentView = (ViewGroup) rootView.getChildAt(0);
            if (contentView != null) {
                contentView.post(() -> {
                    SplashNativeView splashNativeView = new SplashNativeView(nowResumeActivity);
                    splashNativeView.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    contentView.addView(splashNativeView);
                    // The native pool is topped up before loading and again after the view shows.
                    NativeAdController.get().preload(activity);
                    splashNativeView.loadAd(activity, appIcon, appName, new SplashAdsListener() {
                        @Override
                        public void onShowed() {
                            //preload the next native ad
                            NativeAdController.get().preload(activity);
                        }

                        @Override
                        public void onTimeOut() {
                            contentView.removeView(splashNativeView);
                        }

                        @Override
                        public void onClose() {
                            contentView.removeView(splashNativeView);

                        }
                    }, new SplashNativeView.SplashNativeCallback() {
                        @Override
                        public void onShow() {
                            onAdShowed(false);
                            SPUtils.getInstance().put(key, AdsConfig.getInstance().getConfigBean().getSplashEvent2().getInterval(), true);
                            // The native splash closes itself after 5 seconds by calling its own
                            // listener's onClose, which removes the view.
                            handler.postDelayed(() -> {
                                splashNativeView.listener.onClose();
                            }, 5000);
                        }

                        @Override
                        public void onLoad() {
                            // Unlike the start path, the in-app native ad shows as soon as it
                            // loads, with no timer.
                            splashNativeView.showAd();

                        }

                        @Override
                        public void onNoLoad() {
                        }
                    });
                });


            }
        }

    }

    /**
     * Main-looper handler, so the background check and the splash timers run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private int appIcon;
    private String appName;


    /**
     * The listener gets onTimeOut when nothing is shown and onClose when a shown ad is closed.
     */
    public void showSplashAds(Activity activity, int icon, String appName, SplashAdsListener splashListener) {

        // Read first so the new-day reset zeroes the start interval before it is checked.
        int showLimit = getSplashLimit(true);
        // Short-circuits: with no start shows left, the start interval is not decremented.
        // Example: interval 1 and limit 2 gives interval 0, so the call returns true and loading
        // continues.
        if (!(showLimit > 0 && execSplashLimitOrInterval(true, false))) {
            splashListener.onTimeOut();
            return;
        }
        if (AdsConfig.getInstance().getConfigBean() == null ||
                AdsConfig.getInstance().getConfigBean().getSplashEvent1() == null) {
            splashListener.onTimeOut();
            return;
        }
        // Clears the race state left by an earlier splash.
        isTimeOut = isNativeLoad = isSplashLoad = false;
        // One-element array so the posted lambda can set the view and the timer and failure
        // callbacks can reach it.
        final SplashNativeView[] splashNativeView = new SplashNativeView[1];
        if (AdsConfig.getInstance().getConfigBean().getSplashEvent1().isNative()) {

            ViewGroup rootView = activity.findViewById(android.R.id.content);
            ViewGroup contentView = (ViewGroup) rootView.getChildAt(0);
            if (contentView != null) {
                contentView.post(() -> {
                    splashNativeView[0] = new SplashNativeView(activity);
                    splashNativeView[0].setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    contentView.addView(splashNativeView[0]);
                    NativeAdController.get().preload(activity);
                    splashNativeView[0].loadAd(activity, icon, appName, new SplashAdsListener() {
                        @Override
                        public void onShowed() {
                            //preload the next native ad
                            NativeAdController.get().preload(activity);
                        }

                        @Override
                        public void onTimeOut() {
                            // Removing the view here does not notify the caller; the 3-second
                            // timer reports the timeout.
                            contentView.removeView(splashNativeView[0]);
                        }

                        @Override
                        public void onClose() {
                            contentView.removeView(splashNativeView[0]);
                            splashListener.onClose();
                        }
                    }, new SplashNativeView.SplashNativeCallback() {
                        @Override
                        public void onShow() {
                            // Counted against the start limit, as the app-open path below is.
                            onAdShowed(true);
                            SPUtils.getInstance().put(EVENT_KEY1_INTERVAL, AdsConfig.getInstance().getConfigBean().getSplashEvent1().getInterval(), true);
                            handler.postDelayed(() -> {
                                splashNativeView[0].listener.onClose();
                            }, 5000);
                        }

                        @Override
                        public void onLoad() {
                            // Only marks the native ad as loaded; the 3-second timer decides
                            // whether it is shown.
                            isNativeLoad = true;
                        }

                        @Override
                        public void onNoLoad() {

                        }
                    });
                });
            }

        }

        //after 3 seconds fall back to the native ad, or time out
        handler.postDelayed(() -> {
            // Setting isTimeOut stops an app-open ad that loads later from showing.
            if (!AdsConfig.getInstance().getConfigBean().getSplashEvent1().isNative()) {
                isTimeOut = true;
                if (!isSplashLoad) {
                    splashListener.onTimeOut();
                }
            } else {
                isTimeOut = true;
                // A loaded native ad is shown only if the app-open ad has not already won; if
                // neither loaded, the caller gets onTimeOut.
                if (isNativeLoad) {
                    if (!isSplashLoad) {
                        SPUtils.getInstance().put(EVENT_KEY1_INTERVAL, AdsConfig.getInstance().getConfigBean().getSplashEvent1().getInterval(), true);
                        LogUtils.e("splash", "展示成功", SPUtils.getInstance().getInt(EVENT_KEY1_INTERVAL));
                        splashNativeView[0].showAd();
                    }
                } else {
                    if (!isSplashLoad) {
                        splashListener.onTimeOut();
                    }
                }
            }

        }, 3000);
        // The start path creates and loads its own app-open ad instead of taking one from the
        // cache.
        MaxAppOpenAd appOpenAd = new MaxAppOpenAd(AdsConfig.getInstance().getSplashSid(), activity);
        appOpenAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                if (AppLovinSdk.getInstance(activity).isInitialized()) {
                    // Shows only when the ad loaded before the 3-second timer fired.
                    if (appOpenAd.isReady() && !isTimeOut) {
                        onAdShowed(true);
                        // Tells the timer not to time out or show the native ad.
                        isSplashLoad = true;
                        SPUtils.getInstance().put(EVENT_KEY1_INTERVAL, AdsConfig.getInstance().getConfigBean().getSplashEvent1().getInterval(), true);
                        LogUtils.e("splash show", EVENT_KEY1_INTERVAL, SPUtils.getInstance().getInt(EVENT_KEY1_INTERVAL));
                        appOpenAd.showAd();
                    }
                }
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {

            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                // Closing the app-open ad ends the splash for the caller.
                splashListener.onClose();
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {

            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError maxError) {
                LogUtils.e("splash", adUnitId, maxError.getCode());
                // After an app-open failure a loaded native ad is shown 5 seconds later, unless the
                // timer already showed it: a native splash shows its ad once.
                if (isNativeLoad)
                    handler.postDelayed(() -> {
                        splashNativeView[0].showAd();
                    }, 5000);
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                LogUtils.e("splash", maxError.getCode());
                // A failed display also ends the splash for the caller.
                splashListener.onClose();
            }
        });

        appOpenAd.loadAd();

    }

    /**
     * Reset by each showSplashAds call that goes on to load.
     */
    boolean isTimeOut = false;
    boolean isNativeLoad = false;
    boolean isSplashLoad = false;

    /**
     * True only when this package's process has foreground importance; a null process list counts
     * as not foreground.
     */
    public boolean isRunForeground() {
        ActivityManager activityManager = (ActivityManager) AdsConfig.getInstance().getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = AdsConfig.getInstance().getApplication().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = activityManager.getRunningAppProcesses();
        if (appProcessInfos == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcessInfos) {
            if (appProcess.processName.equals(packageName)) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The first process with this package's name decides, and any importance other than background
     * returns false.
     */
    public static boolean isRunBackground() {
        ActivityManager activityManager = (ActivityManager) AdsConfig.getInstance().getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(AdsConfig.getInstance().getApplication().getPackageName())) {

                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    return true;
                } else {
                    return false;
                }
            }

        }
        return false;
    }


}
