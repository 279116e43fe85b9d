/*
 * Follows a community story from the home tab into the browser screen and checks that the server
 * records it as read. It then opens the news screen through "more", collects every visible story
 * title while swiping down the list, and opens one story from there. Each read is confirmed by
 * polling the story's readIds on the server. Other stories keep their own readers.
 */
package com.bralerel.android_vip.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.activity.BrowserAgentActivity;
import com.bralerel.android_vip.main.AppDriver;
import com.bralerel.android_vip.main.ServedAppTest;
import com.bralerel.android_vip.main.ui.activity.KrDynamicListActivity;
import com.bralerel.android_vip.main.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 15: the community stories on the home tab; a story opens in the browser and counts as read
 * for the member; "more" opens the news screen, whose rows are the stories, each opening the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsListTest extends ServedAppTest {

    @Test
    public void aStoryOpensAndIsMarkedReadAndMoreOpensTheNews() {
        app.logIn("13800000001");
        MainActivity main = app.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        View tab = HomeApp.homeTab(main);
        RecyclerView list = tab.findViewById(R.id.main_recyclerview);
        // swipeTo finds the title text, and clickable climbs to its nearest ancestor that takes
        // taps, which is the view the tap must reach.
        app.tap(HomeApp.clickable(HomeApp.swipeTo(app, list, "设计师的工位")));
        Activity article = app.next(main);
        assertTrue(article instanceof BrowserAgentActivity);
        assertTrue(article.getIntent().getStringExtra("url").endsWith("vendors/event/index.html"));
        // The JSON array is compared as text, so the readers must be exactly [1]; another reader
        // or a duplicate fails.
        assertTrue("read", app.waitFor(() -> server.state().byId("stories", 2).get("readIds").toString().equals("[1]"), 10000));
        // Checked without polling because story 2's read has already been seen; story 1's readers
        // must still be the [2] they held before.
        assertEquals("the other stories stay unread", "[2]", server.state().byId("stories", 1).get("readIds").toString());

        app.tap(tab.findViewById(R.id.ll_separator_more));
        Activity news = app.next(main);
        assertTrue(news instanceof KrDynamicListActivity);
        RecyclerView rows = news.findViewById(R.id.recyclerView);
        assertTrue("the news rows", app.waitFor(() -> !AppDriver.rows(rows).isEmpty(), 10000));
        // LinkedHashSet keeps titles in first-seen order and drops repeats, because a row stays
        // visible across several swipes.
        Set<String> titles = new LinkedHashSet<>();
        for (int swipe = 0; swipe < 8; swipe++) {   // read top to bottom, swiping up
            for (View row : AppDriver.rows(rows)) {
                TextView title = row.findViewById(R.id.tv_kr_story_title);
                if (title != null && AppDriver.visible(title)) {
                    titles.add(title.getText().toString());
                }
            }
            // Eight swipes of 120 px each cover 960 px with no early stop, so titles further down
            // than that would not be collected.
            rows.scrollBy(0, 120);
            app.settle();
        }
        // Both the set of titles and their order are asserted, top to bottom as the list shows
        // them.
        assertEquals(Arrays.asList("一个人的公司如何活过第一年", "设计师的工位", "社区里的读书会"), new ArrayList<>(titles));
        app.tap(HomeApp.clickable(HomeApp.swipeTo(app, rows, "社区里的读书会")));
        assertTrue(app.next(news) instanceof BrowserAgentActivity);
        // A read started from the news screen must be recorded the same way, here for story 3.
        assertTrue("read from the news screen", app.waitFor(() -> server.state().byId("stories", 3).get("readIds").toString().equals("[1]"), 10000));
    }
}
