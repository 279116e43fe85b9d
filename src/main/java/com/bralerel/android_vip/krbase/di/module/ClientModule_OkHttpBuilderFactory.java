/*
 * Dagger Factory backed by a NetworkModule; each get returns a fresh, empty OkHttpClient.Builder
 * from provideClientBuilder, the kind of builder NetworkModule.provideClient fills in.
 */
package com.bralerel.android_vip.krbase.di.module;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the {@code OkHttpClient.Builder} of the app component.
 */
public final class ClientModule_OkHttpBuilderFactory implements Factory<OkHttpClient.Builder> {

    /**
     * Only provideClientBuilder is called on it.
     */
    private final NetworkModule module;

    public ClientModule_OkHttpBuilderFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public OkHttpClient.Builder get() {
        return Preconditions.checkNotNull(module.provideClientBuilder(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ClientModule_OkHttpBuilderFactory create(NetworkModule module) {
        return new ClientModule_OkHttpBuilderFactory(module);
    }
}
