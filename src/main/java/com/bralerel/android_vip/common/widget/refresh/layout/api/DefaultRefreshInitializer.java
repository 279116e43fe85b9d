package com.bralerel.android_vip.common.widget.refresh.layout.api;

import android.content.Context;

/**
 * Settings applied to every refresh layout when it is made.
 */
public interface DefaultRefreshInitializer {

    void initialize(Context context, RefreshLayout layout);
}
