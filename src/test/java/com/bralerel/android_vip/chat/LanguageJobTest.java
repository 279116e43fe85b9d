/*
 * Switches the app's language through the me tab, settings and the language screen. It then walks
 * many screens, checking that English labels appear, are not cut, and fit on one line where
 * asserted. A second test makes lists fail before retrying them and empties lists to see their
 * action labels. A third test returns to following the system language. Each test logs the member
 * in first. Every switch ends on a restarted main screen, which the following steps must use in
 * place of the old one.
 */
package com.bralerel.android_vip.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.bralerel.android_vip.main.AppDriver.assertWhole;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.main.AppDriver;
import com.bralerel.android_vip.main.ServedAppTest;
import com.bralerel.android_vip.main.ui.activity.MainActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Job 79: me tab → settings → language → a language → save; the app starts again on the main screen
 * and reads in the language chosen (the device speaks Chinese).
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageJobTest extends ServedAppTest {
    /**
     * Runs before each test, so each one starts with the member logged in.
     */
    @Before
    public void logIn() {
        app.logIn("13800000001");
    }

    /** From the main screen: the me tab, settings, language, the row, save; answers the main screen the app starts again. */
    private Activity switchTo(Activity main, int row) {
        // The me tab loads after the tap, so its settings row is polled for up to eight seconds
        // before it is tapped.
        app.tap(main, R.id.tab_four);
        assertTrue("the me tab", app.waitFor(() -> AppDriver.visible(main.findViewById(R.id.rl_my_setting)), 8000));
        app.tap(main, R.id.rl_my_setting);
        Activity settings = app.next(main);
        app.tap(settings, R.id.rl_language);
        Activity language = app.next(settings);
        app.tap(language, row);
        // tv_right_title is the save action. Saving restarts the app, so the next activity is a
        // new main screen and the old one is no longer driven.
        app.tap(language, R.id.tv_right_title);
        Activity restarted = app.next(language);
        assertTrue(restarted instanceof MainActivity);
        return restarted;
    }

    private void assertTabs(Activity main, String... labels) {
        assertTabs(main.getWindow().getDecorView(), labels);
    }

    /**
     * Each label must match one of the screen's texts exactly, and the failure message lists every
     * text seen. Any labels can be checked this way, not only tabs.
     */
    private void assertTabs(View screen, String... labels) {
        List<String> texts = AppDriver.texts(screen);
        for (String label : labels) {
            assertTrue(label + " in " + texts, texts.contains(label));
        }
    }

    /** Taps the home screen's entry that shows this label (the clickable box around its words). */
    private void tapLabel(Activity main, String label) {
        // Climbs from the label's TextView to its first clickable ancestor. The label must be on
        // screen and have such an ancestor, or the climb fails.
        View entry = ChatJobTest.find(main.getWindow().getDecorView(), TextView.class, label);
        while (!entry.isClickable()) entry = (View) entry.getParent();
        app.tap(entry);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // words measured as drawn: cut labels show
    public void englishChosenShowsTheAppInEnglishAndChineseBringsItBack() {
        // Starts from the me tab and chooses English; the returned main screen replaces the one
        // the switch left.
        Activity english = switchTo(app.mineTab(), R.id.rl_lan_en);
        assertTabs(english, "Home", "Community", "Discover", "Me");
        for (String tool : new String[]{"Book a meeting room", "See the community", "Scan to open", "Community steward"}) {
            assertWhole(ChatJobTest.find(english.getWindow().getDecorView(), TextView.class, tool));
        }
        TextView community = english.findViewById(R.id.txt_two);
        // The line count comes from the drawn layout, which the native graphics mode measures with
        // real text widths.
        assertEquals(1, community.getLayout().getLineCount());
        app.tap(english, R.id.tab_two);
        assertEquals("bold when chosen, still one line", 1, community.getLayout().getLineCount());
        assertWhole(community);
        app.tap(english, R.id.tab_one);   // home → More: the tools page reads its labels whole too
        tapLabel(english, "More");
        Activity tools = app.next(english);
        for (String tool : new String[]{"Book a meeting room", "See the community", "Report a problem"}) {
            TextView label = ChatJobTest.find(tools.getWindow().getDecorView(), TextView.class, tool);
            // Each label is scrolled into view before it is checked.
            app.swipeTo(label);
            assertWhole(label);
        }
        app.tap(tools, R.id.iv_back_image);
        tapLabel(english, "Book a meeting room");   // the day strip reads Tomorrow on one line
        Activity rooms = app.next(english);
        TextView[] tomorrow = {null};
        // The one-element array lets the lambda keep the view it found, since a lambda may capture
        // only effectively final locals. The day strip fills after loading, so it is polled.
        assertTrue(app.waitFor(() -> (tomorrow[0] = ChatJobTest.find(rooms.findViewById(R.id.date_indicator), TextView.class, "Tomorrow")) != null, 10000));
        assertEquals(1, tomorrow[0].getLayout().getLineCount());
        assertWhole(tomorrow[0]);
        app.tap(rooms, R.id.iv_back_image);
        app.tap(english, R.id.tab_three);   // discover → teams → search: a word no team has, the empty list reads English
        // Discover loads its square list first; the teams row is then scrolled into view before
        // the tap.
        assertTrue(app.waitFor(() -> AppDriver.visible(english.findViewById(R.id.rv_square)), 8000));
        app.swipeTo(english.findViewById(R.id.rl_title_kr_team));
        app.tap(english, R.id.rl_title_kr_team);
        Activity teams = app.next(english);
        app.tap(teams, R.id.ll_search_team);
        Activity search = app.next(teams);
        ((EditText) search.findViewById(R.id.et_search_team)).setText("xyz");
        // xyz matches no team on the server, so the list shows the English empty notice.
        assertTrue(app.waitFor(() -> AppDriver.texts(search).contains("No data yet"), 10000));
        ((EditText) search.findViewById(R.id.et_search_team)).setText("知行");   // a team found, then gone from the server: its page fails to load
        RecyclerView found = search.findViewById(R.id.recyclerView);
        assertTrue(app.waitFor(() -> AppDriver.rows(found).size() == 1, 10000));
        // The teams entry at index 2 is taken out and kept, so the team page opened next fails to
        // load. It is added back right after the notice shows, at the end of the list.
        com.google.gson.JsonElement gone = server.state().list("teams").remove(2);
        app.tap(AppDriver.rows(found).get(0));
        Activity failed = app.next(search);
        assertTrue(AppDriver.texts(failed).toString(), app.waitFor(() -> AppDriver.texts(failed).contains("Network error, tap to retry"), 10000));
        server.state().list("teams").add(gone);
        app.tap(failed, R.id.iv_back_image);
        app.tap(search, R.id.tv_cancle_search);
        app.tap(teams, R.id.iv_back_image);
        app.tap(english, R.id.tab_two);
        RecyclerView feed = english.findViewById(R.id.member_recyclerview);
        TextView[] newest = {null};
        assertTrue(app.waitFor(() -> {
            // Each poll scrolls the feed by a third of its height, so rows further down get bound
            // until the post's text appears.
            feed.scrollBy(0, feed.getHeight() / 3);   // a person swipes down the feed
            return (newest[0] = ChatJobTest.find(feed, TextView.class, "读书会的书已经到前台了。")) != null;
        }, 10000));
        // findContainingItemView maps the found text to its whole row, so the tap opens that post.
        app.tap(feed.findContainingItemView(newest[0]));
        Activity dynamic = app.next(english);
        TextView follow = dynamic.findViewById(R.id.tv_follow_text);
        // The button first reads Following; one tap turns it to Follow and a second back to
        // Following, leaving the server as it was.
        assertTrue(app.waitFor(() -> AppDriver.visible(follow) && "Following".equals(follow.getText().toString()), 10000));
        AppDriver.calmClicks();
        app.tap(dynamic, R.id.rl_follow);
        assertTrue(app.waitFor(() -> AppDriver.visible(follow) && "Follow".equals(follow.getText().toString()), 10000));
        AppDriver.calmClicks();
        app.tap(dynamic, R.id.rl_follow);   // followed again, as the seed has it
        assertTrue(app.waitFor(() -> "Following".equals(follow.getText().toString()), 10000));
        app.tap(dynamic, R.id.iv_back_image);
        app.tap(english, R.id.tab_four);
        app.tap(english, R.id.rl_my_setting);
        Activity settings = app.next(english);
        assertTabs(settings, "Settings", "Language", "English");
        app.tap(settings, R.id.iv_back_image);
        app.tap(english, R.id.rl_mine);
        Activity profile = app.next(english);
        assertTabs(profile, "Profile", "Preview", "Male");
        app.tap(profile, R.id.iv_back_image);
        // Row s holds the tab labels for the screen opened by tapping row s: the follow strip with
        // its counts, then comments and likes.
        String[][] tabStrips = {{"Following(2)", "Followers(2)"}, {"Comments", "Likes"}};
        for (int s = 0; s < 2; s++) {   // 关注 (whom I follow and my followers), 评论 (my comments and likes)
            app.tap(english, s == 0 ? R.id.ll_my_follow : R.id.ll_my_tip);
            Activity follows = app.next(english);
            for (String tab : tabStrips[s]) {
                TextView[] title = {null};
                // Each tab title must appear inside the root_indicator strip and be uncut.
                assertTrue(tab + " in " + AppDriver.texts(follows), app.waitFor(() -> AppDriver.visible(title[0] = ChatJobTest.find(follows.findViewById(R.id.root_indicator), TextView.class, tab)), 10000));
                assertTrue(tab + " whole", AppDriver.uncut(title[0]));
            }
            app.tap(follows, R.id.iv_back_image);
        }
        java.util.TimeZone zone = java.util.TimeZone.getDefault();   // a meeting of mine going on now: its row's flag says it can be extended
        java.util.Calendar now = nowFor(10);
        // 23*60+30 is 1410 minutes. At 23:40 the value is 1420, which is at least 1410, so the
        // default zone is moved one hour back, the clock reads 22:40, and now is read again in
        // that zone.
        if (now.get(java.util.Calendar.HOUR_OF_DAY) * 60 + now.get(java.util.Calendar.MINUTE) >= 23 * 60 + 30) {   // none can in the day's last half hour: the clock read an hour west
            // The new zone's offset is the current zone's offset at that moment minus 3600000 ms,
            // one hour.
            java.util.TimeZone.setDefault(new java.util.SimpleTimeZone(zone.getOffset(now.getTimeInMillis()) - 3600000, "west"));
            now = java.util.Calendar.getInstance();
        }
        // going holds the id of the reservation seeded for now, used later to remove it by id.
        int going = seedReservation(now);
        AppDriver.calmClicks();
        app.tap(english, R.id.rl_mine_meeting);
        Activity reservations = app.next(english);
        TextView[] flag = {null};
        RecyclerView meetings = reservations.findViewById(R.id.recyclerView);
        // Rows are searched for a visible Extendable flag in rl_renew_flag. anyMatch stops at the
        // first hit, so the array then holds that matching flag.
        assertTrue("Extendable shown", app.waitFor(() -> AppDriver.rows(meetings).stream().anyMatch(row -> AppDriver.visible(flag[0] = ChatJobTest.find(row.findViewById(R.id.rl_renew_flag), TextView.class, "Extendable"))), 10000));
        assertEquals("one line", 1, flag[0].getLayout().getLineCount());
        assertTrue("Extendable whole", AppDriver.uncut(flag[0]));
        // The default zone is set back and the seeded reservation removed from the server by its
        // id.
        java.util.TimeZone.setDefault(zone);
        server.state().list("reservations").remove(server.state().byId("reservations", going));
        app.tap(reservations, R.id.iv_back_image);
        AppDriver.calmClicks();
        app.tap(english, R.id.rl_team_bills);
        Activity bills = app.next(english);
        RecyclerView billList = bills.findViewById(R.id.norv_1);
        assertTrue(app.waitFor(() -> !AppDriver.rows(billList).isEmpty(), 10000));
        app.tap(AppDriver.rows(billList).get(0));   // 12 月工位费
        Activity detail = app.next(bills);
        TextView month = detail.findViewById(R.id.tv_bill_month);
        assertTrue(month.getText().toString(), app.waitFor(() -> "12 month's bill".equals(month.getText().toString()), 10000));
        assertWhole(month);
        app.tap(detail, R.id.iv_back_image);
        app.tap(bills, R.id.iv_back_image);
        app.tap(english, R.id.ll_team_meet_reserve);   // me → the team's bookings: the list ends in English
        RecyclerView teamBookings = app.next(english).findViewById(R.id.recyclerView);
        // The list is scrolled a third of its height at a time until its No more footer shows.
        assertTrue("the team's bookings end with No more", app.waitFor(() -> {
            teamBookings.scrollBy(0, teamBookings.getHeight() / 3);
            return AppDriver.visible(ChatJobTest.find(teamBookings, TextView.class, "No more"));
        }, 10000));
        app.swipeTo(english.findViewById(R.id.rl_my_setting));   // the me tab swiped back to its top
        app.tap(english, R.id.tab_one);
        app.tap(english, R.id.rl_main_message);
        assertTabs(app.next(english), "Message centre", "Comments received", "Likes received", "New followers");
        tapLabel(english, "Community steward");
        Activity guide = app.next(english);
        assertTrue(app.waitFor(() -> AppDriver.visible(guide.findViewById(R.id.message_btn)), 10000));
        app.tap(guide, R.id.message_btn);
        Activity chat = app.next(guide);
        // The chat screen's back, settings and send labels read English.
        assertTabs(chat, "Back", "Settings", "Send");
        View root = chat.getWindow().getDecorView();
        ListView messages = ChatJobTest.find(root, ListView.class, null);
        ChatJobTest.find(root, EditText.class, null).setText("Hello");
        app.tap(ChatJobTest.find(root, TextView.class, "Send"));
        // Long-pressing the sent message opens a menu whose Copy and Cancel must read English; the
        // negative button closes it.
        app.longPress(AppDriver.rows(messages).get(0));
        android.app.AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertTabs(menu.getWindow().getDecorView(), "Copy", "Cancel");
        app.tap(menu.getButton(android.content.DialogInterface.BUTTON_NEGATIVE));
        // The chat server keeps messages across tests, so the conversation with chat user 5,
        // messages included, is deleted.
        com.hyphenate.chat.EMClient.getInstance().chatManager().deleteConversation("5", true);

        Activity chinese = switchTo(english, R.id.rl_lan_zh);
        assertTabs(chinese, "首页", "社区", "发现", "我的");
    }

    /**
     * In English: with the server down my posts, my events and my reservations read the failed-load notice;
     * once it answers, tapping the notice loads the list there. With nothing to list, my reservations and the
     * talkpoint search offer their action under the empty notice, read whole.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // words measured as drawn: cut labels show
    public void englishFailedListsLoadWhenTheNoticeIsTappedAndEmptyOnesOfferTheirAction() throws Exception {
        Activity english = switchTo(app.mineTab(), R.id.rl_lan_en);
        app.tap(english, R.id.tab_four);
        // Each pair is the me-tab row to open and the RecyclerView id on the screen it opens: my
        // posts, my events, my reservations.
        int[][] screens = {{R.id.ll_my_dynamic, R.id.my_rv_dynamic}, {R.id.rl_my_activitys, R.id.recyclerView}, {R.id.rl_mine_meeting, R.id.recyclerView}};
        for (int[] s : screens) {
            // For each pair the list screen comes back from retriedAfterFailing; its rows must
            // then fill without another screen starting.
            Activity list = retriedAfterFailing(english, s[0], "Network error, tap to retry");
            RecyclerView rows = list.findViewById(s[1]);
            assertTrue("tapped, the list loads: " + AppDriver.texts(list), app.waitFor(() -> !AppDriver.rows(rows).isEmpty(), 10000));
            // No next started activity means the notice tap reloaded the list in place.
            assertEquals("no other screen opens", null, org.robolectric.Shadows.shadowOf(list).peekNextStartedActivity());
            app.tap(list, R.id.iv_back_image);
        }
        List<com.google.gson.JsonElement> mine = new java.util.ArrayList<>();   // my reservations gone: the empty list offers a booking
        // A reservation is the member's if member 1 booked it or is among its attendeeIds;
        // JsonArray.contains compares elements by value, so JsonPrimitive(1) matches the stored
        // id.
        for (com.google.gson.JsonElement r : server.state().list("reservations")) {
            if (r.getAsJsonObject().get("memberId").getAsInt() == 1 || r.getAsJsonObject().getAsJsonArray("attendeeIds").contains(new com.google.gson.JsonPrimitive(1))) mine.add(r);
        }
        try {
            // Those reservations are removed before the list opens and added back in finally, at
            // the list's end, even if the check fails.
            mine.forEach(server.state().list("reservations")::remove);
            app.tap(english, R.id.rl_mine_meeting);
            Activity none = app.next(english);
            TextView[] book = {null};
            // With no reservations the empty screen offers Book a meeting room, which must be
            // visible and uncut.
            assertTrue(AppDriver.texts(none).toString(), app.waitFor(() -> AppDriver.visible(book[0] = ChatJobTest.find(none.getWindow().getDecorView(), TextView.class, "Book a meeting room")), 10000));
            assertTrue("Book a meeting room whole", AppDriver.uncut(book[0]));
        } finally {
            mine.forEach(server.state().list("reservations")::add);
        }
        app.tap(english, R.id.tab_two);   // community → post → the talkpoint row: a word no talkpoint has offers to create one
        app.tap(english, R.id.btn_post);
        Activity post = app.next(english);
        app.tap(post, R.id.rl_post_talk_point_title);
        Activity search = app.next(post);
        ((EditText) search.findViewById(R.id.et_search_colleague)).setText("xyz");
        TextView[] create = {null};
        assertTrue(AppDriver.texts(search).toString(), app.waitFor(() -> AppDriver.visible(create[0] = ChatJobTest.find(search.getWindow().getDecorView(), TextView.class, "Create a topic")), 10000));
        assertTrue("Create a topic whole", AppDriver.uncut(create[0]));
    }

    @Test
    public void followingTheSystemAfterEnglishSpeaksTheDevicesChinese() {
        // English is chosen first, so that following the system is a real change. The device
        // speaks Chinese, so afterwards the tabs and the settings rows read Chinese.
        Activity english = switchTo(app.mineTab(), R.id.rl_lan_en);
        assertTabs(english, "Community");
        Activity system = switchTo(english, R.id.rl_lan_sys);
        assertTabs(system, "首页", "社区", "发现", "我的");
        app.tap(system, R.id.tab_four);
        app.tap(system, R.id.rl_my_setting);
        assertTabs(app.next(system), "设置", "语言设置", "跟随系统");
    }
}
