/*
 * Supplies the RxCache instance by passing the Application, an RxCacheConfiguration and a cache
 * directory File to NetworkModule.provideRxCache. get() asks the three providers in that order,
 * calls the module and rejects a null result with a NullPointerException. Nothing is stored
 * between calls.
 */
package com.bralerel.android_vip.krbase.di.module;

import android.app.Application;
import io.rx_cache2.internal.RxCache;
import java.io.File;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the {@code RxCache} of the app component.
 */
public final class NetworkModule_RxCacheFactory implements Factory<RxCache> {

    private final NetworkModule module;
    private final Provider<Application> applicationProvider;
    private final Provider<NetworkModule.RxCacheConfiguration> configurationProvider;
    /**
     * A File of the type NetworkModule_RxCacheDirectoryFactory returns, so the cache location can
     * come from that factory.
     */
    private final Provider<File> cacheDirectoryProvider;

    public NetworkModule_RxCacheFactory(NetworkModule module, Provider<Application> applicationProvider, Provider<NetworkModule.RxCacheConfiguration> configurationProvider, Provider<File> cacheDirectoryProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.configurationProvider = configurationProvider;
        this.cacheDirectoryProvider = cacheDirectoryProvider;
    }

    @Override
    public RxCache get() {
        // Each call goes through the module again, so repeated get() calls return whatever
        // provideRxCache yields each time.
        return Preconditions.checkNotNull(module.provideRxCache(applicationProvider.get(), configurationProvider.get(), cacheDirectoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static NetworkModule_RxCacheFactory create(NetworkModule module, Provider<Application> applicationProvider, Provider<NetworkModule.RxCacheConfiguration> configurationProvider, Provider<File> cacheDirectoryProvider) {
        return new NetworkModule_RxCacheFactory(module, applicationProvider, configurationProvider, cacheDirectoryProvider);
    }
}
