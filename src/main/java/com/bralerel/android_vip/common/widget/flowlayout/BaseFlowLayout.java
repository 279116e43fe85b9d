/*
 * setAdapter builds every tag view at once from the FlowAdapter and gives each one a click
 * listener that reports its own position. onMeasure sums the width of each line and the height of
 * all lines plus the gaps. onLayout repeats the wrapping with the measured sizes and places each
 * child. The gap goes only between tags and between lines, never at the edges, and GONE children
 * are skipped in both passes.
 */
package com.bralerel.android_vip.common.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Tags laid out left to right, wrapping to a new line when a line is full, with a gap (setMargin,
 * in dp) between tags and between lines. Tags come from a FlowAdapter; a tap on a tag reaches the
 * OnTagClickListener with the tag's position.
 */
public class BaseFlowLayout extends ViewGroup {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, BaseFlowLayout parent);
    }

    private FlowAdapter adapter;
    private OnTagClickListener onTagClickListener;
    /**
     * The gap is held in pixels and defaults to 8 dp.
     */
    private int gap;

    public BaseFlowLayout(Context context) {
        this(context, null);
    }

    public BaseFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = dp(8);
    }

    /**
     * Casting to int truncates; 8 dp at density 2.75 gives 22 px.
     */
    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /** The gap between tags and between lines, in dp. */
    public void setMargin(int margin) {
        // requestLayout makes the next measure and layout use the new gap.
        this.gap = dp(margin);
        requestLayout();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(FlowAdapter adapter) {
        this.adapter = adapter;
        // Old tags are dropped before the new ones are added. The adapter must not be null, since
        // getCount is called on it here.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each listener captures its own final position, so every tag reports its own index.
            final int position = i;
            final View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(tag, position, BaseFlowLayout.this);
                    }
                }
            });
            addView(tag);
        }
    }

    public FlowAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // When the width is UNSPECIFIED there is no limit, so all tags stay on one line.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChild subtracts this layout's padding from the parent specs.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The lineWidth > 0 test means a tag wider than the line still goes on a line of its
            // own rather than leaving an empty line. With maxWidth 300, gap 20 and tags 120, 120
            // and 100: 120 fits, 260 fits, and 380 wraps, so usedWidth becomes 260.
            if (lineWidth > 0 && lineWidth + gap + w > maxWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight + gap;
                lineWidth = w;
                lineHeight = h;
            } else {
                lineWidth += (lineWidth > 0 ? gap : 0) + w;
                lineHeight = Math.max(lineHeight, h);
            }
        }
        // The last line is added after the loop. With no visible children, both width and height
        // stay 0 apart from padding.
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;
        // resolveSize keeps an EXACTLY size as given and caps the content size at an AT_MOST
        // limit.
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Layout works in this view's own coordinates, so the right limit is its width minus the
        // right padding.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // x > paddingLeft means the line already holds a tag, which matches the lineWidth > 0
            // test in onMeasure.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + gap;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            // Adding the gap here is the same as lineWidth + gap in onMeasure, so the wrap test x
            // + w already counts the gap.
            x += w + gap;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
