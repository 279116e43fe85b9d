/*
 * Holds one team's profile, contact, sharing and display fields, plus nested lists of called users
 * and members. The constructor sets thirteen of the sixteen String fields to empty strings;
 * cityName, cmtName and contactsPic start null, and all lists start null. getTeamName is the only
 * accessor with logic: it falls back to customerName when teamName is empty. getTeamNameReal
 * returns teamName unchanged.
 */
package com.bralerel.android_vip.member.model.entity;

import android.text.TextUtils;

import java.util.List;

public class TeamDetailBean {

    /**
     * Boolean and int fields such as called, edit, hide, lighted, lighting, memberCount,
     * profileFinished and tipCount start false or 0 through Java defaults.
     */
    private boolean called;
    private String cityName;
    private String cmtName;
    private String communityName;
    private int contactsId;
    private String contactsName;
    private String contactsPhone;
    private String contactsPic;
    private String customerName;
    private boolean edit;
    private int hide;
    private String intro;
    private String logo;
    /**
     * memberCount is stored separately from memberList; nothing here keeps it equal to the list's
     * size.
     */
    private int memberCount;
    private int profileFinished;
    private String slogan;
    private int teamId;
    private String teamName;
    private String wechatNo;
    /**
     * The three lists are null until set and are stored and returned by reference, so every holder
     * of the list sees the same changes.
     */
    private List<CallUserListBean> callUserList;
    private List<String> introPicList;
    private List<MemberListBean> memberList;
    private boolean lighted;
    private boolean lighting;
    private String sharedDesc;
    private String sharedPic;
    private String sharedTitle;
    private String sharedUrl;
    private int tipCount;

    /**
     * Because both teamName and customerName start empty here, getTeamName on a fresh bean returns
     * an empty string rather than null.
     */
    public TeamDetailBean() {
        this.communityName = "";
        this.customerName = "";
        this.contactsName = "";
        this.contactsPhone = "";
        this.intro = "";
        this.logo = "";
        this.slogan = "";
        this.teamName = "";
        this.wechatNo = "";
        this.sharedDesc = "";
        this.sharedPic = "";
        this.sharedTitle = "";
        this.sharedUrl = "";
    }

    public List<CallUserListBean> getCallUserList() {
        return callUserList;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCmtName() {
        return cmtName;
    }

    public String getCommunityName() {
        return communityName;
    }

    public int getContactsId() {
        return contactsId;
    }

    public String getContactsName() {
        return contactsName;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public String getContactsPic() {
        return contactsPic;
    }

    public String getCustomerName() {
        return customerName;
    }

    public int getHide() {
        return hide;
    }

    public String getIntro() {
        return intro;
    }

    public List<String> getIntroPicList() {
        return introPicList;
    }

    public String getLogo() {
        return logo;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public List<MemberListBean> getMemberList() {
        return memberList;
    }

    public int getProfileFinished() {
        return profileFinished;
    }

    public String getSharedDesc() {
        return sharedDesc;
    }

    public String getSharedPic() {
        return sharedPic;
    }

    public String getSharedTitle() {
        return sharedTitle;
    }

    public String getSharedUrl() {
        return sharedUrl;
    }

    public String getSlogan() {
        return slogan;
    }

    public int getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        // TextUtils.isEmpty treats null and "" alike: teamName null with customerName "Blue"
        // returns "Blue", and teamName "A" returns "A". A single space is not empty, so " " is
        // returned as it is. If both names are empty, customerName is returned even when it is
        // null.
        if(TextUtils.isEmpty(teamName)){
            return customerName;
        }
        return teamName;
    }

    /**
     * Returns teamName without the fallback, so a caller can tell whether a team name was actually
     * set.
     */
    public String getTeamNameReal() {
        return teamName;
    }

    public int getTipCount() {
        return tipCount;
    }

    public String getWechatNo() {
        return wechatNo;
    }

    public boolean isCalled() {
        return called;
    }

    public boolean isEdit() {
        return edit;
    }

    public boolean isLighted() {
        return lighted;
    }

    public boolean isLighting() {
        return lighting;
    }

    public void setCallUserList(List<CallUserListBean> callUserList) {
        this.callUserList = callUserList;
    }

    public void setCalled(boolean called) {
        this.called = called;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCmtName(String cmtName) {
        this.cmtName = cmtName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public void setContactsId(int contactsId) {
        this.contactsId = contactsId;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public void setContactsPhone(String contactsPhone) {
        this.contactsPhone = contactsPhone;
    }

    public void setContactsPic(String contactsPic) {
        this.contactsPic = contactsPic;
    }

    /**
     * customerName also serves as the fallback for getTeamName, so changing it changes the
     * returned name whenever teamName is empty.
     */
    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public void setHide(int hide) {
        this.hide = hide;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIntroPicList(List<String> introPicList) {
        this.introPicList = introPicList;
    }

    public void setLighted(boolean lighted) {
        this.lighted = lighted;
    }

    public void setLighting(boolean lighting) {
        this.lighting = lighting;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public void setMemberList(List<MemberListBean> memberList) {
        this.memberList = memberList;
    }

    public void setProfileFinished(int profileFinished) {
        this.profileFinished = profileFinished;
    }

    public void setSharedDesc(String sharedDesc) {
        this.sharedDesc = sharedDesc;
    }

    public void setSharedPic(String sharedPic) {
        this.sharedPic = sharedPic;
    }

    public void setSharedTitle(String sharedTitle) {
        this.sharedTitle = sharedTitle;
    }

    public void setSharedUrl(String sharedUrl) {
        this.sharedUrl = sharedUrl;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    /**
     * Setting teamName to null or "" makes getTeamName return customerName again.
     */
    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTipCount(int tipCount) {
        this.tipCount = tipCount;
    }

    public void setWechatNo(String wechatNo) {
        this.wechatNo = wechatNo;
    }

    /**
     * Holds one called user's logo, nickname and uid; the strings start null and uid starts at 0.
     */
    public static class CallUserListBean {

        private String logo;
        private String nickname;
        private int uid;

        public String getLogo() {
            return logo;
        }

        public String getNickname() {
            return nickname;
        }

        public int getUid() {
            return uid;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }

    /**
     * Holds one member's logo, nickname, uid and a showInfo flag that starts false; the strings
     * start null.
     */
    public static class MemberListBean {

        private String logo;
        private String nickname;
        private boolean showInfo;
        private int uid;

        public String getLogo() {
            return logo;
        }

        public String getNickname() {
            return nickname;
        }

        public int getUid() {
            return uid;
        }

        public boolean isShowInfo() {
            return showInfo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setShowInfo(boolean showInfo) {
            this.showInfo = showInfo;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}
