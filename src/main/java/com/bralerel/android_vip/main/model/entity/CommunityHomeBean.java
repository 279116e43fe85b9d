package com.bralerel.android_vip.main.model.entity;

import java.util.ArrayList;
import java.util.List;

// CommunityHomeBean 工作台中接口bean
public class CommunityHomeBean {
    private List<ActivityInfoBean> activityInfo;
    private List<IconInfoBean> iconInfo;
    private List<NoticeInfoBean> noticeInfo;
    private int todoCount;
    private List<TodoInfoBean> todoInfo;

    /**
     * A null field yields a new ArrayList on every call, so items added to that returned list are
     * not kept in the bean; only the setter stores a list. The other list getters behave the same
     * way.
     */
    public List<ActivityInfoBean> getActivityInfo() {
        if (activityInfo == null) {
            return new ArrayList<>();
        }
        return activityInfo;
    }

    public List<IconInfoBean> getIconInfo() {
        if (iconInfo == null) {
            return new ArrayList<>();
        }
        return iconInfo;
    }

    public List<NoticeInfoBean> getNoticeInfo() {
        if (noticeInfo == null) {
            return new ArrayList<>();
        }
        return noticeInfo;
    }

    public int getTodoCount() {
        return todoCount;
    }

    public List<TodoInfoBean> getTodoInfo() {
        if (todoInfo == null) {
            return new ArrayList<>();
        }
        return todoInfo;
    }


    /**
     * Null is accepted here; later getActivityInfo calls then fall back to an empty list again.
     */
    public void setActivityInfo(List<ActivityInfoBean> activityInfo) {
        this.activityInfo = activityInfo;
    }

    public void setIconInfo(List<IconInfoBean> iconInfo) {
        this.iconInfo = iconInfo;
    }

    public void setNoticeInfo(List<NoticeInfoBean> noticeInfo) {
        this.noticeInfo = noticeInfo;
    }

    public void setTodoCount(int todoCount) {
        this.todoCount = todoCount;
    }

    public void setTodoInfo(List<TodoInfoBean> todoInfo) {
        this.todoInfo = todoInfo;
    }

    /**
     * Icon entry whose four strings start as empty strings, so an instance built with the
     * no-argument constructor returns "" rather than null until a setter supplies null.
     */
    public static class IconInfoBean {
        /**
         * destUrl :
         * iconName :
         * iconType :
         * iconUrl :
         */

        private String destUrl = "";
        private String iconName = "";
        private String iconType = "";
        private String iconUrl = "";

        public IconInfoBean() {
        }

        /**
         * Copies the arguments with no null check, so a null here replaces the empty-string
         * default.
         */
        public IconInfoBean(String destUrl, String iconName, String iconType, String iconUrl) {
            this.destUrl = destUrl;
            this.iconName = iconName;
            this.iconType = iconType;
            this.iconUrl = iconUrl;
        }

        public String getDestUrl() {
            return destUrl;
        }

        public String getIconName() {
            return iconName;
        }

        public String getIconType() {
            return iconType;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setDestUrl(String destUrl) {
            this.destUrl = destUrl;
        }

        public void setIconName(String iconName) {
            this.iconName = iconName;
        }

        public void setIconType(String iconType) {
            this.iconType = iconType;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }
    }


}
