package com.bralerel.android_vip.common.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Subway lines near a community, as wrapping tags.
 */
public class SubwayFlowLayout extends BaseFlowLayout {

    public SubwayFlowLayout(Context context) {
        super(context);
    }

    public SubwayFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
