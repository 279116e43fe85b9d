package com.bralerel.android_vip.member.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Pager of the yearly report's pages. The pages stay attached while the user swipes, as with
 * TabPagerAdapter, so each page's animation state survives leaving the window.
 */
public class ReportPagerAdapter extends TabPagerAdapter {

    public ReportPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
