/*
 * Outcomes of a splash; CoinManager ends the splash on onTimeOut and onClose alike.
 */
package com.ixdazo.app.ads.adsmodule.listener;

public interface SplashAdsListener {
    void onShowed();

    void onTimeOut();

    void onClose();
}
