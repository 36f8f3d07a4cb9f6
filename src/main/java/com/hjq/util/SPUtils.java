/*
 * Stores ints in a private SharedPreferences file named hjq_store, looked up through the app
 * Context on each call.
 */
package com.hjq.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * This layer's own key-value store, apart from the app's default preferences.
 */
public class SPUtils {

    private static SharedPreferences preferences() {
        return com.blankj.utilcode.util.Utils.getApp().getSharedPreferences("hjq_store", Context.MODE_PRIVATE);
    }

    public static int decodeInt(String key, int defaultValue) {
        return preferences().getInt(key, defaultValue);
    }

    public static void encode(String key, int value) {
        // apply writes to disk in the background and returns at once.
        preferences().edit().putInt(key, value).apply();
    }
}
