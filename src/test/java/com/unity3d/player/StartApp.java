/*
 * Each call is matched by reflection to a public UnityRequest method by name and argument count,
 * its words are converted to the parameter types, it is invoked, and the looper runs again. After
 * every step, report prints the game messages not yet printed, the texts of the top activity and
 * of the dialogs that belong to it, and the latest toast. At the end, save draws that activity and
 * its dialogs into one screen-sized bitmap and writes it as a PNG.
 */
package com.unity3d.player;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import rewardserver.RewardServer;

/**
 * The start command (see README), left out of the normal test run: starts the app as Android
 * would, with the reward server stand-in, then makes the game's calls given in -Dcalls
 * ("name arg ...; name ..."), each a static call of com.nx.tools.shell.UnityRequest, running the
 * main looper after each (-Dwait milliseconds). It prints what the game receives and what is on
 * screen, and saves the screen as target/screens/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /**
     * Index of the first entry of UnityPlayer.messages not yet printed; report moves it forward,
     * so each message is printed under the step after which it arrived.
     */
    private int printed;

    @AfterClass
    public static void stopServer() {
        RewardServer.stop();
    }

    @Test
    public void start() throws Exception {
        GameTestSupport.start();
        GameTestSupport.run(Long.getLong("wait", 9000));
        report("app started");
        // An unset property gives one empty string, and ";;" leaves an empty one in between; both
        // are skipped as blank.
        for (String call : System.getProperty("calls", "").split(";")) {
            if (call.isBlank()) {
                continue;
            }
            // The call is trimmed first, since " Vibrate 300".split("\\s+") would start with an
            // empty word that no method name matches.
            Object answer = call(call.trim().split("\\s+"));
            GameTestSupport.run(Long.getLong("wait", 9000));
            // Method.invoke answers null for a void method, so then only the call itself is
            // printed.
            report(call.trim() + (answer == null ? "" : " -> " + answer));
        }
        System.out.println("screen saved as " + save().getAbsolutePath());
    }

    private static Object call(String[] words) throws Exception {
        for (Method method : com.nx.tools.shell.UnityRequest.class.getMethods()) {
            // The name and the number of words after it must both match; when two overloads have
            // the same count, the first one getMethods lists is used, and that order is not fixed.
            if (method.getName().equals(words[0]) && method.getParameterCount() == words.length - 1) {
                Object[] args = new Object[words.length - 1];
                for (int i = 0; i < args.length; i++) {
                    Class<?> type = method.getParameterTypes()[i];
                    String word = words[i + 1];
                    // Only int, boolean and double parameters are parsed; any other gets the word
                    // as it is, which suits String. Boolean.valueOf gives false for any word but
                    // "true" in any case, and Integer.valueOf throws on a word like 3.5.
                    args[i] = type == int.class ? Integer.valueOf(word) : type == boolean.class ? Boolean.valueOf(word)
                            : type == double.class ? Double.valueOf(word) : word;
                }
                return method.invoke(null, args);
            }
        }
        throw new IllegalArgumentException("UnityRequest has no " + words[0] + " with " + (words.length - 1) + " arguments");
    }

    private void report(String step) {
        System.out.println("== " + step);
        while (printed < UnityPlayer.messages.size()) {
            System.out.println("   game received: " + UnityPlayer.messages.get(printed++));
        }
        Activity top = GameTestSupport.top();
        System.out.println("   screen: " + top.getClass().getSimpleName() + " " + GameTestSupport.texts(top.getWindow().getDecorView()));
        for (Dialog dialog : dialogsOver(top)) {
            System.out.println("   dialog: " + dialog.getClass().getSimpleName() + " " + GameTestSupport.texts(dialog.getWindow().getDecorView()));
        }
        // The latest toast stays set once any toast was shown, so an old toast is printed again at
        // later steps.
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("   last toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * The top activity with its dialogs drawn over it.
     */
    private static File save() throws Exception {
        Activity top = GameTestSupport.top();
        DisplayMetrics metrics = top.getResources().getDisplayMetrics();
        // With the qualifiers above, 360 by 640 dp at xhdpi's density of 2, the bitmap is 720 by
        // 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(top.getWindow().getDecorView(), canvas, metrics);
        for (Dialog dialog : dialogsOver(top)) {
            draw(dialog.getWindow().getDecorView(), canvas, metrics);
        }
        File file = new File("target/screens/start.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static List<Dialog> dialogsOver(Activity activity) {
        List<Dialog> dialogs = new ArrayList<>();
        for (Dialog dialog : GameTestSupport.dialogs()) {
            Context context = dialog.getContext();
            // Activity is itself a ContextWrapper, so the loop must stop at it; otherwise it would
            // unwrap past the activity to its base context and no dialog would match.
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context == activity) {
                dialogs.add(dialog);
            }
        }
        return dialogs;
    }

    private static void draw(View root, Canvas canvas, DisplayMetrics metrics) {
        // Each root is measured exactly to the full screen and laid out from the top left corner,
        // so a dialog's decor view is drawn at screen size at the bitmap's origin.
        root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        root.draw(canvas);
    }
}
