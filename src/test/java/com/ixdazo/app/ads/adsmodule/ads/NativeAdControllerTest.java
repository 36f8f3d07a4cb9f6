/*
 * Checks the native ad pool. It fills to four ads, hands them out one by one until empty, and
 * refills. After a failed load it retries once the sid becomes usable. Each test clears the
 * singleton first, so the pool starts empty.
 */
package com.ixdazo.app.ads.adsmodule.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.ixdazo.app.ads.adsmodule.AdsConfig;
import com.ixdazo.app.ads.adsmodule.AdsTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeAdControllerTest {

    @Test
    public void fillsItsPoolAndHandsTheAdsOutThenRefills() {
        Activity activity = AdsTestSupport.start();
        NativeAdController.instance = null;
        NativeAdController controller = NativeAdController.get();

        controller.preload(activity);
        AdsTestSupport.idle(2000);
        assertEquals(4, controller.getAdSize());
        for (int i = 0; i < 4; i++) {
            assertNotNull(controller.getNativeAd(activity));
        }
        assertNull(controller.getNativeAd(activity));
        // 3500 ms after the pool runs dry, it holds four ads again.
        AdsTestSupport.idle(3500);
        assertEquals(4, controller.getAdSize());

        // No MAX loader was made, so destroying has nothing to do.
        controller.destroy();
        controller.destroy(null);
    }

    @Test
    public void retriesAFailedLoadAfterItsBackOff() {
        Activity activity = AdsTestSupport.start();
        NativeAdController.instance = null;
        // A one-element array lets the anonymous AdConstant read a sid that the test changes
        // later. Null makes the first load fail.
        String[] sid = {null};
        AdsConfig.getInstance().setAdConstant(new AdConstant() {
            @Override
            public String getNativeSid() {
                return sid[0];
            }
        });
        try {
            NativeAdController.get().preload(activity);
            AdsTestSupport.idle(1000);
            assertEquals(0, NativeAdController.get().getAdSize());

            // With the sid now "", a retry within 3000 ms fills the pool.
            sid[0] = "";
            AdsTestSupport.idle(3000);
            assertEquals(4, NativeAdController.get().getAdSize());
        } finally {
            // Restores the default constants so later tests get the default native sid.
            AdsConfig.getInstance().setAdConstant(new AdConstant());
        }
    }
}
