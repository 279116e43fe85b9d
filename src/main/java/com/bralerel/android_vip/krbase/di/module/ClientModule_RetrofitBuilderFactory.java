/*
 * Dagger Factory backed by a NetworkModule; each get returns a new, empty Retrofit.Builder from
 * provideRetrofitBuilder, the kind NetworkModule.provideRetrofit fills in and builds.
 */
package com.bralerel.android_vip.krbase.di.module;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the {@code Retrofit.Builder} of the app component.
 */
public final class ClientModule_RetrofitBuilderFactory implements Factory<Retrofit.Builder> {

    private final NetworkModule module;

    public ClientModule_RetrofitBuilderFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public Retrofit.Builder get() {
        // A fresh builder per call means no two callers share settings through it.
        return Preconditions.checkNotNull(module.provideRetrofitBuilder(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ClientModule_RetrofitBuilderFactory create(NetworkModule module) {
        return new ClientModule_RetrofitBuilderFactory(module);
    }
}
