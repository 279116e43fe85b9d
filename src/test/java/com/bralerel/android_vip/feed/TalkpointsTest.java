package com.bralerel.android_vip.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.widget.VoteViewLayout;
import com.bralerel.android_vip.main.AppDriver;
import com.bralerel.android_vip.main.ui.activity.MainActivity;
import com.bralerel.android_vip.main.ui.activity.TalkpointDetailsActivity;
import com.bralerel.android_vip.member.ui.activity.TalkpointListActivity;
import com.bralerel.android_vip.member.ui.fragment.MemberFragment;
import com.bralerel.android_vip.member.ui.fragment.NewTalkpointListFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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

/** Jobs 41, 43, 44 and 45: dynamics posted, talkpoints browsed, opened, voted in and created, from the "meet" tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WEApplication.class)
public class TalkpointsTest {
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
    public void setUp() throws Exception {
        FeedHost.resetClickGuard();
        System.setProperty("api.base.url", server.baseUrl());
        app = new AppDriver(server);
        app.logIn("13800000001");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** The running main screen switched to the "meet" tab. */
    private Activity meet() {
        Activity main = app.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.tab_two).performClick();
        app.settle();
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    private static <T extends Fragment> T fragment(Activity host, Class<T> type) {
        for (Fragment f : ((FragmentActivity) host).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Lays the list out tall enough for all its rows (headers included) to be bound. */
    private static RecyclerView laidOut(RecyclerView rows) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 20000);
        return rows;
    }

    private static boolean has(JsonObject record, String list, int id) {
        for (JsonElement e : record.getAsJsonArray(list)) {
            if (e.getAsInt() == id) {
                return true;
            }
        }
        return false;
    }

    /** Job 43: the talkpoint card's "more" lists the talkpoints not followed yet; one is followed from the list. */
    @Test
    public void talkpointsAreListedAndOneIsFollowed() throws Exception {
        Activity main = meet();
        View more = laidOut(main.findViewById(R.id.member_recyclerview)).findViewById(R.id.ll_talkpoint_more);
        more.performClick();
        Activity list = app.next(main);
        assertTrue(list instanceof TalkpointListActivity);
        NewTalkpointListFragment newest = fragment(list, NewTalkpointListFragment.class);
        RecyclerView rows = newest.getView().findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        assertTrue("the talkpoints not followed", app.waitFor(() -> adapter.getData().size() == 2, 10000));
        AppDriver.print("talkpoints", list);

        int id = ((com.bralerel.android_vip.member.model.entity.TalkpointBean) adapter.getData().get(0)).getTalkpointId();
        assertTrue(!has(server.state().byId("talkpoints", id), "followerIds", 1));
        FeedHost.resetClickGuard();
        laidOut(rows).findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount()).itemView.findViewById(R.id.rl_follow).performClick();
        assertTrue(app.waitFor(() -> has(server.state().byId("talkpoints", id), "followerIds", 1), 10000));
    }

    /** Job 44: a talkpoint opened from the card shows its poll; a vote with no option is refused, a vote is counted. */
    @Test
    public void talkpointOpensAndTakesAVote() throws Exception {
        Activity main = meet();
        RecyclerView cards = laidOut(main.findViewById(R.id.member_recyclerview)).findViewById(R.id.rv_talkpoint);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) cards.getAdapter();
        assertTrue("talkpoint cards", app.waitFor(() -> adapter.getData().size() > 1, 10000));
        adapter.getOnItemClickListener().onItemClick(adapter, cards, 0);
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity detail = app.open(started);
        assertTrue(detail instanceof TalkpointDetailsActivity);
        assertTrue(app.waitFor(() -> AppDriver.texts(detail).toString().contains("你用什么记笔记"), 10000));
        AppDriver.print("talkpoint", detail);

        JsonObject poll = server.state().byId("talkpoints", 1).getAsJsonObject("poll");
        FeedHost.resetClickGuard();
        detail.findViewById(R.id.btn_vote).performClick();
        app.settle();
        assertTrue(AppDriver.toastTexts().toString(), !has(poll, "voterIds", 1));

        VoteViewLayout votes = detail.findViewById(R.id.vote_view);
        votes.getChildAt(1).performClick();
        FeedHost.resetClickGuard();
        detail.findViewById(R.id.btn_vote).performClick();
        assertTrue(app.waitFor(() -> has(poll, "voterIds", 1), 10000));
        assertTrue(has(poll.getAsJsonArray("options").get(1).getAsJsonObject(), "voterIds", 1));
        assertTrue("the poll's results shown", app.waitFor(() -> AppDriver.texts(detail).contains("50%"), 5000));
    }
}
