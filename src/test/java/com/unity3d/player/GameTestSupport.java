package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.ixdazo.app.coin.manager.CoinManager;
import com.ixdazo.app.coin.manager.OnGameListener;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rewardserver.RewardServer;

/**
 * Plays Android's part for the game tests and the start command: starts the reward server, creates
 * the manifest's providers, opens the launcher and every activity started after it, and runs the
 * main looper while the server answers. Each game test class runs in its own JVM, as the app runs in
 * its own process.
 */
public class GameTestSupport {
    /**
     * The activities opened so far, the launcher first.
     */
    public static final List<Activity> activities = new ArrayList<>();
    /**
     * Kept so tests can pause and resume the launcher or hand it a new intent.
     */
    public static ActivityController<UnityPlayerActivity> launcher;

    public static UnityPlayerActivity start() throws Exception {
        // The server runs before the app starts, so the app's first requests find it.
        RewardServer.start();
        // Created before the launcher, so what they set up in onCreate exists when the activity
        // starts.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.evnoto.crush.master.game.com.squareup.picasso");
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.evnoto.crush.master.game.lifecycle-process");
        launcher = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        UnityPlayerActivity activity = launcher.get();
        activities.add(activity);
        // Half a second lets the work the launch posted run.
        run(500);
        return activity;
    }

    /**
     * Runs the main looper for the given time, in steps that leave the server time to answer, and
     * opens the activities started meanwhile.
     */
    public static void run(long millis) throws InterruptedException {
        // Time passes in 50 ms steps, so a time that is not a multiple of 50 rounds up: run(30)
        // idles 50 ms, and run(0) idles nothing.
        for (long passed = 0; passed < millis; passed += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Each step sleeps 10 ms of real time so the server's threads can answer. run(9000)
            // therefore takes 180 steps and at least 1.8 s.
            Thread.sleep(10);
            // At most one started activity is opened per step. Intents without a component are not
            // opened.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && started.getComponent() != null) {
                activities.add(Robolectric.buildActivity(classOf(started), started).setup().get());
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // An activity class that cannot be found fails the test.
            throw new AssertionError(e);
        }
    }

    /**
     * The activity on top: the last one opened that is not finishing.
     */
    public static Activity top() {
        // The loop stops before index 0; the launcher is returned only when every later activity
        // is finishing.
        for (int i = activities.size() - 1; i > 0; i--) {
            if (!activities.get(i).isFinishing()) {
                return activities.get(i);
            }
        }
        return activities.get(0);
    }

    /**
     * Records each call the coin manager makes on the game's listener, then hands it on to App's.
     */
    public static List<String> recordGameListener() {
        List<String> calls = new ArrayList<>();
        OnGameListener app = CoinManager.getInstance().getOnGameListener();
        // The proxy wraps the listener App set, records each call as name plus arguments, e.g.
        // onReward[100, 0.02, 0.0], and then passes the call on.
        CoinManager.getInstance().setOnGameListener((OnGameListener) Proxy.newProxyInstance(OnGameListener.class.getClassLoader(),
                new Class<?>[]{OnGameListener.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + Arrays.toString(args));
                    return method.invoke(app, args);
                }));
        return calls;
    }

    /**
     * The last dialog on screen.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Dialog> T lastDialog() {
        List<Dialog> shown = dialogs();
        // Throws when no dialog is showing. The cast is unchecked, so a dialog of the wrong type
        // fails at the caller's assignment.
        return (T) shown.get(shown.size() - 1);
    }

    /**
     * The game's last message.
     */
    public static String lastMessage() {
        // Throws when the game has received no message yet.
        return UnityPlayer.messages.get(UnityPlayer.messages.size() - 1);
    }

    /**
     * The dialogs on screen, latest last.
     */
    public static List<Dialog> dialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The shadow also lists dismissed dialogs; only those still showing count.
            if (dialog.isShowing()) {
                shown.add(dialog);
            }
        }
        return shown;
    }

    /**
     * Every text a view shows, in order.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Views that are not visible are skipped together with their children, and so are empty
        // texts. Texts are gathered depth first.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return texts;
    }
}
