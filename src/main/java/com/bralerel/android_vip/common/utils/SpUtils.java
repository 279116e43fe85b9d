/*
 * Each getInstance call wraps the named preferences file of the application context; getString
 * hands back defValue when the key is absent.
 */
package com.bralerel.android_vip.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads one preferences file of the app.
 */
public class SpUtils {

    private SharedPreferences prefs;

    private SpUtils(Context context, String file) {
        prefs = context.getApplicationContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static SpUtils getInstance(Context context, String file) {
        return new SpUtils(context, file);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }
}
