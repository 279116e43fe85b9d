/*
 * Two callbacks, one called on open and one on close.
 */
package com.obnoto.sdk.callback;

public interface StatusListener {

    void onOpen();
    void onClose();
}
