/*
 * Drives the reward box dialog through its states on a Robolectric activity and checks its labels,
 * its callbacks and the progress dialog. Each test builds the dialog with show, which also lets
 * posted work run for 100 ms. Rewards go in through setReward, and the looper is idled long enough
 * for the count-up and the load guard to finish. JUnit makes a new test instance per test, so each
 * test starts with an empty event list.
 */
package com.hjq.ui.dialog;

import static com.hjq.ui.dialog.DialogTestSupport.idle;
import static com.hjq.ui.dialog.DialogTestSupport.progressShowing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import app.reward.box.RewardBoxBinding;

import com.hjq.Screenshots;
import com.hjq.http.HttpTestSupport;
import com.hjq.model.WithdrawModel;
import com.hjq.ui.widget.loadingdialog.MProgressDialog;
import com.ixdazo.app.ads.adsmodule.AdsTestSupport;
import com.ixdazo.app.ads.adsmodule.ads.DialogNativeAdContainerView;
import com.ixdazo.app.ads.adsmodule.ads.NativeAdController;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;

import rewardserver.RewardServer;

/**
 * Native graphics: only there does Robolectric load the dialog's font asset.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RewardBoxDialogTest {
    private final DialogTestSupport callBack = new DialogTestSupport();

    @AfterClass
    public static void stopServer() {
        RewardServer.stop();
    }

    @After
    public void closeProgress() {
        // The progress dialog is closed through a static call after every test, so one left up by
        // a click does not carry into the next test's progressShowing check.
        MProgressDialog.dismissProgress();
    }

    private RewardBoxDialog show(Activity activity) {
        RewardBoxDialog dialog = new RewardBoxDialog(activity, HttpTestSupport.OWNER, callBack);
        dialog.show();
        idle(100);
        return dialog;
    }

    private static void tap(View view) {
        // Dispatches a lone ACTION_UP at the view's origin, with zero times, instead of calling
        // performClick, so the get button is reached through touch dispatch.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void opensWithItsResourcesTheMaxRewardAndAPooledNativeAd() throws Exception {
        // Called only for its setup of login and Picasso. The ads activity below hosts the dialog,
        // and its native pool is filled over the next 2000 ms.
        DialogTestSupport.activity();
        HttpTestSupport.loadWithdrawItems();
        Activity activity = AdsTestSupport.start();
        NativeAdController.get().preload(activity);
        idle(2000);

        RewardBoxBinding binding = show(activity).binding;
        assertEquals("Lucky Box", binding.dialogTitle.getText().toString());
        assertEquals("≈$0", binding.rewardMoneyNum.getText().toString());
        // The label carries one leading symbol before the amount; for "$0.50", substring(1) gives
        // 0.50, whose scale is 2.
        BigDecimal max = new BigDecimal(binding.maxRewardNumber.getText().toString().substring(1));
        assertEquals(2, max.scale());
        assertTrue(max.doubleValue() <= WithdrawModel.INSTANCE.getFirstWithdrawCommodity().getCash());
        assertEquals(View.VISIBLE, binding.rewardBefore.getVisibility());
        assertTrue(binding.adContainer.getChildAt(0) instanceof DialogNativeAdContainerView);
    }

    @Test
    public void aClickAsksForAnAdAndShowsProgress() throws Exception {
        RewardBoxDialog dialog = show(DialogTestSupport.activity());
        tap(dialog.binding.dialogGetBtn);
        assertEquals(List.of("click"), callBack.events);
        assertTrue(progressShowing());
    }

    @Test
    public void twoRewardsCountTheLabelsUpToTheRunningTotalsAndEndTheLoadGuard() throws Exception {
        RewardBoxDialog dialog = show(DialogTestSupport.activity());
        RewardBoxBinding binding = dialog.binding;
        tap(binding.dialogGetBtn);
        dialog.setReward(100, 0.02);
        // 3000 ms lets the first count-up finish before the labels are read.
        idle(3000);
        assertEquals("+100", binding.rewardCoinNum.getText().toString());
        assertEquals("≈$0.02", binding.rewardMoneyNum.getText().toString());
        assertEquals(View.VISIBLE, binding.rewardAfter.getVisibility());
        assertEquals("Double it", binding.dialogBtnText.getText().toString());
        assertEquals("Take it", binding.dialogCollectText.getText().toString());

        // The labels show running totals: 100 + 1500 coins reads "+1,600" and 0.02 + 0.3 reads
        // "≈$0.32". The 12000 ms idle runs past the 10000 ms after which an unanswered click
        // reports cancel. The lone "click" event therefore shows that the rewards ended that
        // guard.
        dialog.setReward(1500, 0.3);
        idle(12000);
        assertEquals("+1,600", binding.rewardCoinNum.getText().toString());
        assertEquals("≈$0.32", binding.rewardMoneyNum.getText().toString());
        assertFalse(progressShowing());
        assertEquals(List.of("click"), callBack.events);
    }

    @Test
    public void theLoadGuardReportsAFailedLoadAndCancels() throws Exception {
        RewardBoxDialog dialog = show(DialogTestSupport.activity());
        tap(dialog.binding.dialogGetBtn);
        // 10000 ms with no setReward lets the load guard run out. It reports cancel, shows the
        // toast and closes the progress dialog, while the reward box stays open.
        idle(10000);
        assertEquals(List.of("click", "cancel"), callBack.events);
        assertEquals("No ad right now, please try again later", ShadowToast.getTextOfLatestToast());
        assertFalse(progressShowing());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void collectReportsWhetherARewardWasGrantedAndCloses() throws Exception {
        Activity activity = DialogTestSupport.activity();
        RewardBoxDialog dialog = show(activity);
        dialog.binding.dialogCollect.performClick();
        // A second dialog on the same activity. Calling setReward alone, with no idle, is enough
        // for collect to report a granted reward.
        RewardBoxDialog rewarded = show(activity);
        rewarded.setReward(100, 0.02);
        rewarded.binding.dialogCollect.performClick();
        assertEquals(List.of("dismiss false", "dismiss true"), callBack.events);
        assertFalse(dialog.isShowing());
        assertFalse(rewarded.isShowing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void drawsTheBoxAfterOneReward() throws Exception {
        Activity activity = DialogTestSupport.activity();
        HttpTestSupport.loadWithdrawItems();
        RewardBoxDialog dialog = show(activity);
        dialog.setReward(100, 0.02);
        idle(3000);
        // Real time passes here, not the looper's clock; the idle after it runs anything posted
        // during the wait before the decor view is captured.
        Thread.sleep(500);
        idle(100);
        Screenshots.save(dialog.getWindow().getDecorView(), "reward_box");
    }
}
