package com.ixdazo.app.ads.adsmodule.bean;

import java.io.Serializable;

/**
 * Splash settings of the remote config: splashEvent1 for the app start, splashEvent2 for the
 * return from the background. Both exist by default, so a config without them still shows splashes.
 */
public class SplashConfigBean implements Serializable {
    /**
     * Defaults: at start, one show a day with no events skipped. On return, three a day with one
     * event skipped between shows.
     */
    private SplashEvent splashEvent1 = new SplashEvent(1, 0);
    private SplashEvent splashEvent2 = new SplashEvent(3, 1);

    public SplashEvent getSplashEvent1() {
        return splashEvent1;
    }

    public SplashEvent getSplashEvent2() {
        return splashEvent2;
    }

    public static class SplashEvent implements Serializable {
        /**
         * Shows allowed per day.
         */
        private int limit;
        /**
         * Start or resume events skipped after a show before the next one.
         */
        private int interval;
        /**
         * Whether a native ad stands in when no app-open ad is ready.
         */
        private boolean isNative = true;

        /**
         * Only limit and interval are set here; isNative stays true unless the fields are filled
         * another way.
         */
        public SplashEvent(int limit, int interval) {
            this.limit = limit;
            this.interval = interval;
        }

        public int getLimit() {
            return limit;
        }

        public int getInterval() {
            return interval;
        }

        public boolean isNative() {
            return isNative;
        }
    }
}
