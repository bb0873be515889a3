/*
 * Wraps a TopOn rewarded-video unit so the game can load, check and show it, and reports playback
 * events to the native side through WJUtils messages. The constructor creates the SDK ad, attaches
 * the listener and starts the first load. The two flags track load state between calls and SDK
 * callbacks. A failed load starts the base-class retry, a successful load cancels it, and
 * onExecute reloads. Closing an ad starts loading the next one.
 */
package come.libii.toponad;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.libii.ads.AbstractRetryableAd;
import com.libii.ads.IGameRewardedAd;
import com.libii.utils.DeviceUtils;
import com.libii.utils.LogUtils;
import com.libii.utils.ToastUtils;

import wj.utils.WJUtils;

public class TopOnRewardVideoAd extends AbstractRetryableAd implements IGameRewardedAd {

    /**
     * Set only in loadRewardVideo and cleared only by the loaded or failed callback, so a load
     * requested while one is in flight is skipped.
     */
    private boolean isLoading;
    /**
     * Nothing resets this after a close, so later readiness checks rely on isAdReady as well.
     */
    private boolean rewardVideoIsLoaded;

    public boolean isRewardVideoIsLoaded() {
        return rewardVideoIsLoaded;
    }

    private Activity mActivity;
    private ATRewardVideoAd atRewardVideoAd;

    public TopOnRewardVideoAd(Activity mActivity, String unitId) {
        this.mActivity = mActivity;
        // If the id is rejected, atRewardVideoAd stays null, so every later load and show does
        // nothing and isRewardedAdReady returns false.
        if (!TopOnAdsUntil.topOnIdIsUse(unitId)) {
            LogUtils.W("Check Manifest Reward Video Id.");
            return;
        }
        atRewardVideoAd = new ATRewardVideoAd(mActivity, unitId);
        // The listener is attached before the first load so that load's result reaches the flags
        // and retry logic.
        atRewardVideoAd.setAdListener(rewardVideoListener);
        loadRewardVideo();
    }

    public void loadRewardVideo() {
        if (atRewardVideoAd != null && !isLoading) {
            isLoading = true;
            atRewardVideoAd.load();
        }
    }

    private ATRewardVideoListener rewardVideoListener = new ATRewardVideoListener() {
        @Override
        public void onRewardedVideoAdLoaded() {
            LogUtils.D("TopOn Reward Video OnRewardedVideoAdLoaded.");
            rewardVideoIsLoaded = true;
            isLoading = false;
            // Stops any pending retry once an ad is cached.
            cancelRetry();
        }

        @Override
        public void onRewardedVideoAdFailed(AdError adError) {
            LogUtils.D("TopOn Reward Video OnRewardedVideoAdFailed." + adError.printStackTrace());
            rewardVideoIsLoaded = false;
            isLoading = false;
            // Hands reloading to the base-class retry; isLoading is already false so the retried
            // load is not skipped.
            startRetry();
        }

        @Override
        public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
            LogUtils.D("TopOn Reward Video OnRewardedVideoAdPlayStart." + atAdInfo.toString());
            WJUtils.sendMessageToCpp(54, 0, "3");
        }

        @Override
        public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
        }

        @Override
        public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
        }

        @Override
        public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
            LogUtils.D("TopOn Reward Video OnRewardedVideoAdClosed." + atAdInfo.toString());
            WJUtils.sendMessageToCpp(55, 0, "3");
            // isLoading is false by now, so this immediately requests the next ad.
            loadRewardVideo();
        }

        @Override
        public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {

        }

        @Override
        public void onReward(ATAdInfo atAdInfo) {
            LogUtils.D("TopOn Reward Video OnReward." + atAdInfo.toString());
            WJUtils.sendMessageToCpp(53, 0, "3");
        }
    };


    @Override
    public void doCacheCheck() {
        // Forces a fresh load when no retry is scheduled or retries are exhausted; an active retry
        // is left to run.
        if (!isRetryTaskRunning() || isReachMaxRetryTime()) {
            cancelRetry();
            loadRewardVideo();
        }
    }

    @Override
    public void showRewardedAd() {
        if (atRewardVideoAd != null && atRewardVideoAd.isAdReady()) {
            atRewardVideoAd.show(mActivity);
        } else {
            // Shows one toast when the network is connected and another when it is not.
            loadRewardVideo();
            if (DeviceUtils.isNetworkConnected()) {
                ToastUtils.show("正在获取...");
            } else {
                ToastUtils.show("网络错误，请连接网络后重试。");
            }
        }
    }

    @Override
    public boolean isRewardedAdReady() {
        // Checking readiness also triggers a load as a side effect.
        if (!rewardVideoIsLoaded) loadRewardVideo();

        return atRewardVideoAd != null && atRewardVideoAd.isAdReady() && rewardVideoIsLoaded;
    }

    @Override
    public void destroyRewardedAd() {
        if (atRewardVideoAd != null) {
            atRewardVideoAd.onDestory();
        }
    }

    @Override
    protected void onExecute() {
        LogUtils.D("video reload..");
        loadRewardVideo();
    }
}
