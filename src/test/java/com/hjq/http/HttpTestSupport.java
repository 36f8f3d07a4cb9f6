package com.hjq.http;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.http.bean.UserDetailBean;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.OnWithdrawItemListener;
import com.hjq.http.mainfun.MainFun;
import com.hjq.http.model2.HttpData;
import com.hjq.model.WithdrawModel;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import rewardserver.RewardServer;

/**
 * Runs requests against the reward server stand-in the way the app's screens do, on the main looper.
 */
public class HttpTestSupport {
    /**
     * A process-wide owner keeps requests from being tied to a test activity's lifecycle, which
     * ends sooner.
     */
    public static final LifecycleOwner OWNER = ProcessLifecycleOwner.get();

    /**
     * A listener that keeps what a request answers; get() runs the main looper until it arrives,
     * then answers its data or throws its failure.
     */
    public static class Result<T> implements OnHttpListener<T> {
        private T data;
        private Exception failure;
        /**
         * Kept apart from data, because a success may carry null data.
         */
        private boolean done;

        @Override
        public void onSucceed(T data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onFail(Exception e) {
            failure = e;
            done = true;
        }

        /**
         * Safe to call again: once done is set, it answers the same result without waiting.
         */
        public T get() throws Exception {
            waitFor(() -> done);
            if (failure != null) {
                throw failure;
            }
            return data;
        }
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Allows ten seconds of wall time. Each pass idles the main looper so posted callbacks
        // run, then sleeps 5 ms so background threads can progress.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /**
     * Loads the withdraw channels from the server, as the game's start does.
     */
    public static void loadWithdrawItems() throws Exception {
        boolean[] loaded = {false};
        WithdrawModel.INSTANCE.getBaseWithdrawItem(OWNER, true, new OnWithdrawItemListener() {
            @Override
            public void withdrawSuccess() {
                loaded[0] = true;
            }

            @Override
            public void withdrawFail() {
            }
        });
        waitFor(() -> loaded[0]);
    }

    /**
     * Logs a new device in, as the game's start does.
     */
    public static void login() throws Exception {
        RewardServer.start();
        // Removing "tk" makes each login that of a new device.
        SPUtils.getInstance().remove("tk");
        // Set on every login, because a test may point MainFun at another address, such as a
        // closed port.
        MainFun.getInstance().setBaseUrl(RewardServer.URL);
        Activity activity = Robolectric.setupActivity(Activity.class);
        Result<HttpData<UserDetailBean>> user = new Result<>();
        MainFun.getInstance().getUserData(OWNER, activity, "", activity.getIntent(), user);
        // get() rethrows a refused login, so login() itself throws.
        user.get();
    }
}
