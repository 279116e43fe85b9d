/*
 * Static forwarders to ImageUrlUtils for hiding the keyboard, image URLs and screen width; it
 * records no clicks and keeps no state.
 */
package com.bralerel.android_vip.krbase.utils;

import android.content.Context;
import android.view.View;

/**
 * Sized image URLs, screen width and the soft keyboard, see {@link ImageUrlUtils}.
 */
public final class ClickTracker {

    private ClickTracker() {
    }

    /** A tap on a control closes the keyboard first. */
    public static void track(Context context, View view) {
        ImageUrlUtils.hideKeyboard(context, view);
    }

    public static void hideSoftKeyboard(Context context, View view) {
        ImageUrlUtils.hideKeyboard(context, view);
    }

    public static String getImageUrl(Context context, String url) {
        // Returns url unchanged, because the two-argument ImageUrlUtils overload applies no
        // resizing; pass a width to get a sized URL.
        return ImageUrlUtils.getImageUrl(context, url);
    }

    public static String formatImageUrl(Context context, String url) {
        return ImageUrlUtils.getImageUrl(context, url);
    }

    public static String getSizedImageUrl(Context context, String url, int width) {
        // Adds the resize query, e.g. photo.jpg with width 300 gives
        // photo.jpg?x-oss-process=image/resize,w_300. Empty URLs, widths of zero or less, and GIFs
        // come back as given.
        return ImageUrlUtils.getImageUrl(context, url, width);
    }

    public static String resizeUrl(Context context, String url, int width) {
        return ImageUrlUtils.getImageUrl(context, url, width);
    }

    public static String getGifUrl(Context context, String url, int width) {
        // The width is ignored, and the GIF URL is returned as given.
        return ImageUrlUtils.getGifUrl(context, url, width);
    }

    public static String formatGifUrl(Context context, String url, int width) {
        return ImageUrlUtils.getGifUrl(context, url, width);
    }

    public static int getScreenWidth(Context context) {
        return ImageUrlUtils.getScreenWidth(context);
    }
}
