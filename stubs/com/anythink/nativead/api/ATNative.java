package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.StubAds;

import java.util.Map;

/** Stand-in for the ad SDK's native ad loader (the ad service is not to be had): each filled request holds one ad. */
public class ATNative {
    private final Context context;
    private final String unitId;
    private final ATNativeNetworkListener listener;
    private NativeAd nativeAd;

    public ATNative(Context context, String unitId, ATNativeNetworkListener listener) {
        this.context = context;
        this.unitId = unitId;
        this.listener = listener;
    }

    /** Size hints for the networks' images; the placeholder has none, so they are not used. */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void makeAdRequest() {
        StubAds.answerLoad(context, () -> {
            nativeAd = new NativeAd(unitId);
            listener.onNativeAdLoaded();
        }, listener::onNativeAdLoadFail);
    }

    /** Hands the loaded ad out once. */
    public NativeAd getNativeAd() {
        NativeAd ad = nativeAd;
        nativeAd = null;
        return ad;
    }
}
