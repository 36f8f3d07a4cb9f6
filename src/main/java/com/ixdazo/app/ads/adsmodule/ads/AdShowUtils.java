/*
 * Wraps the ad SDK's factory for the rewarded, interstitial, banner and native slots. Every show
 * goes through load, which runs a callback at once when an ad for the sid is ready; otherwise it
 * loads one and runs the callback on success. play uses load for full-screen ads and checks
 * playAds only when the ad is ready. Banners and native ads are inflated into containers added to
 * the activity's content frame and later removed by view id. ShowListener passes the SDK's show,
 * close and error events on to a RewardShowCallback, adding the ad type.
 */
package com.ixdazo.app.ads.adsmodule.ads;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fun.ad.sdk.FunAdInteractionListener;
import com.fun.ad.sdk.FunAdLoadListener;
import com.fun.ad.sdk.FunAdSdk;
import com.fun.ad.sdk.FunAdSlot;
import com.fun.ad.sdk.FunNativeAd2;
import com.ixdazo.app.ads.adsmodule.AdsConfig;
import com.ixdazo.app.ads.adsmodule.R;
import com.ixdazo.app.ads.adsmodule.Utils;
import com.ixdazo.app.ads.adsmodule.listener.RewardShowCallback;

/**
 * Loads and shows the rewarded, interstitial, banner and native ads of the ad SDK.
 */
public class AdShowUtils {
    /**
     * Ad type names handed to the SDK's showAd and passed back in callback events.
     */
    private static final String REWARD = "RewardVideo";
    private static final String INTERSTITIAL = "Interstitial";
    private static final String BANNER = "Banner";
    private static AdShowUtils instance;
    /**
     * Set before each show; cleared when the user gives up waiting, so an ad that finishes loading
     * afterwards is kept for later instead of shown.
     */
    private static boolean playAds = true;

    public static AdShowUtils getInstance() {
        if (instance == null) {
            instance = new AdShowUtils();
        }
        return instance;
    }

    /**
     * play reads the flag only when an ad becomes ready, and load reads it only on error.
     */
    public static void stopPlayAds(boolean play) {
        playAds = play;
    }

    /**
     * Loads a rewarded and an interstitial ad, each unless one is ready.
     */
    public void preCacheAD(Activity activity) {
        // Without onReady or a callback, these loads only fill the SDK's cache, and failures go
        // unreported.
        load(activity, AdsConfig.getInstance().getRewardSid(), null);
        load(activity, AdsConfig.getInstance().getInterstitialSid(), null);
    }

    /**
     * Loads an interstitial of the sid, then shows it when isShow.
     */
    public void preCacheAd(Activity activity, boolean isShow, String sid, RewardShowCallback callback) {
        if (isShow) {
            // The ad is always shown as an interstitial, whatever sid is passed.
            play(activity, sid, INTERSTITIAL, callback);
        } else {
            load(activity, sid, null);
        }
    }

    public void showAd(Activity activity, RewardShowCallback callback) {
        play(activity, AdsConfig.getInstance().getRewardSid(), REWARD, callback);
    }

    public void showAdBySid(Activity activity, String sid, RewardShowCallback callback) {
        play(activity, sid, INTERSTITIAL, callback);
    }

    /**
     * Shows a banner of the given height in dp at the bottom of the activity.
     */
    public void showBanner(Activity activity, int height) {
        // Removing any earlier banner first keeps one banner on screen.
        destroyBanner(activity);
        FrameLayout banner = (FrameLayout) activity.getLayoutInflater().inflate(R.layout.banner_view, null);
        // The height in dp is converted to pixels; the width fills the content frame, pinned to
        // the bottom.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dp2px(height), Gravity.BOTTOM);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(banner, params);
        String sid = AdsConfig.getInstance().getBannerSid();
        load(activity, sid, () -> {
            // A container that destroyBanner removed while the ad was loading gets no ad.
            if (banner.getParent() != null) {
                // Banner events go to a new RewardShowCallback rather than to any caller's.
                FunAdSdk.getAdFactory().showAd(activity, banner, sid, BANNER, new ShowListener(BANNER, new RewardShowCallback()));
            }
        });
    }

    public void destroyBanner(Activity activity) {
        // This works only when the banner_view root carries the id coin_banner_view; an absent
        // view is ignored.
        remove(activity, R.id.coin_banner_view);
    }

    /**
     * Shows a pooled native ad over the activity; layoutIndex is the game's layout number.
     */
    public void showNative(int layoutIndex, Activity activity) {
        destroyNative(activity);
        FrameLayout nativeView = (FrameLayout) activity.getLayoutInflater().inflate(R.layout.native_view, null);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(nativeView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        showNativeAd(activity, nativeView, new RewardShowCallback());
    }

    public void destroyNative(Activity activity) {
        remove(activity, R.id.coin_native_view);
    }

    /**
     * Shows a native ad from the pool in the container, waiting for the pool's next load when it is
     * empty.
     */
    void showNativeAd(Activity activity, ViewGroup container, RewardShowCallback callback) {
        // Takes a ready ad from the pool, if it holds one.
        FunNativeAd2 ad = NativeAdController.get().getNativeAd(activity);
        if (ad != null) {
            ad.show(activity, container, new ShowListener("Native", callback));
            return;
        }
        // On an empty pool, a one-shot listener is registered before preload so that the load's
        // outcome reaches it; it removes itself on success and on error.
        NativeAdController.get().setListener(new FunAdLoadListener() {
            @Override
            public void onAdLoaded(String placementId) {
                NativeAdController.get().removeListener(this);
                // A container removed in the meantime gets no ad. Otherwise the retry goes through
                // this method again and may wait again if the pool is still empty.
                if (container.isAttachedToWindow()) {
                    showNativeAd(activity, container, callback);
                }
            }

            @Override
            public void onError(String error) {
                NativeAdController.get().removeListener(this);
                // The error names the configured native sid.
                callback.onAdError(AdsConfig.getInstance().getNativeSid());
            }
        });
        NativeAdController.get().preload(activity);
    }

    private void remove(Activity activity, int viewId) {
        View view = activity.findViewById(viewId);
        // A missing view is skipped, so destroy calls made before any show change nothing.
        if (view != null) {
            ((ViewGroup) activity.findViewById(android.R.id.content)).removeView(view);
        }
    }

    private void play(Activity activity, String sid, String adType, RewardShowCallback callback) {
        load(activity, sid, () -> {
            if (playAds) {
                // Full-screen types take no container, so null is passed.
                FunAdSdk.getAdFactory().showAd(activity, null, sid, adType, new ShowListener(adType, callback));
            }
        }, callback);
    }

    private void load(Activity activity, String sid, Runnable onReady) {
        load(activity, sid, onReady, null);
    }

    /**
     * Runs onReady at once when an ad of the sid is ready, else after loading one.
     */
    private void load(Activity activity, String sid, Runnable onReady, RewardShowCallback callback) {
        // With an ad ready, onReady runs synchronously and no load is started; the callback is not
        // used.
        if (FunAdSdk.getAdFactory().isAdReady(sid)) {
            if (onReady != null) onReady.run();
            return;
        }
        FunAdSdk.getAdFactory().loadAd(activity, new FunAdSlot.Builder().setSid(sid).build(), new FunAdLoadListener() {
            @Override
            public void onAdLoaded(String placementId) {
                if (onReady != null) onReady.run();
            }

            @Override
            public void onError(String error) {
                // Errors reach the callback only while playAds is true, so after
                // stopPlayAds(false) a failing load stays silent.
                if (callback != null && playAds) callback.onAdError(sid);
            }
        });
    }

    /**
     * Adds the ad type to each SDK event; onAdShow also stamps the current time in epoch
     * milliseconds as a string.
     */
    private static class ShowListener implements FunAdInteractionListener {
        private final String adType;
        private final RewardShowCallback callback;

        ShowListener(String adType, RewardShowCallback callback) {
            this.adType = adType;
            this.callback = callback;
        }

        @Override
        public void onAdShow(String sid, String aid, String impressionId) {
            callback.onAdShow(sid, adType, aid, impressionId, String.valueOf(System.currentTimeMillis()));
        }

        @Override
        public void onAdClose(String sid, String aid) {
            callback.onAdClose(sid, adType, aid);
        }

        @Override
        public void onAdError(String sid) {
            callback.onAdError(sid);
        }
    }
}
