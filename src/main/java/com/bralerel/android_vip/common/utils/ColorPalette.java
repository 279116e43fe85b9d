package com.bralerel.android_vip.common.utils;

import android.graphics.Color;

/**
 * Background colours for generated avatars: the same key always gives the same colour.
 */
public class ColorPalette {

    private static final int[] COLORS = {
            Color.parseColor("#F5A623"), Color.parseColor("#4A90E2"), Color.parseColor("#7ED321"),
            Color.parseColor("#BD10E0"), Color.parseColor("#50E3C2"), Color.parseColor("#D0021B"),
            Color.parseColor("#9013FE"), Color.parseColor("#417505")};

    public static int getPaletteColor(int key) {
        return COLORS[((key % COLORS.length) + COLORS.length) % COLORS.length];
    }
}
