/*
 * Dagger Factory that returns ClientModule's interceptor list itself, the same object the Builder
 * filled, on every get.
 */
package com.bralerel.android_vip.krbase.di.module;

import java.util.List;
import okhttp3.Interceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the {@code List<Interceptor>} of the app component.
 */
public final class ClientModule_InterceptorsFactory implements Factory<List<Interceptor>> {

    private final ClientModule module;

    public ClientModule_InterceptorsFactory(ClientModule module) {
        this.module = module;
    }

    @Override
    public List<Interceptor> get() {
        // A module made by Builder starts from an empty ArrayList, so this check passes even when
        // no interceptors were added.
        return Preconditions.checkNotNull(module.provideInterceptors(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ClientModule_InterceptorsFactory create(ClientModule module) {
        return new ClientModule_InterceptorsFactory(module);
    }
}
