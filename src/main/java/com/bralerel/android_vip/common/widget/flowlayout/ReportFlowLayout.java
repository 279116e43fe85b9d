package com.bralerel.android_vip.common.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Labels to pick in the yearly report, as wrapping tags.
 */
public class ReportFlowLayout extends BaseFlowLayout {

    public ReportFlowLayout(Context context) {
        super(context);
    }

    public ReportFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
