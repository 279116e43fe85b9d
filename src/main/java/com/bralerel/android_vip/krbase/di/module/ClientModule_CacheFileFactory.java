/*
 * Dagger Factory that fetches the Application from its provider and returns that application's
 * cache directory through ClientModule.provideCacheFile.
 */
package com.bralerel.android_vip.krbase.di.module;

import android.app.Application;
import java.io.File;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the {@code File} of the app component.
 */
public final class ClientModule_CacheFileFactory implements Factory<File> {

    private final ClientModule module;
    /**
     * Queried on each get; provideCacheFile calls getCacheDir on what it returns.
     */
    private final Provider<Application> applicationProvider;

    public ClientModule_CacheFileFactory(ClientModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public File get() {
        // A null directory from the module is turned into a NullPointerException carrying this
        // message.
        return Preconditions.checkNotNull(module.provideCacheFile(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ClientModule_CacheFileFactory create(ClientModule module, Provider<Application> applicationProvider) {
        return new ClientModule_CacheFileFactory(module, applicationProvider);
    }
}
