/*
 * Static shortcuts that resolve the app component through PresenterFactory, which casts the
 * context's application context to an AppComponentProvider.
 */
package com.bralerel.android_vip.krbase.utils;

import android.content.Context;

import com.bralerel.android_vip.krbase.di.component.AppComponent;

/**
 * The app component of the application {@code context} belongs to.
 */
public final class AppComponentUtils {

    private AppComponentUtils() {
    }

    public static AppComponent obtainAppComponent(Context context) {
        return PresenterFactory.obtainAppComponent(context);
    }

    /**
     * Builds nothing; it returns the same component as obtainAppComponent.
     */
    public static AppComponent create(Context context) {
        return PresenterFactory.obtainAppComponent(context);
    }
}
