/*
 * Carries a single int interId, which reads 0 until setInterId is called.
 */
package com.bralerel.android_vip.user.model.entity;

public class HobbyUpdateBean {

    /**
     * interId : 123
     */

    private int interId;

    public int getInterId() {
        return interId;
    }

    public void setInterId(int interId) {
        this.interId = interId;
    }
}
