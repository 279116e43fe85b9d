/*
 * Reserves room above the first row of each group and paints group bands over the list.
 * getItemOffsets gives a top offset of groupHeight to any row whose name from GroupListener
 * differs from the previous row's name. onDrawOver then paints a band into that room for each such
 * row, and paints a pinned band for the topmost visible child. A null group name means the row
 * gets no band and no offset. Builder holds the sizes and colours, which the constructor copies
 * into final fields and the two Paints.
 */
package com.bralerel.android_vip.common.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.bralerel.android_vip.common.widget.decoration.listener.GroupListener;

/**
 * Group headers for a list: a band with the group's name above the first row of each group (the
 * name comes from the GroupListener), and the current group's band held at the top while its rows
 * scroll, pushed up by the next group's band.
 */
public class StickyDecoration extends RecyclerView.ItemDecoration {

    private final GroupListener groupListener;
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int groupHeight;
    private final int textSideMargin;

    private StickyDecoration(Builder builder) {
        groupListener = builder.groupListener;
        groupHeight = builder.groupHeight;
        textSideMargin = builder.textSideMargin;
        backgroundPaint.setColor(builder.groupBackground);
        textPaint.setColor(builder.groupTextColor);
        textPaint.setTextSize(builder.groupTextSize);
    }

    /**
     * A negative position (a child with no adapter position) maps to null without calling the
     * listener, so callers can pass position - 1 or a detached child's position as they are.
     */
    private String groupName(int position) {
        return position < 0 ? null : groupListener.getGroupName(position);
    }

    /**
     * TextUtils.equals treats two nulls as equal and compares by content. For names "A", "A", "B",
     * positions 0 and 2 are first in their group and position 1 is not.
     */
    private boolean isFirstInGroup(int position) {
        if (position == 0) {
            return true;
        }
        String name = groupName(position);
        return !TextUtils.equals(name, groupName(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Every other row keeps a zero offset, so the gap exists only where onDrawOver paints a
        // band over it.
        if (position >= 0 && groupName(position) != null && isFirstInGroup(position)) {
            outRect.top = groupHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int count = parent.getChildCount();
        // Children come in layout order, so index 0 is the topmost view on screen.
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            String name = groupName(position);
            if (name == null) {
                continue;
            }
            if (i == 0) {
                // The band of the group at the top stays there until the next group's first row
                // comes up under it.
                int bottom = Math.max(groupHeight, child.getTop());
                int next = position + 1;
                // If the next row starts a new group and this child's bottom is above the pinned
                // edge, the band follows the child's bottom upward. With bottom 50, the band spans
                // -30 to 50, so it slides off as the next band rises.
                if (next < state.getItemCount() && isFirstInGroup(next) && child.getBottom() < bottom) {
                    bottom = child.getBottom();
                }
                drawGroup(c, name, left, right, bottom);
            } else if (isFirstInGroup(position)) {
                drawGroup(c, name, left, right, child.getTop());
            }
        }
    }

    private void drawGroup(Canvas c, String name, int left, int right, int bottom) {
        int top = bottom - groupHeight;
        c.drawRect(left, top, right, bottom, backgroundPaint);
        // Ascent is negative, so this centres the text vertically. Say groupHeight is 80, ascent
        // -33 and descent 9: (80 - 9 + 33) / 2 = 52, so the baseline is top + 52.
        float baseline = top + (groupHeight - textPaint.descent() - textPaint.ascent()) / 2;
        c.drawText(name, left + textSideMargin, baseline, textPaint);
    }

    /**
     * The constructor is private, so init is the only way to get a Builder. Each setter returns
     * the Builder so the calls can be chained before build.
     */
    public static class Builder {
        private final GroupListener groupListener;
        private int groupBackground = 0xFFF5F5F5;
        /**
         * The defaults (80 px band, 36 px text, 40 px margin) are raw pixels and are not scaled by
         * screen density.
         */
        private int groupHeight = 80;
        private int groupTextColor = 0xFF999999;
        private int groupTextSize = 36;
        private int textSideMargin = 40;

        private Builder(GroupListener groupListener) {
            this.groupListener = groupListener;
        }

        public static Builder init(GroupListener groupListener) {
            return new Builder(groupListener);
        }

        public Builder setGroupBackground(int color) {
            groupBackground = color;
            return this;
        }

        /** Height of a band, in pixels. */
        public Builder setGroupHeight(int height) {
            groupHeight = height;
            return this;
        }

        public Builder setGroupTextColor(int color) {
            groupTextColor = color;
            return this;
        }

        /** Text size of a band, in pixels. */
        public Builder setGroupTextSize(int size) {
            groupTextSize = size;
            return this;
        }

        /** Room left of the text, in pixels. */
        public Builder setTextSideMargin(int margin) {
            textSideMargin = margin;
            return this;
        }

        public StickyDecoration build() {
            return new StickyDecoration(this);
        }
    }
}
