/*
 * Serializable holder for ad placement ids, two URLs, an AppsFlyer id and two config strings.
 * Every field starts non-null, with empty strings and an empty AdsConfig, so readers get "" rather
 * than null unless a setter or a deserializer stores null; the setters accept any value without
 * checks.
 */
package com.ixdazo.app.coin.manager.bean;

import java.io.Serializable;

/**
 * 数据，包含广告配置等
 */
public class DataBean implements Serializable {
    /**
     * Starts as an empty AdsConfig, so nested id lookups do not need a null check after
     * construction.
     */
    private AdsConfig ads_config = new AdsConfig();
    private String url_s = "";
    private String url_p = "";
    private String appsflyer_id = "";
    /**
     * Kept as raw text; this class neither parses nor checks it.
     */
    private String firebase_config = "";
    /**
     * Raw text as well, stored and returned unchanged.
     */
    private String recommend_config = "";

    public AdsConfig getAds_config() {
        return ads_config;
    }

    public void setAds_config(AdsConfig ads_config) {
        this.ads_config = ads_config;
    }

    public String getUrl_s() {
        return url_s;
    }

    public void setUrl_s(String url_s) {
        this.url_s = url_s;
    }

    public String getUrl_p() {
        return url_p;
    }

    public void setUrl_p(String url_p) {
        this.url_p = url_p;
    }

    public String getAppsflyer_id() {
        return appsflyer_id;
    }

    public void setAppsflyer_id(String appsflyer_id) {
        this.appsflyer_id = appsflyer_id;
    }

    public String getFirebase_config() {
        return firebase_config;
    }

    public void setFirebase_config(String firebase_config) {
        this.firebase_config = firebase_config;
    }

    public String getRecommend_config() {
        return recommend_config;
    }

    public void setRecommend_config(String recommend_config) {
        this.recommend_config = recommend_config;
    }

    /**
     * 广告配置
     */
    public static class AdsConfig implements Serializable{
        /**
         * Each of the six placement ids defaults to "", so an unset placement reads as an empty
         * string rather than null.
         */
        private String reward_sid = "";
        private  String interstitial_sid = "";
        private  String native_sid = "";
        private  String banner_sid = "";
        private  String splash_sid = "";
        private String fun_ad_id = "";

        public String getReward_sid() {
            return reward_sid;
        }

        public void setReward_sid(String reward_sid) {
            this.reward_sid = reward_sid;
        }

        public String getInterstitial_sid() {
            return interstitial_sid;
        }

        public void setInterstitial_sid(String interstitial_sid) {
            this.interstitial_sid = interstitial_sid;
        }

        public String getNative_sid() {
            return native_sid;
        }

        public void setNative_sid(String native_sid) {
            this.native_sid = native_sid;
        }

        public String getBanner_sid() {
            return banner_sid;
        }

        public void setBanner_sid(String banner_sid) {
            this.banner_sid = banner_sid;
        }

        public String getSplash_sid() {
            return splash_sid;
        }

        public void setSplash_sid(String splash_sid) {
            this.splash_sid = splash_sid;
        }

        public String getFun_ad_id() {
            return fun_ad_id;
        }

        public void setFun_ad_id(String fun_ad_id) {
            this.fun_ad_id = fun_ad_id;
        }
    }
}
