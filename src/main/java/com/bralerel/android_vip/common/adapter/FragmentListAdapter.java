/*
 * Serves a ViewPager's pages from a list of fragments, with page n being the nth entry.
 */
package com.bralerel.android_vip.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a ViewPager from a fixed list of fragments, in list order.
 */
public class FragmentListAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> fragments;

    public FragmentListAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so getItem is not asked for any.
        return fragments == null ? 0 : fragments.size();
    }
}
