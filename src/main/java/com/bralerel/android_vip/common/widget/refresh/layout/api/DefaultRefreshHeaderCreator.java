package com.bralerel.android_vip.common.widget.refresh.layout.api;

import android.content.Context;

/**
 * Makes the header of every refresh layout whose page gives it none.
 */
public interface DefaultRefreshHeaderCreator {

    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
