/*
 * Dagger Factory that asks its two providers for the Application and the optional
 * GsonConfiguration, then lets AppModule.provideGson build a Gson from them on each get.
 */
package com.bralerel.android_vip.krbase.di.module;

import android.app.Application;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the {@code Gson} of the app component.
 */
public final class AppModule_GsonFactory implements Factory<Gson> {

    private final AppModule module;
    private final Provider<Application> applicationProvider;
    /**
     * May yield null, which provideGson treats as no customization.
     */
    private final Provider<AppModule.GsonConfiguration> configurationProvider;

    public AppModule_GsonFactory(AppModule module, Provider<Application> applicationProvider, Provider<AppModule.GsonConfiguration> configurationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.configurationProvider = configurationProvider;
    }

    @Override
    public Gson get() {
        // Both providers are queried before the module runs; a null Gson from the module ends in
        // NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideGson(applicationProvider.get(), configurationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AppModule_GsonFactory create(AppModule module, Provider<Application> applicationProvider, Provider<AppModule.GsonConfiguration> configurationProvider) {
        return new AppModule_GsonFactory(module, applicationProvider, configurationProvider);
    }
}
