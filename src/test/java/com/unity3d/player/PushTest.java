/*
 * Feeds a Firebase push straight into the messaging service and follows it to the game. The push's
 * data field carries a JSON title, content and type. Once the push arrives, the reward server must
 * have a receipt for the message id, a notification must carry the title, and the announcement
 * must not yet have reached the game. Delivering the notification's content intent to the launcher
 * and asking for a balance update then sends the announcement and opens the reward box dialog.
 */
package com.unity3d.player;

import static com.unity3d.player.GameTestSupport.lastDialog;
import static com.unity3d.player.GameTestSupport.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.hjq.service.MyFirebaseService;
import com.hjq.ui.dialog.RewardBoxDialog;
import com.nx.tools.shell.UnityRequest;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import rewardserver.RewardServer;

/**
 * J14: a push is reported and shown; its announcement waits for the game, and opening the game
 * from it opens the reward dialog.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PushTest {

    @AfterClass
    public static void stopServer() {
        RewardServer.stop();
    }

    @Test
    public void aPushIsReportedShownAnnouncedToTheGameAndItsTapOpensTheRewardDialog() throws Exception {
        // The game is up and the looper has run for 9 s before the push arrives.
        UnityPlayerActivity game = GameTestSupport.start();
        run(9000);
        RemoteMessage push = new RemoteMessage.Builder("game@fcm.googleapis.com").setMessageId("push-1")
                .addData("data", "{\"title\":\"Bonus\",\"content\":\"Double coins tonight\",\"type\":6}").build();
        // The service is built by Robolectric and onMessageReceived is called directly, as
        // delivery would.
        Robolectric.setupService(MyFirebaseService.class).onMessageReceived(push);
        run(500);
        // The server's receipts must include push-1 within 0.5 s.
        assertTrue(RewardServer.start().receipts().contains("push-1"));
        Notification shown = shadowOf((NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Bonus", shadowOf(shown).getContentTitle().toString());
        // The announcement is held back at this point and not yet sent to the game.
        assertFalse(UnityPlayer.messages.contains("Application.GetAnnouncements(Double coins tonight)"));

        // The saved intent from the notification is handed to the launcher as a new intent, as a
        // tap would open the game.
        GameTestSupport.launcher.newIntent(shadowOf(shown.contentIntent).getSavedIntent());
        // The held announcement reaches the game after this balance request.
        UnityRequest.callUpdateBalance();
        run(500);
        assertTrue(UnityPlayer.messages.contains("Application.GetAnnouncements(Double coins tonight)"));
        // The last dialog showing is the reward box.
        assertTrue(lastDialog() instanceof RewardBoxDialog);
    }
}
