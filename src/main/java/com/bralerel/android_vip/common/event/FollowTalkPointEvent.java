/*
 * Pairs a source page string with one TalkpointBean. Both are set by the only constructor and can
 * be replaced through setters, and neither is checked for null.
 */
package com.bralerel.android_vip.common.event;

import com.bralerel.android_vip.member.model.entity.TalkpointBean;

public class FollowTalkPointEvent {
    private String fromPage;
    private TalkpointBean bean;

    public FollowTalkPointEvent(String fromPage, TalkpointBean bean) {
        this.fromPage = fromPage;
        this.bean = bean;
    }

    public String getFromPage() {
        return fromPage;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public TalkpointBean getBean() {
        return bean;
    }

    public void setBean(TalkpointBean bean) {
        this.bean = bean;
    }
}
