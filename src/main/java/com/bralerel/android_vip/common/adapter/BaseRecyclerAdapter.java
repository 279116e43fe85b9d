package com.bralerel.android_vip.common.adapter;

import android.view.View;

import java.util.List;

/**
 * The list adapter under the name the shop screens use: a BaseQuickAdapter whose listeners
 * receive the adapter as a BaseRecyclerAdapter. Its listeners can be given to any
 * BaseQuickAdapter.
 */
public abstract class BaseRecyclerAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public interface OnItemClickListener extends BaseQuickAdapter.OnItemClickListener {
        void onItemClick(BaseRecyclerAdapter adapter, View view, int position);

        @Override
        default void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            onItemClick(adapter instanceof BaseRecyclerAdapter ? (BaseRecyclerAdapter) adapter : null, view, position);
        }
    }

    public interface OnItemChildClickListener extends BaseQuickAdapter.OnItemChildClickListener {
        void onItemChildClick(BaseRecyclerAdapter adapter, View view, int position);

        @Override
        default void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            onItemChildClick(adapter instanceof BaseRecyclerAdapter ? (BaseRecyclerAdapter) adapter : null, view, position);
        }
    }

    public interface OnLoadMoreListener extends BaseQuickAdapter.RequestLoadMoreListener {
    }

    public BaseRecyclerAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public BaseRecyclerAdapter(List<T> data) {
        super(data);
    }
}
