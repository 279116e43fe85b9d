/*
 * Holds one public, mutable name string set by the constructor.
 */
package com.bralerel.android_vip.main.model.entity;

public class EnterType {
    public String cluterName;
    public EnterType(String cluterName) {
        this.cluterName = cluterName;
    }

}
