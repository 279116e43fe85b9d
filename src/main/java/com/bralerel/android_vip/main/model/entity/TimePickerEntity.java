/*
 * Describes one slot in the time picker: its time text, its index in the slot list and a
 * TimeState. The no-argument constructor leaves timeState null and timeIndex 0, so code that reads
 * the state must handle null until setTimeState or the three-argument constructor has run.
 */
package com.bralerel.android_vip.main.model.entity;

public class TimePickerEntity {

    //当前time字符串
    private String time = "";
    //当前time处于time集合的索引
    private int timeIndex;
    //当前time处于状态
    private TimeState timeState;

    public TimePickerEntity() {

    }

    /**
     * Parameters arrive as index, time, state, which is not the field declaration order.
     */
    public TimePickerEntity(int timeIndex, String time, TimeState timeState) {
        this.timeIndex = timeIndex;
        this.time = time;
        this.timeState = timeState;
    }

    public String getTime() {
        return time;
    }

    public int getTimeIndex() {
        return timeIndex;
    }

    public TimeState getTimeState() {
        return timeState;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimeIndex(int timeIndex) {
        this.timeIndex = timeIndex;
    }

    public void setTimeState(TimeState timeState) {
        this.timeState = timeState;
    }

    /**
     * Gives each slot one of four states: NORMAL, SELECTED, DISABLED or MINE.
     */
    public enum TimeState {
        //普通
        NORMAL,
        //已选择
        SELECTED,
        //不可用
        DISABLED,
        //自己订单
        MINE
    }
}
