/*
 * Runs the feedback flow the way a member would. It logs in, opens settings, taps through to the
 * feedback screen and checks how the screen answers each send. The first test depends on the order
 * of its steps: an empty send, a pause, and then a written send. It confirms the written send by
 * polling the server's "suggestions" list rather than reading the screen. The second test fills
 * the field straight to 600 characters and reads the counter.
 */
package com.bralerel.android_vip.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.main.AppDriver;
import com.bralerel.android_vip.main.ui.activity.FeedBackActivity;
import com.bralerel.android_vip.user.ui.activity.SettingActivity;
import com.bralerel.android_vip.main.ServedAppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 29: from the settings, a suggestion is sent as app feedback. */
@RunWith(RobolectricTestRunner.class)
public class AppFeedBackTest extends ServedAppTest {

    @Test
    public void anEmptySuggestionIsRefusedAndAWrittenOneIsSent() {
        app.logIn("13800000001");
        SettingActivity settings = app.open(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        app.tap(settings, R.id.rl_feedback);
        Activity feedback = app.next(settings);
        // app.next returns the activity that settings started, so this check proves the row leads
        // to FeedBackActivity before any of its views are tapped.
        assertTrue(feedback instanceof FeedBackActivity);

        // The field is still empty here, so this send must end in the prompt toast and not in a
        // post.
        app.tap(feedback, R.id.tv_post_invitation);
        assertTrue("asked to write something", AppDriver.toastTexts().contains("请输入反馈内容"));

        // The condition never holds, so waitFor simply lets 1200 ms pass; its false result is
        // ignored.
        app.waitFor(() -> false, 1200); // the screen takes no second tap within a moment
        EditText text = feedback.findViewById(R.id.edit_text);
        assertTrue("a field to write in", AppDriver.visible(text));
        text.setText("希望增加夜间模式");
        app.tap(feedback, R.id.tv_post_invitation);
        // Success is judged on the server side: the served suggestions list is rendered to text
        // and searched, with polling for up to 10000 ms.
        assertTrue("the suggestion reached the server", app.waitFor(
                () -> server.state().list("suggestions").toString().contains("希望增加夜间模式"), 10000));
    }

    /** A suggestion written up to its 600 characters is counted to the last one. */
    @Test
    public void aSuggestionIsCountedUpToItsLimit() {
        app.logIn("13800000001");
        Activity feedback = app.open(new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class));
        ((EditText) feedback.findViewById(R.id.edit_text)).setText(new String(new char[600]).replace('\0', '字'));
        // new char[600] holds 600 NUL characters, and each one is replaced, so the text is exactly
        // 600 characters long; the counter must show all of them.
        assertEquals("600", ((TextView) feedback.findViewById(R.id.text_edit_count)).getText().toString());
    }
}
