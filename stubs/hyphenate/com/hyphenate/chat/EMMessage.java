/*
 * Stand-in for the Hyphenate (Easemob) IM SDK, which no registry serves and whose server cannot be
 * reached here: one chat message with its attributes. A message made here is sent
 * through EMChatManager.sendMessage, which stamps sender and time.
 */
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps a message only in memory. createTxtSendMessage stamps the current user as sender, and
 * copyForRecipient makes an unread SUCCESS copy that shares the body but has its own copy of the
 * attributes. A missing attribute, or a non-Integer one read as an int, throws HyphenateException
 * with code 500.
 */
public class EMMessage {
    public enum ChatType { Chat }

    public enum Status { SUCCESS, FAIL, CREATE }

    String from;
    String to;
    boolean unread;
    private EMMessageBody body;
    private long msgTime = System.currentTimeMillis();
    private Status status = Status.CREATE;
    private ChatType chatType = ChatType.Chat;
    private final Map<String, Object> attributes = new LinkedHashMap<>();

    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage message = new EMMessage();
        message.body = new EMTextMessageBody(content);
        message.to = username;
        message.from = EMClient.getInstance().getCurrentUser();
        return message;
    }

    /** The recipient's copy of a sent message. */
    EMMessage copyForRecipient() {
        EMMessage copy = new EMMessage();
        copy.from = from;
        copy.to = to;
        copy.body = body;
        copy.msgTime = msgTime;
        copy.status = Status.SUCCESS;
        copy.chatType = chatType;
        copy.unread = true;
        copy.attributes.putAll(attributes);
        return copy;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, boolean value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, int value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, JSONObject value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key) throws HyphenateException {
        Object value = attributes.get(key);
        if (value == null) throw new HyphenateException(500, "attribute " + key + " not found");
        return value.toString();
    }

    public int getIntAttribute(String key) throws HyphenateException {
        Object value = attributes.get(key);
        if (!(value instanceof Integer)) throw new HyphenateException(500, "int attribute " + key + " not found");
        return (Integer) value;
    }

    public Map<String, Object> ext() {
        return attributes;
    }

    public long getMsgTime() {
        return msgTime;
    }

    void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public String getFrom() {
        return from;
    }

    public EMMessageBody getBody() {
        return body;
    }
}
