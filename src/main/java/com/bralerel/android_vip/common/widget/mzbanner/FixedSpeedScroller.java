/*
 * Ignores the duration a pager asks for on each scroll and uses its own, so every page turn lasts
 * mDuration milliseconds.
 */
package com.bralerel.android_vip.common.widget.mzbanner;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * A pager scroller that takes the same time for every page turn, whatever the distance.
 */
public class FixedSpeedScroller extends Scroller {

    /**
     * Milliseconds each scroll takes. It stays 1000 until setmDuration changes it, and it also
     * applies to the four-argument startScroll.
     */
    private int mDuration = 1000;

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setmDuration(int duration) {
        mDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
}
