package com.bralerel.android_vip.krbase.utils;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Binds the annotated views of a holder inside {@code view}.
 */
public final class ViewBindUtils {

    private ViewBindUtils() {
    }

    public static Unbinder bind(Object target, View view) {
        return ButterKnife.bind(target, view);
    }
}
