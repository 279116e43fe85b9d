/*
 * Dagger Factory over ClientModule.provideGlobalHttpHandler with no null check, so get returns
 * null when the app set no handler.
 */
package com.bralerel.android_vip.krbase.di.module;

import com.bralerel.android_vip.krbase.http.GlobalHttpHandler;

import dagger.internal.Factory;

/**
 * Provides the (possibly absent) {@code GlobalHttpHandler} of the app component.
 */
public final class ClientModule_GlobalHttpHandlerFactory implements Factory<GlobalHttpHandler> {

    private final ClientModule module;

    public ClientModule_GlobalHttpHandlerFactory(ClientModule module) {
        this.module = module;
    }

    @Override
    public GlobalHttpHandler get() {
        // Callers have to accept null here; unlike the checked factories, nothing throws.
        return module.provideGlobalHttpHandler();
    }

    public static ClientModule_GlobalHttpHandlerFactory create(ClientModule module) {
        return new ClientModule_GlobalHttpHandlerFactory(module);
    }
}
