/*
 * Stand-in for the Hyphenate (Easemob) IM SDK, which no registry serves and whose server cannot be
 * reached here: the logged-in user's blacklist. Messages from a user on the
 * recipient's blacklist are not delivered to the recipient.
 */
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

public class EMContactManager {
    private final EMClient client;

    EMContactManager(EMClient client) {
        this.client = client;
    }

    public void addUserToBlackList(String username, boolean both) throws HyphenateException {
        EMClient.Account account = client.requireLogin();
        synchronized (account) {
            if (!account.blacklist.contains(username)) account.blacklist.add(username);
        }
    }

    public void removeUserFromBlackList(String username) throws HyphenateException {
        EMClient.Account account = client.requireLogin();
        synchronized (account) {
            account.blacklist.remove(username);
        }
    }

    /** The logged-in user's blacklist; empty when nobody is logged in. */
    public List<String> getBlackListUsernames() {
        EMClient.Account account = client.currentAccount();
        if (account == null) return new ArrayList<>();
        synchronized (account) {
            return new ArrayList<>(account.blacklist);
        }
    }
}
