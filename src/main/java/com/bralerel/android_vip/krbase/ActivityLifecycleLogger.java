/*
 * Registered through GlobalConfiguration.injectActivityLifecycles, it turns each activity callback
 * into one debug log line and has no other side effect.
 */
package com.bralerel.android_vip.krbase;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Logs every activity lifecycle callback as the activity's toString plus the callback name. For
 * example, "MainActivity@1a2b - onActivityResumed" is passed to Timber.d.
 */
public class ActivityLifecycleLogger implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // savedInstanceState is not logged, so the line looks the same for a fresh start and for a
        // recreation after rotation or process death.
        timber.log.Timber.d(activity + " - onActivityCreated");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        timber.log.Timber.d(activity + " - onActivityDestroyed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        timber.log.Timber.d(activity + " - onActivityPaused");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        timber.log.Timber.d(activity + " - onActivityResumed");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // outState is left untouched, so nothing is added to the saved state.
        timber.log.Timber.d(activity + " - onActivitySaveInstanceState");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        timber.log.Timber.d(activity + " - onActivityStarted");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        timber.log.Timber.d(activity + " - onActivityStopped");
    }
}
