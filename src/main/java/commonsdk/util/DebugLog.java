package commonsdk.util;

import android.text.TextUtils;
import android.util.Log;

public class DebugLog {
    public static boolean enabled = true;

    public static void log(String tag, String msg) {
        // Null or empty messages are dropped, and every line shares the CommonSDK tag.
        if (enabled && !TextUtils.isEmpty(msg)) {
            Log.d("CommonSDK", "[" + tag + "] " + msg);
        }
    }
}
