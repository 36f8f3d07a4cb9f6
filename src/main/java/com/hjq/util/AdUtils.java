package com.hjq.util;

import android.app.Activity;
import android.view.View;

import com.ixdazo.app.ads.adsmodule.ads.DialogNativeAdContainerView;
import com.ixdazo.app.ads.adsmodule.ads.NativeAdController;

public class AdUtils {

    /**
     * A native ad for a dialog, showing the pooled ad; null while the pool is empty.
     */
    public static View getAdsView(Activity activity) {
        // No view while no ad is pooled; callers must check for null before adding it.
        if (NativeAdController.get().getAdSize() == 0) {
            return null;
        }
        DialogNativeAdContainerView view = new DialogNativeAdContainerView(activity);
        view.loadAd(activity);
        view.setBackgroundStyle();
        return view;
    }
}
