/*
 * Adds a fixed left gap before every RecyclerView item except the one at layout position 0.
 */
package com.bralerel.android_vip.main.ui.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildLayoutPosition(view);
        // With spacing 8, positions 0, 1 and 2 get left offsets 0, 8 and 8, which leaves gaps only
        // between items.
        if (pos != 0) {
            outRect.left = spacing;
        }
    }
}
