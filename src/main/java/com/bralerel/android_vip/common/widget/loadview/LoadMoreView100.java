package com.bralerel.android_vip.common.widget.loadview;

/**
 * Paging row 100dp high, for lists that end above a floating button and need the room.
 */
public class LoadMoreView100 extends KrLoadMoreView {

    @Override
    protected int getRowHeightDp() {
        return 100;
    }
}
