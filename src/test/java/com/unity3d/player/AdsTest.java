/*
 * Checks the ads the game asks for through UnityRequest, with the reward dialog turned off, by
 * watching the coin manager's calls to the game listener and the coin balance. Before each test
 * the game starts, the looper runs 9 s, and the listener is wrapped so each call is recorded as
 * its method name plus its arguments. Rewarded videos and interstitials are judged by their
 * recorded onReward or onNullReward calls. Banner and native ads are judged by the children of
 * their container views.
 */
package com.unity3d.player;

import static com.unity3d.player.GameTestSupport.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.ixdazo.app.ads.adsmodule.R;
import com.ixdazo.app.coin.manager.CoinManager;
import com.nx.tools.shell.UnityRequest;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import rewardserver.RewardServer;

/**
 * J5, J6, J7: the ads the game plays without a reward dialog, and the banner and native ads.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * The launcher activity of the current test, used to find the ad containers.
     */
    private UnityPlayerActivity game;
    /**
     * The recorded listener calls, e.g. "onReward[100, 0.02, 0.0]", from method name plus
     * Arrays.toString(args).
     */
    private List<String> heard;

    /**
     * The reward server stays up for the whole class and is stopped once at the end.
     */
    @AfterClass
    public static void stopServer() {
        RewardServer.stop();
    }

    @Before
    public void startGame() throws Exception {
        game = GameTestSupport.start();
        run(9000);
        // 0 makes ads play without a reward dialog, so their awards reach the listener directly.
        CoinManager.getInstance().setUseRewardDialog(0);
        heard = GameTestSupport.recordGameListener();
    }

    @Test
    public void aRewardedVideoReportsItsAwardAtOnceOrNoAward() throws Exception {
        double coins = UnityRequest.getUserCoin();
        assertTrue(UnityRequest.isRewardAdReady());
        // true asks for the award: 3 s later one onReward call is recorded and the coins rise by
        // 100.
        UnityRequest.playRewardedVideo("level_end", true);
        run(3000);
        assertEquals("[onReward[100, 0.02, 0.0]]", rewards().toString());
        assertEquals(coins + 100, UnityRequest.getUserCoin(), 0);

        // false yields onNullReward[true] as the second reward call, and the coins stay where they
        // were.
        UnityRequest.playRewardedVideo("level_end", false);
        run(3000);
        assertEquals("onNullReward[true]", rewards().get(1));
        assertEquals(coins + 100, UnityRequest.getUserCoin(), 0);
    }

    @Test
    public void anInterstitialIsReadyOnceLoadedAndAwardsOnlyWhenAsked() throws Exception {
        double coins = UnityRequest.getUserCoin();
        // This first answer is ignored; after 1 s of looper time the interstitial must report
        // ready.
        UnityRequest.isInsertReady();
        run(1000);
        assertTrue(UnityRequest.isInsertReady());
        // false plays the ad with no reward call, while true later records onReward with 40 coins.
        UnityRequest.showInsertAd(false);
        run(3000);
        assertTrue(rewards().isEmpty());
        UnityRequest.showInsertAd(true);
        run(3000);
        assertEquals("[onReward[40, 0.01, 0.0]]", rewards().toString());
        assertEquals(coins + 40, UnityRequest.getUserCoin(), 0);
    }

    private List<String> rewards() {
        // The regex keeps only onReward and onNullReward entries and drops the listener's other
        // calls.
        return heard.stream().filter(call -> call.matches("on(Null)?Reward.*")).collect(Collectors.toList());
    }

    @Test
    public void bannerAndNativeAdsShowOverTheGameUntilTheGameClosesThem() throws Exception {
        UnityRequest.showBanner();
        UnityRequest.showNative(1);
        run(2000);
        assertEquals(1, ((ViewGroup) game.findViewById(R.id.coin_banner_view)).getChildCount());
        assertEquals(1, ((ViewGroup) game.findViewById(R.id.coin_native_view)).getChildCount());
        // Both containers are gone right after the destroy calls, with no looper run in between,
        // so removal happens at once.
        UnityRequest.destroyBanner();
        UnityRequest.destroyNative();
        assertNull(game.findViewById(R.id.coin_banner_view));
        assertNull(game.findViewById(R.id.coin_native_view));
    }
}
