/*
 * Stand-in for the Hyphenate (Easemob) IM SDK, which no registry serves and whose server cannot be
 * reached here: the client. Accounts, each user's conversations and blacklist are
 * kept in memory for the life of the process, so a message one user sends is in the other user's
 * conversation when that user logs in. One user is logged in at a time. Passwords are not checked:
 * the app logs in from three screens with three different placeholder passwords. Logging in as a
 * user with no account reports error 208, the code the app answers by creating the account.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    /** Error code of a login as a user that has no account. */
    static final int USER_NOT_FOUND = 208;
    /** Error code of a login while another user is logged in. */
    static final int USER_ALREADY_LOGIN = 200;
    /** Error code of an account that exists already. */
    static final int USER_ALREADY_EXIST = 203;
    /** Error code of a call that needs a logged-in user. */
    static final int USER_NOT_LOGIN = 201;

    /** One user's data. */
    static final class Account {
        final Map<String, EMConversation> conversations = new LinkedHashMap<>();
        final List<String> blacklist = new ArrayList<>();

        synchronized EMConversation conversation(String other) {
            EMConversation c = conversations.get(other);
            if (c == null) {
                c = new EMConversation(other);
                conversations.put(other, c);
            }
            return c;
        }
    }

    private static final Map<String, Account> ACCOUNTS = new HashMap<>();
    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMContactManager contactManager = new EMContactManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    static Account account(String username) {
        synchronized (ACCOUNTS) {
            return ACCOUNTS.get(username);
        }
    }

    Account currentAccount() {
        String user = currentUser;
        return user == null ? null : account(user);
    }

    Account requireLogin() throws HyphenateException {
        Account account = currentAccount();
        if (account == null) throw new HyphenateException(USER_NOT_LOGIN, "not logged in");
        return account;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) connectionListeners.add(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public void createAccount(String username, String password) throws HyphenateException {
        if (username == null || username.isEmpty()) {
            throw new HyphenateException(USER_NOT_FOUND, "empty username");
        }
        synchronized (ACCOUNTS) {
            if (ACCOUNTS.containsKey(username)) {
                throw new HyphenateException(USER_ALREADY_EXIST, "user " + username + " exists");
            }
            ACCOUNTS.put(username, new Account());
        }
    }

    public void login(String username, String password, EMCallBack callback) {
        if (account(username) == null) {
            callback.onError(USER_NOT_FOUND, "user " + username + " not found");
            return;
        }
        synchronized (this) {
            if (currentUser != null && !currentUser.equals(username)) {
                callback.onError(USER_ALREADY_LOGIN, currentUser + " is logged in");
                return;
            }
            currentUser = username;
        }
        for (EMConnectionListener l : connectionListeners) l.onConnected();
        callback.onSuccess();
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        if (callback != null) callback.onSuccess();
    }
}
