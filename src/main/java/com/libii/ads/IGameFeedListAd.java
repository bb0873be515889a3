package com.libii.ads;

/** A native feed ad as the game's ad framework drives it. */
public interface IGameFeedListAd {
    void showFeedListAd(String feedListAdsParam);

    void hideFeedListAd();

    void destroyFeedListAd();
}
