package com.bralerel.android_vip.user.model.entity;

/**
 * A user as the common cache stores it.
 */
public class User {

    private String login;
    private String avatarUrl;

    public String getLogin() {
        return login;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

}
