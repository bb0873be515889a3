/*
 * Shows a short toast through the Activity that AdsUtils.init stored.
 */
package com.libii.utils;

import android.widget.Toast;

public class ToastUtils {
    public static void show(String text) {
        Toast.makeText(AdsUtils.sActivity, text, Toast.LENGTH_SHORT).show();
    }
}
