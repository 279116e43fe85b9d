package com.bralerel.android_vip.user.model.entity;

/**
 * One menu permission code granted to the user.
 */
public class MenuAuthCodesBean {

    private String code;

    public String getCode() {
        return code;
    }

}
