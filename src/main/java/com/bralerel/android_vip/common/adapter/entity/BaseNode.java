package com.bralerel.android_vip.common.adapter.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of a two-level list that holds its child rows and whether they are shown.
 */
public abstract class BaseNode<T> implements ExpandableItem<T> {

    protected boolean mExpandable = false;
    protected List<T> mSubItems;

    @Override
    public boolean isExpanded() {
        return mExpandable;
    }

    @Override
    public void setExpanded(boolean expanded) {
        mExpandable = expanded;
    }

    @Override
    public List<T> getSubItems() {
        return mSubItems;
    }

    public void addSubItem(T subItem) {
        if (mSubItems == null) {
            mSubItems = new ArrayList<>();
        }
        mSubItems.add(subItem);
    }
}
