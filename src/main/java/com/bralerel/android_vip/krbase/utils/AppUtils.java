/*
 * Static shortcuts: the app component comes from PresenterFactory, while dp conversion and the
 * currency sign are delegated to ViewUtils, so this class holds no logic of its own.
 */
package com.bralerel.android_vip.krbase.utils;

import android.content.Context;

import com.bralerel.android_vip.krbase.di.component.AppComponent;

/**
 * App component, dp conversion and the currency sign.
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static AppComponent obtainAppComponent(Context context) {
        return PresenterFactory.obtainAppComponent(context);
    }

    public static int dp2px(float dp) {
        return ViewUtils.dp2px(dp);
    }

    public static String getDefaultCurrency() {
        return ViewUtils.getPriceSign();
    }
}
