/*
 * Pairs a FloatStatus with the moment it was recorded; the no-argument constructor leaves both
 * fields null.
 */
package com.bralerel.android_vip.common;

import java.util.Date;

public class FloatStatusRecord {

    private FloatStatus state;
    private Date timestamp;

    public FloatStatusRecord() { }

    public FloatStatusRecord(Date currentTime, FloatStatus currentState) {
        this.timestamp = currentTime;
        this.state = currentState;
    }

    public Date getTimestamp() {
        return this.timestamp;
    }

    public FloatStatus getState() {
        return this.state;
    }
}
