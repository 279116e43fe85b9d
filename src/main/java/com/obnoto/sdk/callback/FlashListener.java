package com.obnoto.sdk.callback;

public interface FlashListener {
    /**
     * Also receives failures; the result string carries the error code.
     */
    void onSuccess(String result);
    void onFlashStart();
    void onEnd();
}
