package com.anythink.nativead.api;

/** Stand-in for the ad SDK's (the ad service is not to be had): builds a native ad's view from its content. */
public interface ATNativeAdRenderer {
    void renderAdView(ATNativeAdView view, NativeAd ad);
}
