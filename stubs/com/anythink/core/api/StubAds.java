package com.anythink.core.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.function.Consumer;

/**
 * Stand-in helper, not part of the ad SDK (the ad service is not to be had): the stand-in ads answer
 * loads and show plain placeholders through it.
 */
public final class StubAds {
    public static final long ANSWER_DELAY_MS = 500;
    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;
    private static final int WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;

    /** Answers a load later on the main looper: filled when the device reports a connected network, else failed. */
    public static void answerLoad(Context context, Runnable fill, Consumer<AdError> fail) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean online = info != null && info.isConnected();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (online) {
                fill.run();
            } else {
                fail.accept(new AdError("-1", "no network connected"));
            }
        }, ANSWER_DELAY_MS);
    }

    /** A solid block with a word on it; a tap runs onTap. */
    private static TextView block(Context context, String word, int color, Runnable onTap) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(8, 8, 8, 8);
        view.setOnClickListener(v -> onTap.run());
        return view;
    }

    /** Fills parent with the ad's block, and lays a close control in its top right corner. */
    public static void fill(FrameLayout parent, String word, int color, Runnable onTap, Runnable onClose) {
        parent.addView(block(parent.getContext(), word, color, onTap), MATCH, MATCH);
        addClose(parent, onClose);
    }

    public static void addClose(FrameLayout parent, Runnable onClose) {
        parent.addView(block(parent.getContext(), "X", Color.DKGRAY, onClose),
                new FrameLayout.LayoutParams(WRAP, WRAP, Gravity.TOP | Gravity.END));
    }

    /** Lays a full-screen placeholder over the Activity; its close control takes it away again. */
    public static void showFullScreen(Activity activity, String word, int color, Runnable onTap, Runnable onClose) {
        FrameLayout overlay = new FrameLayout(activity);
        fill(overlay, word, color, onTap, () -> {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
            onClose.run();
        });
        activity.addContentView(overlay, new ViewGroup.LayoutParams(MATCH, MATCH));
    }
}
