/*
 * Lists MyReplyBean items followed by one footer row that shows load-more state. getItemCount adds
 * one to the item count, and getItemViewType marks the last position as the footer (type 1) and
 * every other position as a reply (type 0). The footer holder is kept when it is bound, so
 * setLoadMoreEnabled can update it later without a rebind.
 */
package com.bralerel.android_vip.user.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.LoadMoreHolder;
import com.bralerel.android_vip.krbase.base.BaseViewHolder;
import com.bralerel.android_vip.krbase.base.BaseRecyclerAdapter;
import com.bralerel.android_vip.user.model.entity.MyReplyBean;
import com.bralerel.android_vip.user.ui.holder.ReceivedTipItemHolder;

import java.util.List;

public class MyReplyAdapter extends BaseRecyclerAdapter {
    /**
     * The last bound footer holder. It is null until the footer has been bound once; until then
     * setLoadMoreEnabled only stores the flag, and the next bind applies it.
     */
    private LoadMoreHolder loadingHolder;
    private boolean loadMoreEnabled = true;

    public MyReplyAdapter(List items) {
        super(items);
    }

    @Override
    public int getLayoutId(int viewType) {
        switch (viewType) {
            case 0:
                return R.layout.my_comment_item_layout;
            case 1:
                return R.layout.loading_item_layout;
        }
        return 0;
    }

    @Override
    public BaseViewHolder<MyReplyBean> newViewHolder(View view, int viewType) {
        BaseViewHolder<MyReplyBean> holder = null;
        switch (viewType) {
            case 0:
                holder = new ReceivedTipItemHolder(view);
                break;
            case 1:
                holder = new LoadMoreHolder<>(view);
                break;
        }
        return holder;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        // Footer branch. It reapplies the current paging flag on every bind, so a recycled footer
        // reflects later calls.
        if (holder instanceof LoadMoreHolder) {
            loadingHolder = (LoadMoreHolder) holder;
            // When paging is off and fewer than 15 items exist, the footer is hidden.
            if (loadMoreEnabled) {
                loadingHolder.setLoadMoreEnabled(true);
            } else {
                loadingHolder.setLoadMoreEnabled(false);
                // For example, with 20 items and paging off, the footer stays visible but
                // disabled.
                if (items.size() < 15) {
                    loadingHolder.hide();
                }
            }
        } else if (holder instanceof ReceivedTipItemHolder) {
            // Reply rows index items by adapter position directly. This works because the footer
            // is last, so positions 0 to size-1 are all items.
            holder.bindData(items.get(position), position);
        }
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        // Mirrors the footer branch of bindViewHolder, for a footer that is already on screen.
        if (loadingHolder != null) {
            if (enabled) {
                loadingHolder.setLoadMoreEnabled(enabled);
            } else {
                loadingHolder.setLoadMoreEnabled(enabled);
                if (items.size() < 15) {
                    loadingHolder.hide();
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra one is the footer, so an empty list still has count 1 and shows only the
        // footer.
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
        // Routes RecyclerView binding through bindViewHolder so the footer branch runs. The cast
        // relies on newViewHolder having produced every holder.
        bindViewHolder((BaseViewHolder) holder, position);
    }
}
