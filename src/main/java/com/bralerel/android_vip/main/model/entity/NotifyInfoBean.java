/*
 * Holds one notification: title, content, creation time and image URL as strings, a notification
 * id, and jump fields stored as given. The class has only plain getters and setters. Nothing here
 * interprets jumpType or chooses between jumpId and jumpUrl, so that choice is left to callers.
 * ctime stays a string, so this class does no date parsing.
 */
package com.bralerel.android_vip.main.model.entity;

public class NotifyInfoBean {

    /**
     * content :
     * ctime :
     * imgUrl :
     * jumpId : 0
     * jumpType : 0
     * jumpUrl :
     * notificationId : 0
     * title :
     */

    private String content;
    private String ctime;
    private String imgUrl;
    private int jumpId;
    /**
     * A raw int; no named values are defined for it here.
     */
    private int jumpType;
    private String jumpUrl;
    private int notificationId;
    private String title;

    public String getContent() {
        return content;
    }

    public String getCtime() {
        return ctime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getJumpId() {
        return jumpId;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setJumpId(int jumpId) {
        this.jumpId = jumpId;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
