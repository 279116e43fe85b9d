/*
 * Builds a padded, centred TextView with white text. show adds it to the parent at the top or
 * bottom, slides it in from beyond that edge and schedules dismiss after 1.5s (short) or 2.75s
 * (long). dismiss cancels that timer and removes the view. Calling show again while the bar is
 * visible only restarts the timer.
 */
package com.bralerel.android_vip.common.widget.krsnackbar;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A one-line message bar laid over the top (or bottom) of a screen's container, that slides in
 * and goes away by itself after its duration (-1 short, 0 long, -2 until dismissed).
 */
public class KSnackbar {

    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private final ViewGroup parent;
    private final TextView view;
    private final int duration;
    private final boolean atTop;
    /**
     * One Runnable instance is kept, so removeCallbacks can cancel exactly the pending hide.
     */
    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    private KSnackbar(ViewGroup parent, String message, int duration, int position) {
        this.parent = parent;
        this.duration = duration;
        this.atTop = position == 0;
        view = new TextView(parent.getContext());
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setText(message);
    }

    /** A bar over parent with this message; position 0 puts it at the top, others at the bottom. */
    public static KSnackbar make(ViewGroup parent, String message, int duration, int position) {
        return new KSnackbar(parent, message, duration, position);
    }

    public void setPromptThemBackground(Prompt prompt) {
        view.setBackgroundColor(prompt.getBackgroundColor());
    }

    public void setBackgroundColor(int color) {
        view.setBackgroundColor(color);
    }

    /** Text size in sp. */
    public void setMessageSize(int size) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setMessageTextColor(int color) {
        view.setTextColor(color);
    }

    public void show() {
        if (view.getParent() == null) {
            ViewGroup.LayoutParams params;
            int gravity = atTop ? Gravity.TOP : Gravity.BOTTOM;
            // The gravity takes effect only through FrameLayout params. In other parents the bar
            // goes wherever that layout puts a newly added last child.
            if (parent instanceof FrameLayout) {
                params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
            } else {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            parent.addView(view, params);
            // The view is measured by hand because it has not been laid out yet. Its measured
            // height sets how far beyond the edge it starts: a 48px bar at the top starts at -48
            // and slides to 0 in 250ms.
            view.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.setTranslationY(atTop ? -view.getMeasuredHeight() : view.getMeasuredHeight());
            view.animate().translationY(0).setDuration(250).start();
        }
        // Cancelling first means repeated show calls restart the countdown rather than stacking
        // timers.
        view.removeCallbacks(hide);
        if (duration != LENGTH_INDEFINITE) {
            // Any duration other than -1 and -2, such as 0 or 5000, waits 2750ms.
            view.postDelayed(hide, duration == LENGTH_SHORT ? 1500 : 2750);
        }
    }

    public void dismiss() {
        view.removeCallbacks(hide);
        // Dismissing a bar that is already removed does nothing, so the timer and a manual dismiss
        // can both run. A later show adds the bar again.
        if (view.getParent() != null) {
            parent.removeView(view);
        }
    }
}
