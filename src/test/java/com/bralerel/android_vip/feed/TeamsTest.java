package com.bralerel.android_vip.feed;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.bralerel.android_vip.R;

import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.main.AppDriver;
import com.bralerel.android_vip.member.ui.activity.KrTeamListActivity;
import com.bralerel.android_vip.member.ui.activity.TeamDetailsActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StandInServer;

/** Jobs 53 and 54: the team list and a team's page against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WEApplication.class)
public class TeamsTest {
    private static StandInServer server;
    private AppDriver app;

    @BeforeClass
    public static void serve() throws Exception {
        server = AppDriver.startServer();
    }

    @AfterClass
    public static void close() {
        AppDriver.stopServer(server);
    }

    @Before
    public void setUp() {
        System.setProperty("api.base.url", server.baseUrl());
        app = new AppDriver(server);
        app.logIn("13800000001");
    }

    @After
    public void tearDown() {
        app.stop();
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
}
