/*
 * Holds the items for a flow layout, reports how many there are and hands each one out, while
 * subclasses build each item's tag view.
 */
package com.bralerel.android_vip.common.widget.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Supplies a flow layout with one tag view per item.
 */
public abstract class FlowAdapter<T> {

    private final List<T> data;

    public FlowAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        // A null list counts as zero items.
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(BaseFlowLayout parent, int position, T t);
}
