package com.bralerel.android_vip.common.widget.picker.listeners;

/**
 * Hears the items picked in a picker of up to three columns when the user confirms (the third is
 * null in a two-column picker).
 */
public interface OnMoreItemPickListener<T> {

    void onItemPicked(T first, T second, T third);
}
