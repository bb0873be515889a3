/*
 * Checks a rewarded video's message order through a full play and its reload. Also checks what a
 * show with nothing loaded tells the player.
 */
package come.libii.toponad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.anythink.rewardvideo.api.ATRewardVideoAd;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class TopOnRewardVideoAdTest extends GameTest {
    @Test
    public void playStartsRewardsAndClosesInOrderThenReloads() {
        TopOnRewardVideoAd rewarded = new TopOnRewardVideoAd(game, "rewarded-unit");
        loads();
        assertTrue(rewarded.isRewardedAdReady());
        rewarded.showRewardedAd();
        // Waits ATRewardVideoAd.REWARD_AFTER_MS before tapping close, so all three messages are
        // expected in the order asserted.
        idle(ATRewardVideoAd.REWARD_AFTER_MS);
        tap(overlay(), -1);
        assertEquals(Arrays.asList("54,0,3", "53,0,3", "55,0,3"), messages());
        loads();
        assertTrue(rewarded.isRewardedAdReady());
    }

    @Test
    public void showWhenNotReadyToastsByNetworkAndLoads() {
        online(false);
        TopOnRewardVideoAd rewarded = new TopOnRewardVideoAd(game, "rewarded-unit");
        loads();
        rewarded.showRewardedAd();
        // The toast depends on the network: offline gives the network-error text, online the
        // fetching text. Both shows start a load without sending a message to the game.
        assertEquals("网络错误，请连接网络后重试。", ShadowToast.getTextOfLatestToast());
        loads();
        online(true);
        rewarded.showRewardedAd();
        assertEquals("正在获取...", ShadowToast.getTextOfLatestToast());
        loads();
        assertTrue(rewarded.isRewardVideoIsLoaded());
        assertTrue(messages().isEmpty());
    }
}
