/*
 * Pairs a success flag with a Cancel object. isSuccess starts false and cancelBean starts null,
 * and nothing links the two, so each must be set separately.
 */
package com.bralerel.android_vip.user.model.entity;

/**
 * 取消预约的 bean 类
 */
public class UserEventReservation {
    private boolean isSuccess;
    private Cancel cancelBean;

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public void setCancelBean(Cancel cancelBean) {
        this.cancelBean = cancelBean;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public Cancel getCancelBean() {
        return cancelBean;
    }

}
