/*
 * Holds three int values with plain accessors. Unset fields read as zero and no range is checked,
 * so a negative leftNum passes through.
 */
package com.bralerel.android_vip.user.model.entity;

public class Cancel {

    private int id;
    private int leftNum;
    private int reserveState;

    public int getId() {
        return id;
    }

    public int getLeftNum() {
        return leftNum;
    }

    public int getReserveState() {
        return reserveState;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLeftNum(int leftNum) {
        this.leftNum = leftNum;
    }

    public void setReserveState(int reserveState) {
        this.reserveState = reserveState;
    }
}
