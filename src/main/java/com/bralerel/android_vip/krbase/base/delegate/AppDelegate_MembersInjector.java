/*
 * Fills an AppDelegate's ActivityLifecycle field from a Provider held since construction; create
 * and the constructor are interchangeable, and injectMembers has to run before the delegate reads
 * the field.
 */
package com.bralerel.android_vip.krbase.base.delegate;

import com.bralerel.android_vip.krbase.integration.ActivityLifecycle;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Gives the AppDelegate its ActivityLifecycle.
 */
public final class AppDelegate_MembersInjector implements MembersInjector<AppDelegate> {

    private final Provider<ActivityLifecycle> activityLifecycleProvider;

    public AppDelegate_MembersInjector(Provider<ActivityLifecycle> activityLifecycleProvider) {
        this.activityLifecycleProvider = activityLifecycleProvider;
    }

    public static MembersInjector<AppDelegate> create(Provider<ActivityLifecycle> activityLifecycleProvider) {
        return new AppDelegate_MembersInjector(activityLifecycleProvider);
    }

    @Override
    public void injectMembers(AppDelegate instance) {
        // Assigns the field directly, so the field has to stay visible from this package; the
        // provider decides whether each injection gets a new or a shared instance.
        instance.mActivityLifecycle = activityLifecycleProvider.get();
    }
}
