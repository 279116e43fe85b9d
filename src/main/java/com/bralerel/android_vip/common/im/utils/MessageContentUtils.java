package com.bralerel.android_vip.common.im.utils;

import android.content.Context;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

/**
 * The one-line summary of a chat message for lists.
 */
public class MessageContentUtils {

    /** The text of a text message; "[消息]" for any other kind. */
    public static String getMessageDigest(EMMessage message, Context context) {
        if (message == null) return "";
        if (message.getBody() instanceof EMTextMessageBody) {
            return ((EMTextMessageBody) message.getBody()).getMessage();
        }
        return "[消息]";
    }
}
