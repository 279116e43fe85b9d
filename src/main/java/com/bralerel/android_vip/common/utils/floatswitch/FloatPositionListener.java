package com.bralerel.android_vip.common.utils.floatswitch;

/**
 * Hears the floating window appear, go, and be dragged and snapped to a screen edge.
 */
public interface FloatPositionListener {
    void onShow();

    void onHide();

    void onPositionUpdate(int x, int y);

    void onTouchDown();

    void onMoveAnimStart();

    void onMoveAnimEnd();

    void onBackToDesktop();
}
