package com.bralerel.android_vip.user.model.entity;

/**
 * Text shown before a reservation is cancelled (refund or fee notice).
 */
public class CanclePreloadData {

    private String msg;

    public String getMsg() {
        return msg;
    }

}
