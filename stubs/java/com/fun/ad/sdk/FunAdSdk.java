/*
 * Stand-in for the ad service SDK (not served by any registry): plain, no network. init completes
 * on the main thread and reports it; FunAdFactory loads and shows ads. Only the members the
 * project calls.
 */
package com.fun.ad.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FunAdSdk {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static FunAdCallback callback;
    static final List<FunAdModule> modules = new ArrayList<>();
    private static boolean complete;
    private static int appUuid;
    private static final FunAdFactory factory = new FunAdFactory();

    public interface SdkInitializeCallback {
        void onModulesInitComplete();

        void onComplete();
    }

    public static boolean isSdkInitializeComplete() {
        return complete;
    }

    public static void init(FunAdConfig config, FunAdCallback adCallback, SdkInitializeCallback initCallback) {
        callback = adCallback;
        if (config != null) {
            modules.addAll(Arrays.asList(config.modules));
        }
        MAIN.post(() -> {
            complete = true;
            initCallback.onModulesInitComplete();
            initCallback.onComplete();
        });
    }

    public static FunAdFactory getAdFactory() {
        return factory;
    }

    public static void setAppUuid(int uuid) {
        appUuid = uuid;
    }
}
