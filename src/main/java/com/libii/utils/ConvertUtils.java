/*
 * Converts dp to whole pixels by the game Activity's density, rounding half up.
 */
package com.libii.utils;

public class ConvertUtils {
    public static int dip2px(float dp) {
        return (int) (dp * AdsUtils.sActivity.getResources().getDisplayMetrics().density + 0.5F);
    }
}
