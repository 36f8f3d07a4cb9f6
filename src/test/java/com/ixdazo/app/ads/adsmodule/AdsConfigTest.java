/*
 * Shows a rewarded ad through AdShowUtils and checks that initMax succeeded once and that the SDK
 * events reached the listener, in order, as report strings.
 */
package com.ixdazo.app.ads.adsmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fun.ad.sdk.FunAdSdk;
import com.ixdazo.app.ads.adsmodule.ads.AdShowUtils;
import com.ixdazo.app.ads.adsmodule.listener.RewardShowCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsConfigTest {

    @Test
    public void initMaxReportsSuccessAndTurnsTheSdkEventsIntoReports() {
        AdShowUtils.stopPlayAds(true);
        AdShowUtils.getInstance().showAd(AdsTestSupport.start(), new RewardShowCallback());
        AdsTestSupport.idle(2000);

        assertTrue(FunAdSdk.isSdkInitializeComplete());
        assertEquals(1, AdsTestSupport.initSuccesses);
        String events = String.join("|", AdsTestSupport.events);
        // The events are joined with "|". The first must be an ad request whose aid is "fun-ad-"
        // plus digits, followed directly by a load success. In the next two checks, [^|]* keeps
        // each match inside the params of one show-success event.
        assertTrue(events, events.matches("msdk_ad_request\\{aid=fun-ad-\\d+}\\|msdk_ad_load_success.*"));
        assertTrue(events, events.matches(".*\\|msdk_ad_show_success\\{[^|]*networkType=standin[^|]*}.*"));
        assertTrue(events, events.matches(".*\\|msdk_ad_show_success\\{[^|]*ad_type=RewardVideo[^|]*}.*"));
    }
}
