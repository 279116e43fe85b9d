package com.bralerel.android_vip.common.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The state frame under the name two list screens' layouts use; it behaves as MultiStateView.
 */
public class MultiStateView2 extends MultiStateView {

    public MultiStateView2(Context context) {
        super(context);
    }

    public MultiStateView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
