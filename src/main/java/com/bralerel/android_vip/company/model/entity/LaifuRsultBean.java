package com.bralerel.android_vip.company.model.entity;

/**
 * Answer of the points-mall sign-in page: the token to append to the mall's URL.
 */
public class LaifuRsultBean {

    private String signature;

    public String getSignature() {
        return signature;
    }
}
