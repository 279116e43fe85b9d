package com.bralerel.android_vip.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.activity.BrowserAgentActivity;
import com.bralerel.android_vip.main.ServedAppTest;
import com.bralerel.android_vip.main.ui.activity.KrDynamicListActivity;
import com.bralerel.android_vip.main.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 15: the community stories on the home tab; a story opens in the browser and counts as read
 * for the member; "more" opens the news screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsListTest extends ServedAppTest {

    @Test
    public void aStoryOpensAndIsMarkedReadAndMoreOpensTheNews() {
        app.logIn("13800000001");
        MainActivity main = app.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        View tab = HomeApp.homeTab(main);
        RecyclerView list = tab.findViewById(R.id.main_recyclerview);
        app.tap(HomeApp.clickable(HomeApp.swipeTo(app, list, "设计师的工位")));
        Activity article = app.next(main);
        assertTrue(article instanceof BrowserAgentActivity);
        assertTrue(article.getIntent().getStringExtra("url").endsWith("vendors/event/index.html"));
        assertTrue("read", app.waitFor(() -> server.state().byId("stories", 2).get("readIds").toString().equals("[1]"), 10000));
        assertEquals("the other stories stay unread", "[2]", server.state().byId("stories", 1).get("readIds").toString());

        app.tap(tab.findViewById(R.id.ll_separator_more));
        assertTrue(app.next(main) instanceof KrDynamicListActivity);
    }
}
