/*
 * Base RecyclerView holder that sets itself as its item view's click listener and binds the item's
 * views through ViewBindUtils when it is built. It forwards clicks with its position to an
 * optional listener, which BaseRecyclerAdapter sets when it creates the holder. Subclasses fill
 * the views in bindData.
 */
package com.bralerel.android_vip.krbase.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bralerel.android_vip.krbase.utils.ViewBindUtils;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    public int index;
    final protected String simpleName = getClass().getSimpleName();

    // 点击事件
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    // 长按事件
    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    protected OnItemClickListener clickListener = null;
    protected OnItemLongClickListener longClickListener = null;

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        longClickListener = listener;
    }

    public abstract void bindData(T t, int position);


    public BaseViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        // Binding runs in the base constructor, before any subclass constructor body.
        ViewBindUtils.bind(this, itemView);
    }

    /**
     * Empty hook; BaseRecyclerAdapter.unbindViews calls it on each attached holder.
     */
    protected void unbind() {

    }

    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            // The position is read at click time, not at bind time.
            clickListener.onItemClick(view, getPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (longClickListener != null) {
            longClickListener.onItemLongClick(v, getPosition());
        }
        // Always returns true, so a long press is consumed even when no listener is set.
        return true;
    }
}
