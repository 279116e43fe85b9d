/*
 * Has the same three fields, constructors and accessors as ReplyToDynamicEvent, but as a separate
 * type, so code that expects one class does not receive the other.
 */
package com.bralerel.android_vip.common.event;

import com.bralerel.android_vip.member.model.entity.ReplyDetailBean;

public class ReplyToDynamicEvent2 {
    private long topicId;
    private ReplyDetailBean mBean;
    private int replyCount;

    /**
     * Leaves topicId and replyCount at 0 and mBean null until the setters run.
     */
    public ReplyToDynamicEvent2() {

    }

    /**
     * The arguments come in the order id, bean, count, and the bean reference is stored as passed.
     */
    public ReplyToDynamicEvent2(long topicId, ReplyDetailBean mBean, int replyCount) {
        this.topicId = topicId;
        this.replyCount = replyCount;
        this.mBean = mBean;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public long getTopicId() {
        return topicId;
    }

    public ReplyDetailBean getmBean() {
        return mBean;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public void setmBean(ReplyDetailBean mBean) {
        this.mBean = mBean;
    }
}
