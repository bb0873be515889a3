package com.anythink.nativead.api;

import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.StubAds;

import java.util.List;

/**
 * Stand-in for the ad SDK's native ad (the ad service is not to be had): plain text content; prepare()
 * turns taps on the given views into clicks and adds the close control.
 */
public class NativeAd {
    private final ATAdInfo info;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;

    NativeAd(String unitId) {
        info = new ATAdInfo(unitId);
    }

    public String getTitle() {
        return "Native Ad";
    }

    public String getCallToActionText() {
        return "Open";
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        dislikeListener = listener;
    }

    public void renderAdView(ATNativeAdView view, ATNativeAdRenderer renderer) {
        renderer.renderAdView(view, this);
    }

    /** closeLayoutParams: where the close control goes; the stand-in always puts it top right. */
    public void prepare(ATNativeAdView view, List<View> clickViews, FrameLayout.LayoutParams closeLayoutParams) {
        for (View clickView : clickViews) {
            clickView.setOnClickListener(v -> eventListener.onAdClicked(view, info));
        }
        StubAds.addClose(view, () -> dislikeListener.onAdCloseButtonClick(view, info));
    }
}
