package com.bralerel.android_vip.krbase.utils;

import android.content.Context;
import android.view.View;

/**
 * App version, network state and the soft keyboard.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** The app's version name. */
    public static String getAppVersion(Context context) {
        return ImageUrlUtils.getVersionName(context);
    }

    public static void hideSoftInput(Context context, View view) {
        ImageUrlUtils.hideKeyboard(context, view);
    }

    public static boolean isNetworkAvailable(Context context) {
        return ImageUrlUtils.isNetworkAvailable(context);
    }
}
