package com.bralerel.android_vip.common.widget.stacklayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Overlapping avatars like PileLayout, but the first avatar lies on top of the ones after it.
 */
public class PileLayout2 extends PileLayout {

    public PileLayout2(Context context) {
        this(context, null);
    }

    public PileLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        return childCount - 1 - drawingPosition;
    }
}
