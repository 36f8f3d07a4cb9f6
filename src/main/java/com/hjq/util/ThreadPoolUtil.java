/*
 * Posts runnables to the main thread's looper, at once or after a delay, through one shared
 * Handler.
 */
package com.hjq.util;

import android.os.Handler;
import android.os.Looper;

public class ThreadPoolUtil {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }
}
