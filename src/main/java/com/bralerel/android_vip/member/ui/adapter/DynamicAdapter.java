/*
 * Lists topic entries followed by one extra footer row that shows the loading or end-of-list
 * state. getItemViewType marks the last position as type 1, which getLayoutId and newViewHolder
 * turn into a LoadMoreHolder; all earlier positions are type 0 item rows. bindViewHolder keeps the
 * most recently bound footer so setLoadDone can update it later without a rebind.
 */
package com.bralerel.android_vip.member.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.LoadMoreHolder;
import com.bralerel.android_vip.krbase.base.BaseRecyclerAdapter;
import com.bralerel.android_vip.krbase.base.BaseViewHolder;
import com.bralerel.android_vip.member.model.entity.TopicDetailBean;
import com.bralerel.android_vip.member.ui.holder.DynamicItemHolder;

import java.util.List;

public class DynamicAdapter extends BaseRecyclerAdapter {
    private LoadMoreHolder loadingHolder;
    /**
     * Whether there are no more pages. It is applied to the footer both when the footer is bound
     * and in setLoadDone.
     */
    private boolean isLoadDone = false;

    public DynamicAdapter(List data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        int layoutId = 0;
        switch (viewType) {
            default:
                break;
            case 0:
                layoutId = R.layout.dynamic_item_layout;
                break;
            case 1:
                layoutId = R.layout.loading_item_layout;
                break;
        }

        return layoutId;
    }

    @Override
    public BaseViewHolder<TopicDetailBean> newViewHolder(View view, int viewType) {
        BaseViewHolder<TopicDetailBean> viewHolder = null;
        switch (viewType) {
            default:
                break;
            case 0:
                viewHolder = new DynamicItemHolder(view);
                break;

            //加载更多
            case 1:
                viewHolder = new LoadMoreHolder<>(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof LoadMoreHolder) {
            loadingHolder = (LoadMoreHolder) holder;
            if (isLoadDone) {
                loadingHolder.setLoadDone(true);
            } else {
                loadingHolder.setLoadDone(false);
                // With fewer than 15 items a footer that is not done still hides its loading
                // display; for example, 10 items never show it.
                if (items.size() < 15) loadingHolder.hideLoading();
            }
        } else if (holder instanceof DynamicItemHolder) {
            // Each item holder receives the current item count as its index, not its own position.
            holder.index = items.size();
            holder.bindData(items.get(position), position);
        }
    }

    public void setLoadDone(boolean isLoadDone) {
        this.isLoadDone = isLoadDone;
        // There is nothing to update until a footer has been bound once; before that only the flag
        // is stored.
        if (loadingHolder != null) {
            if (isLoadDone) {
                loadingHolder.setLoadDone(true);
            } else {
                loadingHolder.setLoadDone(false);
                if (items.size() < 15) loadingHolder.hideLoading();
            }
        }
    }

    @Override
    public int getItemCount() {
        // One more than the item count for the footer, so an empty list still has one row:
        // position 0, of type 1.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }
}
