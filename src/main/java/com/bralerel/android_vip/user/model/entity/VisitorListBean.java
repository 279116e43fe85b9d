/*
 * Holds one page of visitor invitation records: the items list plus page, pageSize and totalCount,
 * all plain fields with no paging arithmetic. Each ItemsBean describes one invitation with its
 * status, time window, inviter, place, reason, type and a nested list of VisitorList entries for
 * the people invited. String fields in both nested classes default to empty text, so unset text
 * reads as "" rather than null, while both lists start as null. Setters store whatever they are
 * given, null included.
 */
package com.bralerel.android_vip.user.model.entity;

import java.util.List;

public class VisitorListBean {

    private List<ItemsBean> items;
    /**
     * page, pageSize and totalCount are stored as given and read 0 until set. Nothing here checks
     * them against the size of items, so callers decide whether more pages remain.
     */
    private int page;
    private int pageSize;
    private int totalCount;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * ItemsBean is static, so entries can be created without an outer VisitorListBean.
     */
    public static class ItemsBean {

        private int id;
        /**
         * Each coded value has its own text field: visitorStatus with visitorStatusDesc,
         * invitationReason with invitationReasonDesc, and invitationType with invitationTypeDesc.
         * Setting a code never updates its text, so both must come from whoever fills the bean.
         */
        private String visitorStatus = "";
        /**
         * startTime and endTime are longs stored without conversion or any ordering check, so
         * their unit and any start-before-end rule belong to the data source. ctimeStr is a
         * separate string that is not derived from them.
         */
        private long startTime;
        private long endTime;
        private String invitorName = "";
        private String floor = "";
        private String communityName = "";
        private String visitorStatusDesc = "";
        private String invitationReason = "";
        private String ctimeStr = "";
        /**
         * visitorNum and refuseNum are plain counts set independently of visitorList, so they need
         * not match its size; both read 0 until set.
         */
        private int visitorNum;
        private String invitorPhone = "";
        private String invitationReasonDesc = "";
        private int refuseNum;
        private String invitationType = "";
        private String invitationTypeDesc = "";
        /**
         * visitorList is null until setVisitorList runs, so callers iterating it must check for
         * null first.
         */
        private List<VisitorList> visitorList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getVisitorStatus() {
            return visitorStatus;
        }

        public void setVisitorStatus(String visitorStatus) {
            this.visitorStatus = visitorStatus;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getInvitorName() {
            return invitorName;
        }

        public void setInvitorName(String invitorName) {
            this.invitorName = invitorName;
        }

        public String getFloor() {
            return floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public String getCommunityName() {
            return communityName;
        }

        public void setCommunityName(String communityName) {
            this.communityName = communityName;
        }

        public String getVisitorStatusDesc() {
            return visitorStatusDesc;
        }

        public void setVisitorStatusDesc(String visitorStatusDesc) {
            this.visitorStatusDesc = visitorStatusDesc;
        }

        public String getInvitationReason() {
            return invitationReason;
        }

        public void setInvitationReason(String invitationReason) {
            this.invitationReason = invitationReason;
        }

        public String getCtimeStr() {
            return ctimeStr;
        }

        public void setCtimeStr(String ctimeStr) {
            this.ctimeStr = ctimeStr;
        }

        public int getVisitorNum() {
            return visitorNum;
        }

        public void setVisitorNum(int visitorNum) {
            this.visitorNum = visitorNum;
        }

        public String getInvitorPhone() {
            return invitorPhone;
        }

        public void setInvitorPhone(String invitorPhone) {
            this.invitorPhone = invitorPhone;
        }

        public String getInvitationReasonDesc() {
            return invitationReasonDesc;
        }

        public void setInvitationReasonDesc(String invitationReasonDesc) {
            this.invitationReasonDesc = invitationReasonDesc;
        }

        public int getRefuseNum() {
            return refuseNum;
        }

        public void setRefuseNum(int refuseNum) {
            this.refuseNum = refuseNum;
        }

        public String getInvitationType() {
            return invitationType;
        }

        public void setInvitationType(String invitationType) {
            this.invitationType = invitationType;
        }

        public String getInvitationTypeDesc() {
            return invitationTypeDesc;
        }

        public void setInvitationTypeDesc(String invitationTypeDesc) {
            this.invitationTypeDesc = invitationTypeDesc;
        }

        public List<VisitorList> getVisitorList() {
            return visitorList;
        }

        public void setVisitorList(List<VisitorList> visitorList) {
            this.visitorList = visitorList;
        }

        /**
         * VisitorList holds one invited person's name, phone and avatar string.
         */
        public static class VisitorList {

            private String visitorName = "";
            private String visitorPhone = "";
            private String wechatAvatar = "";

            /**
             * The no-arg constructor keeps all three fields as empty text.
             */
            public VisitorList() {
            }

            /**
             * The three-argument constructor replaces the empty defaults with its arguments as
             * given, so passing null yields null from the matching getter.
             */
            public VisitorList(String visitorName, String visitorPhone, String wechatAvatar) {
                this.visitorName = visitorName;
                this.visitorPhone = visitorPhone;
                this.wechatAvatar = wechatAvatar;
            }

            public String getVisitorName() {
                return visitorName;
            }

            public void setVisitorName(String visitorName) {
                this.visitorName = visitorName;
            }

            public String getVisitorPhone() {
                return visitorPhone;
            }

            public void setVisitorPhone(String visitorPhone) {
                this.visitorPhone = visitorPhone;
            }

            public String getWechatAvatar() {
                return wechatAvatar;
            }

            public void setWechatAvatar(String wechatAvatar) {
                this.wechatAvatar = wechatAvatar;
            }
        }
    }
}
