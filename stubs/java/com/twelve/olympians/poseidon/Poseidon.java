/*
 * Stand-in for the Poseidon analytics SDK (not served): plain. init keeps the config and reports
 * the session's start through the config's Actor, as the SDK reports its events.
 */
package com.twelve.olympians.poseidon;

import android.app.Application;
import android.os.Bundle;

import com.twelve.olympians.poseidon.action.Actor;

public class Poseidon {
    private static Config config;

    public static boolean isInit() {
        return config != null;
    }

    public static void init(Application application, Config config) {
        Poseidon.config = config;
        Bundle params = new Bundle();
        params.putString("uid", config.uid);
        config.actor.send("poseidon_session_start", params);
    }

    public static class Config {
        private boolean debug;
        private String signKey;
        private String uid;
        private Actor actor;

        public static class Builder {
            private final Config config = new Config();

            public Builder setDebug(boolean debug) {
                config.debug = debug;
                return this;
            }

            public Builder setSignKey(String signKey) {
                config.signKey = signKey;
                return this;
            }

            public Builder setUid(String uid) {
                config.uid = uid;
                return this;
            }

            public Builder setActor(Actor actor) {
                config.actor = actor;
                return this;
            }

            public Config build() {
                return config;
            }
        }
    }
}
