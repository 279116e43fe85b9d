/*
 * Supplies an ImageLoader to Dagger by wrapping the strategy from its provider; each get() creates
 * a new ImageLoader around whatever strategy the provider returns at that moment.
 */
package com.bralerel.android_vip.krbase.http.imageloader;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Makes the ImageLoader from the component's ImageLoaderStrategy.
 */
public final class ImageLoader_Factory implements Factory<ImageLoader> {

    private final Provider<ImageLoaderStrategy> strategyProvider;

    public ImageLoader_Factory(Provider<ImageLoaderStrategy> strategyProvider) {
        this.strategyProvider = strategyProvider;
    }

    @Override
    public ImageLoader get() {
        return new ImageLoader(strategyProvider.get());
    }

    public static ImageLoader_Factory create(Provider<ImageLoaderStrategy> strategyProvider) {
        return new ImageLoader_Factory(strategyProvider);
    }
}
