package com.unity3d.player;

import static com.unity3d.player.GameTestSupport.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hjq.http.mainfun.MainFun;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rewardserver.RewardServer;

/**
 * J2's error path: a login that cannot reach the server starts the game as a guest and is tried
 * again when the game comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRetryTest {

    @AfterClass
    public static void stopServer() {
        RewardServer.stop();
    }

    @Test
    public void aFailedLoginIsRetriedWhenTheGameResumes() throws Exception {
        // Nothing listens on port 1, so the login fails and the game gets an empty login callback,
        // starting as a guest.
        MainFun.getInstance().setBaseUrl("http://localhost:1/");
        GameTestSupport.start();
        run(1000);
        assertEquals("[Application.GoogleLoginCallback()]", UnityPlayer.messages.toString());

        MainFun.getInstance().setBaseUrl(Constants.DEBUGURL);
        // Pausing and resuming the launcher tries the login again, now against the reward server.
        GameTestSupport.launcher.pause().resume();
        run(9000);
        assertTrue(UnityPlayer.messages.contains("Application.GoogleLoginCallback($)"));
    }
}
