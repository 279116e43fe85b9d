/*
 * Holds one public, mutable date string, set by the constructor.
 */
package com.bralerel.android_vip.common.event;

public class PointsDateEvent {
    public String dateStr;
    public PointsDateEvent(String dateStr) {
        this.dateStr = dateStr;
    }
}
