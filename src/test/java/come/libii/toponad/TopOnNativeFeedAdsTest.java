/*
 * Runs the feed ad where one dp is one pixel, so the container's size and margins can be checked
 * as exact numbers. Param strings hold four values split by "|||".
 */
package come.libii.toponad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.libii.utils.AdsUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * mdpi sets density 1, so dp and px values are equal.
 */
@Config(qualifiers = "w1080dp-h960dp-mdpi")
public class TopOnNativeFeedAdsTest extends GameTest {
    private TopOnNativeFeedAds feed;
    private ViewGroup container;

    private void createFeed() {
        feed = new TopOnNativeFeedAds(game, "feed-unit");
        container = (ViewGroup) AdsUtils.getSDKViewFrame().getChildAt(0);
    }

    private void showFeed() {
        createFeed();
        feed.setParam("0.5|||0.5|||600|||300");
        feed.showFeedListAd("");
        loads();
    }

    /** The rendered ad: its title, its call to action, then the close control. */
    private ViewGroup ad() {
        return (ViewGroup) container.getChildAt(0);
    }

    @Test
    public void emptyParamIsIgnoredAndTheFirstAdShowsAtItsPlace() {
        createFeed();
        // A show before any param and an empty param both produce nothing. The ad appears once a
        // full param is set, without another show call.
        feed.showFeedListAd("");
        feed.setParam("");
        loads();
        assertEquals(0, container.getChildCount());
        feed.setParam("0.5|||0.5|||600|||300");
        loads();
        assertTrue(feed.isShow());
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) container.getLayoutParams();
        // The numbers match centring: 0.5 × 1080 − 600/2 = 240 and 0.5 × 960 − 300/2 = 330.
        assertEquals(Arrays.asList(600, 300, 240, 330), Arrays.asList(lp.width, lp.height, lp.leftMargin, lp.bottomMargin));
        assertEquals(RelativeLayout.TRUE, lp.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        ViewGroup rendered = (ViewGroup) ad().getChildAt(0);
        // Taps child 1 of the rendered view and expects a click message after the show message.
        tap(rendered, 1);
        assertEquals(Arrays.asList("141,0,", "122,0,6"), messages());
    }

    @Test
    public void anAdLoadedBeforeTheShowStaysHiddenUntilShown() {
        createFeed();
        feed.setParam("0.5|||0.5|||600|||300");
        // Loaded with no show asked for, the ad waits with the container gone. The later show
        // makes it visible at once, without a new load.
        loads();
        assertEquals(View.GONE, container.getVisibility());
        feed.showFeedListAd("");
        assertTrue(feed.isShow());
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(Arrays.asList("141,0,"), messages());
    }

    @Test
    public void hideDropsTheAdAndLoadsTheNext() {
        showFeed();
        // Hiding removes the ad view, not just the container. The next show, after the reload
        // answers, puts exactly one back.
        feed.hideFeedListAd();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
        loads();
        feed.showFeedListAd("");
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        assertEquals(Arrays.asList("141,0,", "142,0,", "141,0,"), messages());
    }

    @Test
    public void closeControlHides() {
        showFeed();
        tap(ad(), -1);
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(Arrays.asList("141,0,", "142,0,"), messages());
    }
}
