/*
 * Pairs a single TopicDetailBean with a list of TipUserListBean entries, using plain getters and
 * setters and no parcelling. Neither outer field has a default, so both getters return null until
 * they are set.
 */
package com.bralerel.android_vip.member.model.entity;

import java.util.List;

public class TopicDetailPageBean {

    private List<TipUserListBean> tipUserList;
    private TopicDetailBean topic;

    public List<TipUserListBean> getTipUserList() {
        return tipUserList;
    }

    public TopicDetailBean getTopic() {
        return topic;
    }

    public void setTipUserList(List<TipUserListBean> tipUserList) {
        this.tipUserList = tipUserList;
    }

    public void setTopic(TopicDetailBean topic) {
        this.topic = topic;
    }

    /**
     * Each entry holds an avatar, a nickname and a numeric uid. avatar and nick start as "", but
     * the three-argument constructor and the setters store whatever they are given.
     */
    public static class TipUserListBean {
        private String avatar = "";
        private String nick = "";
        private int uid;

        public TipUserListBean() {
        }

        public TipUserListBean(String avatar, String nick, int uid) {
            this.avatar = avatar;
            this.nick = nick;
            this.uid = uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNick() {
            return nick;
        }

        public int getUid() {
            return uid;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}
