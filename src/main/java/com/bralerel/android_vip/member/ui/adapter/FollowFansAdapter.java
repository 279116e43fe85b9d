/*
 * Adapter for a follow or fan list of FollowBean.ItemsBean rows bound by FansHolder, plus a
 * trailing footer row. The last position is view type 1 and becomes a LoadMoreHolder. The footer
 * holder is remembered at bind time so setLoadDone can later switch it between loading and done.
 * Other positions are type 0 and index straight into items.
 */
package com.bralerel.android_vip.member.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.LoadMoreHolder;
import com.bralerel.android_vip.krbase.base.BaseRecyclerAdapter;
import com.bralerel.android_vip.krbase.base.BaseViewHolder;
import com.bralerel.android_vip.member.model.entity.FollowBean;
import com.bralerel.android_vip.member.ui.holder.FansHolder;

import java.util.List;

public class FollowFansAdapter extends BaseRecyclerAdapter {
    private LoadMoreHolder loadingHolder;
    /**
     * Set by setLoadDone and applied again every time the footer is rebound, so a recycled footer
     * keeps the right state.
     */
    private boolean isLoadDone = false;
    private FollowListener listener = null;

    public FollowFansAdapter(List data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        int layoutId = 0;
        switch (viewType) {
            default:
                break;
            case 0:
                // getItemViewType only returns 0 or 1; for any other type the layout id stays 0.
                layoutId = R.layout.follow_item_layout;
                break;
            case 1:
                layoutId = R.layout.loading_item_layout;
                break;
        }
        return layoutId;
    }

    @Override
    public BaseViewHolder<FollowBean.ItemsBean> newViewHolder(View view, int viewType) {
        BaseViewHolder<FollowBean.ItemsBean> viewHolder = null;
        switch (viewType) {
            default:
                break;
            case 0:
                viewHolder = new FansHolder(view);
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
                // Below 15 items, a footer that is not done hides its loading display; at 15 or
                // more it stays shown.
                if (items.size() < 15) loadingHolder.hideLoading();
            }
        } else if (holder instanceof FansHolder) {
            holder.index = items.size();
            holder.bindData(items.get(position), position);
        }
    }

    public void setLoadDone(boolean isLoadDone) {
        this.isLoadDone = isLoadDone;
        // A footer exists only after it has been bound, so calls made before that only store the
        // flag.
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
        // The extra row is the footer: for 20 items the count is 21, and position 20 is type 1.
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

    public interface FollowListener {

    }
}
