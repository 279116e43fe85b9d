/*
 * Wraps one phone number string, set once in the constructor, with no setter to change it.
 */
package com.bralerel.android_vip.user.model.entity;

public class PhoneNum {
    String num;

    public PhoneNum(String num) {
        this.num = num;
    }

    public String getNum() {
        return num;
    }
}
