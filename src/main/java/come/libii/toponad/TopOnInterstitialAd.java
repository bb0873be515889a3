/*
 * Keeps one SDK interstitial loaded, shows it on request and reloads after each close. isLoading
 * blocks overlapping loads and is cleared by both load callbacks; interIsLoaded is set by a
 * successful load and cleared on failure or close. Failures start the inherited retry, whose
 * onExecute hook loads again, and a successful load cancels it. When the game is a Unity game,
 * clicks, shows and closes are reported to the native side.
 */
package come.libii.toponad;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.libii.ads.AbstractRetryableAd;
import com.libii.ads.CDCalculator;
import com.libii.ads.IGameInterstitial;
import com.libii.utils.AdsEventRecord;
import com.libii.utils.GameUtils;
import com.libii.utils.LogUtils;

import wj.utils.WJUtils;

public class TopOnInterstitialAd extends AbstractRetryableAd implements IGameInterstitial {
    private Activity mActivity;
    private ATInterstitial atInterstitial;
    private CDCalculator cdCalculator;
    private boolean interIsLoaded;
    private boolean isLoading;

    public boolean isInterIsLoaded() {
        return interIsLoaded;
    }

    /**
     * A rejected id leaves atInterstitial null, which turns every later call into a no-op.
     */
    public TopOnInterstitialAd(Activity activity, String topInterId) {
        mActivity = activity;
        if (!TopOnAdsUntil.topOnIdIsUse(topInterId)){
            LogUtils.W("Check Manifest Interstitial Id.");
            return;
        }
        atInterstitial = new ATInterstitial(mActivity, topInterId);
        atInterstitial.setAdListener(interstitialListener);
        loadInterstitial();
    }

    public void loadInterstitial() {
        if (atInterstitial != null && !isLoading){
            isLoading = true;
            atInterstitial.load();
        }
    }

    /**
     * Starts a fresh load when no retry is pending or the retries are used up, cancelling the old
     * retry first; while a retry is still counting down, it is left to do the reload. The
     * isLoading guard in loadInterstitial still applies.
     */
    @Override
    public void doCacheCheck() {
        if (!isRetryTaskRunning() || isReachMaxRetryTime()) {
            cancelRetry();
            loadInterstitial();
        }
    }

    @Override
    public void showInterstitial() {
        // Readiness comes from the SDK here, not from interIsLoaded; when nothing is ready the
        // call only starts a load and shows nothing.
        if (atInterstitial != null && atInterstitial.isAdReady()){
            atInterstitial.show(mActivity);
        }else{
            loadInterstitial();
        }
    }

    @Override
    public void destroyInterstitial() {
        if (atInterstitial != null) {
            atInterstitial.onDestory();
        }
    }

    @Override
    public void setCDCalculator(CDCalculator calculator) {
        cdCalculator = calculator;
    }

    @Override
    public boolean isInterstitialReady() {
        // Asking while nothing is loaded starts a load as a side effect. A true result needs both
        // the local flag and the SDK's own readiness.
        if (!interIsLoaded) {
            loadInterstitial();
        }
        return atInterstitial != null && interIsLoaded && atInterstitial.isAdReady();
    }

    @Override
    protected void onExecute() {
        LogUtils.D("Interaction reload..");
        loadInterstitial();
    }


    private ATInterstitialListener interstitialListener = new ATInterstitialListener() {
        @Override
        public void onInterstitialAdLoaded() {
            LogUtils.D("TopOn Interstitial OnInterstitialAdLoaded.");
            interIsLoaded = true;
            cancelRetry();
            isLoading = false;
        }

        @Override
        public void onInterstitialAdLoadFail(AdError adError) {
            LogUtils.E("TopOn Interstitial OnInterstitialAdLoadFail." + adError.printStackTrace());
            interIsLoaded = false;
            isLoading = false;
            startRetry();
        }

        @Override
        public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
            LogUtils.D("TopOn Interstitial OnInterstitialAdClicked."
                    + atAdInfo.toString());
            if (GameUtils.isUnityGame()) {
                WJUtils.sendMessageToCpp(122, 0, "2");
            }
        }

        @Override
        public void onInterstitialAdShow(ATAdInfo atAdInfo) {
            LogUtils.D("TopOn Interstitial OnInterstitialAdShow."
                    + atAdInfo.toString());
            if (GameUtils.isUnityGame()) {
                WJUtils.sendMessageToCpp(119, 0, "2");
            }
        }

        @Override
        public void onInterstitialAdClose(ATAdInfo atAdInfo) {
            LogUtils.D("TopOn Interstitial OnInterstitialAdClose."
                    + atAdInfo.toString());
            if (GameUtils.isUnityGame()) {
                WJUtils.sendMessageToCpp(120, 0, "2");
            }
            // Recording the exposure time, refreshing the cool-down and reloading right away keep
            // the next interstitial cached.
            interIsLoaded = false;
            AdsEventRecord.get().recordAdLastExposureTime("interstitial");
            if (cdCalculator != null){
                cdCalculator.refreshOnPlayFinish();
            }
            loadInterstitial();
        }

        @Override
        public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
            LogUtils.D("TopOn Interstitial OnInterstitialAdVideoStart."
                    + atAdInfo.toString());
        }

        @Override
        public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

        }

        @Override
        public void onInterstitialAdVideoError(AdError adError) {

        }
    };
}
