/*
 * Keeps one shared remote-config object parsed from JSON and answers ad, click-strategy and
 * group-link queries from it, with a fallback value whenever a section is missing. The first
 * construction in a process chooses the config text: a non-empty string saved in SharedPreferences
 * under "firebase_data", or else the built-in default JSON. checkSet replaces that text, saves it
 * for the next launch and installs a freshly parsed instance, so callers should fetch
 * getInstance() again rather than keep an older reference.
 */
package com.ixdazo.app.coin.manager;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.hjq.bean.RecommendBean;
import com.hjq.http.EasyConfig;
import com.ixdazo.app.ads.adsmodule.bean.SplashConfigBean;
import com.ixdazo.app.ads.adsmodule.bean.StrategyDataBean;
import com.ixdazo.app.coin.manager.bean.FirebaseBean;

import java.util.ArrayList;
import java.util.List;

public class Remote {
    public static Remote Instance;
    /**
     * Built-in JSON used until a saved or pushed config replaces it; every later construction
     * parses whatever this holds at that moment.
     */
    private static String DEF_CONFIG = "{\"AdSetting\":{\"vpnAds\":[\"admob\",\"facebook\"],\"adOnlyType\":false,\"VPNAdShowCount\":30,\"AdShowCount\":30},\"clickStrategy\":[{\"adType\":4,\"adSetting\":[{\"adProvider\":\"pangle\",\"probability\":15,\"limit\":100}]}],\"groupLink\":{\"ID\":\"\",\"UAE\":\"\",\"uaeGuide\":\"https://www.studio.example/doc/payby/index.html\",\"idGuide\":\"\"}}";

    private FirebaseBean firebaseBean;
    /**
     * Becomes true after the first SharedPreferences read or a checkSet call; from then on the
     * constructor parses DEF_CONFIG without reading the saved value again.
     */
    private static boolean isCheckSet;

    public FirebaseBean getFirebaseBean() {
        // Hands out an empty bean instead of null when parsing or setFirebaseBean left the field
        // null.
        if (firebaseBean == null) {
            firebaseBean = new FirebaseBean();
        }
        return firebaseBean;
    }

    private Remote() {
        if (!isCheckSet) {
            String config = SPUtils.getInstance().getString("firebase_data", "");
            if (!config.equals("")) {
                DEF_CONFIG = config;
            }
            isCheckSet = true;
        }
        firebaseBean = new Gson().fromJson(DEF_CONFIG, FirebaseBean.class);
    }

    /**
     * Lazy singleton with a double check under the class lock; checkSet assigns Instance outside
     * this lock.
     */
    public static Remote getInstance() {
        if (Instance == null) {
            synchronized (Remote.class) {
                if (Instance == null) {
                    Instance = new Remote();
                }
            }
        }
        return Instance;
    }

    public void setFirebaseBean(FirebaseBean firebaseBean) {
        this.firebaseBean = firebaseBean;
    }

    public SplashConfigBean getSplashConfigBean() {
        // Both the bean and its AdSetting section must be present; otherwise a default
        // SplashConfigBean is returned so callers get an object.
        if (firebaseBean != null && firebaseBean.getAdSetting() != null) {
            return firebaseBean.getAdSetting().getSplashConfigBean();
        }
        return new SplashConfigBean();
    }

    public List<StrategyDataBean> getClickStrategy() {
        if (firebaseBean != null) {
            return firebaseBean.getClickStrategy();
        }
        return new ArrayList<>();
    }

    public boolean isShowAdToast() {
        if (firebaseBean != null && firebaseBean.getAdSetting() != null) {
            return firebaseBean.getAdSetting().isShowAdToast();
        }
        // With no AdSetting section, ad toasts count as enabled, the same default AdSettingBean
        // uses.
        return true;
    }

    public int getDialogShowNum() {
        if (firebaseBean != null && firebaseBean.getAdSetting() != null) {
            return firebaseBean.getAdSetting().getDialogShowNum();
        }
        // -1 matches AdSettingBean's default for dialogShowNum, so a missing section and an
        // omitted field read the same.
        return -1;
    }


    public void checkSet(String config) {
        // The flag is set before constructing, so the new instance parses this config instead of
        // reading SharedPreferences again.
        isCheckSet = true;
        DEF_CONFIG = config;
        SPUtils.getInstance().put("firebase_data", config);
        Instance = new Remote();
    }

    public String getIDGroupLink() {
        if (firebaseBean != null && firebaseBean.getGroupLink() != null) {
            return firebaseBean.getGroupLink().getID();
        }
        return "";
    }

    public String getUAEGroupLink() {
        if (firebaseBean != null && firebaseBean.getGroupLink() != null) {
            return firebaseBean.getGroupLink().getUAE();
        }
        return "";
    }

    public List<RecommendBean> getRecommendData() {
      // Comes from EasyConfig, not from the parsed remote config.
      return  EasyConfig.getInstance().getRecommendBeans();
    }

    public String getUaeGuide() {
        if (firebaseBean != null && firebaseBean.getGroupLink() != null) {
            return firebaseBean.getGroupLink().getUaeGuide();
        }
        return "";
    }

}
