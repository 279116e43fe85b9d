/*
 * Supplies the Retrofit instance to Dagger by passing six inputs to NetworkModule.provideRetrofit:
 * the Application, a RetrofitConfiguration, a Retrofit.Builder, the OkHttpClient, the HttpUrl and
 * the Gson instance. The fields only hold the module and the providers. get() does the work and
 * keeps nothing, so every call asks each provider again and builds anew.
 */
package com.bralerel.android_vip.krbase.di.module;

import android.app.Application;
import com.google.gson.Gson;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the {@code Retrofit} of the app component.
 */
public final class NetworkModule_RetrofitFactory implements Factory<Retrofit> {

    private final NetworkModule module;
    private final Provider<Application> applicationProvider;
    private final Provider<NetworkModule.RetrofitConfiguration> configurationProvider;
    private final Provider<Retrofit.Builder> builderProvider;
    /**
     * Of the type NetworkModule_OkHttpClientFactory produces, which lets interceptor, client and
     * Retrofit be chained through providers.
     */
    private final Provider<OkHttpClient> clientProvider;
    private final Provider<HttpUrl> httpUrlProvider;
    private final Provider<Gson> gsonProvider;

    public NetworkModule_RetrofitFactory(NetworkModule module, Provider<Application> applicationProvider, Provider<NetworkModule.RetrofitConfiguration> configurationProvider, Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider, Provider<HttpUrl> httpUrlProvider, Provider<Gson> gsonProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.configurationProvider = configurationProvider;
        this.builderProvider = builderProvider;
        this.clientProvider = clientProvider;
        this.httpUrlProvider = httpUrlProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Retrofit get() {
        // A null from provideRetrofit becomes a NullPointerException with this message, so a
        // missing Retrofit fails here rather than at a later call.
        return Preconditions.checkNotNull(module.provideRetrofit(applicationProvider.get(), configurationProvider.get(), builderProvider.get(), clientProvider.get(), httpUrlProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static NetworkModule_RetrofitFactory create(NetworkModule module, Provider<Application> applicationProvider, Provider<NetworkModule.RetrofitConfiguration> configurationProvider, Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider, Provider<HttpUrl> httpUrlProvider, Provider<Gson> gsonProvider) {
        return new NetworkModule_RetrofitFactory(module, applicationProvider, configurationProvider, builderProvider, clientProvider, httpUrlProvider, gsonProvider);
    }
}
