/*
 * Holds the ad section of the remote config, with defaults that apply when the JSON leaves fields
 * out, because Gson runs the no-arg constructor and keeps field initializers.
 */
package com.ixdazo.app.coin.manager.bean;

import com.ixdazo.app.ads.adsmodule.bean.SplashConfigBean;

import java.io.Serializable;

public class AdSettingBean implements Serializable {

    /**
     * -1 is the default whenever no count is supplied.
     */
    private int dialogShowNum = -1;
    private boolean isShowAdToast = true;
    private SplashConfigBean splashConfigBean;

    public boolean isShowAdToast() {
        return isShowAdToast;
    }

    public void setShowAdToast(boolean showAdToast) {
        isShowAdToast = showAdToast;
    }

    public int getDialogShowNum() {
        return dialogShowNum;
    }

    public void setDialogShowNum(int dialogShowNum) {
        this.dialogShowNum = dialogShowNum;
    }

    public SplashConfigBean getSplashConfigBean() {
        return splashConfigBean;
    }

    public void setSplashConfigBean(SplashConfigBean splashConfigBean) {
        this.splashConfigBean = splashConfigBean;
    }

    /**
     * Creating the splash config here keeps getSplashConfigBean non-null unless a setter or the
     * JSON stores null.
     */
    public AdSettingBean(){
        splashConfigBean = new SplashConfigBean();
    }

}
