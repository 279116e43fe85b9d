/*
 * Carries two strings, unionid and wechatNick, through plain getters and setters; both start null
 * until set.
 */
package com.bralerel.android_vip.main.model.entity;

public class BindWxData {

    private String unionid;
    private String wechatNick;

    public String getUnionid() {
        return unionid;
    }

    public String getWechatNick() {
        return wechatNick;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public void setWechatNick(String wechatNick) {
        this.wechatNick = wechatNick;
    }

}
