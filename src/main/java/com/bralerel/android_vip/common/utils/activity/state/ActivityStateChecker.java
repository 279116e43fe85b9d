package com.bralerel.android_vip.common.utils.activity.state;

import android.app.Activity;
import android.os.Build;

/**
 * Whether a screen is gone, so a late answer is not shown on it.
 */
public class ActivityStateChecker {

    /** True for a missing activity and one that is finishing or destroyed. */
    public static boolean isDestroyed(Activity activity) {
        if (activity == null || activity.isFinishing()) return true;
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed();
    }
}
