package com.bralerel.android_vip.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.main.ui.activity.KrDynamicListActivity;
import com.bralerel.android_vip.main.ui.adapter.NewTeamFragment;
import com.bralerel.android_vip.main.ServedAppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 15: the community stories list; a story opens in the browser and counts as read. */
@RunWith(RobolectricTestRunner.class)
public class NewsListTest extends ServedAppTest {

    @Test
    public void listsTheStoriesAndAStoryOpensOnceAndIsMarkedRead() {
        app.logIn("13800000001");
        KrDynamicListActivity news = app.open(new Intent(RuntimeEnvironment.getApplication(), KrDynamicListActivity.class));
        NewTeamFragment[] tab = new NewTeamFragment[1];
        assertTrue("a stories tab", app.waitFor(() -> {
            for (Fragment f : news.getSupportFragmentManager().getFragments()) {
                if (f instanceof NewTeamFragment && f.getView() != null) {
                    tab[0] = (NewTeamFragment) f;
                }
            }
            return tab[0] != null;
        }, 10000));
        RecyclerView rv = tab[0].getView().findViewById(R.id.recyclerView);
        assertTrue(app.waitFor(() -> rv.getAdapter() != null && ((BaseQuickAdapter) rv.getAdapter()).getData().size() == 3, 10000));
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();

        app.waitFor(() -> false, 1200);
        adapter.getOnItemClickListener().onItemClick(adapter, null, 0);
        adapter.getOnItemClickListener().onItemClick(adapter, null, 0); // a second tap at once is dropped
        Intent browser = shadowOf(news).getNextStartedActivity();
        assertNotNull(browser);
        assertEquals("BrowserAgentActivity", browser.getComponent().getClassName().replaceAll(".*\\.", ""));
        assertTrue(browser.getStringExtra("url").endsWith("vendors/event/index.html"));
        assertNull("one tap, one page", shadowOf(news).getNextStartedActivity());
        assertTrue("marked read", app.waitFor(() -> server.state().list("stories").toString().contains("\"readIds\":[1]")
                || server.state().list("stories").toString().contains("\"readIds\":[2,1]"), 10000));
    }
}
