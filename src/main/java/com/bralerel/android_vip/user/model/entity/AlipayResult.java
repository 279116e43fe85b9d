package com.bralerel.android_vip.user.model.entity;

/**
 * Signed order string to hand to the Alipay client.
 */
public class AlipayResult {

    private String sign;

    public String getSign() {
        return sign;
    }

}
