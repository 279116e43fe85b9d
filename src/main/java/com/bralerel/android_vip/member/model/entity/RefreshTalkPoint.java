package com.bralerel.android_vip.member.model.entity;

/**
 * Event sent when a talkpoint was created, so the post screen and the talkpoint lists pick it up.
 */
public class RefreshTalkPoint {

    private int talkPointId;
    private String talkTitle;

    public int getTalkPointId() {
        return talkPointId;
    }

    public void setTalkPointId(int talkPointId) {
        this.talkPointId = talkPointId;
    }

    public String getTalkTitle() {
        return talkTitle;
    }

    public void setTalkTitle(String talkTitle) {
        this.talkTitle = talkTitle;
    }
}
