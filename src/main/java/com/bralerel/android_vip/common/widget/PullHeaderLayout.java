/*
 * Lays out a content view and a header whose bottom edge sits at the pull offset, so at offset 0
 * the header lies just above the top padding. Touches are handled only while the view is enabled,
 * not refreshing and the content is at its top; a downward drag past the touch slop then sets the
 * offset from the finger's travel and reports it through onPulled, and lifting the finger calls
 * onReleased. Subclasses read offset and refreshing and move the offset with animateOffsetTo.
 */
package com.bralerel.android_vip.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A content view with a header above it that a pull reveals: pulling the content down while it
 * is at its top moves it (and the header) by half the finger's distance; the subclass hears each
 * pull and the release, and decides whether to refresh. The offset settles by animation.
 */
public abstract class PullHeaderLayout extends ViewGroup {

    /**
     * At 0.5, a finger travel of 120 px gives an offset of 60 px.
     */
    private static final float DRAG_RATE = 0.5f;

    private final int touchSlop;
    private final int settleMillis;
    /**
     * While true, touches are neither intercepted nor handled, so a running refresh can't be
     * pulled again.
     */
    protected boolean refreshing = false;
    /**
     * Pixels the header's bottom edge sits below the top padding; the content shifts by the same
     * amount when contentMovesWithPull is true.
     */
    protected int offset = 0;
    private boolean beingDragged = false;
    private float initialDownY;
    private ValueAnimator animator;

    public PullHeaderLayout(Context context, AttributeSet attrs, int settleMillis) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.settleMillis = settleMillis;
    }

    /** The pulled content, or null while there is none. */
    protected abstract View getContentView();

    protected abstract View getHeaderView();

    /** Whether the content moves down with the pull (else the header slides over it). */
    protected boolean contentMovesWithPull() {
        return true;
    }

    /** Called as the finger moves, with the offset the pull reached. */
    protected abstract void onPulled(int distance);

    /** Called when the finger lets go. */
    protected abstract void onReleased();

    protected int getHeaderHeight() {
        View header = getHeaderView();
        return header == null ? 0 : header.getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        View content = getContentView();
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        // The header gets the full inner width but any height it wants, so its measured height,
        // read by getHeaderHeight, is its natural height.
        getHeaderView().measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        View content = getContentView();
        if (content != null) {
            int contentTop = top + (contentMovesWithPull() ? offset : 0);
            content.layout(left, contentTop, left + content.getMeasuredWidth(), contentTop + content.getMeasuredHeight());
        }
        View header = getHeaderView();
        // With a 150 px header and offset 60, the header runs from -90 to 60 relative to the top
        // padding, so only its lower 60 px show.
        header.layout(left, top + offset - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top + offset);
    }

    private boolean canContentScrollUp() {
        View content = getContentView();
        // canScrollVertically(-1) is true while the content can still scroll up, meaning it is not
        // at its top; the gesture then stays with the content.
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
                // Only downward travel beyond the slop starts a drag; upward moves never do.
                if (ev.getY() - initialDownY > touchSlop) {
                    beingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture from the content and routes it to
        // onTouchEvent.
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
                beingDragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Measured from the down point and floored at 0, so dragging back above that point
                // leaves the offset at 0.
                int distance = (int) Math.max(0, (ev.getY() - initialDownY) * DRAG_RATE);
                setOffset(distance);
                onPulled(distance);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                onReleased();
                // The offset stays where the finger left it; onReleased must move it, for example
                // with animateOffsetTo.
                return false;
            default:
                return true;
        }
    }

    private void setOffset(int newOffset) {
        offset = newOffset;
        // requestLayout reruns onLayout, which places the header and content at the new offset.
        requestLayout();
    }

    protected void animateOffsetTo(int to) {
        if (animator != null) {
            // Cancelling first stops two animators from writing the offset at the same time.
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, to);
        animator.setDuration(settleMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
