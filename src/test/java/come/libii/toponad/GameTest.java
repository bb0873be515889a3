package come.libii.toponad;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.StubAds;
import com.libii.utils.AdsEventRecord;
import com.libii.utils.AdsUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import wj.utils.WJUtils;

/** A game Activity joined to the ads as the host joins them, with the main looper driven as the game waits. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected Activity game;
    private NetworkInfo network;

    @Before
    public void startGame() {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        AdsUtils.init(game);
        network = connectivity().getActiveNetworkInfo();
    }

    protected void online(boolean online) {
        shadowOf(connectivity()).setActiveNetworkInfo(online ? network : null);
    }

    private ConnectivityManager connectivity() {
        return (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    protected static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the loads that are under way answer. */
    protected static void loads() {
        idle(StubAds.ANSWER_DELAY_MS);
    }

    protected static List<String> messages() {
        return ShadowLog.getLogsForTag(WJUtils.TAG).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    protected boolean exposureRecorded(String type) {
        return game.getSharedPreferences(AdsEventRecord.PREFS, Context.MODE_PRIVATE).contains(type + "_last_exposure_time");
    }

    /** The newest full-screen ad laid over the game. */
    protected ViewGroup overlay() {
        ViewGroup content = game.findViewById(android.R.id.content);
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    /** Taps child i of parent: 0 is an ad's block, the last is its close control. */
    protected static void tap(ViewGroup parent, int i) {
        View child = parent.getChildAt(i < 0 ? parent.getChildCount() + i : i);
        child.performClick();
    }
}
