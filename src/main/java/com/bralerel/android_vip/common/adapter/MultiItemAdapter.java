package com.bralerel.android_vip.common.adapter;

import android.util.SparseIntArray;

import com.bralerel.android_vip.common.adapter.entity.ExpandableItem;
import com.bralerel.android_vip.common.adapter.entity.MultiItem;

import java.util.List;

/**
 * An adapter over MultiItem rows, each view type with its own layout (addItemType). Rows that are
 * ExpandableItems can show their children under them (expand) or hide them (collapse); both take
 * the row's adapter position, headers included.
 */
public abstract class MultiItemAdapter<T extends MultiItem, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private final SparseIntArray layouts = new SparseIntArray();

    public MultiItemAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return layouts.get(viewType);
    }

    private ExpandableItem expandableAt(int dataPosition) {
        T item = getItem(dataPosition);
        return item instanceof ExpandableItem ? (ExpandableItem) item : null;
    }

    /** Shows the children of the row at this adapter position; returns how many were added. */
    @SuppressWarnings("unchecked")
    public int expand(int position) {
        int dataPosition = position - getHeaderLayoutCount();
        ExpandableItem item = expandableAt(dataPosition);
        if (item == null || item.isExpanded()) {
            return 0;
        }
        item.setExpanded(true);
        List<T> subItems = item.getSubItems();
        int count = subItems == null ? 0 : subItems.size();
        if (count > 0) {
            mData.addAll(dataPosition + 1, subItems);
        }
        notifyItemChanged(position);
        notifyItemRangeInserted(position + 1, count);
        return count;
    }

    /** Hides the children of the row at this adapter position; returns how many were removed. */
    public int collapse(int position) {
        int dataPosition = position - getHeaderLayoutCount();
        ExpandableItem item = expandableAt(dataPosition);
        if (item == null || !item.isExpanded()) {
            return 0;
        }
        item.setExpanded(false);
        int removed = 0;
        int nested = 0;
        List subItems = item.getSubItems();
        if (subItems != null) {
            for (Object subItem : subItems) {
                int at = dataPosition + 1;
                if (at >= mData.size() || mData.get(at) != subItem) {
                    continue;
                }
                if (subItem instanceof ExpandableItem) {
                    nested += collapse(position + 1);
                }
                mData.remove(at);
                removed++;
            }
        }
        notifyItemChanged(position);
        notifyItemRangeRemoved(position + 1, removed);
        return removed + nested;
    }
}
