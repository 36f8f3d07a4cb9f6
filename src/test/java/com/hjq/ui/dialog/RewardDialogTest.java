/*
 * Checks the countdown reward dialog and the newbie dialog. Each test shows a dialog, clicks get,
 * feeds rewards through setReward and idles the main looper so the count-ups, the countdown and
 * the load guard can run. The callback events, the label texts and the visibility of the get and
 * collect buttons are asserted after each stage.
 */
package com.hjq.ui.dialog;

import static com.hjq.ui.dialog.DialogTestSupport.idle;
import static com.hjq.ui.dialog.DialogTestSupport.progressShowing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.hjq.http.HttpTestSupport;
import com.hjq.http.R;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import rewardserver.RewardServer;

@RunWith(RobolectricTestRunner.class)
public class RewardDialogTest {
    private final DialogTestSupport callBack = new DialogTestSupport();

    @AfterClass
    public static void stopServer() {
        RewardServer.stop();
    }

    private static String text(BaseRewardDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void collectComesAfterTheCountdownAndReportsTheRewardsCountedUp() throws Exception {
        // A countdown of 3: collect stays invisible and the counter reads "3" until three seconds
        // have passed.
        RewardDialog dialog = new RewardDialog(DialogTestSupport.activity(), HttpTestSupport.OWNER, 3, callBack);
        dialog.show();
        idle(100);
        View collect = dialog.findViewById(R.id.dialogCollect);
        assertEquals(View.INVISIBLE, collect.getVisibility());
        assertEquals("3", text(dialog, R.id.dialogCountTime));

        dialog.findViewById(R.id.dialogGetBtn).performClick();
        assertTrue(progressShowing());
        dialog.setReward(100, 0.02);
        idle(1000);
        dialog.setReward(1500, 0.3);
        idle(1000);
        // Running totals, counted up in 1000 ms each: 100 + 1500 coins gives "+1,600" and 0.02 +
        // 0.3 dollars gives "≈$0.32".
        assertEquals("+1,600", text(dialog, R.id.rewardCoinNum));
        assertEquals("≈$0.32", text(dialog, R.id.rewardMoneyNum));
        assertEquals("Double it", text(dialog, R.id.dialogBtnText));
        assertFalse(progressShowing());
        // After the rewards, the ad container keeps no view that is added to it.
        dialog.getAdContainer().addView(new View(dialog.getContext()));
        assertEquals(0, dialog.getAdContainer().getChildCount());

        // 100 + 1000 + 1000 + 2000 ms puts 4100 ms on the clock, past the three-second countdown,
        // so collect is now visible.
        idle(2000);
        assertEquals(View.VISIBLE, collect.getVisibility());
        collect.performClick();
        assertEquals(List.of("click", "dismiss true"), callBack.events);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theLoadGuardFailsAnUnansweredClickAndCollectReportsNoReward() throws Exception {
        RewardDialog dialog = new RewardDialog(DialogTestSupport.activity(), HttpTestSupport.OWNER, -1, callBack);
        dialog.show();
        dialog.findViewById(R.id.dialogGetBtn).performClick();
        // 10000 ms without setReward runs the load guard out, which reports cancel and shows the
        // toast; collect then reports no reward.
        idle(10000);
        assertEquals("No ad right now, please try again later", ShadowToast.getTextOfLatestToast());
        assertFalse(progressShowing());
        dialog.findViewById(R.id.dialogCollect).performClick();
        assertEquals(List.of("click", "cancel", "dismiss false"), callBack.events);
    }

    @Test
    public void theNewbiesFirstAwardCountsUpAndLeavesOnlyCollect() throws Exception {
        NewbieDialog dialog = new NewbieDialog(DialogTestSupport.activity(), HttpTestSupport.OWNER, callBack);
        dialog.show();
        dialog.findViewById(R.id.dialogGetBtn).performClick();
        dialog.setReward(40, 0.01, true);
        idle(1000);
        assertEquals("+40", text(dialog, R.id.newbieCoinNum));
        assertEquals("≈$0.01", text(dialog, R.id.newBieMoneyNum));
        // After the first award the get button is gone, leaving collect as the only way out.
        assertEquals(View.GONE, dialog.findViewById(R.id.dialogGetBtn).getVisibility());
        dialog.findViewById(R.id.dialogCollect).performClick();
        assertEquals(List.of("click", "dismiss true"), callBack.events);
    }
}
