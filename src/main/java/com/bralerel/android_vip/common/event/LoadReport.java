package com.bralerel.android_vip.common.event;

/**
 * Asks the summary report page at index to play its reveal.
 */
public class LoadReport {

    public int index;

    public LoadReport(int index) {
        this.index = index;
    }
}
