package com.bralerel.android_vip.common.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.krbase.base.BaseHolder;

/**
 * Footer row of the hand-made paged lists (layout loading_item_layout): shows a spinner with
 * "加载中…" while more may come, "没有更多了" at the end, or nothing when hidden. It finds its
 * spinner and text by type in the row.
 */
public class LoadMoreHolder<T> extends BaseHolder<T> {

    private final ProgressBar progress;
    private final TextView text;

    public LoadMoreHolder(View itemView) {
        super(itemView);
        progress = find(itemView, ProgressBar.class);
        text = find(itemView, TextView.class);
    }

    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void bindData(T t, int position) {
    }

    private void show(boolean loading) {
        itemView.setVisibility(View.VISIBLE);
        if (progress != null) {
            progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
        if (text != null) {
            text.setVisibility(View.VISIBLE);
            text.setText(loading ? R.string.me_loading : R.string.rooms_no_more);
        }
    }

    /** Shows the loading state (more may come) or, with false, the end of the list. */
    public void setLoading(boolean loading) {
        show(loading);
    }

    public void setShowLoading(boolean loading) {
        show(loading);
    }

    public void showLoading(boolean loading) {
        show(loading);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        show(enabled);
    }

    /** Its callers pass whether more may come: the loading state then, the end of the list otherwise. */
    public void setLoadDone(boolean hasMore) {
        show(hasMore);
    }

    public void setComplete(boolean hasMore) {
        show(hasMore);
    }

    public void setNoMoreData(boolean noMoreData) {
        show(!noMoreData);
    }

    public void loadMore() {
        show(true);
    }

    public void showNoMore() {
        show(false);
    }

    /** Hides the whole footer. */
    public void hide() {
        itemView.setVisibility(View.INVISIBLE);
    }

    public void hideLoading() {
        hide();
    }

    public void hideFooter() {
        hide();
    }

    public void hideView() {
        hide();
    }
}
