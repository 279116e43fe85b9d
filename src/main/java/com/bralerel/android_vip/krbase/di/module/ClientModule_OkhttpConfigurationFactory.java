/*
 * Dagger Factory returning ClientModule's OkhttpConfiguration unchecked; null tells
 * NetworkModule.provideClient to skip the app's adjustments and keep only its timeouts and
 * interceptors.
 */
package com.bralerel.android_vip.krbase.di.module;


import dagger.internal.Factory;

/**
 * Provides the (possibly absent) {@code NetworkModule.OkhttpConfiguration} of the app component.
 */
public final class ClientModule_OkhttpConfigurationFactory implements Factory<NetworkModule.OkhttpConfiguration> {

    private final ClientModule module;

    public ClientModule_OkhttpConfigurationFactory(ClientModule module) {
        this.module = module;
    }

    @Override
    public NetworkModule.OkhttpConfiguration get() {
        // Null when the Builder never received a configuration.
        return module.provideOkhttpConfiguration();
    }

    public static ClientModule_OkhttpConfigurationFactory create(ClientModule module) {
        return new ClientModule_OkhttpConfigurationFactory(module);
    }
}
