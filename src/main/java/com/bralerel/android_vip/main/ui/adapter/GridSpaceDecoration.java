/*
 * Item decoration that gives each grid cell a 1dp gap on one side to form divider lines, with the
 * top offset forced to 0.
 */
package com.bralerel.android_vip.main.ui.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bralerel.android_vip.krbase.utils.ViewUtils;

public class GridSpaceDecoration extends RecyclerView.ItemDecoration {
    private int spacing = ViewUtils.dp(10f);
    private int spanCount = 8;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.top = 0;
        int position = parent.getChildLayoutPosition(view);
        int itemCount = parent.getChildCount();
        // Parity flips at position 25: below it, even positions get a right gap and odd ones a
        // left gap; from 25 on, odd positions get the right gap and even ones the left. E.g. 24
        // gets right, 25 gets right, 26 gets left.
        if (position < 25 && position % 2 == 0 || position >= 25 && (position + 1) % 2 == 0) {
            //偶数添加竖线
            outRect.right = ViewUtils.dp(1f);
        } else if (position < 25) {
            outRect.left = ViewUtils.dp(1f);
        } else if (position >= 25 && (position + 1) % 2 != 0) {
            outRect.left = ViewUtils.dp(1f);
        }


    }
}
