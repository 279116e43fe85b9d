package com.bralerel.android_vip.common.widget.springanim;

import android.view.animation.Interpolator;

/**
 * A spring: overshoots the end and settles on it in shrinking swings; a smaller factor swings
 * faster.
 */
public class SpringScaleInterpolator implements Interpolator {

    private final float factor;

    public SpringScaleInterpolator(float factor) {
        this.factor = factor;
    }

    @Override
    public float getInterpolation(float input) {
        return (float) (Math.pow(2, -10 * input) * Math.sin((input - factor / 4) * (2 * Math.PI) / factor) + 1);
    }
}
