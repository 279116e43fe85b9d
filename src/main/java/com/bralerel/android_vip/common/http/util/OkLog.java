/*
 * Logs errors under the OkHttp tag only while the static enabled flag is true, and that flag
 * starts as false.
 */
package com.bralerel.android_vip.common.http.util;

import android.util.Log;

public class OkLog {

    private static boolean enabled = false;

    public static void error(String message) {
        if (enabled) {
            Log.e("OkHttp", message);
        }
    }
}
