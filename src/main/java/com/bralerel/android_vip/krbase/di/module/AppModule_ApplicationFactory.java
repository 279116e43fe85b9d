/*
 * Dagger Factory over AppModule.provideApplication; get throws NullPointerException with the
 * message shown when the module was built with a null Application.
 */
package com.bralerel.android_vip.krbase.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the {@code Application} of the app component.
 */
public final class AppModule_ApplicationFactory implements Factory<Application> {

    /**
     * The same module instance is asked on every get.
     */
    private final AppModule module;

    public AppModule_ApplicationFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Application get() {
        return Preconditions.checkNotNull(module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AppModule_ApplicationFactory create(AppModule module) {
        return new AppModule_ApplicationFactory(module);
    }
}
