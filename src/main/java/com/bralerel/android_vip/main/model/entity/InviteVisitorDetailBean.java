/*
 * Describes one visitor invitation: where and when it applies, its type and status codes with
 * their display texts, the data for sharing it, and two lists of visitors split by whether they
 * accepted or refused. The outer String fields start as empty strings. The two lists and shareData
 * start as null, so readers must null-check those three. Each nested visitor type carries the same
 * five values, and the share type carries the texts, images and addresses for a share card.
 */
package com.bralerel.android_vip.main.model.entity;

import java.util.List;

public class InviteVisitorDetailBean {

    /**
     * Numeric fields default to 0 when never set, so a 0 here can mean the value was not supplied.
     */
    private int id;
    private int uid;
    /**
     * ctime, startTime and endTime are plain long counts. This class applies no unit or check, so
     * a startTime later than endTime is accepted as is.
     */
    private long ctime;
    private String communityName = "";
    private String floor = "";
    /**
     * Each code field is paired with a ...Desc field holding the text to show. The class does not
     * keep the two in step, so setting one leaves the other unchanged.
     */
    private String invitationType = "";
    private String invitationTypeDesc = "";
    private String invitationReasonDesc = "";
    private String visitorStatus = "";
    private String visitorStatusDesc = "";
    private String entranceType = "";
    private long startTime;
    private long endTime;
    private ShareWeChatBean shareData;
    /**
     * visitorList holds accepted visitors and visitorRefuseList holds refused ones. Both are
     * stored and returned by reference, so changes made to a list obtained from a getter show up
     * in this object.
     */
    private List<AccpetVisitorBean> visitorList;
    private List<RefuseVisitorBean> visitorRefuseList;

    /**
     * One accepted visitor. getName and setName read and write visitorName.
     */
    public static class AccpetVisitorBean{
        private String visitorPhone = "";
        private String visitorName = "";
        private String visitorStatus = "";
        private String visitorStatusDesc = "";
        /**
         * Empty until set, so a visitor with no avatar yields an empty string rather than null,
         * unless null is set explicitly.
         */
        private String wechatAvatar = "";

        public String getName() {
            return visitorName;
        }

        public String getVisitorPhone() {
            return visitorPhone;
        }

        public String getVisitorStatus() {
            return visitorStatus;
        }

        public String getVisitorStatusDesc() {
            return visitorStatusDesc;
        }

        public String getWechatAvatar() {
            return wechatAvatar;
        }

        public void setName(String name) {
            this.visitorName = name;
        }

        public void setVisitorPhone(String visitorPhone) {
            this.visitorPhone = visitorPhone;
        }

        public void setVisitorStatus(String visitorStatus) {
            this.visitorStatus = visitorStatus;
        }

        public void setVisitorStatusDesc(String visitorStatusDesc) {
            this.visitorStatusDesc = visitorStatusDesc;
        }

        public void setWechatAvatar(String wechatAvatar) {
            this.wechatAvatar = wechatAvatar;
        }
    }

    /**
     * One refused visitor, with the same five fields and the same name mapping as
     * AccpetVisitorBean. The two are separate types, so an instance of one cannot be placed in the
     * other's list.
     */
    public static class RefuseVisitorBean{
        private String visitorPhone = "";
        private String visitorName = "";
        private String visitorStatus = "";
        private String visitorStatusDesc = "";
        private String wechatAvatar = "";

        public String getName() {
            return visitorName;
        }

        public String getVisitorPhone() {
            return visitorPhone;
        }

        public String getVisitorStatus() {
            return visitorStatus;
        }

        public String getVisitorStatusDesc() {
            return visitorStatusDesc;
        }

        public String getWechatAvatar() {
            return wechatAvatar;
        }

        public void setName(String name) {
            this.visitorName = name;
        }

        public void setVisitorPhone(String visitorPhone) {
            this.visitorPhone = visitorPhone;
        }

        public void setVisitorStatus(String visitorStatus) {
            this.visitorStatus = visitorStatus;
        }

        public void setVisitorStatusDesc(String visitorStatusDesc) {
            this.visitorStatusDesc = visitorStatusDesc;
        }

        public void setWechatAvatar(String wechatAvatar) {
            this.wechatAvatar = wechatAvatar;
        }
    }

    public String getCommunityName() {
        return communityName;
    }

    public long getCtime() {
        return ctime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getEntranceType() {
        return entranceType;
    }

    public String getFloor() {
        return floor;
    }

    public int getId() {
        return id;
    }

    public String getInvitationReasonDesc() {
        return invitationReasonDesc;
    }

    public String getInvitationType() {
        return invitationType;
    }

    public String getInvitationTypeDesc() {
        return invitationTypeDesc;
    }

    /**
     * Null until set; the class builds no default share card.
     */
    public ShareWeChatBean getShareData() {
        return shareData;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getUid() {
        return uid;
    }

    /**
     * Returns null until setVisitorList is called, since the list has no default.
     */
    public List<AccpetVisitorBean> getVisitorList() {
        return visitorList;
    }

    public List<RefuseVisitorBean> getVisitorRefuseList() {
        return visitorRefuseList;
    }

    /**
     * The invitation's own status, separate from the per-visitor status held in each list entry.
     */
    public String getVisitorStatus() {
        return visitorStatus;
    }

    public String getVisitorStatusDesc() {
        return visitorStatusDesc;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setEntranceType(String entranceType) {
        this.entranceType = entranceType;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInvitationReasonDesc(String invitationReasonDesc) {
        this.invitationReasonDesc = invitationReasonDesc;
    }

    public void setInvitationType(String invitationType) {
        this.invitationType = invitationType;
    }

    public void setInvitationTypeDesc(String invitationTypeDesc) {
        this.invitationTypeDesc = invitationTypeDesc;
    }

    public void setShareData(ShareWeChatBean shareData) {
        this.shareData = shareData;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setVisitorList(List<AccpetVisitorBean> visitorList) {
        this.visitorList = visitorList;
    }

    public void setVisitorRefuseList(List<RefuseVisitorBean> visitorRefuseList) {
        this.visitorRefuseList = visitorRefuseList;
    }

    public void setVisitorStatus(String visitorStatus) {
        this.visitorStatus = visitorStatus;
    }

    public void setVisitorStatusDesc(String visitorStatusDesc) {
        this.visitorStatusDesc = visitorStatusDesc;
    }

    /**
     * Unlike the outer class's strings, these share-card values start as null, so each must be
     * null-checked before it is passed on.
     */
    public static class ShareWeChatBean{

        private String description;
        private String picUrl;
        private String title;
        private String pageUrl;
        private String lowerPageUrl;
        private String miniPicUrl;
        private String wxMiniAppId;

        public String getDescription() {
            return description;
        }

        public String getLowerPageUrl() {
            return lowerPageUrl;
        }

        public String getMiniPicUrl() {
            return miniPicUrl;
        }

        public String getPageUrl() {
            return pageUrl;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getWxMiniAppId() {
            return wxMiniAppId;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setLowerPageUrl(String lowerPageUrl) {
            this.lowerPageUrl = lowerPageUrl;
        }

        public void setMiniPicUrl(String miniPicUrl) {
            this.miniPicUrl = miniPicUrl;
        }

        public void setPageUrl(String pageUrl) {
            this.pageUrl = pageUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setWxMiniAppId(String wxMiniAppId) {
            this.wxMiniAppId = wxMiniAppId;
        }
    }
}
