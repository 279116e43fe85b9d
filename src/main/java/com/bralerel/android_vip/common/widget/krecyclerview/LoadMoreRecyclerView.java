package com.bralerel.android_vip.common.widget.krecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A list that asks its LoadMoreListener for the next page when scrolled to its last row, once at
 * a time: the screen calls notifyMoreFinish when the page has come in, saying whether more follow.
 */
public class LoadMoreRecyclerView extends RecyclerView {

    public interface LoadMoreListener {
        void onLoadMore();
    }

    private LoadMoreListener loadMoreListener;
    private boolean loading = false;
    private boolean hasMore = true;

    public LoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /** The page asked for has come in; hasMore says whether another may be asked for. */
    public void notifyMoreFinish(boolean hasMore) {
        this.hasMore = hasMore;
        this.loading = false;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy <= 0 || loadMoreListener == null || loading || !hasMore) {
            return;
        }
        LayoutManager manager = getLayoutManager();
        if (manager instanceof LinearLayoutManager && getAdapter() != null) {
            int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
            if (last >= getAdapter().getItemCount() - 1) {
                loading = true;
                loadMoreListener.onLoadMore();
            }
        }
    }
}
