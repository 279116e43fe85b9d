package com.bralerel.android_vip.common.im;

import android.content.Context;

/**
 * The chat helpers shared by the app: the new-message notifier and its unread counter. Needs
 * init(Context) once, at application start (AppSession does it).
 */
public class ImManager {

    private static final ImManager instance = new ImManager();
    private final UnreadCounter unreadCounter = new UnreadCounter();
    private ImNotifier notifier;
    private UserProfileManager profileManager;

    public static ImManager getInstance() {
        return instance;
    }

    public synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        notifier = new ImNotifier(app, unreadCounter);
        profileManager = new UserProfileManager();
    }

    public ImNotifier getNotifier() {
        return notifier;
    }

    public UnreadCounter getUnreadCounter() {
        return unreadCounter;
    }

    public UserProfileManager getProfileManager() {
        return profileManager;
    }
}
