package com.bralerel.android_vip.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bralerel.android_vip.common.im.ui.ConversationListView;
import com.bralerel.android_vip.main.ui.activity.ChatActivity;
import com.bralerel.android_vip.main.ui.activity.ConversationListActivity;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Job 73: a member writes from the chat screen; the peer's conversation list shows both messages unread. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobTest {
    static final EMCallBack OK = new EMCallBack() {
        @Override public void onSuccess() { }
        @Override public void onError(int code, String error) { throw new AssertionError(error); }
        @Override public void onProgress(int progress, String status) { }
    };

    static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void messagesSentFromTheChatScreenAreUnreadInThePeersList() throws Exception {
        String me = "m" + System.nanoTime();
        String peer = "p" + System.nanoTime();
        EMClient im = EMClient.getInstance();
        im.createAccount(me, "");
        im.createAccount(peer, "");
        im.login(me, "", OK);

        Intent intent = new Intent().putExtra("userId", peer).putExtra("managerNickName", "林晓").putExtra("managerAva", "");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        View root = chat.getWindow().getDecorView();
        EditText input = find(root, EditText.class, null);
        View send = find(root, TextView.class, "发送");
        input.setText("   ");                       // blank text is not sent
        send.performClick();
        input.setText("你好");
        send.performClick();
        input.setText("明天见");
        send.performClick();
        EMConversation mine = im.chatManager().getConversation(peer, EMConversation.EMConversationType.Chat, true);
        assertEquals(2, mine.getAllMessages().size());
        assertEquals(2, ((ListView) find(root, ListView.class, null)).getAdapter().getCount());
        im.logout(true, null);

        im.login(peer, "", OK);
        try {
            ConversationListActivity list = Robolectric.buildActivity(ConversationListActivity.class).setup().get();
            ShadowLooper.idleMainLooper();
            ConversationListView view = find(list.getWindow().getDecorView(), ConversationListView.class, null);
            assertNotNull(view);
            assertEquals(me, view.getConversation(0).conversationId());
            LinearLayout row = (LinearLayout) view.getAdapter().getView(0, null, view);
            assertEquals(true, ((TextView) row.getChildAt(0)).getText().toString().endsWith("(2)"));
            assertEquals("明天见", ((TextView) row.getChildAt(1)).getText().toString());
        } finally {
            im.logout(true, null);
        }
    }
}
