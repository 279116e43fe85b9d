/*
 * A RecyclerView adapter that shows the list's entries as rows, followed by one extra footer row
 * that shows a loading or end-of-data state. getItemCount adds one to the list size, and
 * getItemViewType gives the last position type 1. getLayoutId and newViewHolder map type 1 to the
 * loading layout and a LoadMoreHolder, and type 0 to a ReceivedFansHolder row. The footer holder
 * is remembered when it is bound, so setNoMoreData can change it later without a rebind.
 */
package com.bralerel.android_vip.member.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.LoadMoreHolder;
import com.bralerel.android_vip.krbase.base.BaseHolder;
import com.bralerel.android_vip.krbase.base.BaseViewHolder;
import com.bralerel.android_vip.krbase.base.BaseRecyclerAdapter;
import com.bralerel.android_vip.member.model.entity.FollowBean;
import com.bralerel.android_vip.member.ui.holder.ReceivedFansHolder;

import java.util.List;

public class FollowAdapter extends BaseRecyclerAdapter {

    /**
     * Kept so that a footer bound later shows the same state that setNoMoreData last set.
     */
    private boolean noMoreData = false;

    /**
     * Null until the footer is first bound; after that it holds the most recently bound footer
     * holder.
     */
    private LoadMoreHolder loadingHolder;

    private LoadMoreListener loadMoreListener = null;

    public FollowAdapter(List items) {
        super(items);
    }

    @Override
    public int getLayoutId(int viewType) {
        // Any view type other than 0 or 1 returns 0.
        int layout = 0;
        switch (viewType) {
            case 0:
                layout = R.layout.follow_item_layout;
                break;
            case 1:
                layout = R.layout.loading_item_layout;
                break;
        }
        return layout;
    }

    @Override
    public BaseViewHolder<FollowBean.ItemsBean> newViewHolder(View view, int viewType) {
        BaseViewHolder<FollowBean.ItemsBean> viewHolder = null;
        switch (viewType) {
            case 0:
                viewHolder = new ReceivedFansHolder(view);
                break;
            case 1:
                viewHolder = new LoadMoreHolder<>(view);
        }
        return viewHolder;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof LoadMoreHolder) {
            loadingHolder = (LoadMoreHolder) holder;
            if (noMoreData) {
                loadingHolder.setNoMoreData(true);
            } else {
                loadingHolder.setNoMoreData(false);
                // Below 15 items the footer is hidden.
                if (items.size() < 15) {
                    loadingHolder.hide();
                }
            }
        } else if (holder instanceof ReceivedFansHolder) {
            ((BaseHolder) holder).itemCount = items.size();
            holder.bindData(items.get(position), position);
        }
    }

    /**
     * If the footer has not been bound yet, only the flag is stored, and bindViewHolder applies it
     * later.
     */
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (loadingHolder != null) {
            if (noMoreData) {
                loadingHolder.setNoMoreData(true);
            }else {
                loadingHolder.setNoMoreData(false);
                if (items.size() < 15) {
                    loadingHolder.hide();
                }
            }
        }
    }

    public interface LoadMoreListener {

    }


    @Override
    public int getItemCount() {
        // The extra slot is the footer, so an empty list still counts 1 and position 0 is the
        // footer.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, 3 items give a count of 4, so position 3 is type 1 and positions 0 to 2 are
        // type 0.
        if (position == getItemCount() - 1) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseHolder) holder, position);
    }
}
