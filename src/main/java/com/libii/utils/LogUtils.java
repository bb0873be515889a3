/*
 * Writes debug, warning and error messages to the log under one shared tag.
 */
package com.libii.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "LibiiAds";

    public static void D(String msg) {
        Log.d(TAG, msg);
    }

    public static void W(String msg) {
        Log.w(TAG, msg);
    }

    public static void E(String msg) {
        Log.e(TAG, msg);
    }
}
