/*
 * Drives a banner created with a usable id through show, hide, click and close. It reads the
 * banner's container and the messages received under the game's log tag.
 */
package come.libii.toponad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.libii.utils.AdsUtils;

import org.junit.Test;

import java.util.Arrays;

public class TopOnBannerAdTest extends GameTest {
    private TopOnBannerAd banner;
    private ViewGroup container;

    private void createBanner() {
        banner = new TopOnBannerAd(game, "banner-unit");
        // The container is read as the first child of the frame that AdsUtils.init reset for this
        // Activity.
        container = (ViewGroup) AdsUtils.getSDKViewFrame().getChildAt(0);
    }

    private int alignRule(int verb) {
        // getRule returns RelativeLayout.TRUE for a set rule and 0 for an unset one.
        return ((RelativeLayout.LayoutParams) container.getLayoutParams()).getRule(verb);
    }

    @Test
    public void showsAlignedToTheAskedEdgeThenHides() {
        createBanner();
        loads();
        assertTrue(banner.isBannerReady());
        banner.showBanner("top");
        assertTrue(banner.isBannerShown());
        assertEquals(RelativeLayout.TRUE, alignRule(RelativeLayout.ALIGN_PARENT_TOP));
        // Showing at the other edge must also drop the top rule, since
        // changeBannerTopOrBottomAlign builds fresh layout params.
        banner.showBanner("bottom");
        assertEquals(RelativeLayout.TRUE, alignRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        assertEquals(0, alignRule(RelativeLayout.ALIGN_PARENT_TOP));
        banner.hideBanner();
        assertFalse(banner.isBannerShown());
        // Each show sends one message and the hide another, in this order.
        assertEquals(Arrays.asList("153,0,1", "153,0,1", "154,0,1"), messages());
    }

    @Test
    public void showWithNothingLoadedStaysHiddenAndLoads() {
        // Offline at creation, the first load fails. Showing after coming online must keep the
        // container gone, send one message, and load an ad that stays unshown.
        online(false);
        createBanner();
        loads();
        online(true);
        banner.showBanner("bottom");
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(Arrays.asList("154,0,1"), messages());
        loads();
        assertTrue(banner.isBannerReady());
        assertFalse(banner.isBannerShown());
    }

    @Test
    public void clickWithRefreshHidesReloadsAndShowsAgain() {
        createBanner();
        banner.setIsEnableBannerClickRefresh(true);
        loads();
        banner.showBanner("bottom");
        // Taps the ad block inside the banner view. With click refresh on, the banner hides and
        // shows itself again once the reload answers.
        tap((ViewGroup) container.getChildAt(0), 0);
        assertTrue(messages().contains("122,0,1"));
        assertFalse(banner.isBannerShown());
        loads();
        assertTrue(banner.isBannerShown());
    }

    @Test
    public void closeRefreshesTheCoolDownRecordsAndReloads() {
        int[] refreshed = {0};
        createBanner();
        banner.setCDCalculator(() -> refreshed[0]++);
        loads();
        banner.showBanner("bottom");
        // Index -1 taps the close control, which is the last child.
        tap((ViewGroup) container.getChildAt(0), -1);
        assertEquals(1, refreshed[0]);
        assertTrue(exposureRecorded("banner"));
        assertFalse(banner.isBannerShown());
        assertFalse(banner.isBannerReady());
        loads();
        assertTrue(banner.isBannerReady());
        assertFalse(banner.isBannerShown());
    }
}
