/*
 * Holds the home screen's state: a to-do count, a signed flag, a sign-in score, and lists of
 * icons, talkpoints and to-do items. The nested IconInfoBean describes one entry icon. It takes
 * its image either as an address or as a drawable resource id, with a default drawable as the
 * fallback.
 */
package com.bralerel.android_vip.main.model.entity;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.member.model.entity.TalkpointBean;

import java.util.List;

public class MainHomeBean {

    private int todoCount;
    /**
     * Plain int with no check; nothing here limits it to 0 or 1.
     */
    private int signed;
    private int signScore;
    private List<IconInfoBean> iconInfo;
    private List<TalkpointBean> talkpoints;
    private List<TodoInfoBean> todoInfo;

    public int getSignScore() {
        // A stored 0 is read as 10, so an unset score shows 10. A real score of 0 can therefore
        // never be returned, while any other value, such as 5, comes back unchanged.
        return signScore == 0 ? 10 : signScore;
    }

    public void setSignScore(int signScore) {
        this.signScore = signScore;
    }

    public List<IconInfoBean> getIconInfo() {
        return iconInfo;
    }

    public int getSigned() {
        return signed;
    }

    public List<TalkpointBean> getTalkpoints() {
        return talkpoints;
    }

    public int getTodoCount() {
        return todoCount;
    }

    public List<TodoInfoBean> getTodoInfo() {
        return todoInfo;
    }

    public void setIconInfo(List<IconInfoBean> iconInfo) {
        this.iconInfo = iconInfo;
    }

    public void setSigned(int signed) {
        this.signed = signed;
    }

    public void setTalkpoints(List<TalkpointBean> talkpoints) {
        this.talkpoints = talkpoints;
    }

    public void setTodoCount(int todoCount) {
        this.todoCount = todoCount;
    }

    public void setTodoInfo(List<TodoInfoBean> todoInfo) {
        this.todoInfo = todoInfo;
    }

    public static class IconInfoBean {

        private String destUrl = "";
        private String iconName = "";
        private String iconType = "";
        private String iconUrl = "";
        /**
         * Starts as the default drawable, so every icon has a resource to show even when no image
         * address is given.
         */
        private int iconId = R.drawable.com_icon_default;

        public IconInfoBean(){}

        /**
         * Address form: iconId keeps the default drawable, so a caller can fall back to it when
         * iconUrl is empty.
         */
        public IconInfoBean(String destUrl, String iconName, String iconType, String iconUrl) {
            this.destUrl = destUrl;
            this.iconName = iconName;
            this.iconType = iconType;
            this.iconUrl = iconUrl;
        }

        /**
         * Resource form: iconUrl stays empty, which is what tells the two forms apart.
         */
        public IconInfoBean(String destUrl, String iconName, String iconType, int iconId) {
            this.destUrl = destUrl;
            this.iconName = iconName;
            this.iconType = iconType;
            this.iconId = iconId;
        }

        public String getDestUrl() {
            return destUrl;
        }

        public int getIconId() {
            return iconId;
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

        public void setIconId(int iconId) {
            this.iconId = iconId;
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
