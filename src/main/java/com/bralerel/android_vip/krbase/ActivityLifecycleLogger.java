package com.bralerel.android_vip.krbase;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Logs every activity lifecycle callback as the activity's toString plus the callback name. For
 * example, "MainActivity@1a2b - onActivityResumed" is passed to c.a.a_2.a.
 */
public class ActivityLifecycleLogger implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        c.a.a_2.a(activity + " - onActivityCreated");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        c.a.a_2.a(activity + " - onActivityDestroyed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        c.a.a_2.a(activity + " - onActivityPaused");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        c.a.a_2.a(activity + " - onActivityResumed");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        c.a.a_2.a(activity + " - onActivitySaveInstanceState");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        c.a.a_2.a(activity + " - onActivityStarted");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        c.a.a_2.a(activity + " - onActivityStopped");
    }
}
