/*
 * Wraps one ad-SDK banner view in a full-width container 65 dp tall, adds the container hidden to
 * the SDK view frame, and starts loading on construction. Three flags carry state between the
 * public calls and the SDK listener: isLoading blocks overlapping loads, banIsLoaded marks a ready
 * banner, and needShow remembers that the game wants the banner visible. A failed load starts the
 * inherited retry, whose onExecute hook loads again, and a successful load cancels it. Show, hide
 * and click events go to the native side when the game is a Unity game.
 */
package come.libii.toponad;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.libii.ads.AbstractRetryableAd;
import com.libii.ads.CDCalculator;
import com.libii.ads.IGameBanner;
import com.libii.utils.AdsEventRecord;
import com.libii.utils.AdsUtils;
import com.libii.utils.ConvertUtils;
import com.libii.utils.GameUtils;
import com.libii.utils.LogUtils;

import java.util.Locale;

import wj.utils.WJUtils;

public class TopOnBannerAd extends AbstractRetryableAd implements IGameBanner {
    private Activity mActivity;
    /**
     * Set by showBanner only once a banner has loaded, and cleared by hideBanner; onBannerLoaded
     * makes the container visible while it is true.
     */
    private boolean needShow = false;
    private ATBannerView atBannerView;
    private FrameLayout mBannerViewContainer;
    private boolean banIsLoaded;
    private CDCalculator cdCalculator;
    private boolean isLoading;
    private boolean isEnableBannerClickRefresh;//是否开启点击刷新

    public boolean isBanIsLoaded() {
        return banIsLoaded;
    }

    /**
     * A rejected id leaves the view and the container null, so every later call returns early or
     * does nothing.
     */
    public TopOnBannerAd(Activity activity, String topBannerId) {
        mActivity = activity;
        if (!TopOnAdsUntil.topOnIdIsUse(topBannerId)){
            LogUtils.W("Check Manifest Banner Id.");
            return;
        }
        atBannerView = new ATBannerView(mActivity);
        atBannerView.setUnitId(topBannerId);
        atBannerView.setBannerAdListener(bannerListener);
        initBannerContainer();
        loadBanner();
    }

    /**
     * The early return keeps a second container from being added to the frame.
     */
    private void initBannerContainer() {
        if (mBannerViewContainer != null) {
            return;
        }
        mBannerViewContainer = new FrameLayout(mActivity);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ConvertUtils.dip2px(65.0F));
        lp.gravity = Gravity.CENTER;
        mBannerViewContainer.addView(atBannerView, lp);
        mBannerViewContainer.setVisibility(View.GONE);
        AdsUtils.getSDKViewFrame().addView(mBannerViewContainer);
    }

    public void loadBanner() {
        if (atBannerView != null) {
            if (isLoading){
                LogUtils.D("banner isLoading..");
                return;
            }
            isLoading = true;
            atBannerView.loadAd();
        }
    }

    @Override
    public void showBanner(String direction) {
        LogUtils.D("TopOn Show Banner.");
        if (direction == null){
            return;
        }
        if (mBannerViewContainer == null){
            return;
        }
        if (atBannerView == null){
            return;
        }
        // Not loaded yet: the container stays hidden, the same message as hideBanner is sent, and
        // a load starts. needShow is not set here, so this request alone does not display the
        // banner when the load finishes.
        if (!banIsLoaded){
            if (GameUtils.isUnityGame()) {
                WJUtils.sendMessageToCpp(154, 0, "1");
            }
            mBannerViewContainer.setVisibility(View.GONE);
            loadBanner();
            return;
        }
        needShow = true;
        if (GameUtils.isUnityGame()) {
            WJUtils.sendMessageToCpp(153, 0, "1");
        }
        AdsUtils.changeBannerTopOrBottomAlign(direction, mBannerViewContainer);
        mBannerViewContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBanner() {
        needShow = false;
        LogUtils.D("TopOn Hide Banner.");
        if (mBannerViewContainer == null) {
            return;
        }
        mBannerViewContainer.setVisibility(View.GONE);
        if (GameUtils.isUnityGame()) {
            WJUtils.sendMessageToCpp(154, 0, "1");
        }
    }

    @Override
    public void destroyBanner() {
        if (atBannerView != null) {
            atBannerView.destroy();
        }
    }

    @Override
    public boolean isBannerShown() {
        // isShown is true only when the container and all its ancestors are visible and attached
        // to a window, not merely when its own visibility is VISIBLE.
        return mBannerViewContainer != null && mBannerViewContainer.isShown();
    }

    @Override
    public boolean isBannerReady() {
        return mBannerViewContainer != null && banIsLoaded;
    }

    @Override
    public String getBannerSize() {
        if (mBannerViewContainer == null) {
            return "{0,0}";
        }
        // Before the first layout pass both sizes are 0, giving "{0,0}"; a 1080-pixel-wide
        // container on a screen where 65 dp is 195 px gives "{1080,195}".
        return String.format(Locale.CHINA, "{%d,%d}", mBannerViewContainer.getWidth(), mBannerViewContainer.getHeight());
    }

    @Override
    public void setCDCalculator(CDCalculator calculator) {
        cdCalculator = calculator;
    }

    /**
     * Retry hook of the base class; it goes through loadBanner, so it does nothing while a load is
     * already running.
     */
    @Override
    protected void onExecute() {
        LogUtils.D("Banner reload..");
        loadBanner();
    }

    /**
     * After this, show and size calls return early because the container is null.
     */
    public void removeBanner() {
        if (mBannerViewContainer != null) {
            hideBanner();
            mBannerViewContainer.removeAllViews();
            if (atBannerView != null){
                atBannerView.destroy();
            }
            mBannerViewContainer = null;
        }
    }

    public void setIsEnableBannerClickRefresh(boolean is) {
        isEnableBannerClickRefresh = is;
    }

    private ATBannerListener bannerListener = new ATBannerListener() {
        @Override
        public void onBannerLoaded() {
            LogUtils.D("TopOn Banner OnBannerLoaded.");
            banIsLoaded = true;
            // Cancelling stops a retry started by an earlier failure.
            cancelRetry();
            if (needShow) {
                mBannerViewContainer.setVisibility(View.VISIBLE);
            }
            isLoading = false;
        }

        @Override
        public void onBannerFailed(AdError adError) {
            LogUtils.E("TopOn Banner OnBannerFailed." + adError.printStackTrace());
            banIsLoaded = false;
            startRetry();
            isLoading = false;
        }

        @Override
        public void onBannerClicked(ATAdInfo atAdInfo) {
            LogUtils.D("TopOn Banner OnBannerClicked." + atAdInfo.toString());
            if (GameUtils.isUnityGame()) {
                WJUtils.sendMessageToCpp(122, 0, "1");
            }
            // The clicked banner is hidden and replaced; needShow stays true, so onBannerLoaded
            // shows the new banner without another showBanner call.
            if (isEnableBannerClickRefresh) {
                LogUtils.D("Banner Click Refresh is true");
                //刷新
                mBannerViewContainer.setVisibility(View.GONE);
                loadBanner();
            }
        }

        @Override
        public void onBannerShow(ATAdInfo atAdInfo) {
            LogUtils.D("TopOn Banner OnBannerShow.");
        }

        @Override
        public void onBannerClose(ATAdInfo atAdInfo) {
            LogUtils.D("TopOn Banner OnBannerClose."
                    + atAdInfo.toString());
            // hideBanner clears needShow before the reload, so after a close the next banner stays
            // hidden until showBanner is called again.
            banIsLoaded = false;
            if (cdCalculator != null) {
                cdCalculator.refreshOnPlayFinish();
            }
            AdsEventRecord.get().recordAdLastExposureTime("banner");
            hideBanner();
            loadBanner();
        }

        @Override
        public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
            LogUtils.D("TopOn Banner OnBannerAutoRefreshed.");
        }

        @Override
        public void onBannerAutoRefreshFail(AdError adError) {

        }
    };
}
