/*
 * Answers whether drawing over other apps is allowed; the three public methods give the same
 * answer, all through hasPermission.
 */
package com.bralerel.android_vip.common.utils.floatswitch;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Whether the app may draw over other apps (always before Android 6).
 */
public class FloatWindowHelper {

    public static boolean hasPermission(Context context) {
        // Below API 23 the check short-circuits, so Settings.canDrawOverlays, which exists only
        // from API 23, is never reached there.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public static boolean hasFloatPermission(Context context) {
        return hasPermission(context);
    }

    public static boolean hasOverlayPermission(Context context) {
        return hasPermission(context);
    }
}
