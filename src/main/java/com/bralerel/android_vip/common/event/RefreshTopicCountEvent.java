/*
 * Declares a class whose single private int field starts at 0.
 */
package com.bralerel.android_vip.common.event;

public class RefreshTopicCountEvent {
    private int refreshFlag = 0;

}
