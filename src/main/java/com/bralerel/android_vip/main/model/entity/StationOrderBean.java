/*
 * Reports availability for one workstation id: leftNum is the number remaining, and reserveState
 * follows the field comment (0 bookable, 1 partly bookable, 2 fully booked). The class stores
 * these ints without checking their range.
 */
package com.bralerel.android_vip.main.model.entity;

public class StationOrderBean {

    /**
     * id : 1//工位id
     * leftNum : 10//剩余多少个
     * reserveState : 0 0可预约 1部分可预约 2已约满
     */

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
