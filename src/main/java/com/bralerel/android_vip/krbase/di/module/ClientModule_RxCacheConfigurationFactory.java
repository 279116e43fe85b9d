/*
 * Dagger Factory returning ClientModule's RxCacheConfiguration unchecked; null makes
 * NetworkModule.provideRxCache build with default settings plus the persistence directory.
 */
package com.bralerel.android_vip.krbase.di.module;


import dagger.internal.Factory;

/**
 * Provides the (possibly absent) {@code NetworkModule.RxCacheConfiguration} of the app component.
 */
public final class ClientModule_RxCacheConfigurationFactory implements Factory<NetworkModule.RxCacheConfiguration> {

    private final ClientModule module;

    public ClientModule_RxCacheConfigurationFactory(ClientModule module) {
        this.module = module;
    }

    @Override
    public NetworkModule.RxCacheConfiguration get() {
        // Null when the Builder never received a configuration.
        return module.provideRxCacheConfiguration();
    }

    public static ClientModule_RxCacheConfigurationFactory create(ClientModule module) {
        return new ClientModule_RxCacheConfigurationFactory(module);
    }
}
