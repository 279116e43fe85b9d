/*
 * Data holder for the message center: a list of UserMsgBean entries, each with a dot count, a
 * maker name, a type string, a list of maker ids and a time already held as text. It has no logic,
 * so the list and every field stay null or zero until a setter fills them.
 */
package com.bralerel.android_vip.user.model.entity;

import java.util.List;

/**
 * 消息中心
 */
public class MessageCenterBean {

    /**
     * Null until setUserMsg is called; there is no empty-list default, so callers must check
     * before iterating.
     */
    private List<UserMsgBean> userMsg;

    public List<UserMsgBean> getUserMsg() {
        return userMsg;
    }

    public void setUserMsg(List<UserMsgBean> userMsg) {
        this.userMsg = userMsg;
    }

    public static class UserMsgBean {
        private int dotNum;
        private String dotMaker;
        private String dotType;
        private List<Integer> dotMakerIds;
        private String ctimeStr;

        public int getDotNum() {
            return dotNum;
        }

        public String getDotMaker() {
            return dotMaker;
        }

        public String getDotType() {
            return dotType;
        }

        public List<Integer> getDotMakerIds() {
            return dotMakerIds;
        }

        public String getCtimeStr() {
            return ctimeStr;
        }

        public void setDotNum(int dotNum) {
            this.dotNum = dotNum;
        }

        public void setDotMaker(String dotMaker) {
            this.dotMaker = dotMaker;
        }

        public void setDotType(String dotType) {
            this.dotType = dotType;
        }

        public void setDotMakerIds(List<Integer> dotMakerIds) {
            this.dotMakerIds = dotMakerIds;
        }

        public void setCtimeStr(String ctimeStr) {
            this.ctimeStr = ctimeStr;
        }
    }
}
