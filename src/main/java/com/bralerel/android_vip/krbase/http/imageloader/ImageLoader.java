/*
 * Forwards loading and clearing to the ImageLoaderStrategy given at construction; load is an alias
 * of loadImage. The strategy is held as a raw type, so a config that the strategy's type argument
 * does not accept fails with a ClassCastException inside the call. For example, a plain
 * ImageConfig given to GlideImageLoaderStrategy fails this way.
 */
package com.bralerel.android_vip.krbase.http.imageloader;

import android.content.Context;

/**
 * Loads images into views through the configured {@link ImageLoaderStrategy}.
 */
public final class ImageLoader {

    private ImageLoaderStrategy mStrategy;

    public ImageLoader(ImageLoaderStrategy strategy) {
        this.mStrategy = strategy;
    }

    @SuppressWarnings("unchecked")
    public <T extends ImageConfig> void loadImage(Context context, T config) {
        mStrategy.loadImage(context, config);
    }

    public <T extends ImageConfig> void load(Context context, T config) {
        loadImage(context, config);
    }

    @SuppressWarnings("unchecked")
    public <T extends ImageConfig> void clear(Context context, T config) {
        mStrategy.clear(context, config);
    }
}
