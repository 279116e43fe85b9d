package com.bralerel.android_vip.common.widget.refresh.layout.listener;

import com.bralerel.android_vip.common.widget.refresh.layout.api.RefreshLayout;

/**
 * Hears that the user asked for a refresh; call finishRefresh on the layout when done.
 */
public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);
}
