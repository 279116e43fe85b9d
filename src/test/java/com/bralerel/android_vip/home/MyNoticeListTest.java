/*
 * Opens the member's notification list with the same kind of intent a push would use and checks
 * what rows and taps do. Each test waits through listed for the rows to load. The tests then read
 * rows in newest-first order and check the server's read flags and hit records. A tap on a link
 * row must start a page. A tap on a row with no target must record a hit and start nothing.
 */
package com.bralerel.android_vip.home;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.main.AppDriver;
import com.bralerel.android_vip.user.ui.activity.MyNoticeListActivity;
import com.bralerel.android_vip.main.ServedAppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 32: my notifications, opened by the intent the push opens; a link opens its page; one with no target is counted but opens nothing. */
@RunWith(RobolectricTestRunner.class)
public class MyNoticeListTest extends ServedAppTest {

    /**
     * Polls until at least two rows are bound and fails the test after 10000 ms; the caller then
     * gets the list back ready to read.
     */
    private RecyclerView listed(MyNoticeListActivity list) {
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        assertTrue(app.waitFor(() -> AppDriver.rows(rv).size() >= 2, 10000));
        return rv;
    }

    @Test
    public void listsMyNotificationsAndMarksThemRead() {
        app.logIn("13800000001");
        MyNoticeListActivity list = app.open(new Intent(RuntimeEnvironment.getApplication(), MyNoticeListActivity.class));
        RecyclerView rv = listed(list);
        assertTrue("newest first: " + HomeApp.lines(rv), HomeApp.lines(rv).get(0).contains("周五读书会"));
        HomeApp.swipeTo(app, rv, "新账单");
        String rows = HomeApp.lines(rv).toString();
        assertTrue(rows, rows.contains("新账单") && rows.contains("访客到访|您邀请的访客何平已到访"));
        // Only proves that some notification on the server now carries read 1, not that every
        // listed one does.
        assertTrue("read once listed", server.state().list("notifications").toString().contains("\"read\":1"));

        // a link notification: its picture opens large, the notification its page
        rv.scrollToPosition(0);
        // Settling after the jump lets the list lay out its top rows before swipeTo searches them.
        app.settle();
        // swipeTo returns the title TextView; the loop below climbs parents until it reaches the
        // list's direct child, which is the row that owns both the avatar and the row click.
        View link = HomeApp.swipeTo(app, rv, "周五读书会");
        while (link.getParent() != rv) link = (View) link.getParent();
        app.tap(link.findViewById(R.id.iv_notice_avatar));
        // app.next takes the activity the avatar tap started, so the following app.next sees only
        // what the row tap starts.
        assertTrue(app.next(list).getIntent().getStringExtra("url_key").endsWith("vendors/img/n3.png"));
        app.tap(link);
        assertTrue(app.next(list).getIntent().getStringExtra("url").endsWith("vendors/event/index.html"));
    }

    @Test
    public void aNotificationWithNoTargetIsCountedButOpensNothing() {
        app.logIn("13800000001");
        MyNoticeListActivity list = app.open(new Intent(RuntimeEnvironment.getApplication(), MyNoticeListActivity.class));
        RecyclerView rv = listed(list);
        HomeApp.swipeTo(app, rv, "访客到访");
        // The loop keeps the last row that matches, without breaking early; if no row matches,
        // visitor stays null and the tap fails.
        View visitor = null;
        for (View row : AppDriver.rows(rv)) {
            if (HomeApp.line(row).contains("访客到访")) {
                visitor = row;
            }
        }
        // Clearing the queue of started activities means the null check below sees only what this
        // tap starts.
        shadowOf(list).clearNextStartedActivities();
        app.tap(visitor);
        // The hit must be recorded as type NOTIFICATION with targetId 2.
        assertTrue("counted", app.waitFor(() -> server.state().list("hits").toString().contains("\"hitType\":\"NOTIFICATION\",\"targetId\":2"), 10000));
        assertNull("opens nothing", shadowOf(list).getNextStartedActivity());
    }
}
