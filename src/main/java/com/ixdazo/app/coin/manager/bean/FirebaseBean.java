/*
 * Gson model of the remote config. adSetting and clickStrategy default to an empty setting and an
 * empty list, so a config that lacks them leaves them non-null.
 */
package com.ixdazo.app.coin.manager.bean;

import com.google.gson.annotations.SerializedName;
import com.ixdazo.app.ads.adsmodule.bean.StrategyDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The remote config: ad settings, click strategies and group links.
 */
public class FirebaseBean {
    /**
     * The JSON key is AdSetting, capitalised unlike the field.
     */
    @SerializedName("AdSetting")
    private AdSettingBean adSetting = new AdSettingBean();
    private List<StrategyDataBean> clickStrategy = new ArrayList<>();
    /**
     * No default, so getGroupLink returns null when the config has no groupLink.
     */
    private GroupLink groupLink;

    public AdSettingBean getAdSetting() {
        return adSetting;
    }

    public List<StrategyDataBean> getClickStrategy() {
        return clickStrategy;
    }

    public GroupLink getGroupLink() {
        return groupLink;
    }

    /**
     * The withdraw groups' links, and the payby guide.
     */
    public static class GroupLink {
        /**
         * Read from the upper-case keys ID and UAE; uaeGuide uses its field name, and all three
         * default to empty.
         */
        @SerializedName("ID")
        private String id = "";
        @SerializedName("UAE")
        private String uae = "";
        private String uaeGuide = "";

        public String getID() {
            return id;
        }

        public String getUAE() {
            return uae;
        }

        public String getUaeGuide() {
            return uaeGuide;
        }
    }
}
