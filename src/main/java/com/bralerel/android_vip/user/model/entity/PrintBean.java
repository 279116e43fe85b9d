/*
 * Holds one print record: cost, description, month and printer as strings that start empty, plus a
 * creation time as a long that starts at 0.
 */
package com.bralerel.android_vip.user.model.entity;

public class PrintBean {


    /**
     * cost is stored as a string, not a number, so sums or comparisons need parsing by the caller.
     */
    private String cost="";
    private long ctime;
    private String descr="";
    private String month="";
    private String printer="";

    public String getCost() {
        return cost;
    }

    public long getCtime() {
        return ctime;
    }

    public String getDescr() {
        return descr;
    }

    public String getMonth() {
        return month;
    }

    public String getPrinter() {
        return printer;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setPrinter(String printer) {
        this.printer = printer;
    }
}
