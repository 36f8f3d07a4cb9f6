/*
 * Fills a full-screen layout with the app's icon and name, then shows a native ad from
 * NativeAdController's pool in it. loadAd must run first. It takes a pooled ad at once or waits
 * for the next load, and reports either onLoad or, after the timeout, onNoLoad together with the
 * listener's onTimeOut. showAd then puts the ad into the coin_native_view container, reports the
 * impression to both the callback and the listener, and treats a show error as a timeout.
 */
package com.ixdazo.app.ads.adsmodule.ads;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fun.ad.sdk.FunAdInteractionListener;
import com.fun.ad.sdk.FunAdLoadListener;
import com.fun.ad.sdk.FunNativeAd2;
import com.ixdazo.app.ads.adsmodule.R;
import com.ixdazo.app.ads.adsmodule.listener.SplashAdsListener;

/**
 * A full-screen native ad with the app's icon and name, standing in for an app-open splash ad.
 */
public class SplashNativeView extends FrameLayout {
    /**
     * In milliseconds, as postDelayed expects.
     */
    private static final long LOAD_TIMEOUT = 3000;
    SplashAdsListener listener;
    private SplashNativeCallback callback;
    private Activity activity;
    private FunNativeAd2 nativeAd;
    private FunAdLoadListener loadListener;
    /**
     * Set by the first showAd that finds an ad.
     */
    private boolean shown;

    public interface SplashNativeCallback {
        void onShow();

        void onLoad();

        void onNoLoad();
    }

    public SplashNativeView(Activity activity) {
        super(activity);
        LayoutInflater.from(activity).inflate(R.layout.layout_splash_native, this);
    }

    /**
     * Takes a pooled native ad, or the pool's next one; without one within 3 s the view times out.
     */
    public void loadAd(Activity activity, int icon, String appName, SplashAdsListener listener, SplashNativeCallback callback) {
        this.activity = activity;
        this.listener = listener;
        this.callback = callback;
        ((ImageView) findViewById(R.id.appIcon)).setImageResource(icon);
        ((TextView) findViewById(R.id.appName)).setText(appName);
        // The close button ends the splash through the listener whether or not an ad arrived.
        findViewById(R.id.close_btn).setOnClickListener(v -> listener.onClose());
        nativeAd = NativeAdController.get().getNativeAd(activity);
        // A pooled ad is reported at once, with no load listener or timeout scheduled.
        if (nativeAd != null) {
            callback.onLoad();
            return;
        }
        loadListener = new FunAdLoadListener() {
            @Override
            public void onAdLoaded(String placementId) {
                // Any load retries the pool, and the listener stays registered until an ad is
                // obtained.
                nativeAd = NativeAdController.get().getNativeAd(activity);
                if (nativeAd != null) {
                    NativeAdController.get().removeListener(this);
                    callback.onLoad();
                }
            }

            @Override
            public void onError(String error) {
            }
        };
        NativeAdController.get().setListener(loadListener);
        // Runs even when an ad arrived first; the nativeAd check then keeps onNoLoad and onTimeOut
        // from firing.
        postDelayed(() -> {
            NativeAdController.get().removeListener(loadListener);
            if (nativeAd == null) {
                callback.onNoLoad();
                listener.onTimeOut();
            }
        }, LOAD_TIMEOUT);
    }

    /**
     * Shows the ad once; a later call does nothing.
     */
    public void showAd() {
        if (nativeAd == null || shown) {
            return;
        }
        shown = true;
        nativeAd.show(activity, (ViewGroup) findViewById(R.id.coin_native_view), new FunAdInteractionListener() {
            @Override
            public void onAdShow(String sid, String aid, String impressionId) {
                callback.onShow();
                listener.onShowed();
            }

            // Closing the ad does nothing here; the close button's onClose ends the splash.
            @Override
            public void onAdClose(String sid, String aid) {
            }

            @Override
            public void onAdError(String sid) {
                // A show error ends the splash the same way as a load timeout.
                listener.onTimeOut();
            }
        });
    }
}
