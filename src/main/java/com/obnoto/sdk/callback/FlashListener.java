package com.obnoto.sdk.callback;

public interface FlashListener {
    /**
     * Also receives failures; the result string carries the error code.
     */
    void onSuccess(String result);
    /**
     * Named apart from Activity.onStart so an activity can be the listener.
     */
    void onFlashStart();
    void onEnd();
}
