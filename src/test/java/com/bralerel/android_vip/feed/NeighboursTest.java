package com.bralerel.android_vip.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.BaseViewHolder;
import com.bralerel.android_vip.main.AppDriver;
import com.bralerel.android_vip.member.model.entity.KrPersonBean;
import com.bralerel.android_vip.common.widget.dialog.ApplyInfoDialog;
import com.bralerel.android_vip.common.widget.dialog.ApplyStarDialog;
import com.bralerel.android_vip.common.widget.dialog.TipsRankingDialog;
import com.bralerel.android_vip.common.widget.dialog.TipsRechargeDialog;
import com.bralerel.android_vip.member.ui.activity.CurrentCommunityMemberActivity;
import com.bralerel.android_vip.member.ui.activity.KrNewResidentsActivity;
import com.bralerel.android_vip.member.ui.activity.RankingConsumeActivity;
import com.bralerel.android_vip.member.ui.activity.RankingOldActivity;
import com.bralerel.android_vip.member.ui.activity.RankingTaskActivity;
import com.bralerel.android_vip.member.ui.activity.StarMemberActivity;
import com.bralerel.android_vip.member.ui.activity.TalentListActivity;
import com.bralerel.android_vip.member.ui.fragment.MemberFragment;
import com.bralerel.android_vip.member.ui.fragment.NewResidentsFragment;
import com.bralerel.android_vip.member.ui.fragment.PopularityResidentsFragment;
import com.bralerel.android_vip.user.model.entity.SubTaskBean;
import com.bralerel.android_vip.user.ui.activity.LevelActivity;
import com.bralerel.android_vip.user.ui.activity.UserDetailActivity;
import com.bralerel.android_vip.main.ServedAppTest;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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

    /** Binds the adapter's row at position (rows are 0 high under Robolectric) and returns its holder. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static BaseViewHolder row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return (BaseViewHolder) holder;
    }

    private int greetings(int from, int to) {
        int n = 0;
        for (JsonElement e : server.state().list("greetings")) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("from").getAsInt() == from && g.get("to").getAsInt() == to) n++;
        }
        return n;
    }

    /**
     * Job 46: the growth task "welcome a neighbour" opens the new residents; a greeting reaches the
     * server once, a second one and one to oneself are refused; a row opens the member's page.
     */
    @Test
    public void newResidentsAreGreetedOnce() throws Exception {
        Activity level = app.open(new Intent(RuntimeEnvironment.getApplication(), LevelActivity.class));
        RecyclerView tasks = level.findViewById(R.id.m_recycler_view);
        BaseQuickAdapter<?, ?> taskAdapter = (BaseQuickAdapter<?, ?>) tasks.getAdapter();
        int[] at = {-1};
        assertTrue(app.waitFor(() -> {
            for (int k = 0; k < taskAdapter.getData().size(); k++) {
                Object item = taskAdapter.getData().get(k);
                if (item instanceof SubTaskBean && "欢迎一位新邻居".equals(((SubTaskBean) item).getSubTaskName())) at[0] = k;
            }
            return at[0] >= 0;
        }, 10000));
        View go = row(tasks, at[0] + taskAdapter.getHeaderLayoutCount()).getView(R.id.tv_go_finish);
        assertEquals("an open task offers to go", View.VISIBLE, go.getVisibility());
        go.performClick();
        Activity residents = app.next(level);
        assertTrue(residents instanceof KrNewResidentsActivity);

        Fragment tab = ((KrNewResidentsActivity) residents).getSupportFragmentManager().getFragments().get(0);
        assertTrue(tab instanceof NewResidentsFragment);
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // the four members, newest first
        assertTrue(app.waitFor(() -> adapter.getData().size() == 4, 10000));
        KrPersonBean first = (KrPersonBean) adapter.getData().get(0);
        assertEquals("桐桐", first.getNickname());
        int yu = -1, me = -1;
        for (int k = 0; k < adapter.getData().size(); k++) {
            int uid = ((KrPersonBean) adapter.getData().get(k)).getUid();
            if (uid == 3) yu = k;
            if (uid == 1) me = k;
        }
        BaseViewHolder yuRow = row(list, yu);
        assertEquals("her sex is shown", View.VISIBLE, yuRow.getView(R.id.iv_residents_sex).getVisibility());

        yuRow.getView(R.id.rl_follow).performClick();
        assertTrue(app.waitFor(() -> greetings(1, 3) == 1, 10000));
        assertTrue(((KrPersonBean) adapter.getData().get(yu)).isSayHi());

        // greeting again and greeting oneself are refused on the spot
        yuRow.getView(R.id.rl_follow).performClick();
        app.settle();
        assertTrue(AppDriver.toastTexts().toString(), app.waitFor(() -> AppDriver.toastTexts().contains(residents.getString(R.string.tip_finish)), 5000));
        row(list, me).getView(R.id.rl_follow).performClick();
        app.settle();
        assertTrue(app.waitFor(() -> AppDriver.toastTexts().contains(residents.getString(R.string.can_not_welcome_self)), 5000));
        assertEquals(1, greetings(1, 3));
        assertEquals(0, greetings(1, 1));

        // the second tab: the most followed first (小林, followed by 阿默 and 雨点)
        Fragment hot = ((KrNewResidentsActivity) residents).getSupportFragmentManager().getFragments().get(1);
        assertTrue(hot instanceof PopularityResidentsFragment);
        BaseQuickAdapter<?, ?> hotAdapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) hot.getView().findViewById(R.id.recyclerView)).getAdapter();
        assertTrue(app.waitFor(() -> hotAdapter.getData().size() == 4, 10000));
        assertEquals("小林", ((KrPersonBean) hotAdapter.getData().get(0)).getNickname());

        adapter.getOnItemClickListener().onItemClick(adapter, list, yu);
        Activity page = app.next(residents);
        assertTrue(page instanceof UserDetailActivity);
        assertEquals(3, page.getIntent().getIntExtra("user_key", 0));
    }

    /** Job 46 from the feed: the neighbour card lists the members of one's community; a greeting reaches the server. */
    @Test
    public void neighbourCardListsTheCommunityAndGreets() throws Exception {
        Activity host = feed();
        app.settle();
        ((View) card(host, "knowNewMemberLayout")).performClick();
        Activity members = app.next(host);
        assertTrue(members instanceof CurrentCommunityMemberActivity);
        RecyclerView list = members.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // 小林's community holds 雨点, 阿默 and 小林
        assertTrue(app.waitFor(() -> adapter.getData().size() == 3, 10000));
        int mo = -1;
        for (int k = 0; k < adapter.getData().size(); k++) {
            if (((KrPersonBean) adapter.getData().get(k)).getUid() == 2) mo = k;
        }
        row(list, mo).getView(R.id.rl_follow).performClick();
        assertTrue(app.waitFor(() -> greetings(1, 2) == 1, 10000));
    }

    private Activity feed() {
        return app.open(new Intent(RuntimeEnvironment.getApplication(), FeedHost.class));
    }

    /** A private field of the feed tab's fragment (its cards are headers of the tab's list). */
    private static Object card(Activity host, String field) throws ReflectiveOperationException {
        java.lang.reflect.Field f = MemberFragment.class.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(((FeedHost) host).getSupportFragmentManager().getFragments().get(0));
    }

    private boolean follows(int member, int other) {
        for (JsonElement e : server.state().byId("members", member).getAsJsonArray("following")) {
            if (e.getAsInt() == other) return true;
        }
        return false;
    }

    /**
     * Job 48: the consumption card of the feed opens its leaderboard (podium and the rest); one's
     * own podium place cannot be followed, another's can; the previous week opens from the footer.
     */
    @Test
    public void consumptionLeaderboardAndThePreviousWeek() throws Exception {
        Activity host = feed();
        assertTrue(app.waitFor(() -> {
            try {
                return ((java.util.List<?>) card(host, "talentList")).size() == 4;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }, 10000));
        ((View) card(host, "consumeTopLayout")).performClick();
        Activity board = app.next(host);
        assertTrue(board instanceof RankingConsumeActivity);
        // spent: 雨点 60, 小林 (me) 40, then the rest
        assertTrue(app.waitFor(() -> "雨点".equals(((TextView) board.findViewById(R.id.tv_name_1)).getText().toString()), 10000));
        assertEquals("小林", ((TextView) board.findViewById(R.id.tv_name_2)).getText().toString());
        RecyclerView rest = board.findViewById(R.id.recyclerView_list);
        BaseQuickAdapter<?, ?> restAdapter = (BaseQuickAdapter<?, ?>) rest.getAdapter();
        assertEquals(1, restAdapter.getData().size());

        TextView mine = board.findViewById(R.id.tv_follow_2);
        String label = mine.getText().toString();
        mine.performClick();
        app.settle();
        assertEquals(label, mine.getText().toString());
        assertTrue(follows(1, 3));
        AppDriver.calmClicks();
        board.findViewById(R.id.tv_follow_1).performClick();
        assertTrue(app.waitFor(() -> !follows(1, 3), 10000));

        // the rules come from the server
        board.findViewById(R.id.tv_desc).performClick();
        assertTrue(app.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof TipsRechargeDialog, 10000));
        assertTrue(((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_content_rule)).getText().toString().contains("每周一结算"));

        java.lang.reflect.Field footer = BaseQuickAdapter.class.getDeclaredField("footerLayout");
        footer.setAccessible(true);
        ((View) footer.get(restAdapter)).findViewById(R.id.btn_old_ranking).performClick();
        Activity old = app.next(board);
        assertTrue(old instanceof RankingOldActivity);
        RecyclerView list = old.findViewById(R.id.recyclerView_list);
        BaseQuickAdapter<?, ?> oldAdapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertTrue(app.waitFor(() -> oldAdapter.getData().size() == 4, 10000));
        oldAdapter.getOnItemClickListener().onItemClick(oldAdapter, list, 0);
        Activity page = app.next(old);
        assertTrue(page instanceof UserDetailActivity);
        assertEquals(3, page.getIntent().getIntExtra("user_key", 0));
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
        Activity host = feed();
        assertTrue(app.waitFor(() -> {
            try {
                return ((java.util.List<?>) card(host, "taskTalentList")).size() == 4;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }, 10000));
        ((View) card(host, "taskTopLayout")).performClick();
        Activity board = app.next(host);
        assertTrue(board instanceof RankingTaskActivity);
        assertTrue(app.waitFor(() -> rewards() == before + 1, 10000));
        assertTrue(server.state().byId("members", 1).get("points").getAsInt() > points);
        android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof TipsRankingDialog && shown.isShowing());
        int after = server.state().byId("members", 1).get("points").getAsInt();

        // a second visit shows no result again and claims nothing
        shown.dismiss();
        AppDriver.calmClicks();
        ((View) card(host, "taskTopLayout")).performClick();
        Activity again = app.next(host);
        assertTrue(app.waitFor(() -> ((TextView) again.findViewById(R.id.tv_name_1)).getText().length() > 0, 10000));
        app.settle();
        assertEquals(before + 1, rewards());
        assertEquals(after, server.state().byId("members", 1).get("points").getAsInt());
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() == shown);
    }

    /**
     * Job 50: the talent leaderboard (reached by its intent) ranks the members by growth score with
     * their sex, shows one's own place below and opens a member's page.
     */
    @Test
    public void talentLeaderboardRanksTheMembers() throws Exception {
        Activity board = app.open(new Intent(RuntimeEnvironment.getApplication(), TalentListActivity.class));
        RecyclerView list = board.findViewById(R.id.recyclerView_talent_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertTrue(app.waitFor(() -> adapter.getData().size() == 4, 10000));
        // 雨点 650, 小林 (me) 420, 阿默 210, 桐桐 60
        BaseViewHolder first = row(list, adapter.getHeaderLayoutCount());
        assertEquals("雨点", ((TextView) first.getView(R.id.tv_rank_name)).getText().toString());
        assertEquals("her sex is shown", View.VISIBLE, first.getView(R.id.iv_kr_talent_sex).getVisibility());
        // the own place below the list (its id recurs in the rows: read the screen's own view)
        java.lang.reflect.Field own = TalentListActivity.class.getDeclaredField("tvRankNum");
        own.setAccessible(true);
        assertEquals("2", ((TextView) own.get(board)).getText().toString().trim());

        adapter.getOnItemClickListener().onItemClick(adapter, list, 3);
        Activity page = app.next(board);
        assertTrue(page instanceof UserDetailActivity);
        assertEquals(4, page.getIntent().getIntExtra("user_key", 0));
    }

    /**
     * Job 51: the star members' screen (opened by its intent) lists rows that open a member's
     * page; the star card the feed builds shows the rules of applying, closes without applying,
     * and its confirm leads to the application.
     */
    @Test
    public void starMembersAndTheRulesOfApplying() throws Exception {
        Activity stars = app.open(new Intent(RuntimeEnvironment.getApplication(), StarMemberActivity.class));
        RecyclerView list = stars.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // the screen (a dead one) puts eleven rows of its own in place of the server's list
        assertTrue(app.waitFor(() -> adapter.getData().size() == 11, 10000));
        adapter.getOnItemClickListener().onItemClick(adapter, list, 0);
        assertTrue(app.next(stars) instanceof UserDetailActivity);

        Activity host = feed();
        View card = (View) card(host, "starHeaderView");
        card.findViewById(R.id.tv_apply).performClick();
        android.app.Dialog rules = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(rules instanceof ApplyStarDialog && rules.isShowing());
        assertEquals(4, ((android.view.ViewGroup) rules.findViewById(R.id.ll_container)).getChildCount());
        rules.findViewById(R.id.btn_close).performClick();
        assertTrue(!rules.isShowing());
        assertTrue(org.robolectric.Shadows.shadowOf(host).getNextStartedActivity() == null);

        card.findViewById(R.id.tv_apply).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Intent apply = org.robolectric.Shadows.shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(ApplyInfoDialog.class.getName(), apply.getComponent().getClassName());
    }
}
