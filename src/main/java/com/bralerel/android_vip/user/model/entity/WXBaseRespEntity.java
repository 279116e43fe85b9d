package com.bralerel.android_vip.user.model.entity;

/**
 * The result of a WeChat authorisation, posted on the event bus by WXEntryActivity. code is the
 * authorisation code to send to the server; it is empty when the user refused or cancelled.
 */
public class WXBaseRespEntity {
    private String code;

    public WXBaseRespEntity(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
