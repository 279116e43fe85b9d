/*
 * Drives the app's event screens through ServedAppTest, which supplies the `app` driver and the
 * `server`, and checks each visible result against the server's JSON state. Before every test, the
 * member with the given phone number is logged in. The tests then walk the real navigation paths:
 * from the Mine tab to the member's events, from the home tab's "more" to the city's events, or
 * straight into an event's details by intent. Each tap is followed by a polling `waitFor` on
 * either the screen or the server data, because results arrive asynchronously.
 */
package com.bralerel.android_vip.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.main.AppDriver;
import com.bralerel.android_vip.main.ServedAppTest;
import com.bralerel.android_vip.main.ui.activity.EventDetailsActivity;
import com.bralerel.android_vip.main.ui.activity.EventListActivity;
import com.bralerel.android_vip.user.ui.activity.MyEventListActivity;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 34-36: events, driven through the app's own screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest extends ServedAppTest {
    @Before
    public void logIn() {
        // `joined` looks for member id 1, and the "one of mine" assertion relies on this phone
        // number logging in as that member.
        app.logIn("13800000001");
    }

    /**
     * Reads the event's joinIds fresh from server state on each call, so `waitFor` loops see the
     * server's changes. It returns true as soon as it finds id 1.
     */
    private boolean joined(int event) {
        for (JsonElement e : server.state().byId("events", event).getAsJsonArray("joinIds")) {
            if (e.getAsInt() == 1) {
                return true;
            }
        }
        return false;
    }

    /** Jobs 36 and 35: my events are listed (Mine → my events); the first is opened (its name shown), cancelled, then signed up to again. */
    @Test
    public void myEventIsCancelledThenSignedUpToAgain() throws Exception {
        Activity mine = Member.tap(app, app.mineTab(), R.id.rl_my_activitys);
        assertTrue(mine instanceof MyEventListActivity);
        RecyclerView rows = mine.findViewById(R.id.recyclerView);
        // The list fills asynchronously, so rows are awaited for up to 10 s before the first one
        // is tapped.
        assertTrue("my events listed", app.waitFor(() -> !AppDriver.rows(rows).isEmpty(), 10000));
        app.tap(AppDriver.rows(rows).get(0));
        Activity detail = app.next(mine);
        assertTrue(detail instanceof EventDetailsActivity);
        // An intent without the extra yields 0, which would make the "one of mine" check fail
        // instead of opening some other event.
        int id = detail.getIntent().getIntExtra("EXTRA_NOTICE_ID", 0);
        assertTrue("one of mine", joined(id));
        TextView name = detail.findViewById(R.id.tv_event_detail_title);
        String title = server.state().byId("events", id).get("title").getAsString();
        // Both conditions must hold together. The title view may exist before it is shown, or show
        // before the loaded title text is bound.
        assertTrue("the event's name under its cover: " + name.getText(), app.waitFor(() -> AppDriver.visible(name) && title.equals(name.getText().toString()), 10000));
        TextView signUp = detail.findViewById(R.id.tv_event_detail_sing_up);
        String join = detail.getString(R.string.event_sig_up);
        String leave = detail.getString(R.string.cancle_sig_up);
        // The member already joined this event, so the button must first show the cancel label
        // before any tap means "cancel".
        assertTrue(signUp.getText().toString(), app.waitFor(() -> leave.equals(signUp.getText().toString()), 10000));

        app.tap(signUp);
        // Each toggle waits for the server change first and then for the button label. A second
        // tap before the label flips would repeat the same action instead of reversing it.
        assertTrue("cancelled", app.waitFor(() -> !joined(id), 10000));
        assertTrue(app.waitFor(() -> join.equals(signUp.getText().toString()), 5000));
        app.tap(signUp);
        assertTrue("signed up", app.waitFor(() -> joined(id), 10000));
        assertTrue(app.waitFor(() -> leave.equals(signUp.getText().toString()), 5000));
    }

    /** Job 34: the events of the home tab's "more" are listed; another community is chosen from the title's panel and its event opens. */
    @Test
    public void anotherCommunityIsChosenFromThePanel() throws Exception {
        Activity list = Member.homeMore(app, Member.home(app), R.id.ll_event_more);
        assertTrue(list instanceof EventListActivity);
        TextView title = list.findViewById(R.id.tv_community_name);
        RecyclerView events = list.findViewById(R.id.recyclerView);
        RecyclerView communities = list.findViewById(R.id.rv_right);
        assertTrue("the city's events", app.waitFor(() -> !AppDriver.rows(events).isEmpty(), 10000));
        // Before switching communities, the first listing must contain the 周五读书会 row. This shows
        // the later single-row list comes from the switch, not from an empty load.
        Member.row(app, events, "周五读书会");
        app.tap(list, R.id.rl_community_name);
        // On failure, the message carries the window's view tree, to show what the panel held
        // instead.
        assertTrue("the panel: " + Member.tree(list.getWindow().getDecorView()), app.waitFor(() -> !AppDriver.rows(communities).isEmpty(), 10000));
        app.tap(Member.row(app, communities, "梧桐"));
        assertTrue(title.getText().toString(), app.waitFor(() -> title.getText().toString().contains("梧桐"), 5000));
        assertTrue("the panel closes", app.waitFor(() -> !AppDriver.visible(communities), 5000));
        // After the switch, the list must hold exactly one row, and it must be 创业分享夜, so rows from
        // the previous community count as a failure.
        assertTrue("梧桐's events only: " + Member.texts(app, events), app.waitFor(() -> Member.texts(app, events).size() == 1
                && Member.texts(app, events).get(0).contains("创业分享夜"), 10000));

        app.tap(Member.row(app, events, "创业分享夜"));
        Activity detail = app.next(list);
        assertTrue(detail instanceof EventDetailsActivity);
        assertEquals(3, detail.getIntent().getIntExtra("EXTRA_NOTICE_ID", 0));
    }

    /** Job 35: a post about the event is liked (the row shows it), then the like is undone. */
    @Test
    public void aPostOfTheEventIsLikedThenUnliked() {
        // The details screen is opened directly with event id 1, skipping the lists.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventDetailsActivity.class);
        intent.putExtra("EXTRA_NOTICE_ID", 1);
        Activity detail = app.open(intent);
        RecyclerView posts = detail.findViewById(R.id.rv_comment);
        assertTrue("the event's posts", app.waitFor(() -> posts.getChildCount() > 0, 10000));
        String post = "读书会的书已经到前台了";
        String like = detail.getString(R.string.dynamic_praise);
        // The array is fetched once and then polled. The waits below count on it being the
        // server's own array, which the like and its undo update.
        com.google.gson.JsonArray tips = server.state().byId("tweets", 4).getAsJsonArray("tipIds");
        // With no likes, the count slot shows the praise label instead of "0".
        assertEquals(like, ((TextView) Member.row(app, posts, post).findViewById(R.id.tv_tip_count)).getText().toString());

        app.tap(Member.row(app, posts, post).findViewById(R.id.rl_tip));
        // "[1]" means the only like is member 1's.
        assertTrue("liked", app.waitFor(() -> tips.toString().equals("[1]"), 10000));
        // `settle` lets the list rebind. The row is looked up again each time because recycling
        // may have moved the post to another view.
        app.settle();
        assertEquals("1", ((TextView) Member.row(app, posts, post).findViewById(R.id.tv_tip_count)).getText().toString());

        app.tap(Member.row(app, posts, post).findViewById(R.id.rl_tip));
        // Undoing empties tipIds, so the label goes back to the praise text.
        assertTrue("undone", app.waitFor(() -> tips.size() == 0, 10000));
        app.settle();
        assertEquals(like, ((TextView) Member.row(app, posts, post).findViewById(R.id.tv_tip_count)).getText().toString());
    }
}
