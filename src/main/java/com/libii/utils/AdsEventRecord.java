package com.libii.utils;

import android.content.Context;

/** Keeps, per ad type, when an ad was last seen, in the game's SharedPreferences. */
public class AdsEventRecord {
    public static final String PREFS = "ads_event_record";
    private static final AdsEventRecord INSTANCE = new AdsEventRecord();

    public static AdsEventRecord get() {
        return INSTANCE;
    }

    public void recordAdLastExposureTime(String type) {
        AdsUtils.sActivity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putLong(type + "_last_exposure_time", System.currentTimeMillis()).apply();
    }
}
