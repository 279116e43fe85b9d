/*
 * Supplies a grow-in effect: the view scales on both axes from a chosen start value up to full
 * size.
 */
package com.bralerel.android_vip.common.adapter.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * @Description 默认的动画提供者，用来提供一个从startScale到1的缩放动画。
 */
public class ScaleAnimatorProvider implements AnimatorProvider{
    /**
     * 开始的缩放值(也可以控制为放大动画)
     */
    private final float startScale;

    public ScaleAnimatorProvider() {
        // Default start of 0.5 makes the view grow from half size to full size.
        this(0.5f);
    }

    public ScaleAnimatorProvider(float startScale) {
        this.startScale = startScale;
    }

    @Override
    public Animator[] createAnimators(View view) {
        // X and Y get separate animators, so both must run together for a uniform scale; a start
        // above 1 shrinks the view instead.
        return new ObjectAnimator[]{
           ObjectAnimator.ofFloat(view , "scaleX" , startScale ,  1f),
           ObjectAnimator.ofFloat(view , "scaleY" , startScale , 1f)
        };
    }
}
