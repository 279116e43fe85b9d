/*
 * Static wrappers over android.util.Log at info, debug and error level, tagged with TAG unless log
 * is given a tag.
 */
package com.bralerel.android_vip.krbase.utils;

import android.util.Log;

/**
 * Writes to the Android log.
 */
public final class Logger {

    private static final String TAG = "Logger";

    private Logger() {
    }

    public static void log(String message) {
        // String.valueOf logs a null message as the text "null".
        Log.i(TAG, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
