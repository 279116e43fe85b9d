package com.bralerel.android_vip.krbase.utils;

import android.content.Context;
import android.view.View;

/**
 * Feedback for a tap on a form control: the soft keyboard closes.
 */
public final class TouchCircleView {

    private TouchCircleView() {
    }

    public static void show(Context context, View view) {
        ImageUrlUtils.hideKeyboard(context, view);
    }
}
