/*
 * Manages one SDK native ad, rendered into a container that covers the SDK view frame and is
 * placed at a position and size the game sends as a string. setParam stores the geometry and,
 * before the first display, starts the load; showFeedListAd and hideFeedListAd toggle the
 * container, and every hide discards the rendered view and loads a replacement. isFirst, isCanShow
 * and isLoaded together decide whether a load result appears at once: only the first ad can appear
 * automatically, later ones wait for the next show call.
 */
package come.libii.toponad;

import android.app.Activity;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.libii.ads.AbstractRetryableAd;
import com.libii.ads.IGameFeedListAd;
import com.libii.utils.AdsUtils;
import com.libii.utils.GameUtils;
import com.libii.utils.LogUtils;
import com.libii.utils.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

import wj.utils.WJUtils;

public class TopOnNativeFeedAds extends AbstractRetryableAd implements IGameFeedListAd, ATNativeNetworkListener {
    private Activity mActivity;
    private ATNative atNativeFeedAds;
    private FrameLayout feedListContainer;// NativeAdView 容器
    private ATNativeAdView anyThinkNativeAdView;
    private ViewGroup mViewGroup;
    private boolean isLoaded;
    private boolean isShow;
    private boolean isCanShow;
    private boolean isLoading;
    /**
     * While true, setParam triggers the load, and showFeedListAd before the first ad has loaded
     * only records intent. That ad is then shown automatically.
     */
    private boolean isFirst = true;
    /**
     * Pixel geometry from setParam: left and bottom locate the ad's centre from the left and
     * bottom edges, width and height give its size; all stay 0 until setParam runs.
     */
    private int width, height, left, bottom;


    /**
     * The container starts hidden; if the id is rejected, it and atNativeFeedAds stay null, so
     * show, hide and load return at once.
     */
    public TopOnNativeFeedAds(Activity activity, String topFeedListId) {
        this.mActivity = activity;
        mViewGroup = AdsUtils.getSDKViewFrame();
        if (!TopOnAdsUntil.topOnIdIsUse(topFeedListId)) {
            LogUtils.D("Feed Ads ID is null..");
            return;
        }
        feedListContainer = new FrameLayout(activity);
        FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        feedListContainer.setLayoutParams(fl);
        feedListContainer.setVisibility(View.GONE);
        mViewGroup.addView(feedListContainer);
        atNativeFeedAds = new ATNative(mActivity, topFeedListId, this);
    }

    /**
     * Passes the current width and height to the SDK under the keys shown; load calls this right
     * before each request so the latest geometry is sent.
     */
    private void setFeedLocalExtra(int width, int height) {
        Map<String, Object> mapNative = new HashMap<>();
        mapNative.put("tt_image_width", width);
        mapNative.put("tt_image_height", height);
        atNativeFeedAds.setLocalExtra(mapNative);
    }

    public void load() {
        if (atNativeFeedAds == null) {
            return;
        }
        if (isLoading) {
            return;
        }
        isLoading = true;
        // Clearing isLoaded as the request starts makes showFeedListAd treat the ad as not ready
        // until this request succeeds.
        isLoaded = false;
        setFeedLocalExtra(width, height);
        atNativeFeedAds.makeAdRequest();
    }

    @Override
    public void onNativeAdLoaded() {
        LogUtils.D("TopOn FeedAds isLoaded..");
        isLoading = false;
        isLoaded = true;
        final NativeAd nativeAd = atNativeFeedAds.getNativeAd();
        if (nativeAd != null) {
            // Each loaded ad gets a new view added to the container; hideFeedListAd removes all of
            // them before its reload.
            anyThinkNativeAdView = new ATNativeAdView(mActivity);
            feedListContainer.addView(anyThinkNativeAdView);
            nativeAd.setNativeEventListener(new ATNativeEventListener() {
                @Override
                public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                    LogUtils.D("onAdImpressed");
                }

                @Override
                public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                    LogUtils.D("onAdClicked");
                    if (GameUtils.isUnityGame()) {
                        WJUtils.sendMessageToCpp(122, 0, "6");
                    }
                }

                @Override
                public void onAdVideoStart(ATNativeAdView view) {
                    LogUtils.D("onAdVideoStart");
                }

                @Override
                public void onAdVideoEnd(ATNativeAdView view) {
                    LogUtils.D("onAdVideoEnd");
                }

                @Override
                public void onAdVideoProgress(ATNativeAdView view, int progress) {
                    LogUtils.D("onAdVideoProgress");
                }
            });

            nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                @Override
                public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
                    LogUtils.D("onAdCloseButtonClick");
                    // The ad's own close button goes through the normal hide path, which also
                    // loads a replacement.
                    hideFeedListAd();
                }
            });

            NativeDemoRender nativeRender = new NativeDemoRender(mActivity);
            nativeAd.renderAdView(anyThinkNativeAdView, nativeRender);
            anyThinkNativeAdView.setVisibility(View.VISIBLE);
            nativeAd.prepare(anyThinkNativeAdView, nativeRender.mClickView, null);

            // Automatic display needs both the first load and a show call made before it finished;
            // clearing isFirst also stops setParam from starting loads afterwards.
            if (isFirst && isCanShow) {
                changeLayoutPosition();
                feedListContainer.setVisibility(View.VISIBLE);
                if (GameUtils.isUnityGame()) {
                    WJUtils.sendMessageToCpp(141, 0, "");
                }
                //默认显示ad
                isShow = true;
                //屏蔽首次自动加载
                isFirst = false;
            }
        }
    }

    @Override
    public void onNativeAdLoadFail(AdError adError) {
        LogUtils.E("TopOn FeedAds loadError,code is " + adError.getCode() + " msg:" + adError.getPlatformMSG());
        isLoaded = false;
        isLoading = false;
    }

    public void changeLayoutPosition() {
        LogUtils.D("changeLayoutPosition:   left:" + left + "bottom:" + bottom + "width:" + width + "height:" + height);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) feedListContainer.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.width = width;
        layoutParams.height = height;
        // Margins turn the centre point into an edge offset: left 540, bottom 192, width 600 and
        // height 300 give a left margin of 240 and a bottom margin of 42 from the parent's bottom.
        layoutParams.setMargins(left - (width / 2), 0, 0, bottom - (height / 2));
        feedListContainer.setLayoutParams(layoutParams);
    }

    public void setParam(String feedListAdsParam) {
        if (!TextUtils.isEmpty(feedListAdsParam)) {
            // Expects four fields separated by "|||": the centre's x and y as fractions of the
            // screen metrics, then width and height in pixels. For "0.5|||0.1|||600|||300" with
            // metrics 1080 by 1920, left is 540 and bottom is 192. Fewer fields throw; an empty
            // string is ignored.
            String[] split = feedListAdsParam.split("\\|\\|\\|");
            left = (int) (Double.valueOf(split[0]) * getFeedAdsWidth().x);
            bottom = (int) (Double.valueOf(split[1]) * getFeedAdsWidth().y);
            width = (int) Double.parseDouble(split[2]);
            height = (int) Double.parseDouble(split[3]);
            if (isFirst) {
                LogUtils.D("setting AdSlot to this");
                load();
            }
        }
    }

    public Point getFeedAdsWidth() {
        return ScreenUtils.getScreenMetrics();
    }

    public boolean isShow() {
        return isShow;
    }

    @Override
    public void showFeedListAd(String feedListAdsParam) {
        if (atNativeFeedAds == null) {
            return;
        }
        isCanShow = true;
        // Before the first ad has loaded, only isCanShow is recorded and onNativeAdLoaded does the
        // display. Later, an ad that has not loaded gets a load but no display, so another call is
        // needed once it has loaded.
        if (isFirst && !isLoaded) {
            return;
        }
        if (!isLoaded) {//未加载完毕  动态修改 尺寸
            load();
        } else {
            changeLayoutPosition();
            feedListContainer.setVisibility(View.VISIBLE);
            if (GameUtils.isUnityGame()) {
                WJUtils.sendMessageToCpp(141, 0, "");
            }
            //默认显示ad
            isShow = true;
        }

    }

    @Override
    public void hideFeedListAd() {
        if (atNativeFeedAds == null) {
            return;
        }
        // isCanShow is cleared even when nothing is shown, which cancels a pending first display.
        isCanShow = false;
        if (!isShow) {
            return;
        }
        if (GameUtils.isUnityGame()) {
            WJUtils.sendMessageToCpp(142, 0, "");
        }
        // Removing the views drops the rendered ad; load then fetches a fresh one, which
        // showFeedListAd displays once it has loaded.
        feedListContainer.removeAllViews();
        feedListContainer.setVisibility(View.GONE);
        isShow = false;
        load();
    }

    @Override
    protected void onExecute() {
        LogUtils.D("FeedList reload..");
        load();
    }

    @Override
    public void destroyFeedListAd() {

    }
}
