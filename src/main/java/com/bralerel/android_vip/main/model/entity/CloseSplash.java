/*
 * An empty marker object; only its type carries meaning.
 */
package com.bralerel.android_vip.main.model.entity;

public class CloseSplash {   //关闭闪屏页
    public CloseSplash(){}
}
