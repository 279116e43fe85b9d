/*
 * Groups one notice record with a list of guide entries. The notice carries notice text and a WiFi
 * name and password; each guide entry carries a title and content. Both nested types also carry an
 * id, a community id, creater and operater ints, and ctime and utime longs. Everything is plain
 * getters and setters with no logic. notice and guideList start null, and strings and numbers take
 * Java defaults until a setter or a mapper fills them.
 */
package com.bralerel.android_vip.main.model.entity;

import java.util.List;

public class CmtGuideBean {

    private NoticeBean notice;
    private List<GuideListBean> guideList;

    /**
     * Returns null until setGuideList runs, so callers must check it before iterating.
     */
    public List<GuideListBean> getGuideList() {
        return guideList;
    }

    /**
     * Returns null until setNotice runs.
     */
    public NoticeBean getNotice() {
        return notice;
    }

    public void setGuideList(List<GuideListBean> guideList) {
        this.guideList = guideList;
    }

    public void setNotice(NoticeBean notice) {
        this.notice = notice;
    }

    /**
     * One notice record. Besides the notice text, it holds wifiName and wifiPwd as plain strings,
     * which start null.
     */
    public static class NoticeBean {
        private int id;
        //公告
        private String notice;
        //社区id
        private int communityId;
        private int operater;
        /**
         * Both ctime and utime are stored as long, and no unit or format is set in this class.
         */
        private long ctime;
        private long utime;
        //创建人
        private int creater;
        //wifi名称
        private String wifiName;
        //密码
        private String wifiPwd;

        public int getCommunityId() {
            return communityId;
        }

        public int getCreater() {
            return creater;
        }

        public long getCtime() {
            return ctime;
        }

        public int getId() {
            return id;
        }

        public String getNotice() {
            return notice;
        }

        public int getOperater() {
            return operater;
        }

        public long getUtime() {
            return utime;
        }

        public String getWifiName() {
            return wifiName;
        }

        public String getWifiPwd() {
            return wifiPwd;
        }

        public void setCommunityId(int communityId) {
            this.communityId = communityId;
        }

        public void setCreater(int creater) {
            this.creater = creater;
        }

        public void setCtime(long ctime) {
            this.ctime = ctime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public void setOperater(int operater) {
            this.operater = operater;
        }

        public void setUtime(long utime) {
            this.utime = utime;
        }

        public void setWifiName(String wifiName) {
            this.wifiName = wifiName;
        }

        public void setWifiPwd(String wifiPwd) {
            this.wifiPwd = wifiPwd;
        }
    }

    /**
     * One guide entry made of guideTitle and guideContent, with the same bookkeeping fields as
     * NoticeBean: id, creater, operater, communityId, ctime and utime.
     */
    public static class GuideListBean {
        private int id;
        private int creater;
        private int operater;
        //社区id
        private int communityId;
        //指南内容
        private String guideContent;
        //指南标题
        private String guideTitle;
        private long ctime;
        private long utime;

        public int getCommunityId() {
            return communityId;
        }

        public int getCreater() {
            return creater;
        }

        public long getCtime() {
            return ctime;
        }

        public String getGuideContent() {
            return guideContent;
        }

        public String getGuideTitle() {
            return guideTitle;
        }

        public int getId() {
            return id;
        }

        public int getOperater() {
            return operater;
        }

        public long getUtime() {
            return utime;
        }

        public void setCommunityId(int communityId) {
            this.communityId = communityId;
        }

        public void setCreater(int creater) {
            this.creater = creater;
        }

        public void setCtime(long ctime) {
            this.ctime = ctime;
        }

        public void setGuideContent(String guideContent) {
            this.guideContent = guideContent;
        }

        public void setGuideTitle(String guideTitle) {
            this.guideTitle = guideTitle;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOperater(int operater) {
            this.operater = operater;
        }

        public void setUtime(long utime) {
            this.utime = utime;
        }
    }
}
