/*
 * Pairs a point total with a list of log entries; every value is stored as given, and nothing ties
 * the total to the entries.
 */
package com.bralerel.android_vip.user.model.entity;

import java.util.List;

public class AccountVpList {

    /**
     * Points are an int here, unlike the string point field in AccountDetailBean.
     */
    private int ownPoint;
    /**
     * May be null if never set; unlike the bill list getters, this getter has no empty-list
     * fallback.
     */
    private List<LogListBean> logList;

    public int getOwnPoint() {
        return ownPoint;
    }

    public void setOwnPoint(int ownPoint) {
        this.ownPoint = ownPoint;
    }

    public List<LogListBean> getLogList() {
        return logList;
    }

    public void setLogList(List<LogListBean> logList) {
        this.logList = logList;
    }

    /**
     * Every field is a String, including the time and the value, so sorting or summing needs
     * parsing first.
     */
    public static class LogListBean {

        /**
         * Accessed through getCTime and setCTime, with a capital C in the method names.
         */
        private String cTime;
        private String descr;
        private String logId;
        private String resourceDescr;
        private String source;
        private String sourceId;
        private String val;

        public String getCTime() {
            return cTime;
        }

        public void setCTime(String cTime) {
            this.cTime = cTime;
        }

        public String getDescr() {
            return descr;
        }

        public void setDescr(String descr) {
            this.descr = descr;
        }

        public String getLogId() {
            return logId;
        }

        public void setLogId(String logId) {
            this.logId = logId;
        }

        public String getResourceDescr() {
            return resourceDescr;
        }

        public void setResourceDescr(String resourceDescr) {
            this.resourceDescr = resourceDescr;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getSourceId() {
            return sourceId;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }
    }
}
