/*
 * Stand-in for the Hyphenate (Easemob) IM SDK, which no registry serves and whose server cannot be
 * reached here: its dp/sp to pixel conversions, from the display metrics of the context.
 */
package com.hyphenate.util;

import android.content.Context;

public class DensityUtil {
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }
}
