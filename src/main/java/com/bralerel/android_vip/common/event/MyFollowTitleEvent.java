package com.bralerel.android_vip.common.event;

/**
 * New counts for the follow tabs: num1 the people followed, num2 the fans; an empty one is left
 * as it is.
 */
public class MyFollowTitleEvent {

    private String num1;
    private String num2;

    public MyFollowTitleEvent(String num1, String num2) {
        this.num1 = num1;
        this.num2 = num2;
    }

    public String getNum1() {
        return num1;
    }

    public String getNum2() {
        return num2;
    }
}
