/*
 * Holds two ints, reduce and total, which the field comment describes as an alert count and the
 * available points; both start at 0 and are only stored.
 */
package com.bralerel.android_vip.main.model.entity;

public class TotalPointsBean {


    /**
     * reduce : 0//告警数量
     * total : 0//可用积分
     */

    private int reduce;
    private int total;

    public int getReduce() {
        return reduce;
    }

    public int getTotal() {
        return total;
    }

    public void setReduce(int reduce) {
        this.reduce = reduce;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
