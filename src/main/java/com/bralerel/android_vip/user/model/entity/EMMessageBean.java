/*
 * Pairs a chat conversation from the Hyphenate SDK with the avatar and nickname to show for it,
 * plus a neighborType text, all through plain accessors.
 */
package com.bralerel.android_vip.user.model.entity;

import com.hyphenate.chat.EMConversation;

public class EMMessageBean {
    /**
     * neighborType starts as empty text, while userAvatar and userNickName start null until set.
     */
    private String neighborType = "";
    private EMConversation emConversation;
    private String userAvatar;
    private String userNickName;

    public EMConversation getEmConversation() {
        return emConversation;
    }

    public String getNeighborType() {
        return neighborType;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setEmConversation(EMConversation emCoversation) {
        this.emConversation = emCoversation;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }
}
