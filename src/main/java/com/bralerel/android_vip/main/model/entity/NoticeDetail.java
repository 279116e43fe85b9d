/*
 * Holds one notice's detail: creator name, id, status, title, reply count, rich text and type
 * name, plus a list of ReplyDetailBean replies. Every method is a plain getter or setter with no
 * checks. replyNum is stored on its own and is never derived from the size of replies. Field names
 * match the sample JSON keys, though replies is absent from that sample.
 */
package com.bralerel.android_vip.main.model.entity;

import com.bralerel.android_vip.member.model.entity.ReplyDetailBean;

import java.util.List;

public class NoticeDetail {

    /**
     * cDate : 0
     * createrName :
     * noticeId : 0
     * noticeStatus : 0
     * noticeTitle :
     * replyNum : 0
     * richText :
     * typeName :
     */

    private long cDate;
    /**
     * Spelled createrName in the field and its accessors to match the sample key.
     */
    private String createrName;
    private int noticeId;
    /**
     * A raw int; no status values are defined in this class.
     */
    private int noticeStatus;
    private String noticeTitle;
    private int replyNum;
    private String richText;
    private String typeName;
    /**
     * Null until set, and getReplies returns this same list rather than a copy.
     */
    private List<ReplyDetailBean> replies;

    /**
     * The field is cDate, while the accessors are written getCDate and setCDate with a capital C.
     */
    public long getCDate() {
        return cDate;
    }

    public String getCreaterName() {
        return createrName;
    }

    public int getNoticeId() {
        return noticeId;
    }

    public int getNoticeStatus() {
        return noticeStatus;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public String getRichText() {
        return richText;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setCDate(long cDate) {
        this.cDate = cDate;
    }

    public void setCreaterName(String createrName) {
        this.createrName = createrName;
    }

    public void setNoticeId(int noticeId) {
        this.noticeId = noticeId;
    }

    public void setNoticeStatus(int noticeStatus) {
        this.noticeStatus = noticeStatus;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public void setRichText(String richText) {
        this.richText = richText;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<ReplyDetailBean> getReplies() {
        return replies;
    }

    public void setReplies(List<ReplyDetailBean> replies) {
        this.replies = replies;
    }
}
