package com.bralerel.android_vip.common.utils.floatswitch;

/**
 * Hears the floating window appear and go.
 */
public interface FloatListener {
    void onShow();

    void onHide();
}
