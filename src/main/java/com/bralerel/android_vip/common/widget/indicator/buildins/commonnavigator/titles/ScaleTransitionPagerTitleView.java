/*
 * Adds a size change to the colour blend. Selection sets full scale and deselection sets minScale,
 * and during a scroll the size moves between the two by the same fraction as the colour.
 */
package com.bralerel.android_vip.common.widget.indicator.buildins.commonnavigator.titles;

import android.content.Context;

/**
 * A colour-blending tab title that also grows to full size when selected and shrinks to the
 * minimum scale otherwise.
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    /**
     * The scale of unselected titles. Scaling is around the view's pivot, which defaults to its
     * centre, and does not change its layout width.
     */
    private float minScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    private void scale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        scale(1f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        scale(minScale);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // At leavePercent 0.4 with minScale 0.75, the leaving title is 0.9 of full size.
        scale(1f + (minScale - 1f) * leavePercent);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        scale(minScale + (1f - minScale) * enterPercent);
    }
}
