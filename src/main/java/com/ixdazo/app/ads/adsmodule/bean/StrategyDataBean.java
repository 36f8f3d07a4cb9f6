package com.ixdazo.app.ads.adsmodule.bean;

import java.util.List;

/**
 * One click strategy of the remote config: for an ad type, each provider's click probability and
 * limit.
 */
public class StrategyDataBean {
    private int adType;
    private List<AdSetting> adSetting;

    /**
     * This class gives no accessors for these fields.
     */
    public static class AdSetting {
        private String adProvider;
        private int probability;
        private int limit;
    }
}
