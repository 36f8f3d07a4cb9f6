/*
 * Stand-in for the DeviceInfo SDK (not served): plain. init collects the device's model and
 * Android version under the install's token and logs them.
 */
package com.aurotech.devin;

import android.content.Context;
import android.os.Build;
import android.util.Log;

public class DeviceInfo {
    private final String tk;

    private DeviceInfo(String tk) {
        this.tk = tk;
    }

    public static DeviceInfo getInstance(Context context, String tk) {
        return new DeviceInfo(tk);
    }

    public void init() {
        Log.d("DeviceInfo", tk + ": " + Build.MODEL + " " + Build.VERSION.SDK_INT);
    }
}
