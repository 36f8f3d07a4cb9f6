/*
 * Follows the app's start from launch to the game session under a fixed small screen with native
 * graphics. It first checks that a Firebase id is set and stored. About 4 s in (start's own 0.5 s
 * plus 3.5 s), a splash with a native ad sits on top of the game and the login callback has not
 * yet been sent. After 5 s more the splash is detached and the callback has reached the game.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.ixdazo.app.ads.adsmodule.ads.SplashAdsController;
import com.ixdazo.app.ads.adsmodule.ads.SplashNativeView;
import com.hjq.http.R;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import rewardserver.RewardServer;

/**
 * J1, J2, J8: the app's start, the game session's start and the start splash.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    /**
     * The reward server stays up for the class and is stopped once after it.
     */
    @AfterClass
    public static void stopServer() {
        RewardServer.stop();
    }

    @Test
    public void anIbuUsersGameStartsWhenTheStartSplashEnds() throws Exception {
        UnityPlayerActivity game = GameTestSupport.start();
        // The id must be non-empty and match the copy stored under crash_firebase_id.
        assertFalse(App.firebaseId.isEmpty());
        assertEquals(App.firebaseId, SPUtils.getInstance().getString("crash_firebase_id"));

        GameTestSupport.run(3500);
        ViewGroup unity = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        // The splash is the last child, drawn above the game's own views.
        SplashNativeView splash = (SplashNativeView) unity.getChildAt(unity.getChildCount() - 1);
        assertEquals("Crush Master", ((TextView) splash.findViewById(com.ixdazo.app.ads.adsmodule.R.id.appName)).getText().toString());
        assertEquals(1, ((ViewGroup) splash.findViewById(com.ixdazo.app.ads.adsmodule.R.id.coin_native_view)).getChildCount());
        // The start splash used up event 1's one show (now 0) and left event 2 at 3.
        assertEquals(0, SPUtils.getInstance().getInt(SplashAdsController.EVENT_KEY1_LIMIT));
        assertEquals(3, SPUtils.getInstance().getInt(SplashAdsController.EVENT_KEY2_LIMIT));
        // While the splash is up, the game has not yet had its login callback.
        assertFalse(UnityPlayer.messages.contains("Application.GoogleLoginCallback($)"));

        GameTestSupport.run(5000);
        // Once the splash has ended, the login callback message is in the game's log.
        assertFalse(splash.isAttachedToWindow());
        assertTrue(UnityPlayer.messages.contains("Application.GoogleLoginCallback($)"));
    }
}
