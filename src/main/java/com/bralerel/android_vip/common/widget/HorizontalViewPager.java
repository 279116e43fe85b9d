package com.bralerel.android_vip.common.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HorizontalViewPager extends ViewPager{

    /**
     * Starts at -1 and is reset to the touch point on ACTION_DOWN, so the first move of a gesture
     * measures from where that gesture began.
     */
    int lastX = -1;
    int lastY = -1;

    public HorizontalViewPager(Context context) {
        super(context);
    }

    public HorizontalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int)ev.getRawX();
                lastY = (int)ev.getRawY();
                // Claims the gesture before its direction is known, so the parent cannot intercept
                // the first moves.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates keep the deltas independent of this view's own position.
                int currentX = (int)ev.getRawX();
                int currentY = (int)ev.getRawY();
                int deltaX = Math.abs(currentX - lastX);
                int deltaY = Math.abs(currentY - lastY);
                lastX = currentX;
                lastY = currentY;
                // keep horizontal drags, let the parent take vertical ones
                if (deltaX >= deltaY) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
                break;

            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
