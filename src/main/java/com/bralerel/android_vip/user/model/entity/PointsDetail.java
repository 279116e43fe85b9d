/*
 * One points record kept wholly as strings: the creation time, a status description and the points
 * value. Any numeric use of the points value needs parsing by the caller, and all three fields
 * start null.
 */
package com.bralerel.android_vip.user.model.entity;

/**
 * 积分明细
 */

public class PointsDetail {

    private String ctime;
    private String operatStatusDesc;
    private String points;

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getOperatStatusDesc() {
        return operatStatusDesc;
    }

    public void setOperatStatusDesc(String operatStatusDesc) {
        this.operatStatusDesc = operatStatusDesc;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }
}
