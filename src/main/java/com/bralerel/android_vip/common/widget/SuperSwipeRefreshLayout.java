package com.bralerel.android_vip.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Pull-to-refresh around one scrolling child, with a header view the screen supplies. Pulling the
 * child down while it is at its top reveals the header (the listener hears the distance and
 * whether letting go would refresh); letting go past the header's height refreshes (onRefresh)
 * and keeps the header shown until setRefreshing(false).
 */
public class SuperSwipeRefreshLayout extends PullHeaderLayout {

    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }

    private static final int DEFAULT_HEADER_DP = 50;

    private final FrameLayout headerContainer;
    private View target;
    private OnPullRefreshListener listener;
    private boolean targetScrollWithLayout = true;
    private boolean pullEnable = false;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 200);
        headerContainer = new FrameLayout(context);
        addView(headerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setHeaderView(View child) {
        if (child == null) {
            return;
        }
        if (child.getParent() instanceof ViewGroup) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
        headerContainer.removeAllViews();
        headerContainer.addView(child, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        this.listener = listener;
    }

    /** Whether the child moves down with the pull (true) or the header slides over it. */
    public void setTargetScrollWithLayout(boolean targetScrollWithLayout) {
        this.targetScrollWithLayout = targetScrollWithLayout;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Shows (true) or puts away (false) the refreshing header, without calling the listener. */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        pullEnable = false;
        animateOffsetTo(refreshing ? getHeaderHeight() : 0);
    }

    /** Refreshes as a pull would: shows the header and, with true, calls onRefresh. */
    public void setRefreshingAnim(boolean refreshing) {
        setRefreshing(refreshing);
        if (refreshing && listener != null) {
            listener.onRefresh();
        }
    }

    @Override
    protected int getHeaderHeight() {
        int height = headerContainer.getMeasuredHeight();
        return height > 0 ? height : (int) (DEFAULT_HEADER_DP * getResources().getDisplayMetrics().density);
    }

    @Override
    protected View getContentView() {
        if (target == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != headerContainer) {
                    target = getChildAt(i);
                    break;
                }
            }
        }
        return target;
    }

    @Override
    protected View getHeaderView() {
        return headerContainer;
    }

    @Override
    protected boolean contentMovesWithPull() {
        return targetScrollWithLayout;
    }

    @Override
    protected void onPulled(int distance) {
        if (listener != null) {
            listener.onPullDistance(distance);
        }
        boolean enable = distance >= getHeaderHeight();
        if (enable != pullEnable) {
            pullEnable = enable;
            if (listener != null) {
                listener.onPullEnable(enable);
            }
        }
    }

    @Override
    protected void onReleased() {
        if (pullEnable) {
            setRefreshingAnim(true);
        } else {
            animateOffsetTo(0);
        }
    }
}
