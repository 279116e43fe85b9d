package com.bralerel.android_vip.common.im;

/**
 * Chat messages that arrived while no chat screen was open; an open chat resets it.
 */
public class UnreadCounter {

    private int count;

    public synchronized void increment() {
        count++;
    }

    public synchronized int getCount() {
        return count;
    }

    public synchronized void reset() {
        count = 0;
    }
}
