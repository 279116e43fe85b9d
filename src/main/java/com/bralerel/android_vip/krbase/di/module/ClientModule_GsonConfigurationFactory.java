/*
 * Dagger Factory that returns ClientModule's GsonConfiguration unchecked; null means provideGson
 * builds a default Gson.
 */
package com.bralerel.android_vip.krbase.di.module;


import dagger.internal.Factory;

/**
 * Provides the (possibly absent) {@code AppModule.GsonConfiguration} of the app component.
 */
public final class ClientModule_GsonConfigurationFactory implements Factory<AppModule.GsonConfiguration> {

    private final ClientModule module;

    public ClientModule_GsonConfigurationFactory(ClientModule module) {
        this.module = module;
    }

    @Override
    public AppModule.GsonConfiguration get() {
        // There is no null check, so an unset configuration passes through as null.
        return module.provideGsonConfiguration();
    }

    public static ClientModule_GsonConfigurationFactory create(ClientModule module) {
        return new ClientModule_GsonConfigurationFactory(module);
    }
}
