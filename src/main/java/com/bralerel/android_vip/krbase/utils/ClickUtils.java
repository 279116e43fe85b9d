package com.bralerel.android_vip.krbase.utils;

/**
 * Click throttling, see {@link ViewUtils#isFastClick()}.
 */
public final class ClickUtils {

    private ClickUtils() {
    }

    public static boolean isFastDoubleClick() {
        return ViewUtils.isFastClick();
    }
}
