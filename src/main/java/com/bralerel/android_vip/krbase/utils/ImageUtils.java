package com.bralerel.android_vip.krbase.utils;

import android.content.Context;

/**
 * Sized image URLs, see {@link ImageUrlUtils#getImageUrl(Context, String, int)}.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    public static String getImageUrl(Context context, String url, int width) {
        return ImageUrlUtils.getImageUrl(context, url, width);
    }
}
