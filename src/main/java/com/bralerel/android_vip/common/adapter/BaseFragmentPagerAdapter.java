package com.bralerel.android_vip.common.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Pages of a ViewPager made from a list of data items that can change: after
 * notifyDataSetChanged, a page whose item is still at its place stays, and a page whose item moved
 * or went away is made again.
 */
public abstract class BaseFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private final Map<Object, Object> itemOfPage = new HashMap<>();
    private final Map<Object, Integer> positionOfPage = new HashMap<>();

    public BaseFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /** The data item shown on the page at this position. */
    protected abstract Object getItemAt(int position);

    /** Where this data item now is, or -1 when it is gone. */
    public abstract int getDataPosition(Object item);

    protected abstract boolean isSameItem(Object item1, Object item2);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object page = super.instantiateItem(container, position);
        itemOfPage.put(page, getItemAt(position));
        positionOfPage.put(page, position);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        itemOfPage.remove(object);
        positionOfPage.remove(object);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        Object item = itemOfPage.get(object);
        Integer oldPosition = positionOfPage.get(object);
        if (item == null || oldPosition == null) {
            return POSITION_NONE;
        }
        int position = getDataPosition(item);
        if (position == oldPosition && isSameItem(item, getItemAt(position))) {
            return POSITION_UNCHANGED;
        }
        return POSITION_NONE;
    }
}
