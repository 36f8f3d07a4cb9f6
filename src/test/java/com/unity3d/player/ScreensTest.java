/*
 * Opens the game's other screens through UnityRequest after start-up and checks what appears.
 * showDialog(0) gives a dialog, and showDialog(1) starts an activity, which GameTestSupport.run
 * opens. The two channel calls each show an account dialog at once, with no looper run in between.
 */
package com.unity3d.player;

import static com.unity3d.player.GameTestSupport.lastDialog;
import static com.unity3d.player.GameTestSupport.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.hjq.http.R;
import com.hjq.ui.activity.RewardActivity;
import com.hjq.ui.dialog.EditAccountDialog;
import com.hjq.ui.dialog.RecommendDialog;
import com.nx.tools.shell.UnityRequest;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rewardserver.RewardServer;

/**
 * J13: the other screens the game opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * The reward server stays up for the class and is stopped once after it.
     */
    @AfterClass
    public static void stopServer() {
        RewardServer.stop();
    }

    @Test
    public void theGameOpensTheRecommendDialogTheRewardPageAndTheChannelDetails() throws Exception {
        GameTestSupport.start();
        run(9000);
        UnityRequest.showDialog(0);
        run(100);
        assertTrue(lastDialog() instanceof RecommendDialog);

        UnityRequest.showDialog(1);
        run(100);
        // The reward activity must be the top activity that is not finishing.
        assertTrue(GameTestSupport.top() instanceof RewardActivity);

        UnityRequest.forceArChannel();
        Dialog payby = lastDialog();
        assertTrue(payby instanceof EditAccountDialog);
        // The account dialog opened for the AR channel shows its photo question.
        assertEquals(View.VISIBLE, payby.findViewById(R.id.dialog_photo_question).getVisibility());
        // It is dismissed so that lastDialog then finds the dialog opened for the ID channel.
        payby.dismiss();
        UnityRequest.forceIdChannel();
        assertTrue(lastDialog() instanceof EditAccountDialog);
    }
}
