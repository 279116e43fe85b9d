package com.bralerel.android_vip.common.widget.picker.listeners;

/**
 * Hears the item picked in a one-column picker when the user confirms.
 */
public interface OnItemPickListener<T> {

    void onItemPicked(int index, T item);
}
