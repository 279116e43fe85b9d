/*
 * Supplies an okhttp3 Interceptor to Dagger. get() takes a RequestInterceptor from its provider
 * and passes it to NetworkModule.provideInterceptor. If that method returns null, get() throws a
 * NullPointerException with the shown message. Nothing is cached here, so each get() repeats both
 * steps.
 */
package com.bralerel.android_vip.krbase.di.module;

import com.bralerel.android_vip.krbase.http.RequestInterceptor;
import okhttp3.Interceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the {@code Interceptor} of the app component.
 */
public final class NetworkModule_InterceptorFactory implements Factory<Interceptor> {

    private final NetworkModule module;
    private final Provider<RequestInterceptor> interceptorProvider;

    public NetworkModule_InterceptorFactory(NetworkModule module, Provider<RequestInterceptor> interceptorProvider) {
        this.module = module;
        this.interceptorProvider = interceptorProvider;
    }

    @Override
    public Interceptor get() {
        return Preconditions.checkNotNull(module.provideInterceptor(interceptorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static NetworkModule_InterceptorFactory create(NetworkModule module, Provider<RequestInterceptor> interceptorProvider) {
        return new NetworkModule_InterceptorFactory(module, interceptorProvider);
    }
}
