/*
 * Makes the colour-blending title bold when selected and restores the default typeface when
 * deselected, each after the parent has set the colour.
 */
package com.bralerel.android_vip.common.widget.indicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Typeface;

/**
 * A colour-blending tab title drawn bold while selected.
 */
public class SalonColorTransitionTitleView extends ColorTransitionPagerTitleView {

    public SalonColorTransitionTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // The weight changes only on selection and deselection, not gradually during a scroll.
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(Typeface.DEFAULT);
    }
}
