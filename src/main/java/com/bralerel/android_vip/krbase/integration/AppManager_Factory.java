/*
 * Dagger factory for AppManager: each get call reads the Application from the provider and passes
 * it to a new AppManager, so calls share no instance.
 */
package com.bralerel.android_vip.krbase.integration;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Makes the AppManager of the application.
 */
public final class AppManager_Factory implements Factory<AppManager> {

    private final Provider<Application> applicationProvider;

    public AppManager_Factory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public AppManager get() {
        return new AppManager(applicationProvider.get());
    }

    public static AppManager_Factory create(Provider<Application> applicationProvider) {
        return new AppManager_Factory(applicationProvider);
    }
}
