/*
 * Stand-in for the Hyphenate (Easemob) IM SDK, which no registry serves and whose server cannot be
 * reached here: the logged-in user's conversations. sendMessage files the message
 * in the sender's conversation with the recipient and, unless the recipient has no account or has
 * blacklisted the sender, an unread copy in the recipient's conversation with the sender; message
 * listeners hear of messages that arrive for the logged-in user.
 */
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** The conversations are kept in memory, so they are always loaded. */
    public void loadAllConversations() {
    }

    public Map<String, EMConversation> getAllConversations() {
        EMClient.Account account = client.currentAccount();
        if (account == null) return new HashMap<>();
        synchronized (account) {
            return new HashMap<>(account.conversations);
        }
    }

    /**
     * The logged-in user's conversation with the given user; made when missing and asked for,
     * otherwise null. Null too when nobody is logged in.
     */
    public EMConversation getConversation(String username, EMConversation.EMConversationType type,
                                          boolean createIfNotExists) {
        EMClient.Account account = client.currentAccount();
        if (account == null || username == null) return null;
        synchronized (account) {
            EMConversation c = account.conversations.get(username);
            if (c == null && createIfNotExists) c = account.conversation(username);
            return c;
        }
    }

    public int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation c : getAllConversations().values()) count += c.getUnreadMsgCount();
        return count;
    }

    public boolean deleteConversation(String username, boolean deleteMessages) {
        EMClient.Account account = client.currentAccount();
        if (account == null) return false;
        synchronized (account) {
            return account.conversations.remove(username) != null;
        }
    }

    public void sendMessage(EMMessage message) {
        EMClient.Account sender = client.currentAccount();
        if (sender == null || message.to == null) {
            message.setStatus(EMMessage.Status.FAIL);
            return;
        }
        String from = client.getCurrentUser();
        message.from = from;
        message.setMsgTime(System.currentTimeMillis());
        sender.conversation(message.to).append(message);
        EMClient.Account recipient = EMClient.account(message.to);
        if (recipient == null) {
            message.setStatus(EMMessage.Status.FAIL);
            return;
        }
        message.setStatus(EMMessage.Status.SUCCESS);
        synchronized (recipient) {
            if (recipient.blacklist.contains(from)) return;
        }
        EMMessage copy = message.copyForRecipient();
        recipient.conversation(from).append(copy);
        if (message.to.equals(client.getCurrentUser())) {
            List<EMMessage> received = Collections.singletonList(copy);
            for (EMMessageListener l : new ArrayList<>(listeners)) l.onMessageReceived(received);
        }
    }
}
