package com.bralerel.android_vip.krbase.http.imageloader.glide;

/**
 * Starts a Glide image request, see {@link GlideOptionsBuilder}.
 */
public final class GlideOptions {

    private GlideOptions() {
    }

    public static GlideOptionsBuilder.Builder builder() {
        return GlideOptionsBuilder.builder();
    }
}
