/*
 * Works with PullHeaderLayout, which reports drags through onPulled and onReleased and reads the
 * views from getHeaderView and getContentView; this class turns those calls into header text
 * changes and refresh state. The header and content are found lazily by ensureHeader, which runs
 * on inflation, measurement, autoRefresh and finishRefresh, so a layout built in code gets a
 * header too. The refreshing flag and offset come from the parent class; startRefresh and
 * finishRefresh set the flag and animate the offset to the header's height or back to zero.
 */
package com.bralerel.android_vip.common.widget.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bralerel.android_vip.common.widget.PullHeaderLayout;
import com.bralerel.android_vip.common.widget.refresh.layout.api.DefaultRefreshHeaderCreator;
import com.bralerel.android_vip.common.widget.refresh.layout.api.DefaultRefreshInitializer;
import com.bralerel.android_vip.common.widget.refresh.layout.api.RefreshHeader;
import com.bralerel.android_vip.common.widget.refresh.layout.api.RefreshLayout;
import com.bralerel.android_vip.common.widget.refresh.layout.header.ClassicsHeader;
import com.bralerel.android_vip.common.widget.refresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh around one content view. Pulling the content down while it is at its top
 * reveals the header; letting go past the header's height refreshes (the OnRefreshListener is
 * called) until finishRefresh. The header is the page's own (a RefreshHeader child) or the one
 * the global creator makes; the global initializer sets up every new layout.
 */
public class SmartRefreshLayout extends PullHeaderLayout implements RefreshLayout {

    /**
     * Milliseconds the finish text stays on screen before the header slides away.
     */
    private static final int FINISH_DELAY = 400;

    /**
     * Static, so one creator and one initializer serve every layout in the process; set them
     * before any layout is made, because the initializer is read in the constructor and the
     * creator in ensureHeader.
     */
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshInitializer sRefreshInitializer;

    /**
     * Null until ensureHeader runs.
     */
    private RefreshHeader header;
    private View content;
    /**
     * Kept so a header made after the colours were set still gets them in ensureHeader.
     */
    private int[] primaryColors;
    private OnRefreshListener onRefreshListener;

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshInitializer(DefaultRefreshInitializer initializer) {
        sRefreshInitializer = initializer;
    }

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 250);
        // The initializer runs before inflation, while header is still null, so any colours it
        // sets are only stored and applied later.
        if (sRefreshInitializer != null) {
            sRefreshInitializer.initialize(context, this);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        // Resource ids are turned into colour values here; the header receives values, not ids.
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            colors[i] = getResources().getColor(primaryColorId[i]);
        }
        primaryColors = colors;
        if (header != null) {
            header.setPrimaryColors(colors);
        }
        return this;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureHeader();
    }

    private void ensureHeader() {
        if (header != null) {
            return;
        }
        // A later RefreshHeader child replaces an earlier one, while content keeps the first child
        // that is not a header.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                header = (RefreshHeader) child;
            } else if (content == null) {
                content = child;
            }
        }
        // Without a header child, the creator's header is used, or ClassicsHeader if no creator is
        // set; it is added at full width and its own height.
        if (header == null) {
            header = sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(getContext(), this)
                    : new ClassicsHeader(getContext());
            addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (primaryColors != null) {
            header.setPrimaryColors(primaryColors);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Covers views added after inflation, so content is the first non-header child whichever
        // way it arrived.
        if (content == null && !(child instanceof RefreshHeader)) {
            content = child;
        }
    }

    @Override
    protected View getContentView() {
        return content;
    }

    @Override
    protected View getHeaderView() {
        return header.getView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs before the parent measures, so getHeaderView has a header to return even if
        // onFinishInflate never ran.
        ensureHeader();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean autoRefresh() {
        // Returns false and changes nothing while a refresh is running.
        if (refreshing) {
            return false;
        }
        ensureHeader();
        startRefresh();
        return true;
    }

    private void startRefresh() {
        // The flag is set before the listener runs, so a listener that calls finishRefresh at once
        // finds a refresh to end.
        refreshing = true;
        header.onRefreshing();
        int height = getHeaderHeight();
        // If the header has no height yet, such as before the first layout, the content still
        // opens by 60dp.
        animateOffsetTo(height > 0 ? height : (int) (60 * getResources().getDisplayMetrics().density));
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (!refreshing) {
            return this;
        }
        refreshing = false;
        ensureHeader();
        header.onFinish(success);
        // The flag is checked again after the delay: if a new refresh started within those 400ms,
        // the header stays open.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!refreshing) {
                    animateOffsetTo(0);
                }
            }
        }, FINISH_DELAY);
        return this;
    }

    @Override
    protected void onPulled(int distance) {
        // The header is told the inherited offset, not the distance argument.
        header.onPulling(offset, getHeaderHeight());
    }

    @Override
    protected void onReleased() {
        // Example: with a header 150px tall, letting go at 160px refreshes and at 100px springs
        // back; a header of height 0 never refreshes.
        if (offset >= getHeaderHeight() && getHeaderHeight() > 0) {
            startRefresh();
        } else {
            animateOffsetTo(0);
        }
    }
}
