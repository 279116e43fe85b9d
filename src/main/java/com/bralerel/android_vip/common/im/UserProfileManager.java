package com.bralerel.android_vip.common.im;

import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.hyphenate.chat.EMClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Nicknames and avatars of chat users, by IM user name. The logged-in user's come from the stored
 * profile after an IM login and when the user renames; others' from the messages they send.
 */
public class UserProfileManager {

    private final Map<String, String> nicks = new HashMap<>();
    private final Map<String, String> avatars = new HashMap<>();

    /** Takes the logged-in user's stored nickname and avatar. */
    public synchronized void syncProfile() {
        String me = EMClient.getInstance().getCurrentUser();
        if (me == null) return;
        nicks.put(me, SharedPrefs.getNick());
        avatars.put(me, SharedPrefs.getAvatar());
    }

    /** After a login: same as syncProfile. */
    public void refreshCurrentUser() {
        syncProfile();
    }

    /** After a chat login: same as syncProfile. */
    public void loginChat() {
        syncProfile();
    }

    public synchronized void updateNickname(String nickname) {
        String me = EMClient.getInstance().getCurrentUser();
        if (me != null) nicks.put(me, nickname);
    }

    public synchronized void setUser(String username, String nickname, String avatar) {
        if (nickname != null) nicks.put(username, nickname);
        if (avatar != null) avatars.put(username, avatar);
    }

    public synchronized String getNick(String username) {
        return nicks.get(username);
    }

    public synchronized String getAvatar(String username) {
        return avatars.get(username);
    }
}
