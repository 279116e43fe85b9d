package com.bralerel.android_vip.common.utils;

/**
 * The name the colleague lists use for the text-avatar generator.
 */
public class TextDrawableUtils extends AvatarGenerator {
}
