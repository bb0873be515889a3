package com.libii.ads;

/** An interstitial as the game's ad framework drives it. */
public interface IGameInterstitial {
    void doCacheCheck();

    void showInterstitial();

    void destroyInterstitial();

    void setCDCalculator(CDCalculator calculator);

    boolean isInterstitialReady();
}
