/*
 * Drives the main looper in whole seconds, longer than StubAds' 500 ms load answer, so every load
 * has answered before each check. It also draws the window into target/example-screen.png, which
 * needs the native graphics mode set on the class.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.libii.utils.AdsUtils;

import come.libii.toponad.TopOnBannerAd;
import come.libii.toponad.TopOnInterstitialAd;
import come.libii.toponad.TopOnNativeFeedAds;
import come.libii.toponad.TopOnRewardVideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;
import java.time.Duration;

/** The host's part, as the game's ad framework plays it: creates the four ads, shows each, prints what they report. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExampleHost {
    @Test
    public void run() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // Resets the shared frame, so the banner created next puts its container first in it,
        // where it is read below.
        AdsUtils.init(game);
        TopOnBannerAd banner = new TopOnBannerAd(game, "banner-unit");
        TopOnInterstitialAd interstitial = new TopOnInterstitialAd(game, "interstitial-unit");
        TopOnRewardVideoAd rewarded = new TopOnRewardVideoAd(game, "rewarded-unit");
        TopOnNativeFeedAds feed = new TopOnNativeFeedAds(game, "feed-unit");
        banner.setCDCalculator(() -> System.out.println("CDCalculator: refreshOnPlayFinish"));
        interstitial.setCDCalculator(() -> System.out.println("CDCalculator: refreshOnPlayFinish"));
        feed.setParam("0.5|||0.5|||300|||150");
        feed.showFeedListAd("0.5|||0.5|||300|||150");
        // One second covers the 500 ms load answers, so all four ads have answered before
        // readiness is printed.
        wait(1);
        System.out.println("ready: banner " + banner.isBannerReady() + ", interstitial " + interstitial.isInterstitialReady()
                + ", rewarded " + rewarded.isRewardedAdReady());

        banner.showBanner("bottom");
        wait(1);
        // The frame's first child is the banner's container, whose top is printed beside the
        // frame's height.
        View banners = AdsUtils.getSDKViewFrame().getChildAt(0);
        System.out.println("banner shown " + banner.isBannerShown() + ", size " + banner.getBannerSize()
                + ", top " + banners.getTop() + " of " + AdsUtils.getSDKViewFrame().getHeight());
        System.out.println("feed shown " + feed.isShow());
        View screen = game.getWindow().getDecorView();
        // Needs a measured window, since createBitmap throws on a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Opening the file fails if the target directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/example-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to target/example-screen.png");

        interstitial.showInterstitial();
        rewarded.showRewardedAd();
        // Idles five seconds so the callbacks posted by both shows run before the log is read.
        wait(5);
        // Lists every message sent under the game's log tag since the test began, banner and feed
        // ones included.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(wj.utils.WJUtils.TAG)) {
            System.out.println("game received: " + item.msg);
        }
    }

    /**
     * A call such as wait(1) with an int argument resolves to this static method rather than
     * Object.wait(long), and it idles the looper instead of blocking the thread.
     */
    private static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
