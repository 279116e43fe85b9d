/*
 * Places the visible children left to right at the top padding, shifting each one after the first
 * left by a third of its own measured width. onMeasure and onLayout apply the same rule, so the
 * measured width matches where the children land. GONE children take no space and cannot be the
 * first. Children draw in child order, so each later one covers part of the one before it.
 */
package com.bralerel.android_vip.common.widget.stacklayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Avatars in a row, each one overlapping the one before it by a third of its width; the later
 * avatar lies on top.
 */
public class PileLayout extends ViewGroup {

    public PileLayout(Context context) {
        super(context);
    }

    public PileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The overlap uses the overlapping child's own width, so children of mixed sizes overlap by
     * different amounts: a 90 px child overlaps by 30 px.
     */
    private static int overlap(View child) {
        return child.getMeasuredWidth() / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        int shown = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Three 90 px children need 90 + 60 + 60 = 210 px, plus padding.
            width += child.getMeasuredWidth() - (shown > 0 ? overlap(child) : 0);
            height = Math.max(height, child.getMeasuredHeight());
            shown++;
        }
        // resolveSize lets an EXACTLY or AT_MOST spec from the parent override or cap the wanted
        // size.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        int shown = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (shown > 0) {
                // In the same example the children start at 0, 60 and 120 px from the left
                // padding.
                x -= overlap(child);
            }
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
            shown++;
        }
    }
}
