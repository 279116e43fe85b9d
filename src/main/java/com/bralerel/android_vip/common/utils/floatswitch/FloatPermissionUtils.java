package com.bralerel.android_vip.common.utils.floatswitch;

import android.content.Context;

public class FloatPermissionUtils {

    /** Whether the app may draw over other apps. */
    public static boolean checkFloatPermission(Context context) {
        return FloatWindowHelper.hasPermission(context);
    }
}
