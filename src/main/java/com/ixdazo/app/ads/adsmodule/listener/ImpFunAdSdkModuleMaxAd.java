package com.ixdazo.app.ads.adsmodule.listener;

import com.fun.ad.sdk.FunAdModule;
import com.ixdazo.app.ads.adsmodule.bean.AdInfos;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad SDK module that keeps what each impression reported, under its ad id, until the show's
 * handlers have read it.
 */
public class ImpFunAdSdkModuleMaxAd implements FunAdModule {
    private static final ImpFunAdSdkModuleMaxAd instance = new ImpFunAdSdkModuleMaxAd();
    /**
     * An entry stays until removeAdInfo. A second impression with the same aid replaces the first.
     */
    private final Map<String, AdInfos> adInfoMap = new HashMap<>();

    public static ImpFunAdSdkModuleMaxAd getInstance() {
        return instance;
    }

    @Override
    public void onAdImpression(String aid, String adType, String networkType, String adUnitId, double revenue) {
        // Keyed by aid, while the stored AdInfos holds adUnitId in its aid field.
        adInfoMap.put(aid, new AdInfos(adUnitId, adType, networkType, revenue));
    }

    public AdInfos getAdInfoByKey(String aid) {
        return adInfoMap.get(aid);
    }

    /**
     * The number of impressions not yet removed.
     */
    public int getInfoMapSize() {
        return adInfoMap.size();
    }

    public void removeAdInfo(String adId) {
        adInfoMap.remove(adId);
    }
}
