package com.bralerel.android_vip.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One preferences file of the app, and the server environment chosen in the developer screen.
 */
public class H5UrlConfig {

    private SharedPreferences prefs;

    private H5UrlConfig(Context context, String file) {
        prefs = context.getApplicationContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static H5UrlConfig getInstance(Context context, String file) {
        return new H5UrlConfig(context, file);
    }

    /** Removes every value of the file. */
    public void clear() {
        prefs.edit().clear().apply();
    }

    /** 0 is the live environment; 1 to 3 are the test ones (see SharedPrefs.getApiUrl). */
    public static int getEnvironmentType(Context context) {
        return SharedPrefs.getBaseUrlKey(context);
    }
}
