/*
 * Hosts one CommonNavigator that fills the frame and forwards the pager's scroll, selection and
 * scroll-state callbacks to it. Each forward is skipped while no navigator is set.
 */
package com.bralerel.android_vip.common.widget.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bralerel.android_vip.common.widget.indicator.buildins.commonnavigator.CommonNavigator;

/**
 * The tab strip above a ViewPager: it holds a navigator (the titles and the moving line) and
 * passes the pager's scrolling on to it (see ViewPagerHelper.bind).
 */
public class MagicIndicator extends FrameLayout {

    private CommonNavigator navigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (navigator != null) {
            navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (navigator != null) {
            navigator.onPageScrollStateChanged(state);
        }
    }

    public CommonNavigator getNavigator() {
        return navigator;
    }

    public void setNavigator(CommonNavigator navigator) {
        // Setting the same navigator again returns early, so its views are not torn down and its
        // titles are not rebuilt.
        if (this.navigator == navigator) {
            return;
        }
        this.navigator = navigator;
        // The old navigator is removed before the new one is added, so at most one navigator is
        // ever a child. notifyDataSetChanged then builds the new one's titles from its adapter.
        removeAllViews();
        if (navigator != null) {
            addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            navigator.notifyDataSetChanged();
        }
    }
}
