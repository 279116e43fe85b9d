/*
 * Turns a GlideOptionsBuilder into Glide RequestOptions and starts the load into its imageView, or
 * cancels Glide loads for its targets. Loading reads the url, imageView, placeholders, error
 * image, transformation, cache and animate settings. Clearing reads only targets, so a config used
 * for both must set both imageView and targets.
 */
package com.bralerel.android_vip.krbase.http.imageloader.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bralerel.android_vip.krbase.http.imageloader.ImageLoaderStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads and clears images with Glide.
 */
public class GlideImageLoaderStrategy implements ImageLoaderStrategy<GlideOptionsBuilder> {

    @Override
    public void loadImage(Context context, GlideOptionsBuilder config) {
        RequestOptions options = new RequestOptions();
        // A placeholder Drawable takes precedence over a resource id. An id of 0, the builder's
        // default, means no placeholder; the same holds for the error image.
        if (config.getPlaceholderDrawable() != null) {
            options = options.placeholder(config.getPlaceholderDrawable());
        } else if (config.getPlaceholder() != 0) {
            options = options.placeholder(config.getPlaceholder());
        }
        if (config.getErrorPic() != 0) {
            options = options.error(config.getErrorPic());
        }
        if (config.getTransformation() != null) {
            options = options.transform(config.getTransformation());
        }
        // With cache turned off, the image bypasses the memory cache and is not stored in the disk
        // cache.
        if (!config.isCache()) {
            options = options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        if (config.isAnimate()) {
            Glide.with(context).load(config.getUrl()).apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade()).into(config.getImageView());
        } else {
            Glide.with(context).load(config.getUrl()).apply(options.dontAnimate()).into(config.getImageView());
        }
    }

    @Override
    public void clear(Context context, GlideOptionsBuilder config) {
        // Without targets nothing is cleared; otherwise each target is cleared on the same
        // RequestManager.
        if (config.getTargets() == null) {
            return;
        }
        RequestManager manager = Glide.with(context);
        for (ImageView target : config.getTargets()) {
            manager.clear(target);
        }
    }
}
