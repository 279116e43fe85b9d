/*
 * Pairs a success flag with a Cancel object; the flag is read through isSuccess and written
 * through setSuccess, and it starts false, with cancelBean null, until set.
 */
package com.bralerel.android_vip.user.model.entity;

/**
 * isSuccess:true预约   isSuccess:false不能预约
 */
public class MainEventReservation {
    private Cancel cancelBean;
    private boolean isSuccess;


    public Cancel getCancelBean() {
        return cancelBean;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setCancelBean(Cancel cancelBean) {
        this.cancelBean = cancelBean;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
