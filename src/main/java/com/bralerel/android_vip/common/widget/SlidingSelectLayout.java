/*
 * Watches touches on their way to the grid: a move that goes sideways past the touch slop turns
 * the gesture into a slide, after which the layout takes the events and, at each point, looks up
 * the marked cell on screen under the finger. Cells are registered through markView while they are
 * bound, and the visited set, cleared at each down and when a slide ends, stops a cell from being
 * reported twice in one slide.
 */
package com.bralerel.android_vip.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * A frame around a grid that lets the user select cells by sliding a finger sideways across them:
 * every marked cell the finger enters (once per slide, the first one included) is reported to the
 * listener. Taps and up-and-down scrolling are left to the grid.
 */
public class SlidingSelectLayout extends FrameLayout {

    public interface OnSlidingSelectListener<T> {
        void onSlidingSelect(int position, View view, T item);
    }

    private static final class Mark {
        final int position;
        final Object data;

        Mark(int position, Object data) {
            this.position = position;
            this.data = data;
        }
    }

    /**
     * Weak keys let a cell view that nothing else holds drop out of the map; marking a reused view
     * again replaces its position and item.
     */
    private final Map<View, Mark> marks = new WeakHashMap<>();
    private final Set<View> visited = new HashSet<>();
    private final Rect rect = new Rect();
    private final int[] location = new int[2];
    private final int touchSlop;
    private OnSlidingSelectListener listener;
    private float downX;
    private float downY;
    private boolean sliding = false;

    public SlidingSelectLayout(Context context) {
        this(context, null);
    }

    public SlidingSelectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlidingSelectListener(OnSlidingSelectListener listener) {
        this.listener = listener;
    }

    /** Marks a cell (a row view bound at this position to this item) as selectable by sliding. */
    public void markView(View view, int position, Object data) {
        marks.put(view, new Mark(position, data));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are screen positions, the same frame that getLocationOnScreen
                // gives in selectAt.
                downX = ev.getRawX();
                downY = ev.getRawY();
                sliding = false;
                visited.clear();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getRawX() - downX);
                float dy = Math.abs(ev.getRawY() - downY);
                // With a slop of 16 px, a move of 30 px sideways and 5 px down starts a slide; 30
                // px sideways and 40 px down does not.
                if (dx > touchSlop && dx > dy) {
                    sliding = true;
                    // Uses the down point, so the cell where the finger started is reported first.
                    selectAt(downX, downY);
                }
                // Once sliding, returning true sends the grid a cancel and routes later events
                // here.
                return sliding;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (sliding) {
                    selectAt(ev.getRawX(), ev.getRawY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                sliding = false;
                visited.clear();
                return true;
            default:
                return sliding;
        }
    }

    @SuppressWarnings("unchecked")
    private void selectAt(float rawX, float rawY) {
        for (Map.Entry<View, Mark> entry : marks.entrySet()) {
            View view = entry.getKey();
            // Detached or hidden views are skipped, so a recycled view that is no longer on screen
            // can't match.
            if (view.getParent() == null || !view.isShown()) {
                continue;
            }
            view.getLocationOnScreen(location);
            rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
            if (rect.contains((int) rawX, (int) rawY)) {
                // Set.add returns false for a cell already hit in this slide, so each cell is
                // reported only once.
                if (visited.add(view) && listener != null) {
                    Mark mark = entry.getValue();
                    listener.onSlidingSelect(mark.position, view, mark.data);
                }
                // Stops at the first cell containing the point, whether or not it was reported.
                return;
            }
        }
    }
}
