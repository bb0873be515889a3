package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.StubAds;

/**
 * Stand-in for the ad SDK's interstitial (the ad service is not to be had): show() lays a full-screen
 * placeholder over the Activity, ready from fill until shown.
 */
public class ATInterstitial {
    private final Context context;
    private final ATAdInfo info;
    private ATInterstitialListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String unitId) {
        this.context = context;
        info = new ATAdInfo(unitId);
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        StubAds.answerLoad(context, () -> {
            ready = true;
            listener.onInterstitialAdLoaded();
        }, error -> listener.onInterstitialAdLoadFail(error));
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        StubAds.showFullScreen(activity, "Interstitial Ad", 0xFF2E7D32,
                () -> listener.onInterstitialAdClicked(info), () -> listener.onInterstitialAdClose(info));
        listener.onInterstitialAdShow(info);
    }

    public void onDestory() {
        ready = false;
    }
}
