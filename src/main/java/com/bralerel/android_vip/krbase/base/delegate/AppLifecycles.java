package com.bralerel.android_vip.krbase.base.delegate;

import android.app.Application;
import android.content.Context;

/**
 * The application's lifecycle, handed to the framework and to the app's own delegates.
 */
public interface AppLifecycles {

    void attachBaseContext(Context base);

    void onCreate(Application application);

    void onTerminate(Application application);
}
