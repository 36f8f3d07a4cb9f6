/*
 * Drives MainFun's requests through HttpTestSupport's login and award helpers and checks the state
 * they leave behind. That state covers country and money unit, coin and cash totals, the withdraw
 * items and gap, the withdraw order and its daily limit, push receipts and money formatting. Every
 * test except the formatting one logs in first. The server is stopped once, after the whole class.
 */
package com.hjq.http;

import static com.hjq.http.HttpTestSupport.OWNER;
import static com.hjq.http.HttpTestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hjq.bean.OrderBean;
import com.hjq.bean.RewardBean;
import com.hjq.bean.WithdrawRequestBean;
import com.hjq.http.bean.AwardBean;
import com.hjq.http.HttpTestSupport.Result;
import com.hjq.http.bean.Commoditys;
import com.hjq.http.bean.GapBean;
import com.hjq.http.bean.WithdrawBean;
import com.hjq.http.exception.ResultException;
import com.hjq.http.mainfun.MainFun;
import com.hjq.http.model2.HttpData;
import com.hjq.model.OrderManager;
import com.hjq.model.WithdrawModel;
import com.hjq.service.FcmNotifyCallback;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import rewardserver.RewardServer;

@RunWith(RobolectricTestRunner.class)
public class MainFunTest {
    /**
     * MainFun is a shared singleton, so one test's state carries into the next. Each network test
     * calls login again, which drops the saved token so the server sees a new device.
     */
    private final MainFun mainFun = MainFun.getInstance();

    @AfterClass
    public static void stopServer() {
        RewardServer.stop();
    }

    @Test
    public void loginKeepsTheUsersStateAndRefusesUsersOutsideTheServedCountries() throws Exception {
        login();
        assertTrue(mainFun.isIBU());
        assertEquals("$", mainFun.getMoneyUnit());
        assertEquals("US", mainFun.getCountryCode());
        // parseInt throws on a non-numeric uid, so this line asserts that the uid is a whole
        // number.
        Integer.parseInt(mainFun.getUid());

        // With a French default locale, login is expected to fail with the message Not IBU and to
        // clear isIBU. The finally block restores US so later logins succeed.
        Locale.setDefault(Locale.FRANCE);
        try {
            login();
            fail();
        } catch (Exception e) {
            assertEquals("Not IBU", e.getMessage());
            assertFalse(mainFun.isIBU());
        } finally {
            Locale.setDefault(Locale.US);
        }
    }

    @Test
    public void aRequestThatCannotReachTheServerFailsAsANetworkFailure() throws Exception {
        login();
        // Nothing normally listens on localhost port 1, so the connection fails and get() rethrows
        // the IOException passed to onFail.
        mainFun.setBaseUrl("http://localhost:1/");
        Result<HttpData<GapBean>> gap = new Result<>();
        try {
            mainFun.getGapData(OWNER, "paypal-500", gap);
            gap.get();
            fail();
        } catch (IOException expected) {
        }
    }

    @Test
    public void anAwardIsInTheTotalsWhenItArrives() throws Exception {
        login();
        double[] totalsOnArrival = new double[2];
        // The subclass reads the totals inside onSucceed, before super marks the result done. This
        // proves the totals are already updated when the listener runs, not afterwards.
        Result<HttpData<AwardBean>> award = new Result<HttpData<AwardBean>>() {
            @Override
            public void onSucceed(HttpData<AwardBean> data) {
                totalsOnArrival[0] = mainFun.getTotalCoin();
                totalsOnArrival[1] = mainFun.getTotalCash();
                super.onSucceed(data);
            }
        };
        mainFun.getAward(OWNER, video(), award);
        // get() may be called more than once: the next call finds done already set and returns the
        // same data.
        assertEquals(100, award.get().getData().getGoldCoinAward(), 0);
        assertEquals(0.02, award.get().getData().getCurrencyReward(), 0);
        assertEquals(100, totalsOnArrival[0], 0);
        assertEquals(0.02, totalsOnArrival[1], 0);
    }

    @Test
    public void theWithdrawItemsStartWithTheNewbieCommodityAndTheGapIsTheCoinsItLacks() throws Exception {
        login();
        HttpTestSupport.loadWithdrawItems();
        Commoditys first = WithdrawModel.INSTANCE.getFirstWithdrawCommodity();
        assertTrue(first.isNewbie());
        assertEquals("paypal", first.getChannelName());
        assertEquals(0.1, first.getCash(), 0);

        // One video adds 100 coins, as the award test shows, so an expected gap of 400 means the
        // newbie commodity costs 500 coins.
        awardVideo();
        Result<HttpData<GapBean>> gap = new Result<>();
        mainFun.getGapData(OWNER, first.getCode(), gap);
        assertEquals(400, gap.get().getData().getLoadingBalance(), 0);
    }

    @Test
    public void aWithdrawMakesAnOrderThenTheDaysCountIsUsedUp() throws Exception {
        login();
        // Five videos give 5 × 100 = 500 coins, enough for paypal-500, and the withdraw spends
        // them all, leaving 0.
        for (int i = 0; i < 5; i++) {
            awardVideo();
        }
        WithdrawRequestBean request = new WithdrawRequestBean();
        request.setFullName("Ann Lee");
        request.setAccount("+1-5551234");
        request.setEmail("ann@example.com");
        request.setCommodityCode("paypal-500");
        Result<HttpData<WithdrawBean>> withdraw = new Result<>();
        mainFun.withdraw(OWNER, request.getJson(), withdraw);
        WithdrawBean order = withdraw.get().getData();
        assertEquals(0.1, order.getCash(), 0);
        assertEquals("", order.getCardLink());
        assertEquals(0, mainFun.getTotalCoin(), 0);

        // A second withdraw on the same day is refused. onFail receives a ResultException whose
        // message info contains 40001.
        try {
            Result<HttpData<WithdrawBean>> again = new Result<>();
            mainFun.withdraw(OWNER, request.getJson(), again);
            again.get();
            fail();
        } catch (ResultException e) {
            assertTrue(e.getHttpData().getMessage().getMessageInfo().contains("40001"));
        }

        // getCacheOrderList answers through a Kotlin callback that must return Unit. The one-slot
        // array lets the lambda hand the list out to the test.
        List<OrderBean>[] orders = new List[1];
        OrderManager.INSTANCE.getCacheOrderList(OWNER, true, list -> {
            orders[0] = list;
            return Unit.INSTANCE;
        });
        HttpTestSupport.waitFor(() -> orders[0] != null);
        assertEquals(1, orders[0].size());
        assertEquals(order.getOrderId(), orders[0].get(0).getOrderId());
        // The new order is the only one listed, and it is under review.
        assertEquals(OrderBean.State.UNDER_REVIEW, orders[0].get(0).getOrderState());
    }

    @Test
    public void aPushReceiptReachesTheServer() throws Exception {
        login();
        mainFun.fcmNotify(OWNER, "push-7", new FcmNotifyCallback());
        HttpTestSupport.waitFor(() -> {
            try {
                // start() is called again to get the server handle whose logged receipts are
                // checked. An IOException becomes an AssertionError because a BooleanSupplier
                // cannot throw checked exceptions.
                return RewardServer.start().receipts().contains("push-7");
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void moneyIsPlainForParsingAndLocalForDisplay() {
        // The German locale uses a decimal comma and dot grouping. With true the value stays plain
        // (1234.5) for parsing; with false it is grouped, and getMoneyByFormat2 keeps two decimals
        // (1.234,50).
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("1234.5", mainFun.getMoneyByFormat(1234.5, true));
            assertEquals("1.234,5", mainFun.getMoneyByFormat(1234.5, false));
            assertEquals("1.234,50", mainFun.getMoneyByFormat2(1234.5, false));
        } finally {
            Locale.setDefault(Locale.US);
        }
    }

    /**
     * One rewarded video, worth 100 coins and 0.02 cash for a new user.
     */
    private void awardVideo() throws Exception {
        Result<HttpData<AwardBean>> award = new Result<>();
        mainFun.getAward(OWNER, video(), award);
        award.get();
    }

    /**
     * The award request body is a RewardBean of ad type VIDEO, serialized to JSON.
     */
    private static String video() {
        RewardBean bean = new RewardBean();
        bean.setAdType("VIDEO");
        return bean.getJson();
    }
}
