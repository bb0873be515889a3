/*
 * Checks that a loaded interstitial shows over the game and reports show, click and close in
 * order. It must also refresh the cool-down once, record its exposure and load the next ad.
 */
package come.libii.toponad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;

import java.util.Arrays;

public class TopOnInterstitialAdTest extends GameTest {
    @Test
    public void showsWhenReadyAndCloseReloads() {
        int[] refreshed = {0};
        TopOnInterstitialAd interstitial = new TopOnInterstitialAd(game, "interstitial-unit");
        interstitial.setCDCalculator(() -> refreshed[0]++);
        loads();
        assertTrue(interstitial.isInterstitialReady());
        interstitial.showInterstitial();
        ViewGroup ad = overlay();
        tap(ad, 0);
        tap(ad, -1);
        assertEquals(Arrays.asList("119,0,2", "122,0,2", "120,0,2"), messages());
        assertEquals(1, refreshed[0]);
        assertTrue(exposureRecorded("interstitial"));
        assertFalse(interstitial.isInterIsLoaded());
        loads();
        assertTrue(interstitial.isInterIsLoaded());
    }

    @Test
    public void showWhenNotReadyShowsNothingAndLoads() {
        online(false);
        TopOnInterstitialAd interstitial = new TopOnInterstitialAd(game, "interstitial-unit");
        loads();
        online(true);
        // Comparing the newest content view before and after the call proves nothing was laid over
        // the game.
        ViewGroup before = overlay();
        interstitial.showInterstitial();
        assertEquals(before, overlay());
        // When not ready, no message is sent, yet the call starts a load that fills now that the
        // device is online.
        assertTrue(messages().isEmpty());
        loads();
        assertTrue(interstitial.isInterIsLoaded());
    }
}
