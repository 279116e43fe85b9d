package com.bralerel.android_vip.common.widget.springanim;

import android.view.animation.Interpolator;

/**
 * Starts fast and slows to a stop; a larger factor slows down harder.
 */
public class MyDecelerateInterpolator implements Interpolator {

    private final float factor;

    public MyDecelerateInterpolator(float factor) {
        this.factor = factor;
    }

    @Override
    public float getInterpolation(float input) {
        return (float) (1.0 - Math.pow(1.0 - input, 2 * factor));
    }
}
