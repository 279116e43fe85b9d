/*
 * Stand-in for Mob's ShareSDK (not served by any registry; WeChat cannot be reached here): SDK start-up. It keeps the application context that sharing uses
 * to look for the WeChat app.
 */
package com.mob;

import android.content.Context;

public class MobSDK {
    private static volatile Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }
}
