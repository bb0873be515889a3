package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.StubAds;

/**
 * Stand-in for the ad SDK's banner (the ad service is not to be had): a filled load shows a solid
 * placeholder that reports taps as clicks, with a close control.
 */
public class ATBannerView extends FrameLayout {
    private String unitId;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StubAds.answerLoad(getContext(), () -> {
            ATAdInfo info = new ATAdInfo(unitId);
            removeAllViews();
            StubAds.fill(this, "Banner Ad", 0xFF1565C0, () -> listener.onBannerClicked(info), () -> {
                removeAllViews();
                listener.onBannerClose(info);
            });
            listener.onBannerLoaded();
        }, error -> listener.onBannerFailed(error));
    }

    public void destroy() {
        removeAllViews();
    }
}
