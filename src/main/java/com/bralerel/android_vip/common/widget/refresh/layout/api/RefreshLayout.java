package com.bralerel.android_vip.common.widget.refresh.layout.api;

/**
 * What a refresh listener and the global initializer can do with a refresh layout.
 */
public interface RefreshLayout {

    /** Ends a refresh as a success. */
    RefreshLayout finishRefresh();

    /** Ends a refresh; the header says whether it worked. */
    RefreshLayout finishRefresh(boolean success);

    /** Starts a refresh as a pull would, calling the refresh listener. */
    boolean autoRefresh();

    /** Colours of the header: background first, then text, as colour resource ids. */
    RefreshLayout setPrimaryColorsId(int... primaryColorId);
}
