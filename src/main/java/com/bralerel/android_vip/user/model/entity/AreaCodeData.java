package com.bralerel.android_vip.user.model.entity;

/**
 * Answer of the old-phone check: the calling code the account is registered under.
 */
public class AreaCodeData {

    private String areaCode;

    public String getAreaCode() {
        return areaCode;
    }

}
