/*
 * Plays the game's reward dialog in both modes. Each round opens the dialog through UnityRequest,
 * presses its get button, runs the ad for 3 s, and checks the award text. Pressing collect must
 * then send OnReward as the game's last message. The default mode gives a RewardBoxDialog;
 * setUseRewardDialog(1) gives a RewardDialog.
 */
package com.unity3d.player;

import static com.unity3d.player.GameTestSupport.lastDialog;
import static com.unity3d.player.GameTestSupport.lastMessage;
import static com.unity3d.player.GameTestSupport.run;
import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.hjq.http.R;
import com.hjq.ui.dialog.RewardBoxDialog;
import com.hjq.ui.dialog.RewardDialog;
import com.ixdazo.app.coin.manager.CoinManager;
import com.nx.tools.shell.UnityRequest;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import rewardserver.RewardServer;

/**
 * J4: the game's reward dialog in both modes, up to OnReward.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RewardDialogsTest {

    /**
     * The reward server stays up for the class and is stopped once after it.
     */
    @AfterClass
    public static void stopServer() {
        RewardServer.stop();
    }

    @Test
    public void eachModesDialogPlaysAnAdCountsTheAwardUpAndReportsItOnCollect() throws Exception {
        GameTestSupport.start();
        run(9000);

        // In the default mode this opens the reward box dialog.
        UnityRequest.showRewardDialog(1);
        run(500);
        RewardBoxDialog box = lastDialog();
        long now = SystemClock.uptimeMillis();
        // The get button is sent a raw ACTION_UP touch at 0,0, not a performClick.
        box.binding.dialogGetBtn.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        run(3000);
        // The box shows +100 coins and ≈$0.02.
        assertEquals("+100", box.binding.rewardCoinNum.getText().toString());
        assertEquals("≈$0.02", box.binding.rewardMoneyNum.getText().toString());
        box.binding.dialogCollect.performClick();
        // The first award reports 0.02 for both values.
        assertEquals("Application.OnReward(0.02,0.02)", lastMessage());

        // Mode 1 switches the same call to RewardDialog.
        CoinManager.getInstance().setUseRewardDialog(1);
        UnityRequest.showRewardDialog(1);
        run(500);
        RewardDialog dialog = lastDialog();
        dialog.findViewById(R.id.dialogGetBtn).performClick();
        run(3000);
        assertEquals("+100", ((TextView) dialog.findViewById(R.id.rewardCoinNum)).getText().toString());
        dialog.findViewById(R.id.dialogCollect).performClick();
        // The second value rises from 0.02 to 0.04 across the two awards, while the first stays at
        // 0.02.
        assertEquals("Application.OnReward(0.02,0.04)", lastMessage());
    }
}
