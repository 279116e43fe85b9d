/*
 * Holds one Glide image request as an immutable ImageConfig, built through the nested Builder.
 * Callers get a Builder from builder(), newBuilder() or create(), set its fields and call build(),
 * which copies every Builder field into a new GlideOptionsBuilder. GlideImageLoaderStrategy reads
 * the getters to configure Glide. Several Builder methods are aliases of one another.
 */
package com.bralerel.android_vip.krbase.http.imageloader.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bralerel.android_vip.krbase.http.imageloader.ImageConfig;
import com.bumptech.glide.load.Transformation;

/**
 * A Glide image request: URL, target view, placeholder/error images, transformation, animation and
 * caching. For {@code clear}, the views whose loads are cancelled ({@code targets}).
 */
public class GlideOptionsBuilder extends ImageConfig {

    /**
     * Set only through placeholder(Drawable); when non-null it is used instead of the int
     * placeholder.
     */
    private final Drawable placeholderDrawable;
    private final Transformation<Bitmap> transformation;
    private final boolean animate;
    private final boolean cache;
    /**
     * The views clear() acts on; this is separate from imageView, which only loading uses.
     */
    private final ImageView[] targets;

    /**
     * Reached only through Builder.build(); the inherited fields url, imageView, placeholder and
     * errorPic are filled here as well.
     */
    private GlideOptionsBuilder(Builder builder) {
        this.url = builder.url;
        this.imageView = builder.imageView;
        this.placeholder = builder.placeholder;
        this.placeholderDrawable = builder.placeholderDrawable;
        this.errorPic = builder.errorPic;
        this.transformation = builder.transformation;
        this.animate = builder.animate;
        this.cache = builder.cache;
        this.targets = builder.targets;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder create() {
        return new Builder();
    }

    public Drawable getPlaceholderDrawable() {
        return placeholderDrawable;
    }

    public Transformation<Bitmap> getTransformation() {
        return transformation;
    }

    public boolean isAnimate() {
        return animate;
    }

    public boolean isCache() {
        return cache;
    }

    public ImageView[] getTargets() {
        return targets;
    }

    public static final class Builder {
        private String url;
        private ImageView imageView;
        private int placeholder;
        private Drawable placeholderDrawable;
        private int errorPic;
        private Transformation<Bitmap> transformation;
        /**
         * By default fading in and caching are both on; placeholder and errorPic start at 0, which
         * the Glide strategy reads as none.
         */
        private boolean animate = true;
        private boolean cache = true;
        private ImageView[] targets;

        private Builder() {
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder load(String url) {
            return url(url);
        }

        public Builder imageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public Builder into(ImageView imageView) {
            return imageView(imageView);
        }

        public Builder placeholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        /**
         * Fills a field separate from placeholder(int), so both can be set; the Drawable wins when
         * loading.
         */
        public Builder placeholder(Drawable placeholder) {
            this.placeholderDrawable = placeholder;
            return this;
        }

        public Builder errorPic(int errorPic) {
            this.errorPic = errorPic;
            return this;
        }

        public Builder error(int errorPic) {
            return errorPic(errorPic);
        }

        public Builder transform(Transformation<Bitmap> transformation) {
            this.transformation = transformation;
            return this;
        }

        /** Whether the image fades in (default true). */
        public Builder setAnimate(boolean animate) {
            this.animate = animate;
            return this;
        }

        /** Whether the image is kept in the memory and disk caches (default true). */
        public Builder cache(boolean cache) {
            this.cache = cache;
            return this;
        }

        /** The views whose loads {@code clear} cancels. */
        public Builder targets(ImageView... targets) {
            this.targets = targets;
            return this;
        }

        public Builder preload(ImageView... targets) {
            return targets(targets);
        }

        /**
         * Each build() makes a new object from the current values. The Builder can keep changing
         * and be built again, and later objects share the same targets array.
         */
        public GlideOptionsBuilder build() {
            return new GlideOptionsBuilder(this);
        }
    }
}
