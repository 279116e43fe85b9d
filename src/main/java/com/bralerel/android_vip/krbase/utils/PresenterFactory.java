/*
 * Every AppComponent getter here forwards to obtainAppComponent, which reads the component the
 * application already holds; no presenter is constructed here. showMessage toasts through the
 * application that AppDelegate keeps. The class keeps no state of its own.
 */
package com.bralerel.android_vip.krbase.utils;

import android.content.Context;
import android.widget.Toast;

import com.bralerel.android_vip.krbase.base.AppComponentProvider;
import com.bralerel.android_vip.krbase.base.delegate.AppDelegate;
import com.bralerel.android_vip.krbase.di.component.AppComponent;

/**
 * Gives screens the app component (from the application, an {@link AppComponentProvider}) that
 * their presenters are built with, and shows short messages to the user.
 */
public final class PresenterFactory {

    private PresenterFactory() {
    }

    public static AppComponent obtainAppComponent(Context context) {
        // The application context is used so that any Activity, Service or View context works. The
        // application must implement AppComponentProvider, or the cast throws ClassCastException.
        return ((AppComponentProvider) context.getApplicationContext()).getAppComponent();
    }

    public static AppComponent create(Context context) {
        // This and the aliases below create nothing; each returns whatever obtainAppComponent
        // returns.
        return obtainAppComponent(context);
    }

    public static AppComponent obtain(Context context) {
        return obtainAppComponent(context);
    }

    public static AppComponent getAppComponent(Context context) {
        return obtainAppComponent(context);
    }

    public static AppComponent obtainComponent(Context context) {
        return obtainAppComponent(context);
    }

    public static AppComponent from(Context context) {
        return obtainAppComponent(context);
    }

    public static AppComponent createAppComponent(Context context) {
        return obtainAppComponent(context);
    }

    public static AppComponent get(Context context) {
        return obtainAppComponent(context);
    }

    public static AppComponent fromContext(Context context) {
        return obtainAppComponent(context);
    }

    public static AppComponent getApphComponent(Context context) {
        return obtainAppComponent(context);
    }

    public static AppComponent getComponentProvider(Context context) {
        return obtainAppComponent(context);
    }

    public static AppComponent getInstance(Context context) {
        return obtainAppComponent(context);
    }

    public static AppComponent provider(Context context) {
        return obtainAppComponent(context);
    }

    public static AppComponent getComponent(Context context) {
        return obtainAppComponent(context);
    }

    public static AppComponent with(Context context) {
        return obtainAppComponent(context);
    }

    /** Shows {@code message} as a short toast. */
    public static void showMessage(String message) {
        // Uses the application as the toast's context, so no Activity is needed or held.
        Toast.makeText(AppDelegate.getApplication(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String message) {
        showMessage(message);
    }
}
