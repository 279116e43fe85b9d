/*
 * Supplies the RxErrorHandler by passing the Application and a ResponseErrorListener to
 * NetworkModule.proRxErrorHandler. get() asks both providers, calls the module and throws a
 * NullPointerException with the shown message if the module returns null. The constructor and
 * create() only store the module and the providers.
 */
package com.bralerel.android_vip.krbase.di.module;

import android.app.Application;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the {@code RxErrorHandler} of the app component.
 */
public final class NetworkModule_RxErrorHandlerFactory implements Factory<RxErrorHandler> {

    private final NetworkModule module;
    private final Provider<Application> applicationProvider;
    /**
     * The listener handed to the module; it is fetched at each get() call, not at construction.
     */
    private final Provider<ResponseErrorListener> listenerProvider;

    public NetworkModule_RxErrorHandlerFactory(NetworkModule module, Provider<Application> applicationProvider, Provider<ResponseErrorListener> listenerProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.listenerProvider = listenerProvider;
    }

    @Override
    public RxErrorHandler get() {
        return Preconditions.checkNotNull(module.proRxErrorHandler(applicationProvider.get(), listenerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static NetworkModule_RxErrorHandlerFactory create(NetworkModule module, Provider<Application> applicationProvider, Provider<ResponseErrorListener> listenerProvider) {
        return new NetworkModule_RxErrorHandlerFactory(module, applicationProvider, listenerProvider);
    }
}
