/*
 * One callback that reports whether the toggled state is now open.
 */
package com.obnoto.sdk.callback;

public interface SwitchListener {
    void onToggle(boolean isOpen);
}
