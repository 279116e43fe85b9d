/*
 * Carries the result of a meeting-room booking step. The flag string is set at construction, and
 * the chosen date, room details and selection position are added later through setters.
 */
package com.bralerel.android_vip.main.model.entity;

public class MeetRoomBook {

    private String flag;
    private String selectDate;
    private RoomDetailBean roomDetailBean;
    private int selectionPosion;

    public MeetRoomBook(String flag) {
        this.flag = flag;
    }

    public RoomDetailBean getRoomDetailBean() {
        return roomDetailBean;
    }

    public String getSelectDate() {
        return selectDate;
    }

    public int getSelectionPosion() {
        return selectionPosion;
    }

    /**
     * Returns the flag string itself, the same value set in the constructor or by setSuccess,
     * rather than a boolean.
     */
    public String isSuccess() {
        return flag;
    }

    public void setRoomDetailBean(RoomDetailBean roomDetailBean) {
        this.roomDetailBean = roomDetailBean;
    }

    public void setSelectDate(String selectDate) {
        this.selectDate = selectDate;
    }

    public void setSelectionPosion(int selectionPosion) {
        this.selectionPosion = selectionPosion;
    }

    public void setSuccess(String success) {
        this.flag = success;
    }
}
