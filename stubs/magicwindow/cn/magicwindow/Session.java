/*
 * Stand-in for MagicWindow's cn.magicwindow.Session (not served by any registry; its statistics
 * cannot be sent from here): page sessions are accepted and not recorded.
 */
package cn.magicwindow;

import android.content.Context;

public class Session {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
