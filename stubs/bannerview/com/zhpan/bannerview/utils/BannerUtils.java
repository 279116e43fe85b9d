/*
 * Stand-in for BannerViewPager's com.zhpan.bannerview.utils.BannerUtils (not served by any registry
 * in its support-library line): dp to pixels on this device.
 */
package com.zhpan.bannerview.utils;

import android.content.res.Resources;

public class BannerUtils {
    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
