package com.bralerel.android_vip.common.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The app's list layout manager: a linear list, vertical unless told otherwise.
 */
public class KrLayoutManager extends LinearLayoutManager {

    public KrLayoutManager(Context context) {
        super(context);
    }

    public KrLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
