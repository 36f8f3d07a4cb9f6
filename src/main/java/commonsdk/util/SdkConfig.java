package commonsdk.util;

public final class SdkConfig {

    /**
     * A compile-time constant, copied into every class that reads it.
     */
    public static final class Signing {
        /**
         * The request signing secret; a placeholder, like the SDKs' other keys.
         */
        public static final String SECRET = "YOUR_SIGNING_SECRET";
    }
}
