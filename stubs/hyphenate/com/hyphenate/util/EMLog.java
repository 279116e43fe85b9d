/*
 * Stand-in for the Hyphenate (Easemob) IM SDK, which no registry serves and whose server cannot be
 * reached here: its logger, writing to Android's log.
 */
package com.hyphenate.util;

import android.util.Log;

public class EMLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
