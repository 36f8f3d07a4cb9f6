/*
 * Shows rewarded, interstitial, banner and native ads through AdShowUtils on the activity from
 * AdsTestSupport, and records the callbacks as strings. The stopPlayAds value in force when a
 * full-screen ad finishes loading decides whether it is shown or only kept ready. Each test idles
 * the main looper so that loads, shows and closes can run.
 */
package com.ixdazo.app.ads.adsmodule.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.fun.ad.sdk.FunAdSdk;
import com.ixdazo.app.ads.adsmodule.AdsTestSupport;
import com.ixdazo.app.ads.adsmodule.R;
import com.ixdazo.app.ads.adsmodule.listener.ImpFunAdSdkModuleMaxAd;
import com.ixdazo.app.ads.adsmodule.listener.RewardShowCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdShowUtilsTest {
    private final List<String> calls = new ArrayList<>();
    private final RewardShowCallback callback = new RewardShowCallback() {
        @Override
        public void onAdShow(String placement, String adType, String adId, String impressionId, String showTime) {
            // Also records whether ad info was stored under the ad id by the time the show is
            // reported.
            calls.add("show " + adType + " info " + (ImpFunAdSdkModuleMaxAd.getInstance().getAdInfoByKey(adId) != null));
        }

        @Override
        public void onAdClose(String placement, String adType, String adId) {
            calls.add("close " + adType);
        }

        @Override
        public void onAdError(String placement) {
            calls.add("error");
        }
    };

    @Test
    public void aRewardedAdIsShownWithItsAdInfoThenClosed() {
        Activity activity = AdsTestSupport.start();
        AdShowUtils.stopPlayAds(true);
        AdShowUtils.getInstance().showAd(activity, callback);
        AdsTestSupport.idle(3000);
        assertEquals("[show RewardVideo info true, close RewardVideo]", calls.toString());
    }

    @Test
    public void anInterstitialLoadedAfterTheUserGaveUpWaitsForTheNextShow() {
        Activity activity = AdsTestSupport.start();
        AdShowUtils.stopPlayAds(true);
        AdShowUtils.getInstance().preCacheAd(activity, true, "", callback);
        // Turned off while the interstitial is loading, so when it loads within 3000 ms no
        // callback runs and the ad stays ready for the empty sid.
        AdShowUtils.stopPlayAds(false);
        AdsTestSupport.idle(3000);
        assertTrue(calls.isEmpty());
        assertTrue(FunAdSdk.getAdFactory().isAdReady(""));

        AdShowUtils.stopPlayAds(true);
        // With stopPlayAds back on, the next request shows an interstitial and reports its close
        // within 3000 ms.
        AdShowUtils.getInstance().preCacheAd(activity, true, "", callback);
        AdsTestSupport.idle(3000);
        assertEquals("[show Interstitial info true, close Interstitial]", calls.toString());
    }

    @Test
    public void bannerAndNativeAdsShowOverTheGameUntilDestroyed() {
        Activity activity = AdsTestSupport.start();
        AdShowUtils.getInstance().showBanner(activity, 50);
        AdShowUtils.getInstance().showNative(265, activity);
        AdsTestSupport.idle(3000);
        // Each ad goes into its own container view in the activity, with one child each.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.coin_banner_view)).getChildCount());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.coin_native_view)).getChildCount());

        AdShowUtils.getInstance().destroyBanner(activity);
        AdShowUtils.getInstance().destroyNative(activity);
        // Destroying removes the containers from the activity, not only the ads inside them.
        assertNull(activity.findViewById(R.id.coin_banner_view));
        assertNull(activity.findViewById(R.id.coin_native_view));
    }
}
