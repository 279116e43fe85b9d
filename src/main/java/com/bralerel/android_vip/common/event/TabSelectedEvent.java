/*
 * Carries one public int position, set by the constructor and writable afterwards.
 */
package com.bralerel.android_vip.common.event;

public class TabSelectedEvent {
    public int position;

    public TabSelectedEvent(int position) {
        this.position = position;
    }
}
