package com.bralerel.android_vip.feed;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.bralerel.android_vip.R;

import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.company.ui.fragment.CompanyFragment;
import com.bralerel.android_vip.main.AppDriver;
import com.bralerel.android_vip.main.ServedAppTest;
import com.bralerel.android_vip.member.ui.activity.KrTeamListActivity;
import com.bralerel.android_vip.member.ui.activity.TeamDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Jobs 53 and 54: the team list and a team's page against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WEApplication.class)
public class TeamsTest extends ServedAppTest {

    @Before
    public void logIn() {
        app.logIn("13800000001");
    }

    /** Job 53: the team list shows the community's teams. */
    @Test
    public void teamListShowsTheTeams() {
        Activity list = app.open(new Intent(RuntimeEnvironment.getApplication(), KrTeamListActivity.class));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // the three teams of the stand-in community reach the list
        assertTrue(app.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3, 10000));
    }

    /** Job 54: a team's page shows the team; without an id the page closes. */
    @Test
    public void teamPageShowsTheTeamAndClosesWithoutAnId() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamDetailsActivity.class);
        intent.putExtra("teamId", "1");
        Activity page = app.open(intent);
        boolean shown = app.waitFor(() -> AppDriver.texts(page).contains("青禾科技"), 10000);
        AppDriver.print("team", page);
        assertTrue(shown);

        Activity none = app.open(new Intent(RuntimeEnvironment.getApplication(), TeamDetailsActivity.class));
        assertTrue(app.waitFor(none::isFinishing, 3000));
    }

    /** Job 52: the discover tab shows the teams card; a team opens its page. */
    @Test
    public void discoverTabShowsTeamsAndOneOpens() throws Exception {
        Intent tab = new Intent(RuntimeEnvironment.getApplication(), FeedHost.class);
        tab.putExtra("fragment", CompanyFragment.class.getName());
        Activity host = app.open(tab);
        // the teams card is a header of the tab's list, reached through the tab
        java.lang.reflect.Field card = CompanyFragment.class.getDeclaredField("teamRecyclerView");
        card.setAccessible(true);
        RecyclerView teams = (RecyclerView) card.get(((FeedHost) host).getSupportFragmentManager().getFragments().get(0));
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) teams.getAdapter();
        assertTrue(app.waitFor(() -> adapter.getData().size() > 1, 10000));
        adapter.getOnItemClickListener().onItemClick(adapter, teams, 1);
        Activity page = app.next(host);
        assertTrue(page instanceof TeamDetailsActivity);
        assertTrue(app.waitFor(() -> AppDriver.texts(page).size() > 3, 10000));
    }
}
