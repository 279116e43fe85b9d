package com.bralerel.android_vip.common.widget.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pages beside the current one are drawn smaller, growing as they slide to the centre.
 */
public class ZoomPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
