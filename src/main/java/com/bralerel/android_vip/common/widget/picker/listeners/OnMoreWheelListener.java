package com.bralerel.android_vip.common.widget.picker.listeners;

/**
 * Hears each column of a multi-column picker being turned, with the item now in the middle.
 */
public interface OnMoreWheelListener {

    void onFirstWheeled(int index, String item);

    void onSecondWheeled(int index, String item);

    void onThirdWheeled(int index, String item);
}
