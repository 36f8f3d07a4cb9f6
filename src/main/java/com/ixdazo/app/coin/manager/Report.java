/*
 * Logs app events with Firebase Analytics against the app's Application. send first converts a
 * parameter map into a Bundle, while sendBundle logs a bundle as given.
 */
package com.ixdazo.app.coin.manager;

import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the app's events to Firebase Analytics.
 */
public class Report {

    /**
     * params may be null. Numbers go as numbers, everything else as text.
     */
    public static void send(String event, HashMap<String, Object> params) {
        Bundle bundle = new Bundle();
        // A null map still logs the event, with an empty bundle.
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Object value = entry.getValue();
                // Integer and Long go as longs and any other Number as a double, so a Short of 3
                // is logged as 3.0.
                if (value instanceof Integer || value instanceof Long) {
                    bundle.putLong(entry.getKey(), ((Number) value).longValue());
                } else if (value instanceof Number) {
                    bundle.putDouble(entry.getKey(), ((Number) value).doubleValue());
                } else {
                    // String.valueOf also covers booleans and null, so a null value is sent as the
                    // text null.
                    bundle.putString(entry.getKey(), String.valueOf(value));
                }
            }
        }
        sendBundle(event, bundle);
    }

    public static void sendBundle(String event, Bundle params) {
        FirebaseAnalytics.getInstance(Utils.getApp()).logEvent(event, params);
    }
}
