/*
 * Pairs a source page string with a list of TalkpointBean; both are set by the constructor and can
 * be replaced through setters.
 */
package com.bralerel.android_vip.common.event;

import com.bralerel.android_vip.member.model.entity.TalkpointBean;

import java.util.ArrayList;
import java.util.List;

public class MyFollowTalkpointEvent {
    private String fromPage;
    /**
     * This empty ArrayList default is always overwritten by the only constructor, so the field
     * holds the very list object the caller passed in, which may be null.
     */
    private List<TalkpointBean> myList = new ArrayList<>();

    public MyFollowTalkpointEvent(String fromPage, List<TalkpointBean> myList) {
        this.fromPage = fromPage;
        this.myList = myList;
    }

    public String getFromPage() {
        return fromPage;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public List<TalkpointBean> getMyList() {
        return myList;
    }

    public void setMyList(List<TalkpointBean> myList) {
        this.myList = myList;
    }
}
