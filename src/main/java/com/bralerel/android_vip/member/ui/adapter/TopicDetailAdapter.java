/*
 * Shows topic dynamics, with one load-more footer always added after the last item. The extra row
 * counted in getItemCount is given view type 1 by getItemViewType, and newViewHolder builds a
 * dynamic holder for type 0 and a footer holder for type 1. bindViewHolder keeps a reference to
 * the footer it last bound. That lets setLoadComplete update the footer right away, and the
 * loadComplete flag lets a later bind show the same state.
 */
package com.bralerel.android_vip.member.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.LoadMoreHolder;
import com.bralerel.android_vip.krbase.base.BaseRecyclerAdapter;
import com.bralerel.android_vip.krbase.base.BaseViewHolder;
import com.bralerel.android_vip.member.model.entity.TopicDetailBean;
import com.bralerel.android_vip.member.ui.holder.UserDynamicItemHolder;

import java.util.List;

public class TopicDetailAdapter extends BaseRecyclerAdapter {

    /**
     * Read by every footer bind and set by setLoadComplete.
     */
    private boolean loadComplete = false;
    /**
     * The footer holder from the most recent bind. It stays null until the footer has been bound
     * once.
     */
    private LoadMoreHolder loadMoreHolder;

    public TopicDetailAdapter(List items) {
        super(items);
    }

    @Override
    public int getLayoutId(int position) {
        // Maps 0 to the dynamic item layout and 1 to the loading footer layout. Any other value
        // returns 0.
        int item_layout = 0;
        switch (position) {
            case 0:
                item_layout = R.layout.dynamic_item_layout;
                break;
            case 1:
                item_layout = R.layout.loading_item_layout;
                break;
        }
        return item_layout;
    }

    @Override
    public BaseViewHolder<TopicDetailBean> newViewHolder(View view, int viewType) {
        // Types other than 0 and 1 produce no holder.
        BaseViewHolder<TopicDetailBean> viewHolder = null;
        switch (viewType) {
            case 0:
                viewHolder = new UserDynamicItemHolder(view);
                break;
            case 1:
                viewHolder = new LoadMoreHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof LoadMoreHolder) {
            // Keeping the footer here lets setLoadComplete change it without rebinding the row.
            loadMoreHolder = (LoadMoreHolder) holder;
            if (loadComplete) {
                loadMoreHolder.setComplete(true);
            } else {
                loadMoreHolder.setComplete(false);
                // When loading is not complete and there are fewer than 5 items, the footer is
                // hidden. For example, with 3 items the footer row stays in the list but is
                // hidden.
                if (items.size() < 5) {
                    loadMoreHolder.hideFooter();
                }
            }
        } else if (holder instanceof UserDynamicItemHolder) {
            // Every dynamic holder gets the total number of data items as its index, not its own
            // position.
            holder.index = items.size();
            holder.bindData(items.get(position), position);
        }
    }

    /**
     * The same rule as the footer bind is applied at once to the stored footer, if one has been
     * bound yet.
     */
    public void setLoadComplete(boolean complete) {
        loadComplete = complete;
        if (loadMoreHolder != null) {
            if (loadComplete) {
                loadMoreHolder.setComplete(true);
            } else {
                loadMoreHolder.setComplete(false);
                if (items.size() < 5) {
                    loadMoreHolder.hideFooter();
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // +1 to last line is load_more item
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 4 items, getItemCount is 5, so position 4 gets type 1 (the footer) and positions 0
        // to 3 get type 0.
        if (position == getItemCount() - 1) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder this adapter creates is one of the project's BaseViewHolder types, so the
        // cast holds. Binding then goes through bindViewHolder.
        bindViewHolder((BaseViewHolder) holder, position);
    }
}
