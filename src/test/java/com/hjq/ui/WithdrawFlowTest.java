/*
 * Walks the withdraw screen, the form, the submit and the history with Robolectric. Native
 * graphics and a fixed 360×640dp screen give real layouts and screenshots. Before each test a new
 * user logs in, the game is started and the withdraw items are loaded, in that order. Tests drive
 * views directly with clicks, typed text and adapter-bound rows. They wait on the main looper
 * through waitFor for server answers. Saved details, orders and MainFun live in shared singletons,
 * so each test saves the channel details it needs itself.
 */
package com.hjq.ui;

import static com.hjq.http.HttpTestSupport.OWNER;
import static com.hjq.http.HttpTestSupport.loadWithdrawItems;
import static com.hjq.http.HttpTestSupport.login;
import static com.hjq.http.HttpTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.Screenshots;
import com.hjq.bean.ChannelBean;
import com.hjq.bean.RewardBean;
import com.hjq.bean.WithdrawInfoBean;
import com.hjq.http.HttpTestSupport.Result;
import com.hjq.http.R;
import com.hjq.http.bean.AwardBean;
import com.hjq.http.bean.Commoditys;
import com.hjq.http.mainfun.MainFun;
import com.hjq.http.model2.HttpData;
import com.hjq.model.AssetsManager;
import com.hjq.model.OrderManager;
import com.hjq.model.WithdrawModel;
import com.hjq.ui.activity.TestActivity;
import com.hjq.ui.activity.WebviewActivity;
import com.hjq.ui.activity.WithDrawInfoActivity;
import com.hjq.ui.activity.WithdrawHistoryActivity;
import com.hjq.ui.activity.WithdrawInformArActivity;
import com.hjq.ui.dialog.EditAccountDialog;
import com.hjq.ui.dialog.GapDialog;
import com.hjq.ui.dialog.GiftCardDialog;
import com.hjq.ui.widget.PagerView;
import com.hjq.ui.widget.countrypicker.SelectCountryFragment;
import com.unity3d.player.GameTestSupport;
import com.unity3d.player.UnityPlayer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import rewardserver.RewardServer;

/**
 * The withdraw flow against the reward server stand-in: the screen, the form, the submit, the
 * history. A new US user (paypal) starts the game and the withdraw items are loaded first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WithdrawFlowTest {
    /**
     * A single back key-down event, passed straight to onKeyDown to act as the back button.
     */
    private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    @Before
    public void setUp() throws Exception {
        // login drops the saved token, so each test starts as a new user with a zero balance.
        login();
        GameTestSupport.start();
        loadWithdrawItems();
    }

    @AfterClass
    public static void stopServer() {
        RewardServer.stop();
    }

    @Test
    public void theScreenShowsTheBalanceChannelsAndCommoditiesAndNextOpensTheForm() throws Exception {
        // One video gives 100 coins and $0.02, the values the header is expected to show.
        award(1);
        TestActivity screen = openScreen();
        PagerView channels = screen.findViewById(R.id.channelView);
        assertEquals("100", text(screen.findViewById(R.id.coinNum)));
        assertEquals("$0.02", text(screen.findViewById(R.id.moneyNumber)));
        assertEquals("paypal", channels.getChannel().getName());
        // Child 1 of the pager holds the commodity buttons; paypal is expected to have three.
        assertEquals(3, ((ViewGroup) channels.getChildAt(1)).getChildCount());
        // The first commodity, paypal-500, is selected without any tap.
        assertEquals("paypal-500", channels.getCommodity().getCode());

        // The first visit shows the click guide; back closes it and stays on the screen.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mask_view).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.withdraw_mask).getVisibility());
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
        assertEquals(View.GONE, screen.findViewById(R.id.mask_view).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.withdraw_mask).getVisibility());
        // The country name fills in later, so the test waits for it before taking the screenshot.
        waitFor(() -> text(screen.findViewById(R.id.country_name)).equals("United States"));
        Screenshots.save(screen.getWindow().getDecorView(), "withdraw");

        screen.findViewById(R.id.btnNext).performClick();
        // Next starts the form with the chosen commodity and channel as serializable extras under
        // the keys Commodity and channel.
        Intent form = shadowOf(screen).getNextStartedActivity();
        assertEquals(WithdrawInformArActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("paypal-500", ((Commoditys) form.getSerializableExtra("Commodity")).getCode());
        assertEquals("paypal", ((ChannelBean) form.getSerializableExtra("channel")).getName());
    }

    @Test
    public void choosingACountrySwitchesTheCurrencyAndTheChannels() throws Exception {
        TestActivity screen = openScreen();
        // mask_btn closes the first-visit guide before the country view is tapped.
        screen.findViewById(R.id.mask_btn).performClick();
        screen.findViewById(R.id.country_view).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.country_recycler);
        // The country list gets its adapter later, so rows can only be bound once the adapter
        // exists.
        waitFor(() -> list.getAdapter() != null);
        View uae = row(list, 0).itemView;
        assertEquals("United Arab Emirates", text(uae.findViewById(R.id.country_name)));
        // The row is tapped with a touch down and then a touch up at the same point, before the
        // dialog is confirmed.
        uae.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        uae.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        dialog.findViewById(R.id.country_confirm).performClick();

        PagerView channels = screen.findViewById(R.id.channelView);
        // Choosing the UAE makes payby the channel and AED the currency. The balance then reads
        // AED 0, and the game receives the ChangeIbu message through UnityPlayer.
        waitFor(() -> channels.getChannel().getName().equals("payby"));
        assertEquals("AED", text(screen.findViewById(R.id.currency_name)));
        assertEquals("AED 0", text(screen.findViewById(R.id.moneyNumber)));
        assertTrue(UnityPlayer.messages.contains("Application.ChangeIbu(AED )"));
    }

    @Test
    public void theFormChecksEachFieldByItsRulesAndBackWithInputAsksFirst() throws Exception {
        // Saving the calling code 971 for payby makes the form open with that code, whose numbers
        // must start with 5.
        WithdrawInfoBean uaeCode = new WithdrawInfoBean();
        uaeCode.setPhoneCode("971");
        AssetsManager.INSTANCE.saveChannelUserInfo(uaeCode, "payby");
        WithdrawInformArActivity form = openForm("payby", null);
        View button = form.findViewById(R.id.inform_ar_btn);
        type(form, R.id.inform_ar_name_num, "Ann Lee");
        // 412345 starts with 4, so the 971 rule shows its error; typing 512345 then hides it.
        type(form, R.id.inform_ar_photo_num, "412345");
        assertEquals("The number must start with 5.", text(form.findViewById(R.id.inform_ar_photo_error)));
        type(form, R.id.inform_ar_photo_num, "512345");
        assertEquals(View.GONE, form.findViewById(R.id.inform_ar_photo_error).getVisibility());
        type(form, R.id.inform_ar_email_num, "ann@");
        assertEquals(View.VISIBLE, form.findViewById(R.id.inform_ar_email_error).getVisibility());
        // Submit stays disabled while any field has an error. It is disabled again once the name
        // is emptied, even though every other field is valid.
        assertFalse(button.isEnabled());
        type(form, R.id.inform_ar_email_num, "ann@example.com");
        assertTrue(button.isEnabled());
        Screenshots.save(form.getWindow().getDecorView(), "withdraw_form");
        type(form, R.id.inform_ar_name_num, "");
        assertFalse(button.isEnabled());

        // inform_ar_use opens the channel's guide in WebviewActivity, with a url that contains the
        // channel name.
        form.findViewById(R.id.inform_ar_use).performClick();
        Intent guide = shadowOf(form).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("https://www.studio.example/doc/payby/index.html", guide.getStringExtra("url"));

        // Another calling code brings its own first digit.
        form.findViewById(R.id.inform_ar_photo_code_view).performClick();
        // The code picker is a fragment added under the tag country, so the looper is idled before
        // it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        SelectCountryFragment picker = (SelectCountryFragment) form.getSupportFragmentManager().findFragmentByTag("country");
        ((EditText) picker.getView().findViewById(R.id.et_search)).setText("indo");
        RecyclerView countries = picker.getView().findViewById(R.id.rcy_select);
        assertEquals(1, countries.getAdapter().getItemCount());
        row(countries, 0).itemView.performClick();
        assertEquals("+62", text(form.findViewById(R.id.inform_ar_photo_code)));
        type(form, R.id.inform_ar_photo_num, "512345");
        assertEquals("The number must start with 8.", text(form.findViewById(R.id.inform_ar_photo_error)));

        // With input typed, back is consumed and a confirm dialog appears; the form finishes only
        // after that dialog is confirmed.
        assertTrue(form.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
        assertFalse(form.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        assertTrue(form.isFinishing());
    }

    @Test
    public void eachAccountChannelChecksItsAccount() {
        // Each case is a channel, an account it refuses and an account it accepts. For yoomoney
        // the 10-digit 1234567890 is refused and the 11-digit one accepted. For qiwi 78123456789
        // is refused and 79123456789 accepted. For pix 12 digits are refused and 11 accepted.
        String[][] cases = {{"yoomoney", "1234567890", "12345678901"}, {"qiwi", "78123456789", "79123456789"},
                {"pix", "123456789012", "12345678901"}};
        int[] errors = {R.string.yoomomey_account_err_str, R.string.qiwi_account_err_str, R.string.pix_account_err_str};
        for (int i = 0; i < cases.length; i++) {
            WithdrawInformArActivity form = openForm(cases[i][0], null);
            type(form, R.id.inform_ar_account_num, cases[i][1]);
            assertEquals(form.getString(errors[i]), text(form.findViewById(R.id.inform_ar_account_error)));
            type(form, R.id.inform_ar_account_num, cases[i][2]);
            // The channel name is passed as the assertion message, so a failure names its case.
            assertEquals(cases[i][0], View.GONE, form.findViewById(R.id.inform_ar_account_error).getVisibility());
        }
    }

    @Test
    public void savedDetailsFillAndLockTheFormAndTheEditDialogChangesThem() throws Exception {
        // Saved paypal details fill the form, lock the fields against focus and enable submit at
        // once.
        saveDetails();
        WithdrawInformArActivity form = openForm("paypal", null);
        EditText name = form.findViewById(R.id.inform_ar_name_num);
        assertEquals("Ann Lee", name.getText().toString());
        assertFalse(name.isFocusable());
        assertTrue(form.findViewById(R.id.inform_ar_btn).isEnabled());

        // The edit dialog opens with the saved details. Its confirm writes the new email to the
        // form and to AssetsManager.
        form.findViewById(R.id.inform_ar_edit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("5551234", text(edit.findViewById(R.id.dialog_photo_num)));
        ((EditText) edit.findViewById(R.id.dialog_email_num)).setText("lee@example.com");
        edit.findViewById(R.id.dialog_confirm).performClick();
        assertEquals("lee@example.com", text(form.findViewById(R.id.inform_ar_email_num)));
        assertEquals("lee@example.com", AssetsManager.INSTANCE.getChannelUserInfo("paypal").getEmail());

        // The game's forceArChannel edits the payby details the same way; payby has no account.
        WithdrawInfoBean code = new WithdrawInfoBean();
        code.setPhoneCode("971");
        AssetsManager.INSTANCE.saveChannelUserInfo(code, "payby");
        MainFun.getInstance().showDialog(form);
        Dialog payby = ShadowDialog.getLatestDialog();
        assertTrue(payby instanceof EditAccountDialog);
        assertEquals(View.VISIBLE, payby.findViewById(R.id.dialog_photo_question).getVisibility());
        ((EditText) payby.findViewById(R.id.dialog_photo_num)).setText("501234567");
        ((EditText) payby.findViewById(R.id.dialog_email_num)).setText("lee@example.com");
        // Confirming stores the typed phone under payby, as the read back shows.
        payby.findViewById(R.id.dialog_confirm).performClick();
        assertEquals("501234567", AssetsManager.INSTANCE.getChannelUserInfo("payby").getPhone());
    }

    @Test
    public void aRecreatedScreenHoldsOneWithdrawPage() {
        ActivityController<TestActivity> screen = Robolectric.buildActivity(TestActivity.class).setup();
        // After recreate, the new activity must add its withdraw page once, so testBase holds one
        // child, not two.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) screen.get().findViewById(R.id.testBase)).getChildCount());
    }

    @Test
    public void theGapCheckAsksAndEachAnswerIsFollowed() throws Exception {
        // The form can be submitted with the saved details. A new user has no coins, so the
        // 500-coin item lacks 500 and the gap dialog opens.
        saveDetails();
        List<String> heard = new ArrayList<>();
        WithdrawInformArActivity form = openForm("paypal", callback(heard));
        form.findViewById(R.id.inform_ar_btn).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof GapDialog);
        Dialog declined = ShadowDialog.getLatestDialog();
        assertEquals("This amount needs 500 more coins than you have. Withdraw anyway?",
                text(declined.findViewById(R.id.dialog_gap_content)));
        // Closing the gap dialog declines it: the form finishes, and the callback hears only
        // gapUpdate.
        declined.findViewById(R.id.iv_close).performClick();
        waitFor(form::isFinishing);
        assertEquals(List.of("gapUpdate"), heard);

        WithdrawInformArActivity again = openForm("paypal", callback(heard));
        again.findViewById(R.id.inform_ar_btn).performClick();
        // The latest dialog is still the declined one until the new one shows, so the test waits
        // for a different GapDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof GapDialog && ShadowDialog.getLatestDialog() != declined);
        // Withdrawing anyway with no coins fails: the callback hears withdrawFail and err_message
        // is toasted.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_gap_btn).performClick();
        waitFor(() -> heard.size() == 2);
        assertEquals("withdrawFail", heard.get(1));
        assertEquals(again.getString(R.string.err_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSubmitOpensTheOrderAndItsGiftCardTheHistoryListsItAndTheDaysSecondIsRefused() throws Exception {
        // 25 videos give 25 × 100 = 2500 coins, enough for paypal-2000.
        award(25);
        saveDetails();
        TestActivity screen = openScreen();
        screen.findViewById(R.id.mask_btn).performClick();
        PagerView channels = screen.findViewById(R.id.channelView);
        ((ViewGroup) channels.getChildAt(1)).getChildAt(1).performClick();
        assertEquals("paypal-2000", channels.getCommodity().getCode());
        screen.findViewById(R.id.btnNext).performClick();
        WithdrawInformArActivity form = Robolectric.buildActivity(WithdrawInformArActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        // Saved details make the form submit at once. On success it finishes, shows a gift card
        // dialog and starts the order's detail screen.
        form.findViewById(R.id.inform_ar_btn).performClick();
        waitFor(form::isFinishing);
        Dialog giftCard = ShadowDialog.getLatestDialog();
        assertTrue(giftCard instanceof GiftCardDialog);
        WithDrawInfoActivity detail = Robolectric.buildActivity(WithDrawInfoActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        assertEquals("Under review", text(detail.findViewById(R.id.orderState)));
        // paypal-2000 pays USD 0.4. The screen's pending amount then becomes $0.4, and the game
        // hears HaveCompletedTX(true).
        assertEquals("USD 0.4", text(detail.findViewById(R.id.orderMoney)));
        String orderId = text(detail.findViewById(R.id.orderId));
        waitFor(() -> text(screen.findViewById(R.id.pendingNum)).equals("$0.4"));
        assertTrue(UnityPlayer.messages.contains("Application.HaveCompletedTX(true)"));

        WithdrawHistoryActivity history = Robolectric.buildActivity(WithdrawHistoryActivity.class).setup().get();
        RecyclerView orders = history.findViewById(R.id.historyRecyclerView);
        // The history adapter is set once the orders arrive; the one order made above is expected.
        waitFor(() -> orders.getAdapter() != null);
        assertEquals(1, orders.getAdapter().getItemCount());
        View order = row(orders, 0).itemView;
        assertEquals("Under review", text(order.findViewById(R.id.tv_status)));
        assertEquals("+USD0.4", text(order.findViewById(R.id.tv_amount)));
        // llMessage is the row's detail button, and it opens the same order's detail.
        order.findViewById(R.id.llMessage).performClick();
        WithDrawInfoActivity opened = Robolectric.buildActivity(WithDrawInfoActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        assertEquals(orderId, text(opened.findViewById(R.id.orderId)));

        // A gift card shows over the host once: the form already showed this one.
        OrderManager.INSTANCE.initActivityLifecycle(screen);
        fetchOrders();
        assertSame(giftCard, ShadowDialog.getLatestDialog());
        SPUtils.getInstance().remove("order_shown");
        fetchOrders();
        Dialog shownByHost = ShadowDialog.getLatestDialog();
        assertNotSame(giftCard, shownByHost);
        fetchOrders();
        assertSame(shownByHost, ShadowDialog.getLatestDialog());

        // A second submit on the same day is refused with the number_out toast.
        openForm("paypal", null).findViewById(R.id.inform_ar_btn).performClick();
        waitFor(() -> form.getString(R.string.number_out).equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Opens the screen from a plain host activity and waits until a channel and the pending amount
     * have loaded.
     */
    private static TestActivity openScreen() throws InterruptedException {
        Activity game = Robolectric.setupActivity(Activity.class);
        TestActivity screen = Robolectric.buildActivity(TestActivity.class, new Intent(game, TestActivity.class)).setup().get();
        PagerView channels = screen.findViewById(R.id.channelView);
        waitFor(() -> channels.getChannel() != null && !text(screen.findViewById(R.id.pendingNum)).isEmpty());
        return screen;
    }

    /**
     * The form of the channel's 500-coin commodity, as the withdraw screen starts it.
     */
    private static WithdrawInformArActivity openForm(String channelName, WithdrawInformArActivity.WithdrawCallback callback) {
        // Builds the channel and its commodity by hand instead of loading them: code NAME-500, 500
        // coins, 0.1 cash.
        ChannelBean channel = new ChannelBean();
        channel.setName(channelName);
        channel.setCode(channelName.toUpperCase());
        Commoditys commodity = new Commoditys();
        commodity.setCode(channelName + "-500");
        commodity.setChannelName(channelName);
        commodity.setGoldCoin(500);
        commodity.setCash(0.1);
        Activity screen = Robolectric.setupActivity(Activity.class);
        // The intent this starts on the host is read back below and used to build the form.
        WithdrawInformArActivity.startTheActivity(screen, commodity, channel.getCharge(), channel, false, callback);
        return Robolectric.buildActivity(WithdrawInformArActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
    }

    /**
     * paypal details complete enough, account id included, to fill the form and enable submit.
     */
    private static void saveDetails() {
        WithdrawInfoBean info = new WithdrawInfoBean();
        info.setName("Ann Lee");
        info.setPhoneCode("1");
        info.setPhone("5551234");
        info.setEmail("ann@example.com");
        info.setAccountID("10086");
        AssetsManager.INSTANCE.saveChannelUserInfo(info, "paypal");
    }

    /**
     * Records each callback by name in call order, so tests can check what the form reported.
     */
    private static WithdrawInformArActivity.WithdrawCallback callback(List<String> heard) {
        return new WithdrawInformArActivity.WithdrawCallback() {
            @Override
            public void withdrawSuccess() {
                heard.add("withdrawSuccess");
            }

            @Override
            public void withdrawFail() {
                heard.add("withdrawFail");
            }

            @Override
            public void gapUpdate() {
                heard.add("gapUpdate");
            }
        };
    }

    private static void award(int videos) throws Exception {
        RewardBean video = new RewardBean();
        video.setAdType("VIDEO");
        for (int i = 0; i < videos; i++) {
            Result<HttpData<AwardBean>> award = new Result<>();
            MainFun.getInstance().getAward(OWNER, video.getJson(), award);
            award.get();
        }
    }

    /**
     * Forces an order fetch and waits for its callback, so any dialog the fetch shows is up before
     * the next check.
     */
    private static void fetchOrders() throws InterruptedException {
        boolean[] done = {false};
        OrderManager.INSTANCE.getCacheOrderList(OWNER, true, list -> {
            done[0] = true;
            return Unit.INSTANCE;
        });
        waitFor(() -> done[0]);
    }

    /**
     * Row i of the list, bound by its adapter.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static RecyclerView.ViewHolder row(RecyclerView list, int i) {
        // Creates and binds a fresh holder for row i instead of reading laid-out children, so any
        // row can be read. The holder is never attached to the list.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder;
    }

    /**
     * setText fires the field's text watchers, which is what runs the form's checks.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(View view) {
        // The cast is to TextView, so EditText fields can be read too.
        return ((TextView) view).getText().toString();
    }
}
