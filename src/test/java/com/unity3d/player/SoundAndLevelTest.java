/*
 * Starts the game activity with the reward server behind it and lets the main looper run. It then
 * drives the game through UnityRequest's static calls and checks three effects: the Robolectric
 * tone generator's count of played tones, the vibrator shadow's duration, and what the game
 * listener hears after a reward dialog's two buttons are clicked.
 */
package com.unity3d.player;

import static com.unity3d.player.GameTestSupport.lastDialog;
import static com.unity3d.player.GameTestSupport.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Vibrator;

import com.hjq.http.R;
import com.ixdazo.app.coin.manager.CoinManager;
import com.nx.tools.shell.UnityRequest;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToneGenerator;

import java.util.List;

import rewardserver.RewardServer;

/**
 * J18: sound, vibration, and the hero level that rises with the ads watched.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundAndLevelTest {

    /**
     * Stops the shared server once this class is done, so the next start makes a new one on the
     * same port.
     */
    @AfterClass
    public static void stopServer() {
        RewardServer.stop();
    }

    @Test
    public void soundFollowsItsSwitchTheDeviceVibratesAndTheFirstAdRaisesTheHeroLevel() throws Exception {
        UnityPlayerActivity game = GameTestSupport.start();
        run(9000);
        UnityRequest.audioSwitch(false);
        // Earlier steps may already have played tones, so the checks below compare with this count
        // rather than with zero.
        int played = ShadowToneGenerator.getPlayedTones().size();
        UnityRequest.playAudio(2);
        assertEquals(played, ShadowToneGenerator.getPlayedTones().size());
        UnityRequest.audioSwitch(true);
        UnityRequest.playAudio(2);
        assertEquals(played + 1, ShadowToneGenerator.getPlayedTones().size());

        UnityRequest.Vibrate("300");
        // The duration goes in as text, and the vibrator shadow records 300 milliseconds.
        assertEquals(300, shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        List<String> heard = GameTestSupport.recordGameListener();
        CoinManager.getInstance().setUseRewardDialog(1);
        UnityRequest.showRewardDialog(1);
        run(500);
        Dialog dialog = lastDialog();
        dialog.findViewById(R.id.dialogGetBtn).performClick();
        run(3000);
        dialog.findViewById(R.id.dialogCollect).performClick();
        // The heard list is the failure message, so a failing run shows everything the listener
        // got.
        assertTrue(heard.toString(), heard.contains("levelUpdate[1, 2]"));
    }
}
