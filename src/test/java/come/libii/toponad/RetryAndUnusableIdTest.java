/*
 * Checks the interstitial's retry schedule against AbstractRetryableAd's constants. Also checks
 * that ads built with a null or empty unit id do nothing at all. Reload attempts are counted from
 * a log line under the LibiiAds tag.
 */
package come.libii.toponad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.libii.ads.AbstractRetryableAd;
import com.libii.utils.AdsUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class RetryAndUnusableIdTest extends GameTest {
    /**
     * Matches the exact log text, so a changed message makes this count zero.
     */
    private static long reloads() {
        return ShadowLog.getLogsForTag("LibiiAds").stream().filter(item -> item.msg.equals("Interaction reload..")).count();
    }

    private static void waitRetries(int count) {
        // Each retry gets its 10 s delay plus 1 s for the load to answer, so 5 retries idle for 55
        // 000 ms.
        idle(count * (AbstractRetryableAd.RETRY_DELAY_MS + 1_000));
    }

    @Test
    public void failedLoadsRetryUpToTheMaximumThenCacheCheckLoads() {
        // Idling through five retry windows must still give only MAX_RETRY_TIME (3) reloads, and
        // doCacheCheck afterwards must still start a load that fills.
        online(false);
        TopOnInterstitialAd interstitial = new TopOnInterstitialAd(game, "interstitial-unit");
        waitRetries(AbstractRetryableAd.MAX_RETRY_TIME + 2);
        assertEquals(AbstractRetryableAd.MAX_RETRY_TIME, reloads());
        online(true);
        interstitial.doCacheCheck();
        loads();
        assertTrue(interstitial.isInterIsLoaded());
    }

    @Test
    public void cacheCheckWaitsForThePendingRetryAndASuccessCancelsIt() {
        // After a failed first load, doCacheCheck alone must not load while a retry is pending.
        // showInterstitial then loads, and that success must cancel the retry so no reload is
        // logged in the next 22 s.
        online(false);
        TopOnInterstitialAd interstitial = new TopOnInterstitialAd(game, "interstitial-unit");
        loads();
        online(true);
        interstitial.doCacheCheck();
        loads();
        assertFalse(interstitial.isInterIsLoaded());
        interstitial.showInterstitial();
        loads();
        assertTrue(interstitial.isInterIsLoaded());
        waitRetries(2);
        assertEquals(0, reloads());
    }

    @Test
    public void unusableIdLeavesEveryAdInert() {
        // Null and empty ids both count as unusable, and every call below must be a silent no-op.
        TopOnBannerAd banner = new TopOnBannerAd(game, "");
        TopOnInterstitialAd interstitial = new TopOnInterstitialAd(game, null);
        TopOnRewardVideoAd rewarded = new TopOnRewardVideoAd(game, "");
        TopOnNativeFeedAds feed = new TopOnNativeFeedAds(game, "");
        banner.showBanner("bottom");
        banner.hideBanner();
        banner.removeBanner();
        banner.destroyBanner();
        assertEquals("{0,0}", banner.getBannerSize());
        interstitial.showInterstitial();
        interstitial.doCacheCheck();
        interstitial.destroyInterstitial();
        rewarded.showRewardedAd();
        rewarded.doCacheCheck();
        rewarded.destroyRewardedAd();
        feed.setParam("0.5|||0.5|||300|||150");
        feed.showFeedListAd("");
        feed.hideFeedListAd();
        loads();
        assertFalse(banner.isBannerReady() || banner.isBannerShown() || interstitial.isInterstitialReady()
                || rewarded.isRewardedAdReady());
        // Nothing may be added to the ad frame, and no message may reach the game's log tag.
        assertEquals(0, AdsUtils.getSDKViewFrame().getChildCount());
        assertTrue(messages().isEmpty());
    }
}
