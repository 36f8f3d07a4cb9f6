package com.ixdazo.app.ads.adsmodule.bean;

/**
 * What the ad SDK reported of one impression, kept under its ad id by ImpFunAdSdkModuleMaxAd.
 */
public class AdInfos {
    /**
     * ImpFunAdSdkModuleMaxAd fills this with adUnitId, not with the aid its map is keyed by.
     */
    private final String aid;
    private final String adType;
    private final String networkType;
    /**
     * As the SDK passed it to onAdImpression, with no conversion.
     */
    private final double revenue;

    public AdInfos(String aid, String adType, String networkType, double revenue) {
        this.aid = aid;
        this.adType = adType;
        this.networkType = networkType;
        this.revenue = revenue;
    }

    /**
     * The network's ad unit the impression came from.
     */
    public String getAid() {
        return aid;
    }

    public String getAdType() {
        return adType;
    }

    public String getNetworkType() {
        return networkType;
    }

    public double getRevenue() {
        return revenue;
    }
}
