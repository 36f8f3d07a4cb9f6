/*
 * Checks three kinds of reporting. A shadow replaces FirebaseAnalytics.logEvent and records each
 * event as a short string. A crash report must be written as a line in log_data.dat under the
 * app's files folder. A remote config JSON set on the coin manager's data bean must be stored in
 * SPUtils and read by Remote and by AdsConfig. The analytics package is instrumented so the shadow
 * applies to the real class.
 */
package com.unity3d.player;

import static com.unity3d.player.GameTestSupport.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixdazo.app.ads.adsmodule.AdsConfig;
import com.ixdazo.app.coin.manager.CoinManager;
import com.ixdazo.app.coin.manager.Remote;
import com.nx.tools.shell.UnityRequest;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import rewardserver.RewardServer;

/**
 * J15, J16, J17: events to Firebase Analytics, crash reports to the log producer, the remote config.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ReportsTest.ShadowFirebaseAnalytics.class, instrumentedPackages = "com.google.firebase.analytics")
public class ReportsTest {

    /**
     * Records what reaches Firebase Analytics.
     */
    @Implements(FirebaseAnalytics.class)
    public static class ShadowFirebaseAnalytics {
        /**
         * Static, so events pile up across every test in this class; the test that reads it only
         * checks that events are present.
         */
        static final List<String> events = new ArrayList<>();

        @Implementation
        protected void logEvent(String name, Bundle params) {
            // Each entry is the name, the sorted key set, then the value of "k" if present. For
            // example, reportBundle("level_end", "{\"k\":3}") is recorded as "level_end[k]3.0",
            // because the value arrives as a double.
            events.add(name + new TreeSet<>(params.keySet()) + (params.containsKey("k") ? params.get("k") : ""));
        }
    }

    /**
     * The reward server stays up for the class and is stopped once after it.
     */
    @AfterClass
    public static void stopServer() {
        RewardServer.stop();
    }

    @Test
    public void theGamesTheAdsAndTheSdksEventsReachFirebaseAnalytics() throws Exception {
        GameTestSupport.start();
        run(9000);
        // The game's three report calls: a bare event, a bundle from JSON, and one key with a raw
        // string value.
        UnityRequest.report("level_start");
        UnityRequest.reportBundle("level_end", "{\"k\":3}");
        UnityRequest.reportData("shop", "k", "{\"item\":1}");
        // With no reward dialog, the rewarded video plays at once and produces the ad events
        // checked below.
        CoinManager.getInstance().setUseRewardDialog(0);
        UnityRequest.playRewardedVideo("level_end", true);
        run(3000);
        List<String> events = ShadowFirebaseAnalytics.events;
        assertTrue(events.toString(), events.contains("level_start[]"));
        assertTrue(events.toString(), events.contains("level_end[k]3.0"));
        assertTrue(events.toString(), events.contains("shop[k]{\"item\":1}"));
        // The session start event carries only the uid key.
        assertTrue(events.toString(), events.contains("poseidon_session_start[uid]"));
        // The ad events are matched by prefix, since their keys vary.
        assertTrue(events.toString(), events.stream().anyMatch(e -> e.startsWith("msdk_ad_show_success")));
        assertTrue(events.toString(), events.stream().anyMatch(e -> e.startsWith("ad_impression")));
    }

    @Test
    public void aCrashIsWrittenToTheLogProducerWithTheReasonsFirstSentenceAsItsMessage() throws Exception {
        GameTestSupport.start();
        // The reason's first sentence, "Null ref.", becomes the type, and the whole reason becomes
        // the content.
        UnityRequest.reportCrash("1700000000", "Exception", "Null ref. at Hero.Update", "at Hero.Update()");
        File log = new File(RuntimeEnvironment.getApplication().getFilesDir(), "log_data.dat");
        // The first line of the log file holds the crash along with the app's Firebase id.
        String line = Files.readAllLines(log.toPath()).get(0);
        assertTrue(line, line.contains("unity_type=Null ref., unity_content=Null ref. at Hero.Update"));
        assertTrue(line, line.contains("firebaseId=" + App.firebaseId));
    }

    @Test
    public void theBuiltInConfigGivesWayToTheOneTheAppIsGivenAndTheAdsReadIt() throws Exception {
        // Before any config is given, this getter returns the built-in value.
        assertEquals("https://www.studio.example/doc/payby/index.html", Remote.getInstance().getUaeGuide());
        String config = "{\"AdSetting\":{\"dialogShowNum\":5,\"isShowAdToast\":false,\"splashConfigBean\":"
                + "{\"splashEvent1\":{\"limit\":2,\"interval\":1,\"isNative\":true},\"splashEvent2\":{\"limit\":4,\"interval\":2,\"isNative\":false}}},"
                + "\"clickStrategy\":[{\"adType\":2,\"adSetting\":[]}],\"groupLink\":{\"ID\":\"https://id.example/group\",\"UAE\":\"\",\"uaeGuide\":\"https://guide.example\"}}";
        // The config is set on the data bean and then applied by initData. It must be stored under
        // firebase_data, and Remote's getters must return its values.
        CoinManager.getInstance().getDataBean().setFirebase_config(config);
        CoinManager.getInstance().initData(RuntimeEnvironment.getApplication());
        assertEquals(config, com.blankj.utilcode.util.SPUtils.getInstance().getString("firebase_data"));
        assertEquals(5, Remote.getInstance().getDialogShowNum());
        assertEquals("https://id.example/group", Remote.getInstance().getIDGroupLink());
        assertEquals("https://guide.example", Remote.getInstance().getUaeGuide());

        // The game is started after the config, so AdsConfig sees splashEvent2's limit of 4 and
        // the single click strategy.
        GameTestSupport.start();
        run(1000);
        assertEquals(4, AdsConfig.getInstance().getConfigBean().getSplashEvent2().getLimit());
        assertEquals(1, AdsConfig.getInstance().getStrategyDataBeans().size());
        // isShowAdToast is false in this config, and Remote reports false.
        assertTrue(!Remote.getInstance().isShowAdToast());

        // With AdSetting null, the toast flag reads true again.
        Remote.getInstance().checkSet("{\"AdSetting\":null}");
        assertTrue(Remote.getInstance().isShowAdToast());
    }
}
