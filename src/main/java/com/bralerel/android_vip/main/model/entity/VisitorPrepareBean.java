/*
 * Holds floor names, a close date, and a start and end time as floats. The only logic is in
 * getEndTime, which replaces an unusable end time.
 */
package com.bralerel.android_vip.main.model.entity;

import java.util.List;

public class VisitorPrepareBean {
    private List<String> floors;
    private float startTime = 8;
    private float endTime = 8;

    public long getCloseDate() {
        return closeDate;
    }

    private long closeDate;

    public float getEndTime() {
        // If endTime is 0 or not later than startTime, it is overwritten with 24 and the new value
        // is kept, so this getter changes state. With the defaults of start 8 and end 8, the first
        // call returns 24.
        if (endTime == 0 || endTime <= startTime){
            endTime = 24;
        }
        return endTime;
    }

    public List<String> getFloors() {
        return floors;
    }

    public float getStartTime() {
        return startTime;
    }

    public void setCloseDate(long closeDate) {
        this.closeDate = closeDate;
    }

    public void setEndTime(float endTime) {
        this.endTime = endTime;
    }

    public void setFloors(List<String> floors) {
        this.floors = floors;
    }

    public void setStartTime(float startTime) {
        this.startTime = startTime;
    }

    /**
     * The int overload widens its argument to float, so setStartTime(9) and setStartTime(9f) store
     * the same value.
     */
    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }
}
