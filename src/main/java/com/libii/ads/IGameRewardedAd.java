package com.libii.ads;

/** A rewarded video as the game's ad framework drives it. */
public interface IGameRewardedAd {
    void doCacheCheck();

    void showRewardedAd();

    boolean isRewardedAdReady();

    void destroyRewardedAd();
}
