/*
 * Walks a member through the login screens and the community guide to the chat screen and sends
 * messages there. It then logs in as the steward's chat account and reads the conversation list,
 * checking the unread count and the level task the server recorded. A second test checks that each
 * chat user's clear-conversation action works in that user's own database file. A success-only
 * login callback and a recursive view finder serve both tests and other job tests in this package.
 * Because the chat server keeps its state between tests, the first test deletes the two
 * conversations in finally.
 */
package com.bralerel.android_vip.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.im.ui.ConversationListView;
import com.bralerel.android_vip.main.AppDriver;
import com.bralerel.android_vip.main.ServedAppTest;
import com.bralerel.android_vip.main.ui.activity.ChatActivity;
import com.bralerel.android_vip.main.ui.activity.ConversationListActivity;
import com.bralerel.android_vip.main.ui.activity.MainActivity;
import com.google.gson.JsonElement;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Jobs 2 and 73: a member logs in through the login screens, so the chat session is the member's;
 * the chat screen (home tab -> community steward -> message) sends the member's messages to the
 * steward, the first one reports the "first private chat" level task, and the steward's conversation
 * list shows them unread.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobTest extends ServedAppTest {
    /**
     * Callback for chat calls that turns any reported error into an AssertionError carrying the
     * error text; success and progress are ignored.
     */
    static final EMCallBack OK = new EMCallBack() {
        @Override public void onSuccess() { }
        @Override public void onError(int code, String error) { throw new AssertionError(error); }
        @Override public void onProgress(int progress, String status) { }
    };

    /**
     * Depth-first search from root, in child index order, that returns the first view of the given
     * type, or null if none matches. When text is non-null, the view's text must also equal it.
     * That match casts the view to TextView, so text must stay null unless type is TextView or a
     * subclass.
     */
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

    /**
     * Scans the server's levelTasks for the task with code GIVE_PRIVATE_CHAT and reports whether
     * memberId is in its doneIds. It returns false when the task or the id is missing.
     */
    private boolean privateChatTaskDone(int memberId) {
        for (JsonElement task : server.state().list("levelTasks")) {
            if ("GIVE_PRIVATE_CHAT".equals(task.getAsJsonObject().get("taskCode").getAsString())) {
                for (JsonElement id : task.getAsJsonObject().getAsJsonArray("doneIds")) {
                    if (id.getAsInt() == memberId) return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aMemberLoggedInOnTheScreensChatsAsThemselves() throws Exception {
        try {
            // createAccount throws when the account already exists, and the catch ignores that, so
            // the test runs the same on a fresh or a reused chat server.
            EMClient.getInstance().createAccount("5", "");   // the steward has used the chat before
        } catch (com.hyphenate.exceptions.HyphenateException exists) {
            // made by an earlier test
        }
        try {
            Activity main = app.open(new Intent(WEApplication.getInstance(), MainActivity.class));
            // Opening the main screen with nobody logged in must start no chat session, so the
            // check after logInOnScreens shows the screen login is what started it.
            assertEquals("nobody logged in, no chat session", null, EMClient.getInstance().getCurrentUser());
            app.logInOnScreens(main, "13800000001");
            // The chat login finishes after the screens do, so the current user is polled for up
            // to five seconds.
            assertTrue("the chat session is the member's", app.waitFor(() -> "1".equals(EMClient.getInstance().getCurrentUser()), 5000));

            Activity guide = GuideWay.communityGuide(app, main);
            app.tap(guide, R.id.message_btn);
            Activity chat = app.next(guide);
            assertEquals(ChatActivity.class, chat.getClass());
            View root = chat.getWindow().getDecorView();
            EditText input = find(root, EditText.class, null);
            View send = find(root, TextView.class, "发送");
            input.setText("   ");                       // blank text is not sent
            app.tap(send);
            input.setText("你好");
            app.tap(send);
            input.setText("明天见");
            app.tap(send);
            ListView messages = find(root, ListView.class, null);
            // Only the two non-blank sends became rows, and the newest is the second row.
            assertEquals(2, AppDriver.rows(messages).size());
            assertEquals("明天见", ((TextView) AppDriver.rows(messages).get(1)).getText().toString());
            // The server learns of the first private chat later, so its state is polled for up to
            // ten seconds for member 1.
            assertTrue("the first private chat is reported", app.waitFor(() -> privateChatTaskDone(1), 10000));
            EMClient.getInstance().logout(true, null);

            // Logged out as the member, the client logs in as chat user 5, the steward; OK fails
            // the test if the login reports an error.
            EMClient.getInstance().login("5", "", OK);
            Activity list = app.open(new Intent(WEApplication.getInstance(), ConversationListActivity.class));
            ConversationListView view = find(list.getWindow().getDecorView(), ConversationListView.class, null);
            ViewGroup row = (ViewGroup) AppDriver.rows(view).get(0);
            // Conversation 0 in the steward's list belongs to chat user 1, the member.
            assertEquals("the messages came from the member", "1", view.getConversation(0).conversationId());
            // The row's first text ends with the unread count in brackets, 2 for the two messages;
            // on failure the message lists all the row's texts.
            assertTrue(AppDriver.texts(row).toString(), AppDriver.texts(row).get(0).endsWith("(2)"));
            assertEquals("明天见", AppDriver.texts(row).get(1));
        } finally {
            forgetTheConversation();
        }
    }

    /** Each chat user's local data is their own: a user who clears a conversation after another user logged out does so in their own database. */
    @Test
    public void aNextChatUserClearsConversationsInTheirOwnDatabase() throws Exception {
        // Both names carry the current nanosecond clock, so each run makes new accounts on the
        // shared chat server and createAccount does not meet an existing name.
        String[] users = {"a" + System.nanoTime(), "b" + System.nanoTime()};
        EMClient im = EMClient.getInstance();
        // Logs out whoever an earlier test left logged in before the accounts are made.
        im.logout(true, null);
        for (String user : users) im.createAccount(user, "");
        im.login(users[0], "", OK);
        // The first user sends one message to the second, so each of the two users has exactly one
        // conversation to clear.
        im.chatManager().sendMessage(EMMessage.createTxtSendMessage("你好", users[1]));
        im.logout(true, null);
        for (String user : users) {
            im.login(user, "", OK);
            Activity list = app.open(new Intent(WEApplication.getInstance(), ConversationListActivity.class));
            // Long-pressing the first conversation row opens a confirm dialog, and its positive
            // button clears that conversation for the user logged in.
            app.longPress(AppDriver.rows(find(list.getWindow().getDecorView(), ConversationListView.class, null)).get(0));
            app.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
            im.logout(true, null);
            // After each user clears and logs out, a database file named after that user must
            // exist.
            assertTrue(user, WEApplication.getInstance().getDatabasePath(user + "_demo.db").exists());
        }
    }

    /** The chat server outlives this test: the member's and the steward's conversations with each other are deleted. */
    private static void forgetTheConversation() {
        EMClient im = EMClient.getInstance();
        im.logout(true, null);
        // Each side deletes its own copy in turn: logged in as 1 it deletes the conversation with
        // 5, then as 5 the one with 1. The true argument deletes the messages too.
        for (String[] pair : new String[][]{{"1", "5"}, {"5", "1"}}) {
            im.login(pair[0], "", OK);
            im.chatManager().deleteConversation(pair[1], true);
            im.logout(true, null);
        }
    }
}
