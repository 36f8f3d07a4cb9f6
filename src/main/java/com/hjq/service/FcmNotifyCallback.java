package com.hjq.service;

import android.util.Log;

import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model2.HttpData;

/**
 * Hears how the receipt of a push went; nothing depends on it.
 */
public class FcmNotifyCallback implements OnHttpListener<HttpData<Object>> {

    @Override
    public void onSucceed(HttpData<Object> data) {
        Log.d("FCM", "receipt sent");
    }

    /**
     * A failure is only logged; nothing here sends the receipt again.
     */
    @Override
    public void onFail(Exception e) {
        Log.d("FCM", "receipt failed: " + e.getMessage());
    }
}
