package com.bralerel.android_vip.krbase.http.imageloader.glide;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Crops the image to a circle.
 */
public class CircleCropTransform extends CircleCrop {
}
