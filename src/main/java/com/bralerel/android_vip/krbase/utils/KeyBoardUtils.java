/*
 * Forwards to ImageUrlUtils.hideKeyboard, so it behaves the same as DeviceUtils.hideSoftInput and
 * TouchCircleView.show.
 */
package com.bralerel.android_vip.krbase.utils;

import android.content.Context;
import android.view.View;

/**
 * Closes the soft keyboard.
 */
public final class KeyBoardUtils {

    private KeyBoardUtils() {
    }

    public static void hideKeyboard(Context context, View view) {
        ImageUrlUtils.hideKeyboard(context, view);
    }
}
