package com.libii.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/** Holds the game's Activity for these utils, and the frame that the ads are laid in over the game. */
public class AdsUtils {
    static Activity sActivity;
    private static RelativeLayout sSDKViewFrame;

    /** Called once by the host with the game's Activity, before any ad is created. */
    public static void init(Activity activity) {
        sActivity = activity;
        sSDKViewFrame = null;
    }

    public static RelativeLayout getSDKViewFrame() {
        if (sSDKViewFrame == null) {
            sSDKViewFrame = new RelativeLayout(sActivity);
            sActivity.addContentView(sSDKViewFrame, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return sSDKViewFrame;
    }

    /** Lays the banner container full width along the top edge of the frame for "top", else the bottom. */
    public static void changeBannerTopOrBottomAlign(String direction, View container) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule("top".equals(direction) ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM);
        container.setLayoutParams(lp);
    }
}
