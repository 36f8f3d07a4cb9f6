/*
 * Frame that hosts a native ad in a dialog: loadAd passes this view to AdShowUtils.showNativeAd
 * with a callback whose handlers do nothing, and setBackgroundStyle applies the bg_ad drawable.
 */
package com.ixdazo.app.ads.adsmodule.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ixdazo.app.ads.adsmodule.R;
import com.ixdazo.app.ads.adsmodule.listener.RewardShowCallback;

/**
 * A native ad shown inside a dialog.
 */
public class DialogNativeAdContainerView extends FrameLayout {

    public DialogNativeAdContainerView(Activity activity) {
        super(activity);
    }

    public void loadAd(Activity activity) {
        AdShowUtils.getInstance().showNativeAd(activity, this, new RewardShowCallback());
    }

    public void setBackgroundStyle() {
        setBackgroundResource(R.drawable.bg_ad);
    }
}
