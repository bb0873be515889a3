/*
 * Gives the screen size from the display metrics of the Activity that AdsUtils.init stored.
 */
package com.libii.utils;

import android.graphics.Point;
import android.util.DisplayMetrics;

public class ScreenUtils {
    /** The screen's size in pixels. */
    public static Point getScreenMetrics() {
        DisplayMetrics dm = AdsUtils.sActivity.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }
}
