/*
 * Supplies the OkHttpClient to Dagger by handing six inputs to NetworkModule.provideClient: the
 * Application, an OkhttpConfiguration, an OkHttpClient.Builder, a single Interceptor, a list of
 * extra interceptors and the GlobalHttpHandler. The constructor and create() only store the module
 * and the providers. All the work happens in get(), which keeps no result, so each call builds a
 * new client from freshly fetched provider values.
 */
package com.bralerel.android_vip.krbase.di.module;

import android.app.Application;
import com.bralerel.android_vip.krbase.http.GlobalHttpHandler;
import java.util.List;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the {@code OkHttpClient} of the app component.
 */
public final class NetworkModule_OkHttpClientFactory implements Factory<OkHttpClient> {

    private final NetworkModule module;
    private final Provider<Application> applicationProvider;
    private final Provider<NetworkModule.OkhttpConfiguration> configurationProvider;
    private final Provider<OkHttpClient.Builder> builderProvider;
    /**
     * The single interceptor, of the type NetworkModule_InterceptorFactory produces; it is passed
     * separately from the list in interceptorsProvider.
     */
    private final Provider<Interceptor> interceptProvider;
    private final Provider<List<Interceptor>> interceptorsProvider;
    private final Provider<GlobalHttpHandler> handlerProvider;

    public NetworkModule_OkHttpClientFactory(NetworkModule module, Provider<Application> applicationProvider, Provider<NetworkModule.OkhttpConfiguration> configurationProvider, Provider<OkHttpClient.Builder> builderProvider, Provider<Interceptor> interceptProvider, Provider<List<Interceptor>> interceptorsProvider, Provider<GlobalHttpHandler> handlerProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.configurationProvider = configurationProvider;
        this.builderProvider = builderProvider;
        this.interceptProvider = interceptProvider;
        this.interceptorsProvider = interceptorsProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public OkHttpClient get() {
        // Java evaluates arguments left to right, so the providers are asked in parameter order
        // before provideClient runs. A null result becomes a NullPointerException carrying this
        // message instead of reaching the injection site.
        return Preconditions.checkNotNull(module.provideClient(applicationProvider.get(), configurationProvider.get(), builderProvider.get(), interceptProvider.get(), interceptorsProvider.get(), handlerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static NetworkModule_OkHttpClientFactory create(NetworkModule module, Provider<Application> applicationProvider, Provider<NetworkModule.OkhttpConfiguration> configurationProvider, Provider<OkHttpClient.Builder> builderProvider, Provider<Interceptor> interceptProvider, Provider<List<Interceptor>> interceptorsProvider, Provider<GlobalHttpHandler> handlerProvider) {
        return new NetworkModule_OkHttpClientFactory(module, applicationProvider, configurationProvider, builderProvider, interceptProvider, interceptorsProvider, handlerProvider);
    }
}
