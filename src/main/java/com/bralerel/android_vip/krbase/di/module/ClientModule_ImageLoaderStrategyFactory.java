/*
 * Dagger Factory over ClientModule.provideImageLoaderStrategy, which makes a new
 * GlideImageLoaderStrategy per call, so each get returns a distinct instance.
 */
package com.bralerel.android_vip.krbase.di.module;

import com.bralerel.android_vip.krbase.http.imageloader.ImageLoaderStrategy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the {@code ImageLoaderStrategy} of the app component.
 */
public final class ClientModule_ImageLoaderStrategyFactory implements Factory<ImageLoaderStrategy> {

    /**
     * Holds no instance of its own; any caching has to happen outside this factory.
     */
    private final ClientModule module;

    public ClientModule_ImageLoaderStrategyFactory(ClientModule module) {
        this.module = module;
    }

    @Override
    public ImageLoaderStrategy get() {
        return Preconditions.checkNotNull(module.provideImageLoaderStrategy(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ClientModule_ImageLoaderStrategyFactory create(ClientModule module) {
        return new ClientModule_ImageLoaderStrategyFactory(module);
    }
}
