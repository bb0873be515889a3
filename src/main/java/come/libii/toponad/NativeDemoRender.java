/*
 * renderAdView fills the given ATNativeAdView with a vertical layout whose title takes the spare
 * height and whose button wraps its text. It then records both views in mClickView, which is
 * public so the owning code can read them after a render.
 */
package come.libii.toponad;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.NativeAd;

import java.util.ArrayList;
import java.util.List;

/** Builds a native ad's view in code: its title over a call-to-action button, both taking clicks. */
public class NativeDemoRender implements ATNativeAdRenderer {
    /**
     * Each render adds two entries here, the title and then the button.
     */
    public final List<View> mClickView = new ArrayList<>();
    private final Activity mActivity;

    public NativeDemoRender(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void renderAdView(ATNativeAdView view, NativeAd ad) {
        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFE0B2);
        TextView title = new TextView(mActivity);
        title.setText(ad.getTitle());
        title.setTextColor(Color.BLACK);
        Button callToAction = new Button(mActivity);
        callToAction.setText(ad.getCallToActionText());
        callToAction.setTextColor(Color.WHITE);
        callToAction.setBackgroundColor(0xFFE65100);
        // A height of 0 with weight 1 lets the title take whatever height the button leaves.
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(callToAction, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The layout fills the whole ad view.
        view.addView(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mClickView.add(title);
        mClickView.add(callToAction);
    }
}
