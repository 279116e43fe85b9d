package com.bralerel.android_vip.common;

import com.hyphenate.EMCallBack;

/**
 * The chat side of an account: logging the IM user out (same as AppSession).
 */
public class ChatManager {

    private static final ChatManager instance = new ChatManager();

    public static ChatManager getInstance() {
        return instance;
    }

    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        AppSession.getInstance().logout(unbindDeviceToken, callback);
    }
}
