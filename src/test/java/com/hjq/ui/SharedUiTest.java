/*
 * Checks shared screens and popups: the recommend dialog's list and link, the reward page's
 * balance and close button, the ad toast's text and the kind-tips dialog. Only the reward page
 * test logs in and so starts the server, which is why the server is stopped after the class.
 */
package com.hjq.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bean.RecommendBean;
import com.hjq.http.EasyConfig;
import com.hjq.http.HttpTestSupport;
import com.hjq.http.R;
import com.hjq.http.mainfun.MainFun;
import com.hjq.ui.activity.RewardActivity;
import com.hjq.ui.dialog.RecommendDialog;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import rewardserver.RewardServer;

@RunWith(RobolectricTestRunner.class)
public class SharedUiTest {

    @AfterClass
    public static void stopServer() {
        RewardServer.stop();
    }

    private static RecommendBean app(String name, String url) {
        RecommendBean bean = new RecommendBean();
        bean.setName(name);
        bean.setUrl(url);
        return bean;
    }

    @Test
    public void theRecommendDialogListsTheRecommendedAppsAndATapOpensOne() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The dialog reads its apps from EasyConfig, so they must be set before show().
        EasyConfig.getInstance().setRecommendBeans(List.of(app("Tile Farm", "https://example.com/tile"),
                app("Word Land", "https://example.com/word")));
        new RecommendDialog(activity).show();
        // Idling the main looper lets the dialog show and its RecyclerView lay out both rows
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_recycler);
        assertEquals(2, list.getChildCount());
        assertEquals("Word Land", ((TextView) list.getChildAt(1).findViewById(R.id.item_recommend_title)).getText().toString());
        // Tapping the second row starts an ACTION_VIEW intent carrying that app's url, found among
        // the host activity's started intents.
        list.getChildAt(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/word", opened.getDataString());
    }

    @Test
    public void theRewardPageShowsTheBalanceAndItsButtonClosesIt() throws Exception {
        HttpTestSupport.login();
        RewardActivity page = Robolectric.setupActivity(RewardActivity.class);
        assertEquals("My rewards", ((TextView) page.findViewById(R.id.rewardTitle)).getText().toString());
        // A new user has no coins, so the page shows 0 and $0.00 with two decimals.
        assertEquals("0", ((TextView) page.findViewById(R.id.rewardCoinNum)).getText().toString());
        assertEquals("$0.00", ((TextView) page.findViewById(R.id.rewardMoneyNum)).getText().toString());
        page.findViewById(R.id.reward_close).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void theAdToastNamesTheAdTypeAndNetwork() {
        // The expected text joins the ad type and the network as TYPE ad from NETWORK, and it sits
        // in the toast's custom view.
        MainFun.showTipToast("RewardVideo", "applovin", 0);
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.tvShowToast);
        assertEquals("RewardVideo ad from applovin", text.getText().toString());
    }

    @Test
    public void theKindTipsShowAndTheirButtonClosesThem() {
        MainFun.getInstance().KindTipsShow(Robolectric.setupActivity(Activity.class));
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        // The title has no id here, so it is found as the first child of the first view in the
        // dialog's content.
        ViewGroup card = (ViewGroup) ((ViewGroup) tips.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Kind tips", ((TextView) card.getChildAt(0)).getText().toString());
        // The dialog button dismisses the tips, so the dialog is no longer showing afterwards.
        tips.findViewById(R.id.dialog_btn).performClick();
        assertFalse(tips.isShowing());
    }
}
