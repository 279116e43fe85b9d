/*
 * Shows reservations followed by a loading footer. getItemCount reports one row more than the
 * items, and getItemViewType gives type 1 to that last row and type 0 to the rest. Type 0 rows use
 * ReserveItemHolder and type 1 uses LoadMoreHolder. The adapter keeps the last bound footer
 * holder, so setShowLoading can update it without a rebind.
 */
package com.bralerel.android_vip.user.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.LoadMoreHolder;
import com.bralerel.android_vip.krbase.base.BaseViewHolder;
import com.bralerel.android_vip.krbase.base.BaseRecyclerAdapter;
import com.bralerel.android_vip.user.model.entity.Reservation;
import com.bralerel.android_vip.user.ui.holder.ReserveItemHolder;

import java.util.List;

public class ReserveListAdapter extends BaseRecyclerAdapter {

    /**
     * Starts true, so the footer shows loading until setShowLoading(false) is called.
     */
    private boolean showLoading = true;
    /**
     * Stays null until the footer is first bound. Until then, setShowLoading only records the
     * flag, and bindViewHolder applies it later.
     */
    private LoadMoreHolder loadingHolder;

    public ReserveListAdapter(List datas) {
        super(datas);
    }

    /**
     * getItemViewType only produces types 0 and 1, which are the two cases mapped here and in
     * newViewHolder.
     */
    @Override
    public int getLayoutId(int viewType) {
        int layout = 0;
        switch (viewType) {
            case 0:
                layout = R.layout.adapter_reserve_item;
                break;
            case 1:
                layout = R.layout.loading_item_layout;
                break;
        }
        return layout;
    }

    @Override
    public BaseViewHolder<Reservation.ItemsBean> newViewHolder(View view, int viewType) {
        BaseViewHolder<Reservation.ItemsBean> holder = null;
        switch (viewType) {
            case 0:
                holder = new ReserveItemHolder(view);
                break;
            case 1:
                holder = new LoadMoreHolder<>(view);
                break;
        }
        return holder;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof LoadMoreHolder) {
            loadingHolder = (LoadMoreHolder) holder;
            if (this.showLoading) {
                loadingHolder.setShowLoading(true);
            } else {
                loadingHolder.setShowLoading(false);
                // With loading off and fewer than 15 items, the footer also switches to its
                // no-more state. For example, 14 items calls showNoMore, while 15 items only hides
                // the loading indicator.
                if (items.size() < 15) {
                    loadingHolder.showNoMore();
                }
            }
        } else if (holder instanceof ReserveItemHolder) {
            // The position indexes items directly, which works because the footer always occupies
            // the last position.
            holder.bindData(items.get(position), position);
        }
    }

    /**
     * Mirrors the footer logic in bindViewHolder so that an already-visible footer changes at
     * once.
     */
    public void setShowLoading(boolean shouldShowLoading){
        showLoading = shouldShowLoading;
            if (loadingHolder != null) {
                if (showLoading) {
                    loadingHolder.setShowLoading(true);
                } else {
                    loadingHolder.setShowLoading(false);
                    if (items.size() < 15) {
                        loadingHolder.showNoMore();
                    }
                }
            }

    }

    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 items the count is 4, so positions 0–2 are type 0 and position 3 is the footer.
        // An empty list shows just the footer.
        return position == getItemCount() - 1?1:0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because newViewHolder only creates BaseViewHolder subclasses.
        bindViewHolder((BaseViewHolder) holder, position);
    }
}
