package com.unity3d.player;

/**
 * The build's settings that App hands to the coin manager.
 */
public class Constants {
    /**
     * Compile-time constants are copied into the classes that use them, so changing one needs
     * those classes rebuilt.
     */
    public static final boolean PrintLog = false;
    public static final boolean IdUpdate = false;
    /**
     * The reward server; here its stand-in on this machine.
     */
    public static final String DEBUGURL = "http://localhost:18080/";
    /**
     * 2: rewards are collected in RewardBoxDialog (1: RewardDialog, 0: none).
     */
    public static final int rewardDialogType = 2;
    /**
     * Passed to the matching CoinManager setters.
     */
    public static final boolean useHeroFake = true;
    public static final boolean showNewbie = true;
    public static final boolean showSplashAd = true;
    public static final boolean clickGuide = true;
}
