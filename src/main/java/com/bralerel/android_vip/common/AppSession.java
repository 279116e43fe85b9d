package com.bralerel.android_vip.common;

import android.content.Context;

import com.bralerel.android_vip.common.im.ImManager;
import com.bralerel.android_vip.common.im.ImNotifier;
import com.bralerel.android_vip.common.im.UserProfileManager;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

/**
 * The user's chat session: whether the IM user is logged in, logging out, and the chat helpers
 * (notifier, profiles). init(Context) runs once at application start.
 */
public class AppSession {

    private static final AppSession instance = new AppSession();
    private Context context;

    public static AppSession getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        ImManager.getInstance().init(this.context);
    }

    public Context getContext() {
        return context;
    }

    /** True when the chat session is the logged-in member's. */
    public boolean isLoggedIn() {
        return SharedPrefs.getId() > 0 && String.valueOf(SharedPrefs.getId()).equals(getUsername());
    }

    public boolean isImLoggedIn() {
        return isLoggedIn();
    }

    /** The IM user name of the logged-in user, null when nobody is. */
    public String getUsername() {
        return EMClient.getInstance().getCurrentUser();
    }

    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, callback);
        ImManager.getInstance().getNotifier().reset();
    }

    public ImNotifier getNotifier() {
        return ImManager.getInstance().getNotifier();
    }

    public UserProfileManager getProfileManager() {
        return ImManager.getInstance().getProfileManager();
    }

    public UserProfileManager getChatClient() {
        return getProfileManager();
    }

    public UserProfileManager getUserHelper() {
        return getProfileManager();
    }

    public UserProfileManager getUserManager() {
        return getProfileManager();
    }
}
