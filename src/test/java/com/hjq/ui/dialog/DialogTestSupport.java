/*
 * Records each callback from the reward and newbie dialogs as a string, in call order, and holds
 * the setup the dialog tests share: a logged-in activity, a way to run the paused main looper
 * forward by a given time, and a check for the progress dialog.
 */
package com.hjq.ui.dialog;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.hjq.http.HttpTestSupport;
import com.hjq.http.R;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the reward dialogs as the coin manager does, for a logged-in US user, and keeps the events
 * they send.
 */
public class DialogTestSupport implements RewardBoxDialogCallBack, NewbieDialogCallBack {
    public final List<String> events = new ArrayList<>();

    @Override
    public void onAdsCancel() {
        events.add("cancel");
    }

    @Override
    public void onClickReward() {
        events.add("click");
    }

    @Override
    public void onDialogDismiss(boolean isGetReward) {
        events.add("dismiss " + isGetReward);
    }

    public static Activity activity() throws Exception {
        HttpTestSupport.login();
        // Creating the provider gives Picasso the context it needs before any dialog loads an
        // image.
        Robolectric.buildContentProvider(PicassoProvider.class).create();
        return Robolectric.setupActivity(Activity.class);
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Whether the progress dialog is up.
     */
    public static boolean progressShowing() {
        Dialog latest = ShadowDialog.getLatestDialog();
        // The latest dialog can be the reward dialog itself, so the progress wheel is what tells
        // the progress dialog apart.
        return latest.isShowing() && latest.findViewById(R.id.progress_wheel) != null;
    }
}
