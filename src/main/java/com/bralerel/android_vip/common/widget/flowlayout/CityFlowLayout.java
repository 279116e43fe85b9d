package com.bralerel.android_vip.common.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Facility and topic tags of a room or a member, as wrapping tags.
 */
public class CityFlowLayout extends BaseFlowLayout {

    public CityFlowLayout(Context context) {
        super(context);
    }

    public CityFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
