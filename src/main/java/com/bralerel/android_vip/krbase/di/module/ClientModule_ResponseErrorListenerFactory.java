/*
 * Dagger Factory over ClientModule.provideResponseErrorListener, which substitutes a no-op
 * listener for a missing one, so get never returns null for a module built by its Builder.
 */
package com.bralerel.android_vip.krbase.di.module;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the {@code ResponseErrorListener} of the app component.
 */
public final class ClientModule_ResponseErrorListenerFactory implements Factory<ResponseErrorListener> {

    private final ClientModule module;

    public ClientModule_ResponseErrorListenerFactory(ClientModule module) {
        this.module = module;
    }

    @Override
    public ResponseErrorListener get() {
        // Because of that fallback, this check always passes.
        return Preconditions.checkNotNull(module.provideResponseErrorListener(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ClientModule_ResponseErrorListenerFactory create(ClientModule module) {
        return new ClientModule_ResponseErrorListenerFactory(module);
    }
}
