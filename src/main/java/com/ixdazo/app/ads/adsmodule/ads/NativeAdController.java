package com.ixdazo.app.ads.adsmodule.ads;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.fun.ad.sdk.FunAdLoadListener;
import com.fun.ad.sdk.FunAdSdk;
import com.fun.ad.sdk.FunAdSlot;
import com.fun.ad.sdk.FunNativeAd2;
import com.ixdazo.app.ads.adsmodule.AdsConfig;
import com.ixdazo.app.ads.adsmodule.R;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Native ad controller.
 */
public class NativeAdController {

    /**
     * Lazily created without locking, so get() is meant to be called from one thread.
     */
    public static NativeAdController instance;
    private int adCount = 3;
    private int errorCount = 0;
    private String sid = "";
    private final List<FunNativeAd2> nativeAdList = new LinkedList<>();
    private final Set<FunAdLoadListener> listeners = new HashSet<>();
    private boolean isLoading = false;
    //whether new ads are prefetched
    private boolean hasPreload = true;
    //whether a failed load is retried automatically
    private boolean hasRetry = true;
    private long time = System.currentTimeMillis();

    private NativeAdController() {

    }

    public static NativeAdController get() {
        if (instance == null) {
            instance = new NativeAdController();
        }

        return instance;
    }

    public void preload(Context context) {
        preload(context, null);
    }

    /**
     * Preloads native ads for later display.
     *
     * @param context
     * @param placement
     */
    public void preload(Context context, String placement) {
        // Loads need a live activity context; a finished or destroyed one is ignored.
        if (!ActivityUtils.isActivityAlive(context)) {
            return;
        }

        if (nativeAdList.size() >= adCount) {
            //pool is full
            LogUtils.v("NativeAdController", "MaxAdSdk NativeAdController preload return because full");
            return;
        }

        // An empty pool with no load started in the last 30 seconds counts as a stalled load, so
        // the loading flag is cleared and a new request is allowed.
        if (nativeAdList.isEmpty() && System.currentTimeMillis() - time > 30000) {
            LogUtils.v("NativeAdController", "MaxAdSdk NativeAdController preload poll is empty, force loading");
            isLoading = false;
        }

        // A load in flight blocks a new one only during its first 30 seconds; past that window a
        // fresh load starts anyway.
        if (isLoading && System.currentTimeMillis() - time < 30000) {
            LogUtils.v("NativeAdController", "MaxAdSdk NativeAdController preload return because isLoading");
            //still loading
            return;
        }

        doLoad(context, placement);
    }


    private void doLoad(Context context, String placement) {
        // Nothing is requested until the SDK finishes initializing, and isLoading stays unchanged.
        if (!FunAdSdk.isSdkInitializeComplete()) return;

        isLoading = true;
        time = System.currentTimeMillis();
        LogUtils.v("NativeAdController", "MaxAdSdk NativeAdController doLoad ");

        String sid = TextUtils.isEmpty(this.sid) ? AdsConfig.getInstance().getNativeSid() : this.sid;
        FunAdSlot slot = new FunAdSlot.Builder()
                .setSid(sid)
                .build();
        // Always true here, since the method already returned when the SDK was not initialized.
        if (FunAdSdk.isSdkInitializeComplete()) {
            FunAdSdk.getAdFactory().loadAd(context, slot, new FunAdLoadListener() {
                @Override
                public void onAdLoaded(String placementId) {
                    errorCount = 0;
                    // Taken before the add so the refill check below compares the pool size from
                    // before this load.
                    int poolSize = nativeAdList.size();
                    //add to the native ad pool
                    FunNativeAd2 nativeAd = FunAdSdk.getAdFactory().getNativeAd2(context, sid);
                    nativeAdList.add(nativeAd);

                    if (listeners.size() > 0) {
                        // Iterates over a copy so a listener can call setListener or
                        // removeListener from inside onAdLoaded.
                        for (FunAdLoadListener listener : new HashSet<>(listeners)) {
                            listener.onAdLoaded(placementId);
                        }
                    }

                    // poolSize is the count taken before this ad was added, so with adCount 3
                    // loading keeps going until a load finishes with 3 already pooled, which
                    // leaves 4 in the list.
                    if (poolSize < adCount) {
                        LogUtils.v("NativeAdController", "MaxAdSdk NativeAdController onAdLoaded not full , pool size = " + poolSize);
                        doLoad(context, placement);
                    } else {
                        LogUtils.v("NativeAdController", "MaxAdSdk NativeAdController onAdLoaded full , pool size = " + poolSize);
                        isLoading = false;
                    }
                }

                @Override
                public void onError(String error) {
                    isLoading = false;
                    errorCount++;
                    //retry with exponential backoff if enabled
                    if (hasRetry) {
                        // Retry delay is 2^min(7, errors) seconds: 2s after the first failure, 4s
                        // after the second, capped at 128s from the seventh failure on.
                        long delayToRetry = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(7, errorCount)));
                        new Handler().postDelayed(() -> {
                            preload(context, placement);
                        }, delayToRetry);
                    }
                }
            });
        }
    }


    /**
     * Sets the ad pool size.
     *
     * @param count
     * @return
     */
    public NativeAdController setCount(int count) {
        adCount = count;
        return this;
    }

    /**
     * Sets whether prefetch mode is on.
     *
     * @param hasPreload
     * @return
     */
    public NativeAdController hasPreload(boolean hasPreload) {
        this.hasPreload = hasPreload;
        return this;
    }

    /**
     * Sets whether a failed load is retried automatically.
     *
     * @param hasRetry
     * @return
     */
    public NativeAdController hasRetry(boolean hasRetry) {
        this.hasRetry = hasRetry;
        return this;
    }

    /**
     * Sets the native ad SID; an empty one loads the config's SID.
     *
     * @param sid
     * @return
     */
    public NativeAdController setSid(String sid) {
        this.sid = sid;
        return this;
    }

    /**
     * Returns the current ad pool size.
     *
     * @return
     */
    public int getAdSize() {
        return nativeAdList.size();
    }

    /**
     * Returns a native ad from the pool.
     *
     * @param context
     * @return
     */
    public FunNativeAd2 getNativeAd(Context context) {
        // A pool size of 0 turns pooled native ads off; no ad is handed out and no preload is
        // scheduled.
        if (adCount == 0) return null;

        //pool is not empty
        if (!nativeAdList.isEmpty()) {
            //return a cached one
            return nativeAdList.remove(0);
        }

        // Only reached when the pool is empty, so the size test always holds and the refill
        // depends on hasPreload alone.
        if (hasPreload && nativeAdList.size() <= adCount / 2) {
            //with preload mode on and the pool at half or less, fetch a new ad
            new Handler().postDelayed(() -> preload(context, "placement"), 1500);
        }

        LogUtils.v("NativeAdController", "MaxAdSdk NativeAdController getNativeAd , pool size = " + nativeAdList.size());
        //pool is empty, return null; loading is scheduled by the caller
        return null;
    }

    /**
     * Destroys the ad.
     */
    public void destroy() {
        // nativeAdLoader is assigned nowhere in this class, so there is nothing to destroy yet.
        if (nativeAdLoader != null) nativeAdLoader.destroy();
    }

    /**
     * Destroys the ad.
     */
    public void destroy(MaxAd ad) {
        if (nativeAdLoader != null) nativeAdLoader.destroy(ad);
    }

    /**
     * Returns the base statistics parameters.
     *
     * @return
     */
    private Bundle getBaseBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("ad_type", "native");
        bundle.putString("sid", sid);

        return bundle;
    }

    /**
     * Returns the base statistics parameters.
     *
     * @param ad
     * @return
     */
    private Bundle getBaseBundle(MaxAd ad) {
        return getBaseBundle(ad, null);
    }

    /**
     * Returns the base statistics parameters.
     *
     * @param ad
     * @param source
     * @return
     */
    private Bundle getBaseBundle(MaxAd ad, String source) {
        Bundle bundle = getBaseBundle();
        // Appending "" turns each value into text, so a null field is stored as "null".
        bundle.putString("revenue", ad.getRevenue() + "");
        bundle.putString("network_name", ad.getNetworkName() + "");
        bundle.putString("network_placement", ad.getNetworkPlacement() + "");
        bundle.putString("placement", ad.getPlacement() + "");
        bundle.putString("creative_id", ad.getCreativeId() + "");
        bundle.putString("aid", ad.getNetworkPlacement() + "");
        bundle.putString("platform", ad.getNetworkName() + "");
        // ecpm is revenue times 1000, for example a revenue of 0.0025 is logged as 2.5.
        bundle.putString("ecpm", ad.getRevenue() * 1000 + "");
        if (!TextUtils.isEmpty(source)) {
            bundle.putString("from", source);
        }
        return bundle;
    }

    private MaxNativeAdLoader nativeAdLoader;

    /**
     * Creates the native view container.
     *
     * @param context
     * @return
     */
    private MaxNativeAdView createNativeAdView(Context context) {
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.sdk_ad_native)
                .setTitleTextViewId(R.id.native_title)
                .setBodyTextViewId(R.id.native_body)
                .setIconImageViewId(R.id.native_icon)
                .setMediaContentViewGroupId(R.id.native_media_view)
                .setCallToActionButtonId(R.id.native_btn)
                .build();

        return new MaxNativeAdView(binder, context);
    }

    /**
     * Listeners live in a set, so adding the same instance twice registers it once.
     */
    public void setListener(FunAdLoadListener listener) {
        listeners.add(listener);
    }

    public void removeListener(FunAdLoadListener listener) {
        listeners.remove(listener);
    }
}
