package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.StubAds;

/**
 * Stand-in for the ad SDK's rewarded video (the ad service is not to be had): show() lays a full-screen
 * placeholder over the Activity that "plays" and rewards after REWARD_AFTER_MS, unless closed before.
 */
public class ATRewardVideoAd {
    public static final long REWARD_AFTER_MS = 3_000;
    private final Context context;
    private final ATAdInfo info;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ATRewardVideoListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String unitId) {
        this.context = context;
        info = new ATAdInfo(unitId);
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        StubAds.answerLoad(context, () -> {
            ready = true;
            listener.onRewardedVideoAdLoaded();
        }, error -> listener.onRewardedVideoAdFailed(error));
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        Runnable reward = () -> listener.onReward(info);
        StubAds.showFullScreen(activity, "Rewarded Video", 0xFF6A1B9A,
                () -> listener.onRewardedVideoAdPlayClicked(info), () -> {
                    handler.removeCallbacks(reward);
                    listener.onRewardedVideoAdClosed(info);
                });
        listener.onRewardedVideoAdPlayStart(info);
        // This stub never calls onRewardedVideoAdPlayEnd; the reward comes from a fixed timer,
        // whereas the SDK reports play end when its video finishes.
        handler.postDelayed(reward, REWARD_AFTER_MS);
    }

    public void onDestory() {
        ready = false;
    }
}
