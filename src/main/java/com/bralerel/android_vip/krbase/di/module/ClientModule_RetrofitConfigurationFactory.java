/*
 * Dagger Factory returning ClientModule's RetrofitConfiguration unchecked; null makes
 * NetworkModule.provideRetrofit keep only its base URL, client, RxJava2 adapter and Gson
 * converter.
 */
package com.bralerel.android_vip.krbase.di.module;


import dagger.internal.Factory;

/**
 * Provides the (possibly absent) {@code NetworkModule.RetrofitConfiguration} of the app component.
 */
public final class ClientModule_RetrofitConfigurationFactory implements Factory<NetworkModule.RetrofitConfiguration> {

    private final ClientModule module;

    public ClientModule_RetrofitConfigurationFactory(ClientModule module) {
        this.module = module;
    }

    @Override
    public NetworkModule.RetrofitConfiguration get() {
        // Null when the Builder never received a configuration.
        return module.provideRetrofitConfiguration();
    }

    public static ClientModule_RetrofitConfigurationFactory create(ClientModule module) {
        return new ClientModule_RetrofitConfigurationFactory(module);
    }
}
