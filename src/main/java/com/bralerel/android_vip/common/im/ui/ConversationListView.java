package com.bralerel.android_vip.common.im.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bralerel.android_vip.common.im.utils.MessageContentUtils;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The chats of the logged-in user, newest first: the other user's nickname, the last message and
 * the count of unread ones.
 */
public class ConversationListView extends ListView {

    private final List<EMConversation> conversations = new ArrayList<>();
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public Object getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
                row = new LinearLayout(parent.getContext());
                row.setOrientation(LinearLayout.VERTICAL);
                row.setPadding(pad, pad, pad, pad);
                TextView name = new TextView(parent.getContext());
                name.setTypeface(Typeface.DEFAULT_BOLD);
                row.addView(name);
                row.addView(new TextView(parent.getContext()));
            }
            EMConversation conversation = conversations.get(position);
            int unread = conversation.getUnreadMsgCount();
            String name = displayName(conversation);
            ((TextView) row.getChildAt(0)).setText(unread > 0 ? name + " (" + unread + ")" : name);
            ((TextView) row.getChildAt(1)).setText(MessageContentUtils.getMessageDigest(conversation.getLastMessage(), parent.getContext()));
            return row;
        }
    };

    public ConversationListView(Context context) {
        super(context);
        setAdapter(adapter);
    }

    public ConversationListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
    }

    public EMConversation getConversation(int position) {
        return conversations.get(position);
    }

    public void setConversations(List<EMConversation> list) {
        conversations.clear();
        conversations.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /** The nickname the other user's messages carry, else the one the chat screen stored, else the id. */
    private static String displayName(EMConversation conversation) {
        try {
            EMMessage fromOthers = conversation.getLatestMessageFromOthers();
            if (fromOthers != null) return fromOthers.getStringAttribute("nickname");
            String ext = conversation.getExtField();
            if (!TextUtils.isEmpty(ext)) {
                String nick = new JSONObject(ext).optString("nickname");
                if (!TextUtils.isEmpty(nick)) return nick;
            }
        } catch (Exception ignored) {
        }
        return conversation.conversationId();
    }
}
