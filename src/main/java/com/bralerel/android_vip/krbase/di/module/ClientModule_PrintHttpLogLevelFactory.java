/*
 * Dagger Factory over ClientModule.providePrintHttpLogLevel; the Builder defaults the level to
 * ALL, so get throws only if the app explicitly passed null.
 */
package com.bralerel.android_vip.krbase.di.module;

import com.bralerel.android_vip.krbase.http.RequestInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the {@code RequestInterceptor.Level} of the app component.
 */
public final class ClientModule_PrintHttpLogLevelFactory implements Factory<RequestInterceptor.Level> {

    private final ClientModule module;

    public ClientModule_PrintHttpLogLevelFactory(ClientModule module) {
        this.module = module;
    }

    @Override
    public RequestInterceptor.Level get() {
        // Throws NullPointerException with this message when the level was set to null.
        return Preconditions.checkNotNull(module.providePrintHttpLogLevel(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ClientModule_PrintHttpLogLevelFactory create(ClientModule module) {
        return new ClientModule_PrintHttpLogLevelFactory(module);
    }
}
