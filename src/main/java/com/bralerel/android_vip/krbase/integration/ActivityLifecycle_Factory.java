/*
 * Supplies ActivityLifecycle instances by fetching the AppManager, the Application and the extras
 * map from its providers and calling the constructor. No instance is kept, so each get() makes a
 * new ActivityLifecycle with its own lazily built fragment-callback list.
 */
package com.bralerel.android_vip.krbase.integration;

import android.app.Application;

import java.util.Map;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Makes the ActivityLifecycle from the AppManager, the application and the extras.
 */
public final class ActivityLifecycle_Factory implements Factory<ActivityLifecycle> {

    private final Provider<AppManager> appManagerProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<Map<String, Object>> extrasProvider;

    public ActivityLifecycle_Factory(Provider<AppManager> appManagerProvider, Provider<Application> applicationProvider,
                                     Provider<Map<String, Object>> extrasProvider) {
        this.appManagerProvider = appManagerProvider;
        this.applicationProvider = applicationProvider;
        this.extrasProvider = extrasProvider;
    }

    @Override
    public ActivityLifecycle get() {
        // The lifecycle reads the extras map only when it first builds its fragment callbacks, so
        // the map passed here must hold any ConfigModule list by then.
        return new ActivityLifecycle(appManagerProvider.get(), applicationProvider.get(), extrasProvider.get());
    }

    public static ActivityLifecycle_Factory create(Provider<AppManager> appManagerProvider,
                                                   Provider<Application> applicationProvider,
                                                   Provider<Map<String, Object>> extrasProvider) {
        return new ActivityLifecycle_Factory(appManagerProvider, applicationProvider, extrasProvider);
    }
}
