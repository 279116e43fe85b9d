/*
 * Serves a fixed list of prebuilt views as ViewPager pages: each view is its own page key, added
 * to the container when the pager asks for that position and removed when the pager lets it go.
 */
package com.bralerel.android_vip.common.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of a ViewPager made of ready views (the home page's pages of entry icons).
 */
public class CagegoryViewPagerAdapter extends PagerAdapter {

    private final List<View> pages;

    public CagegoryViewPagerAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        return pages == null ? 0 : pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = pages.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removal is required because a view can have only one parent; adding a page that is still
        // attached would throw.
        container.removeView((View) object);
    }
}
