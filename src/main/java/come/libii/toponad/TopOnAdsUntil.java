package come.libii.toponad;

import android.text.TextUtils;

public class TopOnAdsUntil {
    /** A unit id is usable when it is neither null nor empty. */
    public static boolean topOnIdIsUse(String id) {
        return !TextUtils.isEmpty(id);
    }
}
