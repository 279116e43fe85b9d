/*
 * Holds the details of one reservation as plain mutable fields, each with a getter and a setter
 * and no logic or validation. Times, date, capacity, location, ordeRule and renewAble are kept as
 * strings, so any parsing or comparison is left to the caller. Only memberId and reserveStatus are
 * ints, and they read 0 until set.
 */
package com.bralerel.android_vip.user.model.entity;

import java.util.List;

public class ReservationDetails {

    private String beginTime;
    private String bookingDate;
    private String capacity;
    private String endTime;
    private String location;
    private int memberId;
    private String ordeRule;
    /**
     * renewAble is a String rather than a boolean, so whatever text is set comes back unchanged
     * and callers decide what counts as true.
     */
    private String renewAble;
    private int reserveStatus;
    private String spaceName;
    /**
     * devices and picList start as null until their setters run. The getters return the same list
     * object that was set, so changes made through it show up here.
     */
    private List<DevicesBean> devices;
    private List<String> picList;

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public void setBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getOrdeRule() {
        return ordeRule;
    }

    public void setOrdeRule(String ordeRule) {
        this.ordeRule = ordeRule;
    }

    public String getRenewAble() {
        return renewAble;
    }

    public void setRenewAble(String renewAble) {
        this.renewAble = renewAble;
    }

    public int getReserveStatus() {
        return reserveStatus;
    }

    public void setReserveStatus(int reserveStatus) {
        this.reserveStatus = reserveStatus;
    }

    public String getSpaceName() {
        return spaceName;
    }

    public void setSpaceName(String spaceName) {
        this.spaceName = spaceName;
    }

    public List<DevicesBean> getDevices() {
        return devices;
    }

    public void setDevices(List<DevicesBean> devices) {
        this.devices = devices;
    }

    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    /**
     * Each device entry carries only a name string.
     */
    public static class DevicesBean {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
