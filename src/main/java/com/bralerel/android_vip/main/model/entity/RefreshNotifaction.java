package com.bralerel.android_vip.main.model.entity;

/**
 * Posted when a message list has been read, so the tab badges are fetched again. type names the
 * list ("notice", "comments", "focus", "praise").
 */
public class RefreshNotifaction {
    private String type;

    public RefreshNotifaction(String type) {
        this.type = type;
    }
}
