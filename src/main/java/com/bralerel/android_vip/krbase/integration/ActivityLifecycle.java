/*
 * Reacts to activity lifecycle events registered on the Application. Creation adds the activity to
 * AppManager's list, resume marks it current, stop clears it only if it is still current, and
 * destruction removes it. For IActivity instances it also sets the presenter and keeps the
 * activity registered with EventBus from creation to destruction. It also attaches fragment
 * callbacks that are built once and shared by every activity.
 */
package com.bralerel.android_vip.krbase.integration;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.bralerel.android_vip.krbase.base.delegate.IActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * The framework's side of every activity: keeps the AppManager's activity stack, gives an
 * {@link IActivity} its presenter when it is created, registers it with the EventBus while it
 * exists, and puts the framework's and the app's fragment callbacks on its fragments.
 */
public class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {

    private final AppManager mAppManager;
    private final Application mApplication;
    private final Map<String, Object> mExtras;
    /**
     * Built lazily by fragmentLifecycles() and reused afterwards; its contents are fixed when the
     * first activity needs it.
     */
    private List<FragmentManager.FragmentLifecycleCallbacks> mFragmentLifecycles;

    public ActivityLifecycle(AppManager appManager, Application application, Map<String, Object> extras) {
        this.mAppManager = appManager;
        this.mApplication = application;
        this.mExtras = extras;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mAppManager.addActivity(activity);
        if (activity instanceof IActivity) {
            IActivity iActivity = (IActivity) activity;
            // This runs while the activity calls super.onCreate, so code after that call can use
            // the presenter.
            iActivity.setPresenter(iActivity.obtainPresenter());
            if (iActivity.useEventBus()) {
                EventBus.getDefault().register(activity);
            }
            if (iActivity.useFragment() && activity instanceof FragmentActivity) {
                FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
                for (FragmentManager.FragmentLifecycleCallbacks callbacks : fragmentLifecycles()) {
                    // true also registers the callbacks for fragments nested in child fragment
                    // managers.
                    fragmentManager.registerFragmentLifecycleCallbacks(callbacks, true);
                }
            }
        }
    }

    /** The framework's fragment callbacks first, then those the ConfigModules inject. */
    private List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycles() {
        if (mFragmentLifecycles == null) {
            mFragmentLifecycles = new ArrayList<>();
            mFragmentLifecycles.add(new FragmentLifecycle());
            // ConfigModules are looked up in the extras under ConfigModule's class name. A missing
            // or non-List value leaves only the framework's FragmentLifecycle, and any element
            // that is not a ConfigModule throws a ClassCastException.
            Object modules = mExtras.get(ConfigModule.class.getName());
            if (modules instanceof List) {
                for (Object module : (List<?>) modules) {
                    ((ConfigModule) module).injectFragmentLifecycles(mApplication, mFragmentLifecycles);
                }
            }
        }
        return mFragmentLifecycles;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mAppManager.setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // When activity A opens B, B resumes before A stops, so A clears the current activity only
        // if it is still A; otherwise B would be dropped.
        if (mAppManager.getCurrentActivity() == activity) {
            mAppManager.setCurrentActivity(null);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mAppManager.removeActivity(activity);
        // useEventBus() is asked again here, so registration and unregistration pair up only if it
        // gives the same answer as at creation.
        if (activity instanceof IActivity && ((IActivity) activity).useEventBus()) {
            EventBus.getDefault().unregister(activity);
        }
    }
}
