/*
 * After inflation it picks the zoom view and, on the first touch, records its resting height.
 * Moves that start at scroll position 0 stretch that view's layout height by 40% of the finger's
 * travel and are consumed, so the page does not scroll meanwhile; up or cancel animates the height
 * back.
 */
package com.bralerel.android_vip.common.widget.scrollview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A detail page's scroll view whose top picture (the first view of its content) stretches when
 * the page is pulled down at its top, and springs back on release.
 */
public class HeadZoomScrollView extends NestedScrollView {

    private static final float ZOOM_RATE = 0.4f;

    /**
     * Null if the content is not a ViewGroup or has no children; then touches go straight to the
     * scroll view.
     */
    private View zoomView;
    /**
     * The resting height, taken from the first touch with a positive measured height because the
     * view is not yet measured at inflation.
     */
    private int zoomViewHeight = 0;
    private float startY;
    private boolean zooming = false;

    public HeadZoomScrollView(Context context) {
        super(context);
    }

    public HeadZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadZoomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup content = (ViewGroup) getChildAt(0);
            if (content.getChildCount() > 0) {
                zoomView = content.getChildAt(0);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (zoomView != null) {
            if (zoomViewHeight <= 0) {
                zoomViewHeight = zoomView.getMeasuredHeight();
            }
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (!zooming) {
                        // The first move at the top only records where the stretch starts and
                        // scrolls as usual; later moves stretch.
                        if (getScrollY() == 0) {
                            startY = ev.getY();
                            zooming = true;
                        }
                        break;
                    }
                    // Example: a 100px drag below startY gives 40px, so a 300px picture becomes
                    // 340px tall.
                    int distance = (int) ((ev.getY() - startY) * ZOOM_RATE);
                    // Pulling up from the start point gives a distance of 0 or less and scrolls
                    // normally, while zooming stays on until up or cancel.
                    if (distance > 0 && zoomViewHeight > 0) {
                        setZoomHeight(zoomViewHeight + distance);
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (zooming) {
                        zooming = false;
                        springBack();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void setZoomHeight(int height) {
        ViewGroup.LayoutParams params = zoomView.getLayoutParams();
        params.height = height;
        zoomView.setLayoutParams(params);
    }

    private void springBack() {
        int current = zoomView.getLayoutParams().height;
        // Nothing to animate if the picture is not taller than at rest.
        if (current <= zoomViewHeight) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(current, zoomViewHeight);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setZoomHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
