/*
 * Checks what the game is told about a new user's balance and the newbie dialog that follows.
 * After start-up and 9 s of looper time the test marks how many messages exist, so it compares
 * only the messages after callUpdateBalance. It reads the user getters in UnityRequest, then
 * clicks through the newbie dialog's ad and collect buttons. It checks the balance message, the
 * coin text, OnReward and the coin total.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.hjq.http.R;
import com.hjq.http.mainfun.MainFun;
import com.hjq.ui.dialog.NewbieDialog;
import com.nx.tools.shell.UnityRequest;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import rewardserver.RewardServer;

/**
 * J3 and J9: the game asks for the balance; a new user's first update opens the newbie dialog,
 * whose ad earns the first award.
 */
@RunWith(RobolectricTestRunner.class)
public class BalanceTest {

    @AfterClass
    public static void stopServer() {
        RewardServer.stop();
    }

    @Test
    public void theBalanceReachesTheGameAndTheNewbieDialogGivesTheFirstAward() throws Exception {
        GameTestSupport.start();
        GameTestSupport.run(9000);
        // Messages sent before this point come from start-up and are skipped by taking the sublist
        // from this index.
        int before = UnityPlayer.messages.size();
        UnityRequest.callUpdateBalance();
        GameTestSupport.run(1000);
        List<String> sent = UnityPlayer.messages.subList(before, UnityPlayer.messages.size());
        // The balance update brings four messages, in this fixed order.
        assertEquals("Application.UpdateBalance(USD0.1@USD0.1@0.0)", sent.get(0));
        assertEquals("Application.ShowTXTip(0.1)", sent.get(1));
        assertEquals("Application.FreshMoneyTxt()", sent.get(2));
        // The logo message holds a local file path ending in the icon name, a URL on the local
        // reward server at any port, and a colour.
        assertTrue(sent.get(3), sent.get(3).matches("Application.ChangeLogo\\(/.*channel_icon_paypal.png,http://localhost:\\d+/icon/paypal.png,#3A8FE9\\)"));

        assertEquals("0", UnityRequest.getUserMoney());
        assertEquals(0, UnityRequest.getUserCoin(), 0);
        assertEquals("$", UnityRequest.getMoneyUnit());
        assertEquals("2", UnityRequest.getNumberOfDigits());
        assertEquals("1", UnityRequest.getRate());
        assertTrue(UnityRequest.isIBU());
        assertEquals("en", UnityRequest.getLanguage());
        assertEquals(MainFun.getInstance().getUid(), UnityRequest.getUserId());
        assertEquals("0", UnityRequest.getFakeMoney());

        // The newbie dialog is expected to be the last dialog still showing.
        Dialog newbie = GameTestSupport.dialogs().get(GameTestSupport.dialogs().size() - 1);
        assertTrue(newbie instanceof NewbieDialog);
        // The get button plays an ad; 3 s later the balance message has changed to the values
        // shown and the dialog shows +40.
        newbie.findViewById(R.id.dialogGetBtn).performClick();
        GameTestSupport.run(3000);
        assertTrue(UnityPlayer.messages.contains("Application.UpdateBalance(USD0.09@USD0.1@0.08)"));
        assertEquals("+40", GameTestSupport.texts(newbie.findViewById(R.id.newbieCoinNum)).get(0));
        // Collect sends OnReward as the game's last message and brings the coins from 0 to 40.
        newbie.findViewById(R.id.dialogCollect).performClick();
        assertEquals("Application.OnReward(0.01,0.01)", UnityPlayer.messages.get(UnityPlayer.messages.size() - 1));
        assertEquals(40, UnityRequest.getUserCoin(), 0);
    }
}
