/*
 * Generic RecyclerView adapter over a list supplied by the caller. onCreateViewHolder inflates the
 * layout that getLayoutId picks for the view type and lets the subclass build a BaseViewHolder. It
 * then links that holder's position-only click callbacks to the adapter's typed listeners, which
 * also receive the view type and the list item at that position. onBindViewHolder passes the item
 * and position to the holder's bindData. The list is kept by reference, so count and lookups show
 * its contents at the time of each call.
 */
package com.bralerel.android_vip.krbase.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int viewType, T data, int position);
    }

    public interface OnItemLongClickListener<T> {
        void onItemLongClick(View view, int viewType, T data, int position);
    }

    protected OnItemClickListener<T> clickListener = null;
    protected OnItemLongClickListener<T> longClickListener = null;
    /**
     * Stored as passed in, so changes to the caller's list are seen here, though the adapter still
     * needs a notify call to redraw.
     */
    protected List<T> items;
    /**
     * Holds only the most recently created holder; each call to createItemViewHolder replaces it.
     */
    private BaseViewHolder<T> holder;

    public BaseRecyclerAdapter(List<T> items) {
        this.items = items;
    }

    /**
     * Walks the children now attached, from last to first, and calls unbind on each
     * BaseViewHolder; a null RecyclerView does nothing.
     */
    public static void unbindViews(RecyclerView recyclerView) {
        if (recyclerView == null) return;
        for (int i = recyclerView.getChildCount() -1; i >= 0; i--) {
            View view = recyclerView.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
            if (viewHolder != null && viewHolder instanceof BaseViewHolder) ((BaseViewHolder) viewHolder).unbind();
        }
    }

    public abstract int getLayoutId(int viewType);

    public abstract BaseViewHolder<T> newViewHolder(View view, int viewType);

    public BaseViewHolder<T> createItemViewHolder(ViewGroup parent, final int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(getLayoutId(viewType), parent, false);
        holder = newViewHolder(view, viewType);
        holder.setOnItemClickListener(new BaseViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clicks on view type 1 are never forwarded. For other types the holder's position
                // at click time picks the item; for example, a click at position 2 passes
                // items.get(2).
                if (clickListener != null && viewType !=1) {
                    clickListener.onItemClick(view, viewType, items.get(position), position);
                }
            }
        });
        holder.setOnItemLongClickListener(new BaseViewHolder.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                // Same rule as clicks: view type 1 is dropped, and the others get the item at the
                // holder's position.
                if (longClickListener != null && viewType !=1) {
                    longClickListener.onItemLongClick(view, viewType, items.get(position), position);
                }
            }
        });
        return holder;
    }

    public void bindViewHolder(BaseViewHolder<T> holder, int position) {
        holder.bindData(items.get(position), position);
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns holders built by newViewHolder.
        bindViewHolder((BaseViewHolder<T>) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}
