/*
 * Bundles a topic id, a ReplyDetailBean and a reply count in one object. It is filled either by
 * the three-argument constructor or, after the no-argument constructor, by the setters.
 */
package com.bralerel.android_vip.common.event;

import com.bralerel.android_vip.member.model.entity.ReplyDetailBean;

public class ReplyToDynamicEvent {
    private long topicId;
    private ReplyDetailBean mBean;
    private int replyCount;

    /**
     * Leaves topicId and replyCount at 0 and mBean null until the setters run.
     */
    public ReplyToDynamicEvent() {

    }

    /**
     * The arguments come in the order id, bean, count. The bean reference is stored as passed, so
     * later changes to that bean show through getmBean.
     */
    public ReplyToDynamicEvent(long topicId, ReplyDetailBean mBean, int replyCount) {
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
