package com.bralerel.android_vip.common.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Labels on a perk card, as wrapping tags.
 */
public class WelfareLabelFlowLayout extends BaseFlowLayout {

    public WelfareLabelFlowLayout(Context context) {
        super(context);
    }

    public WelfareLabelFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
