package com.bralerel.android_vip.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.main.AppDriver;
import com.bralerel.android_vip.member.ui.activity.TopicDetailActivity;
import com.bralerel.android_vip.member.ui.fragment.MemberFragment;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StandInServer;

/** Jobs 40 and 42: the community feed and a dynamic opened from it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WEApplication.class)
public class FeedTest {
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

    /** Job 40 then 42: the feed lists the dynamics; one opened shows its replies. */
    @Test
    public void feedListsDynamicsAndOneOpensWithItsReplies() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MemberFragment feed = new MemberFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        RecyclerView rows = host.findViewById(R.id.member_recyclerview);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        boolean listed = app.waitFor(() -> adapter.getData().size() == 4, 10000);
        System.out.println("DBG feed " + adapter.getData().size());
        assertTrue("the four dynamics listed", listed);

        adapter.getOnItemClickListener().onItemClick(adapter, rows, 0);
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(TopicDetailActivity.class.getName(), started.getComponent().getClassName());
        Activity detail = app.open(started);
        boolean replies = app.waitFor(() -> AppDriver.texts(detail).toString().contains("确实很美"), 10000);
        AppDriver.print("detail", detail);
        assertTrue(replies);
    }
}
