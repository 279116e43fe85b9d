/*
 * Supplies a RequestInterceptor to Dagger by passing the GlobalHttpHandler and the log Level from
 * its two providers to the constructor. Each get() builds a new interceptor with freshly fetched
 * values. A null handler is accepted and makes the interceptor skip its handler steps.
 */
package com.bralerel.android_vip.krbase.http;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Makes the RequestInterceptor from the app's GlobalHttpHandler and log level.
 */
public final class RequestInterceptor_Factory implements Factory<RequestInterceptor> {

    private final Provider<GlobalHttpHandler> handlerProvider;
    private final Provider<RequestInterceptor.Level> levelProvider;

    public RequestInterceptor_Factory(Provider<GlobalHttpHandler> handlerProvider,
                                      Provider<RequestInterceptor.Level> levelProvider) {
        this.handlerProvider = handlerProvider;
        this.levelProvider = levelProvider;
    }

    @Override
    public RequestInterceptor get() {
        return new RequestInterceptor(handlerProvider.get(), levelProvider.get());
    }

    public static RequestInterceptor_Factory create(Provider<GlobalHttpHandler> handlerProvider,
                                                    Provider<RequestInterceptor.Level> levelProvider) {
        return new RequestInterceptor_Factory(handlerProvider, levelProvider);
    }
}
