package com.bralerel.android_vip.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.widget.dialog.TipsRankingDialog;
import com.bralerel.android_vip.main.AppDriver;
import com.bralerel.android_vip.main.ServedAppTest;
import com.bralerel.android_vip.member.ui.activity.CurrentCommunityMemberActivity;
import com.bralerel.android_vip.member.ui.activity.KrNewResidentsActivity;
import com.bralerel.android_vip.member.ui.activity.RankingConsumeActivity;
import com.bralerel.android_vip.member.ui.activity.RankingOldActivity;
import com.bralerel.android_vip.member.ui.activity.RankingTaskActivity;
import com.bralerel.android_vip.member.ui.activity.StarMemberActivity;
import com.bralerel.android_vip.member.ui.activity.TalentListActivity;
import com.bralerel.android_vip.user.ui.activity.LevelActivity;
import com.bralerel.android_vip.user.ui.activity.UserDetailActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Jobs 46 and 48 to 51: new neighbours and greetings, the leaderboards and their reward, star members. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WEApplication.class)
public class NeighboursTest extends ServedAppTest {

    @Before
    public void logIn() {
        app.logIn("13800000001");
    }

    private int greetings(int from, int to) {
        int n = 0;
        for (JsonElement e : server.state().list("greetings")) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("from").getAsInt() == from && g.get("to").getAsInt() == to) n++;
        }
        return n;
    }

    private boolean follows(int member, int other) {
        for (JsonElement e : server.state().byId("members", member).getAsJsonArray("following")) {
            if (e.getAsInt() == other) return true;
        }
        return false;
    }

    /** The row on screen of the list that shows this text, the list swiped to it. */
    private View row(RecyclerView list, int textId, String text) {
        return list.findContainingItemView(FeedScreens.swipeTo(app, list, textId, v -> ((TextView) v).getText().toString().equals(text)));
    }

    /**
     * Job 46: the growth task "welcome a neighbour" (me tab, level) opens the new residents; a
     * greeting reaches the server once, a second one and one to oneself are refused; the other
     * tab lists the most followed first; a row opens the member's page.
     */
    @Test
    public void newResidentsAreGreetedOnce() throws Exception {
        Activity main = app.mineTab();
        app.tap(main, R.id.rl_level);
        Activity level = app.next(main);
        assertTrue(level instanceof LevelActivity);
        RecyclerView tasks = level.findViewById(R.id.m_recycler_view);
        assertTrue(app.waitFor(() -> FeedScreens.rowsWith(tasks, R.id.tv_title).size() > 0, 10000));
        View task = row(tasks, R.id.tv_title, "欢迎一位新邻居");
        app.tap(task.findViewById(R.id.tv_go_finish));
        Activity residents = app.next(level);
        assertTrue(residents instanceof KrNewResidentsActivity);

        RecyclerView list = FeedScreens.shownPage(app, residents);
        // the four members, newest first
        assertTrue(app.waitFor(() -> FeedScreens.allTexts(app, list, R.id.tv_user_name).size() == 4, 10000));
        assertEquals("桐桐", FeedScreens.allTexts(app, list, R.id.tv_user_name).get(0));
        View yu = row(list, R.id.tv_user_name, "雨点");
        assertTrue("her sex is shown", AppDriver.visible(yu.findViewById(R.id.iv_residents_sex)));

        app.tap(yu.findViewById(R.id.rl_follow));
        assertTrue(app.waitFor(() -> greetings(1, 3) == 1, 10000));

        // greeting again and greeting oneself are refused on the spot
        AppDriver.calmClicks();
        app.tap(row(list, R.id.tv_user_name, "雨点").findViewById(R.id.rl_follow));
        assertTrue(AppDriver.toastTexts().toString(), app.waitFor(() -> AppDriver.toastTexts().contains(residents.getString(R.string.tip_finish)), 5000));
        AppDriver.calmClicks();
        app.tap(row(list, R.id.tv_user_name, "小林").findViewById(R.id.rl_follow));
        assertTrue(app.waitFor(() -> AppDriver.toastTexts().contains(residents.getString(R.string.can_not_welcome_self)), 5000));
        assertEquals(1, greetings(1, 3));
        assertEquals(0, greetings(1, 1));

        // the second tab: the most followed first (小林, followed by 阿默 and 雨点)
        app.tap(FeedScreens.withText(residents.findViewById(R.id.root_indicator), residents.getString(R.string.hot_residents)));
        FeedScreens.frames(app, residents);
        RecyclerView hot = FeedScreens.shownPage(app, residents);
        assertTrue(app.waitFor(() -> FeedScreens.allTexts(app, hot, R.id.tv_user_name).size() == 4, 10000));
        assertEquals("小林", FeedScreens.allTexts(app, hot, R.id.tv_user_name).get(0));

        AppDriver.calmClicks();
        app.tap(row(hot, R.id.tv_user_name, "雨点"));
        Activity page = app.next(residents);
        assertTrue(page instanceof UserDetailActivity);
        assertEquals(3, page.getIntent().getIntExtra("user_key", 0));
    }

    /** Job 46 from the feed: the neighbour card lists the members of one's community; a greeting reaches the server. */
    @Test
    public void neighbourCardListsTheCommunityAndGreets() throws Exception {
        Activity main = FeedScreens.meet(app);
        RecyclerView feed = main.findViewById(R.id.member_recyclerview);
        app.tap(FeedScreens.swipeTo(app, feed, R.id.rl_know_new_member));
        Activity members = app.next(main);
        assertTrue(members instanceof CurrentCommunityMemberActivity);
        RecyclerView list = members.findViewById(R.id.recyclerView);
        // 小林's community holds 雨点, 阿默 and 小林
        assertTrue(app.waitFor(() -> FeedScreens.allTexts(app, list, R.id.tv_user_name).size() == 3, 10000));
        app.tap(row(list, R.id.tv_user_name, "阿默").findViewById(R.id.rl_follow));
        assertTrue(app.waitFor(() -> greetings(1, 2) == 1, 10000));
    }

    /** The leaderboard card of the feed whose title is this, tapped. */
    private Activity board(Activity main, int title) {
        RecyclerView feed = main.findViewById(R.id.member_recyclerview);
        String label = main.getString(title);
        assertTrue(app.waitFor(() -> FeedScreens.allTexts(app, feed, R.id.header_title).contains(label), 10000));
        View header = FeedScreens.swipeTo(app, feed, R.id.header_title, v -> ((TextView) v).getText().toString().equals(label));
        app.tap((View) header.getParent());
        return app.next(main);
    }

    /** The text a view of the screen shows, or "" while it is not on screen. */
    private static String text(Activity screen, int id) {
        TextView view = screen.findViewById(id);
        return AppDriver.visible(view) ? view.getText().toString() : "";
    }

    /**
     * Job 48: the consumption card of the feed opens its leaderboard (podium and the rest); one's
     * own podium place cannot be followed, another's can; the previous week, opened from below
     * the list, shows the board kept when that week closed.
     */
    @Test
    public void consumptionLeaderboardAndThePreviousWeek() throws Exception {
        Activity main = FeedScreens.meet(app);
        Activity board = board(main, R.string.feed_label_consume_ranking);
        assertTrue(board instanceof RankingConsumeActivity);
        // spent this week: 雨点 60, 小林 (me) 40, 阿默 20 (his 80 of long ago not counted); 桐桐 spent nothing: no place
        assertTrue(app.waitFor(() -> "雨点".equals(text(board, R.id.tv_name_1)), 10000));
        assertEquals("小林", text(board, R.id.tv_name_2));
        RecyclerView rest = board.findViewById(R.id.recyclerView_list);
        assertEquals(0, FeedScreens.rowsWith(rest, R.id.tv_name).size());

        String label = text(board, R.id.tv_follow_2);
        app.tap(board, R.id.tv_follow_2);
        assertEquals(label, text(board, R.id.tv_follow_2));
        assertTrue(follows(1, 3));
        AppDriver.calmClicks();
        app.tap(board, R.id.tv_follow_1);
        try {
            assertTrue(app.waitFor(() -> !follows(1, 3), 10000));
        } finally {
            // the server lives as long as the test class: the other tests find 小林 following 雨点
            com.google.gson.JsonArray following = server.state().byId("members", 1).getAsJsonArray("following");
            following.remove(new com.google.gson.JsonPrimitive(3));
            following.add(3);
        }

        AppDriver.calmClicks();
        app.tap(rest.findViewById(R.id.btn_old_ranking));
        Activity old = app.next(board);
        assertTrue(old instanceof RankingOldActivity);
        RecyclerView list = old.findViewById(R.id.recyclerView_list);
        assertTrue(app.waitFor(() -> FeedScreens.allTexts(app, list, R.id.tv_name).size() == 3, 10000));
        // last week: 阿默 80, 雨点 30, 小林 10
        List<String> names = FeedScreens.allTexts(app, list, R.id.tv_name);
        assertEquals("阿默", names.get(0));
        assertEquals("雨点", names.get(1));
        app.tap(row(list, R.id.tv_name, "阿默"));
        Activity page = app.next(old);
        assertTrue(page instanceof UserDetailActivity);
        assertEquals(2, page.getIntent().getIntExtra("user_key", 0));
    }

    private int rewards() {
        int n = 0;
        for (JsonElement e : server.state().list("pointsLog")) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("memberId").getAsInt() == 1 && "排行榜奖励".equals(l.get("title").getAsString())) n++;
        }
        return n;
    }

    /**
     * Job 49: a member in last week's top three opening the task leaderboard sees the result and
     * gets the reward once; coming back claims nothing more.
     */
    @Test
    public void weeklyTaskRewardIsClaimedOnce() throws Exception {
        int before = rewards();
        int points = server.state().byId("members", 1).get("points").getAsInt();
        Activity main = FeedScreens.meet(app);
        Activity board = board(main, R.string.feed_label_task_ranking);
        assertTrue(board instanceof RankingTaskActivity);
        assertTrue(app.waitFor(() -> rewards() == before + 1, 10000));
        assertTrue(server.state().byId("members", 1).get("points").getAsInt() > points);
        android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof TipsRankingDialog && shown.isShowing());
        int after = server.state().byId("members", 1).get("points").getAsInt();

        // a second visit shows no result again and claims nothing
        app.tap(shown.findViewById(R.id.tv_know));
        assertFalse(shown.isShowing());
        app.tap(board, R.id.iv_back_image);
        AppDriver.calmClicks();
        Activity again = board(main, R.string.feed_label_task_ranking);
        // this week 雨点 earned most: the reward 小林 was given is no earning of this week
        assertTrue(app.waitFor(() -> "雨点".equals(text(again, R.id.tv_name_1)), 10000));
        app.settle();
        assertEquals(before + 1, rewards());
        assertEquals(after, server.state().byId("members", 1).get("points").getAsInt());
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() == shown);
    }

    /**
     * Job 50: the talent leaderboard (an orphan, opened by its intent) ranks the members by growth
     * score with their sex, shows one's own place below, explains itself under "help" and opens a
     * member's page.
     */
    @Test
    public void talentLeaderboardRanksTheMembers() throws Exception {
        Activity board = app.open(new Intent(RuntimeEnvironment.getApplication(), TalentListActivity.class));
        RecyclerView list = board.findViewById(R.id.recyclerView_talent_list);
        assertTrue(app.waitFor(() -> FeedScreens.rowsWith(list, R.id.tv_rank_name).size() > 0, 10000));
        // 雨点 650, 小林 (me) 420, 阿默 210, 桐桐 60
        View first = FeedScreens.rowsWith(list, R.id.tv_rank_name).get(0);
        assertEquals("雨点", ((TextView) first.findViewById(R.id.tv_rank_name)).getText().toString());
        assertTrue("her sex is shown", AppDriver.visible(first.findViewById(R.id.iv_kr_talent_sex)));
        // one's own place below the list
        View own = board.findViewById(R.id.ll_footer_rank_data);
        assertTrue(AppDriver.visible(own));
        assertEquals("2", AppDriver.texts(own).get(0));

        // one help on the screen: it explains the board, its close button closes it
        String help = board.getString(R.string.feed_btn_help);
        assertEquals(1, java.util.Collections.frequency(AppDriver.texts(board), help));
        app.tap(board, R.id.iv_right_help);
        android.app.Dialog tips = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing() && AppDriver.texts(tips.getWindow().getDecorView()).contains(board.getString(R.string.feed_label_talent_rule)));
        app.tap(tips.findViewById(R.id.image_view2));
        assertFalse(tips.isShowing());

        AppDriver.calmClicks();
        app.tap(row(list, R.id.tv_rank_name, "桐桐"));
        Activity page = app.next(board);
        assertTrue(page instanceof UserDetailActivity);
        assertEquals(4, page.getIntent().getIntExtra("user_key", 0));
    }

    /**
     * Job 51: the star members' screen (the feed's star card that leads to it is built but never
     * shown, so it is opened by its intent) lists rows that open a member's page.
     */
    @Test
    public void starMembersAreListed() throws Exception {
        Activity stars = app.open(new Intent(RuntimeEnvironment.getApplication(), StarMemberActivity.class));
        RecyclerView list = stars.findViewById(R.id.recyclerView);
        assertTrue(app.waitFor(() -> AppDriver.rows(list).size() > 0, 10000));
        assertTrue(AppDriver.texts(stars).contains("青禾工坊往期明星"));
        app.tap(AppDriver.rows(list).get(0));
        assertTrue(app.next(stars) instanceof UserDetailActivity);
    }
}
