package com.bralerel.android_vip.common.widget.refresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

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
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;
    private static final int FINISH_DELAY = 400;

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshInitializer sRefreshInitializer;

    private final int touchSlop;
    private RefreshHeader header;
    private View content;
    private int[] primaryColors;
    private OnRefreshListener onRefreshListener;
    private boolean refreshing = false;
    private boolean beingDragged = false;
    private float initialDownY;
    private int offset = 0;
    private ValueAnimator animator;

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
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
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
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                header = (RefreshHeader) child;
            } else if (content == null) {
                content = child;
            }
        }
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
        if (content == null && !(child instanceof RefreshHeader)) {
            content = child;
        }
    }

    private int getHeaderHeight() {
        View view = header == null ? null : header.getView();
        return view == null ? 0 : view.getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ensureHeader();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        header.getView().measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (content != null) {
            content.layout(left, top + offset, left + content.getMeasuredWidth(), top + offset + content.getMeasuredHeight());
        }
        View headerView = header.getView();
        headerView.layout(left, top + offset - headerView.getMeasuredHeight(), left + headerView.getMeasuredWidth(), top + offset);
    }

    @Override
    public boolean autoRefresh() {
        if (refreshing) {
            return false;
        }
        ensureHeader();
        startRefresh();
        return true;
    }

    private void startRefresh() {
        refreshing = true;
        header.onRefreshing();
        int height = getHeaderHeight();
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

    private boolean canContentScrollUp() {
        return content != null && content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || canContentScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialDownY = ev.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - initialDownY > touchSlop) {
                    beingDragged = true;
                }
                break;
            default:
                beingDragged = false;
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || canContentScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                setOffset((int) Math.max(0, (ev.getY() - initialDownY) * DRAG_RATE));
                header.onPulling(offset, getHeaderHeight());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                if (offset >= getHeaderHeight() && getHeaderHeight() > 0) {
                    startRefresh();
                } else {
                    animateOffsetTo(0);
                }
                return false;
            default:
                return true;
        }
    }

    private void setOffset(int newOffset) {
        offset = newOffset;
        requestLayout();
    }

    private void animateOffsetTo(int to) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, to);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
