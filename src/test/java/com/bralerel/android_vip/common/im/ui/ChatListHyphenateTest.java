/*
 * Sends a text message from one newly created chat account to another through the shared EMClient,
 * then logs in as the recipient and checks that a BaseConversationFragment, hosted in a
 * Robolectric FragmentActivity, lists that conversation. The calls must run in order: the sender
 * logs in, sends and logs out before the recipient logs in. The recipient's list should hold
 * exactly one conversation, keyed by the sender's id. Its row should read the nickname attribute
 * with the unread count, then the message text. The finally block logs the recipient out even when
 * an assertion fails.
 */
package com.bralerel.android_vip.common.im.ui;

import com.bralerel.android_vip.main.AppDriver;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Private chat: a message one member sends shows in the other member's chat list, under the
 * sender's nickname, with its text and the unread count.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatListHyphenateTest {
    /**
     * Success and progress are ignored, but a login error becomes an AssertionError carrying the
     * error code.
     */
    private static final EMCallBack IGNORE = new EMCallBack() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String error) {
            throw new AssertionError("login failed: " + code);
        }

        @Override
        public void onProgress(int progress, String status) {
        }
    };

    @Test
    public void aSentMessageIsUnreadInTheRecipientsList() throws Exception {
        // The nanoTime suffix keeps both account names distinct from every earlier run sharing the
        // client, so createAccount never meets an existing name.
        String sender = "s" + System.nanoTime();
        String recipient = "r" + System.nanoTime();
        EMClient im = EMClient.getInstance();
        im.createAccount(sender, "");
        im.createAccount(recipient, "");

        im.login(sender, "", IGNORE);
        EMMessage message = EMMessage.createTxtSendMessage("明天十点开会", recipient);
        message.setAttribute("nickname", "王小明");
        im.chatManager().sendMessage(message);
        // The sender must be logged out before the recipient logs in on the same singleton client.
        im.logout(true, null);

        im.login(recipient, "", IGNORE);
        try {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            BaseConversationFragment fragment = new BaseConversationFragment();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

            ConversationListView list = fragment.listView;
            assertEquals(1, list.getAdapter().getCount());
            assertEquals(sender, list.getConversation(0).conversationId());
            // Running the main looper's pending work lets the row's bound texts be read.
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            View row = AppDriver.rows(list).get(0);
            // The first text is the nickname attribute followed by the unread count in
            // parentheses, here one message, so "王小明 (1)".
            assertEquals(java.util.Arrays.asList("王小明 (1)", "明天十点开会"), AppDriver.texts(row));
        } finally {
            im.logout(true, null);
        }
    }
}
