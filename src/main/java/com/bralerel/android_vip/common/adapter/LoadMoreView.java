package com.bralerel.android_vip.common.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * The row a {@link BaseQuickAdapter} shows under its data while paging: loading, failed (tap to
 * retry) or at the end. Subclasses build the row in code and show one status at a time.
 */
public abstract class LoadMoreView {

    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int loadMoreStatus = STATUS_DEFAULT;
    private boolean loadMoreEndGone = false;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    public final void setLoadMoreEndGone(boolean loadMoreEndGone) {
        this.loadMoreEndGone = loadMoreEndGone;
    }

    public final boolean isLoadEndGone() {
        return loadMoreEndGone;
    }

    /** Builds the row; called once per holder. */
    public abstract View createView(ViewGroup parent);

    /** Shows the current status on a row made by createView. */
    public abstract void convert(View view, int status);
}
