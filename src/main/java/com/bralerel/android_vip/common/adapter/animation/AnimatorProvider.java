/*
 * Declares the hook that supplies the animators to run on a given view.
 */
package com.bralerel.android_vip.common.adapter.animation;

import android.animation.Animator;
import android.view.View;

/**
 * @Description 用以传递动画的生成者的动画提供者
 */
public interface AnimatorProvider {

    Animator[] createAnimators(View view);
}
