/*
 * Lists MyReplyBean items followed by a single loading footer row. getItemCount adds one for the
 * footer and getItemViewType marks the last position as type 1. getLayoutId and newViewHolder map
 * type 0 to a ReceivedCommentItemHolder and type 1 to a LoadMoreHolder. onBindViewHolder routes to
 * bindViewHolder, which keeps the footer holder so setHasMore can update it later without a
 * rebind.
 */
package com.bralerel.android_vip.user.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.LoadMoreHolder;
import com.bralerel.android_vip.krbase.base.BaseRecyclerAdapter;
import com.bralerel.android_vip.krbase.base.BaseViewHolder;
import com.bralerel.android_vip.user.model.entity.MyReplyBean;
import com.bralerel.android_vip.user.ui.holder.ReceivedCommentItemHolder;

import java.util.List;

public class MyCommentAdapter2 extends BaseRecyclerAdapter {


    /**
     * The most recently bound footer; while it is null, setHasMore only stores the flag.
     */
    private LoadMoreHolder loadingHolder;
    /**
     * Starts true, so the footer shows loading until the caller reports there is nothing more.
     */
    private boolean hasMore = true;

    public MyCommentAdapter2(List items) {
        super(items);
    }

    @Override
    public int getLayoutId(int viewType) {
        // getItemViewType only ever yields 0 or 1, so these two cases cover every row.
        int selectedLay = 0;
        switch (viewType) {
            case 0:
                selectedLay = R.layout.my_comment_item_layout;
                break;

            case 1:
                selectedLay = R.layout.loading_item_layout;
                break;
        }

        return selectedLay;
    }

    @Override
    public BaseViewHolder<MyReplyBean> newViewHolder(View inflate, int viewType) {
        BaseViewHolder<MyReplyBean> holder = null;
        switch (viewType) {
            case 0:
                holder = new ReceivedCommentItemHolder(inflate);
                break;
            case 1:
                holder = new LoadMoreHolder<MyReplyBean>(inflate);
                break;
        }
        return holder;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof LoadMoreHolder) {
            loadingHolder = (LoadMoreHolder) holder;
            // With no more pages the spinner stops, and the footer is hidden outright when fewer
            // than 15 items are loaded. For example, 8 comments hide it, while 20 keep it visible
            // but not loading.
            if (hasMore) {
                loadingHolder.showLoading(true);
            } else {
                loadingHolder.showLoading(false);
                if (items.size() < 15) {
                    loadingHolder.hideView();
                }
            }
        } else if (holder instanceof ReceivedCommentItemHolder) {
            holder.bindData(items.get(position), position);
        }
    }

    /**
     * Applies the same footer rule as bindViewHolder to the remembered holder right away.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        if (loadingHolder != null) {
            if (hasMore) {
                loadingHolder.showLoading(true);
            } else {
                loadingHolder.showLoading(false);
                if (items.size() < 15) {
                    loadingHolder.hideView();
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Even an empty list has one row, the footer at position 0.
        return items.size() + 1;
    }

    // the last position is the loading footer
    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // RecyclerView's bind entry point; the cast lets both holder kinds go through the
        // instanceof dispatch in bindViewHolder.
        bindViewHolder((BaseViewHolder) holder, position);
    }
}
