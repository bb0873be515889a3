package com.libii.ads;

/** A banner as the game's ad framework drives it. */
public interface IGameBanner {
    void showBanner(String direction);

    void hideBanner();

    void destroyBanner();

    boolean isBannerShown();

    boolean isBannerReady();

    String getBannerSize();

    void setCDCalculator(CDCalculator calculator);
}
