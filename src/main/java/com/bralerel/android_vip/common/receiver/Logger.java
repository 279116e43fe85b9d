/*
 * Thin static wrappers over android.util.Log that pass the tag and text straight through at
 * verbose, debug and warning levels.
 */
package com.bralerel.android_vip.common.receiver;

import android.util.Log;

public class Logger {

    public static void verbose(String tag, String content) {
        Log.v(tag, content);
    }

    public static void debug(String tag, String content) {
        Log.d(tag, content);
    }

    public static void warning(String tag, String content) {
        Log.w(tag, content);
    }

}
