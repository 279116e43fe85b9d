/*
 * Lists the user's comment replies with one extra footer row for paging. getItemCount adds one to
 * the data size, and getItemViewType marks the last position as type 1, so the footer always
 * follows the data. The footer holder is cached when it is bound, which lets setHasMore update it
 * later without a rebind. When there is no more data and fewer than 15 items are loaded, the
 * footer is hidden.
 */
package com.bralerel.android_vip.user.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.LoadMoreHolder;
import com.bralerel.android_vip.krbase.base.BaseRecyclerAdapter;
import com.bralerel.android_vip.krbase.base.BaseViewHolder;
import com.bralerel.android_vip.user.model.entity.MyReplyBean;
import com.bralerel.android_vip.user.ui.holder.MyCommentItemHolder;

import java.util.List;

public class MyCommentAdapter extends BaseRecyclerAdapter {

    private LoadMoreHolder loadMoreHolder;
    /**
     * Starts true so the footer shows the loading state before the first setHasMore call.
     */
    private boolean hasMore = true;//默认还有更多数据


    public MyCommentAdapter(List list) {
        super(list);
    }

    @Override
    public int getLayoutId(int viewType) {
        switch (viewType) {
            case 0:
                return R.layout.my_comment_item_layout;
            case 1:
                return R.layout.loading_item_layout;
        }
        // getItemViewType only produces types 0 and 1, so this fallback is not reached.
        return 0;
    }

    @Override
    public BaseViewHolder<MyReplyBean> newViewHolder(View view, int viewType) {
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                viewHolder = new MyCommentItemHolder(view);
                break;
            case 1:
                viewHolder = new LoadMoreHolder(view);
                break;
        }

        return viewHolder;
    }

    @Override
    public void bindViewHolder(BaseViewHolder viewHolder, int position) {
        if (viewHolder instanceof LoadMoreHolder) {
            loadMoreHolder = (LoadMoreHolder) viewHolder;
            if (hasMore) {
                loadMoreHolder.setLoading(true);
            } else {
                /*
                 * 1、没有更多，显示的后是“全部加载完成”，不需要再显示loading图片
                 * 2、禁止loadMore，否则还会继续onLoadMore
                 */
                loadMoreHolder.setLoading(false);
                // Example: 8 items with no more data hide the footer; 20 items keep it showing,
                // with loading turned off.
                if (items.size() < 15) {//不够一页，加载完成都不用显示。
                    loadMoreHolder.hide();
                }
            }
        } else if (viewHolder instanceof MyCommentItemHolder){
            viewHolder.bindData(items.get(position), position);
        }
    }

    /**
     * 标识是否还有更多数据可以加载
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        // Null until the footer has been bound once; until then, the stored flag is applied when
        // the footer binds.
        if (loadMoreHolder != null) {
            if (hasMore) {
                loadMoreHolder.setLoading(true);
            } else {
                /*
                 * 1、没有更多，显示的后是“全部加载完成”，不需要再显示loading图片
                 * 2、禁止loadMore，否则还会继续onLoadMore
                 */
                loadMoreHolder.setLoading(false);
                if (items.size() < 15) {//不够一页，加载完成都不用显示。
                    loadMoreHolder.hide();
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size() + 1; //加上底部加载更多的一行
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 items the count is 4, so position 3 is the footer; with no items, position 0 is
        // the footer.
        if (position == getItemCount() - 1) {  //最后一行就返回底部加载更多的type
            return 1;
        }
        return 0;  //其余的返回正常的布局
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }
}
