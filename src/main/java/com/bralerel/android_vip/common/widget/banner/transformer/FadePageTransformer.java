package com.bralerel.android_vip.common.widget.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pages stay in place and cross-fade: the leaving page fades out while the coming one fades in.
 */
public class FadePageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position <= -1 || position >= 1) {
            page.setAlpha(0f);
            page.setTranslationX(0f);
        } else {
            page.setTranslationX(-position * page.getWidth());
            page.setAlpha(1 - Math.abs(position));
        }
    }
}
