/*
 * Stand-in for the Baidu Map SDK (not served by any registry; its map tiles and services cannot be reached
 * here): SDK start-up. The stand-in map needs no set-up, so initialize only checks its argument.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
        if (context == null) throw new IllegalArgumentException("context must not be null");
    }
}
