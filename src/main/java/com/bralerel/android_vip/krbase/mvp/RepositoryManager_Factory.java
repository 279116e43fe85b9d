/*
 * Dagger factory for RepositoryManager: it holds three providers and builds a new manager from
 * them on each get.
 */
package com.bralerel.android_vip.krbase.mvp;

import android.app.Application;

import dagger.internal.Factory;
import io.rx_cache2.internal.RxCache;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Makes the RepositoryManager from the component's Retrofit, RxCache and application.
 */
public final class RepositoryManager_Factory implements Factory<RepositoryManager> {

    private final Provider<Retrofit> retrofitProvider;
    private final Provider<RxCache> rxCacheProvider;
    private final Provider<Application> applicationProvider;

    public RepositoryManager_Factory(Provider<Retrofit> retrofitProvider, Provider<RxCache> rxCacheProvider,
                                     Provider<Application> applicationProvider) {
        this.retrofitProvider = retrofitProvider;
        this.rxCacheProvider = rxCacheProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public RepositoryManager get() {
        // Retrofit and RxCache go in as providers, not values, so the manager calls get on the
        // Retrofit provider only when it first makes a service. The Application is resolved right
        // away. Each call returns a fresh manager with its own empty cache.
        return new RepositoryManager(retrofitProvider, rxCacheProvider, applicationProvider.get());
    }

    public static RepositoryManager_Factory create(Provider<Retrofit> retrofitProvider, Provider<RxCache> rxCacheProvider,
                                                   Provider<Application> applicationProvider) {
        return new RepositoryManager_Factory(retrofitProvider, rxCacheProvider, applicationProvider);
    }
}
