package com.bralerel.android_vip.krbase.http.imageloader;

import android.content.Context;

/**
 * How images are loaded into views and how those loads are cleared.
 */
public interface ImageLoaderStrategy<T extends ImageConfig> {

    void loadImage(Context context, T config);

    void clear(Context context, T config);
}
