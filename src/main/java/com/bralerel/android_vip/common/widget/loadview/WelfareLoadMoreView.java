package com.bralerel.android_vip.common.widget.loadview;

/**
 * Paging row of the perks list: the app's paging row, taller to match the perk cards.
 */
public class WelfareLoadMoreView extends KrLoadMoreView {

    @Override
    protected int getRowHeightDp() {
        return 60;
    }
}
