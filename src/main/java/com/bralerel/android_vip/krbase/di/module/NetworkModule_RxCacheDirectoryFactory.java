/*
 * Supplies the RxCache directory. get() takes a File from cacheDirProvider, passes it to
 * NetworkModule.provideRxCacheDirectory and turns a null result into a NullPointerException. No
 * result is kept, so each call repeats the lookup.
 */
package com.bralerel.android_vip.krbase.di.module;

import java.io.File;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the {@code File} of the app component.
 */
public final class NetworkModule_RxCacheDirectoryFactory implements Factory<File> {

    private final NetworkModule module;
    private final Provider<File> cacheDirProvider;

    public NetworkModule_RxCacheDirectoryFactory(NetworkModule module, Provider<File> cacheDirProvider) {
        this.module = module;
        this.cacheDirProvider = cacheDirProvider;
    }

    @Override
    public File get() {
        return Preconditions.checkNotNull(module.provideRxCacheDirectory(cacheDirProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static NetworkModule_RxCacheDirectoryFactory create(NetworkModule module, Provider<File> cacheDirProvider) {
        return new NetworkModule_RxCacheDirectoryFactory(module, cacheDirProvider);
    }
}
