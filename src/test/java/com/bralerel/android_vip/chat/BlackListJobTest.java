/*
 * Checks the chat black list end to end under Robolectric, using the app driver inherited from
 * ServedAppTest. A member logs in, and two chat users are blocked directly through the chat
 * client. The test then walks from the me tab through settings to the message settings screen. It
 * checks the rows there, what the unblock dialog's cancel and confirm buttons do, and what the
 * chat client's own black list holds afterwards. The finally block unblocks whoever is still
 * blocked, so the next test starts with an empty black list.
 */
package com.bralerel.android_vip.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.main.AppDriver;
import com.bralerel.android_vip.main.ServedAppTest;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;


/** Job 74: blocked chat users are listed with their server profiles; confirming a removal unblocks one, cancelling keeps it. */
@RunWith(RobolectricTestRunner.class)
public class BlackListJobTest extends ServedAppTest {
    @Test
    public void blockedUsersAreListedAndOneIsUnblocked() throws Exception {
        EMClient im = EMClient.getInstance();
        try {
            app.logIn("13800000001");
            Activity main = app.mineTab();
            // Blocking below is done as the current chat user, so the member's login must have
            // reached the chat client before users 2 and 3 are added.
            assertEquals("the main screen logged the member's chat in", "1", im.getCurrentUser());
            im.contactManager().addUserToBlackList("2", false);
            im.contactManager().addUserToBlackList("3", false);

            app.tap(main, R.id.rl_my_setting);
            Activity setting = app.next(main);
            app.tap(setting, R.id.rl_message_setting);
            Activity screen = app.next(setting);
            RecyclerView list = screen.findViewById(R.id.recyclerview_black_list);
            // The rows fill after the server profiles load, so the count is polled for up to ten
            // seconds rather than read once.
            assertTrue("both blocked users are listed", app.waitFor(() -> AppDriver.rows(list).size() == 2, 10000));
            assertEquals("阿默", ((TextView) AppDriver.rows(list).get(0).findViewById(R.id.tv_black_name)).getText().toString());

            app.tap(AppDriver.rows(list).get(0).findViewById(R.id.iv_move_black_list));
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertTrue("the dialog says it unblocks", AppDriver.texts(confirm.getWindow().getDecorView())
                    .contains("解除屏蔽后将重新收到对方的私信，确定解除屏蔽吗？"));
            app.tap(confirm.findViewById(android.R.id.button2));   // cancel keeps the user blocked
            // Cancelling leaves the list at its two rows.
            assertEquals(2, AppDriver.rows(list).size());

            app.tap(AppDriver.rows(list).get(0).findViewById(R.id.iv_move_black_list));
            app.tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
            assertEquals(1, AppDriver.rows(list).size());
            // The screen's list drops the row at once, but the chat client's black list may lag
            // behind it. This polls up to 50 times at 100 ms, about five seconds, until one name
            // is left.
            for (int i = 0; i < 50 && im.contactManager().getBlackListUsernames().size() > 1; i++) {
                Thread.sleep(100);
            }
            // Only user 3 remains, so the confirmed removal was user 2.
            assertEquals(Arrays.asList("3"), im.contactManager().getBlackListUsernames());
        } finally {
            for (String blocked : im.contactManager().getBlackListUsernames()) {
                im.contactManager().removeUserFromBlackList(blocked);   // the chat server outlives this test
            }
        }
    }
}
