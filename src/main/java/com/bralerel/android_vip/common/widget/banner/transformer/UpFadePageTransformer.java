package com.bralerel.android_vip.common.widget.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pages come in from below and fade in, while the leaving page rises and fades out (a vertical
 * ticker made from a horizontal pager).
 */
public class UpFadePageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position <= -1 || position >= 1) {
            page.setAlpha(0f);
            page.setTranslationX(0f);
            page.setTranslationY(0f);
        } else {
            page.setTranslationX(-position * page.getWidth());
            page.setTranslationY(position * page.getHeight());
            page.setAlpha(1 - Math.abs(position));
        }
    }
}
