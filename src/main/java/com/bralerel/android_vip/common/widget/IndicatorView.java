/*
 * Shows one dot per page: setIndicatorCount rebuilds the row and setCurrentIndicator restyles
 * every dot, so the count must be set before a position has a dot to mark.
 */
package com.bralerel.android_vip.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of page dots; the current page's dot is drawn as a longer dark bar.
 */
public class IndicatorView extends LinearLayout {

    /**
     * The last selected index, kept across count changes.
     */
    private int current = 0;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    private int dp(float value) {
        // The cast truncates: dp(2) at a density of 1.75 is 3.5, giving 3 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setIndicatorCount(int count) {
        removeAllViews();
        for (int i = 0; i < count; i++) {
            addView(new View(getContext()));
        }
        // Clamps the old selection into the new range: with current 5 and count 3 dot 2 is
        // selected; with count 0 it becomes 0 and matches no dot.
        setCurrentIndicator(Math.min(current, Math.max(0, count - 1)));
    }

    public void setCurrentIndicator(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            boolean selected = i == position;
            // Every dot gets a new drawable and new params on each call, so the old selection's
            // width and colour are undone as well.
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(dp(2));
            shape.setColor(selected ? Color.parseColor("#333333") : Color.parseColor("#D8D8D8"));
            View dot = getChildAt(i);
            dot.setBackground(shape);
            LayoutParams params = new LayoutParams(selected ? dp(12) : dp(4), dp(4));
            params.leftMargin = dp(2);
            params.rightMargin = dp(2);
            dot.setLayoutParams(params);
        }
    }
}
