/*
 * Dagger Factory over ClientModule.provideBaseUrl; when no base URL was set, or it failed to
 * parse, get throws NullPointerException with the message shown.
 */
package com.bralerel.android_vip.krbase.di.module;

import okhttp3.HttpUrl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the {@code HttpUrl} of the app component.
 */
public final class ClientModule_BaseUrlFactory implements Factory<HttpUrl> {

    /**
     * Read again on every get.
     */
    private final ClientModule module;

    public ClientModule_BaseUrlFactory(ClientModule module) {
        this.module = module;
    }

    @Override
    public HttpUrl get() {
        return Preconditions.checkNotNull(module.provideBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ClientModule_BaseUrlFactory create(ClientModule module) {
        return new ClientModule_BaseUrlFactory(module);
    }
}
