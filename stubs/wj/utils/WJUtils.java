package wj.utils;

import android.util.Log;

/** Stand-in for the game engine's bridge (the engine is not to be had): logs each message the game would get. */
public class WJUtils {
    public static final String TAG = "WJUtils";

    public static void sendMessageToCpp(int what, int arg, String msg) {
        Log.i(TAG, what + "," + arg + "," + msg);
    }
}
