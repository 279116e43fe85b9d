package com.bralerel.android_vip.common.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gaps around list rows, in pixels: the same left/top/right/bottom on every row, plus extra room
 * above the first row and below the last (and, for side-scrolling rows, left of the first and
 * right of the last).
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int left;
    private final int top;
    private final int right;
    private final int bottom;
    private final int firstTop;
    private final int lastBottom;
    private final int firstLeft;
    private final int lastRight;

    public SpaceItemDecoration(int left, int top, int right, int bottom, int firstTop, int lastBottom,
                               int firstLeft, int lastRight) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.firstTop = firstTop;
        this.lastBottom = lastBottom;
        this.firstLeft = firstLeft;
        this.lastRight = lastRight;
    }

    public SpaceItemDecoration(int left, int top, int right, int bottom, int firstTop, int lastBottom) {
        this(left, top, right, bottom, firstTop, lastBottom, 0, 0);
    }

    /** Grid cells: half of each gap on every side, so two neighbours make one whole gap. */
    public SpaceItemDecoration(int horizontalSpace, int verticalSpace) {
        this(horizontalSpace / 2, verticalSpace / 2, horizontalSpace / 2, verticalSpace / 2, 0, 0);
    }

    /** A gap between rows (vertical list) or columns, and extra room after the last one. */
    public SpaceItemDecoration(boolean vertical, int space, int lastSpace) {
        this(0, 0, vertical ? 0 : space, vertical ? space : 0, 0, vertical ? lastSpace : 0, 0, vertical ? 0 : lastSpace);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        outRect.set(left, top, right, bottom);
        if (position == 0) {
            outRect.top += firstTop;
            outRect.left += firstLeft;
        }
        if (position >= 0 && position == count - 1) {
            outRect.bottom += lastBottom;
            outRect.right += lastRight;
        }
    }
}
