package com.bralerel.android_vip.common.utils;

/**
 * The name the comment list uses for the text-avatar generator.
 */
public class TextDrawableBuilder extends AvatarGenerator {
}
