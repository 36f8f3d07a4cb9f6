package com.ixdazo.app.ads.adsmodule.listener;

/**
 * The game's listener kept by AdsConfig.
 */
public interface GameListener {
}
