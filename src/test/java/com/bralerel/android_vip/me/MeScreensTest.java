package com.bralerel.android_vip.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.main.AppDriver;
import com.bralerel.android_vip.main.ServedAppTest;
import com.bralerel.android_vip.user.ui.activity.ChangeNameCommonActivity;
import com.bralerel.android_vip.user.ui.activity.LevelActivity;
import com.bralerel.android_vip.member.ui.activity.MyDynamicActivity;
import com.bralerel.android_vip.user.ui.activity.MyBillsListActivity;
import com.bralerel.android_vip.user.ui.activity.MyColleaguesActivity;
import com.bralerel.android_vip.user.ui.activity.MyCommentActivity;
import com.bralerel.android_vip.user.ui.activity.MyMembershipCardActivity;
import com.bralerel.android_vip.user.ui.activity.TeamFreeLimitActivity;
import com.bralerel.android_vip.user.ui.activity.MyFollowActivity;
import com.bralerel.android_vip.user.ui.activity.MyPrintActivity;
import com.bralerel.android_vip.user.ui.activity.PointsDetailListActivity;
import com.bralerel.android_vip.user.ui.activity.ReceivedFansActivity;
import com.bralerel.android_vip.user.ui.activity.UserInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The "me" tab's screens (jobs 59-72), entered by tapping the "me" tab's rows on the running main
 * screen (the screens nothing there starts, by intent), logged in as the seeded team leader 林晓
 * (nick 小林), against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MeScreensTest extends ServedAppTest {

    @Before
    public void logIn() {
        app.logIn("13800000001");
    }

    private Activity open(Class<?> screen) {
        return app.open(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    private void assertShows(Activity a, String... texts) {
        boolean shown = app.waitFor(() -> {
            String all = String.join("|", AppDriver.texts(a)) + rows(a.getWindow().getDecorView());
            for (String t : texts) {
                if (!all.contains(t)) {
                    return false;
                }
            }
            return true;
        }, 8000);
        assertTrue(String.join(",", texts) + " not in " + AppDriver.texts(a) + rows(a.getWindow().getDecorView()) + lists(a.getWindow().getDecorView()), shown);
    }

    /**
     * The rows the screen's lists hold, each bound by the list's own adapter (the lists get no
     * height under Robolectric, so they lay out no rows themselves).
     */
    @SuppressWarnings("unchecked")
    private static String rows(android.view.View v) {
        StringBuilder out = new StringBuilder();
        if (v instanceof android.support.v7.widget.RecyclerView && v.isShown()) {
            android.support.v7.widget.RecyclerView r = (android.support.v7.widget.RecyclerView) v;
            android.support.v7.widget.RecyclerView.Adapter<android.support.v7.widget.RecyclerView.ViewHolder> adapter = r.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                try {
                    android.support.v7.widget.RecyclerView.ViewHolder holder = adapter.createViewHolder(r, adapter.getItemViewType(i));
                    adapter.bindViewHolder(holder, i);
                    out.append("|").append(allText(holder.itemView));
                } catch (RuntimeException e) {
                    out.append("|!").append(e);
                }
            }
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                out.append(rows(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }

    private static String lists(android.view.View v) {
        StringBuilder out = new StringBuilder();
        if (v instanceof android.support.v7.widget.RecyclerView) {
            android.support.v7.widget.RecyclerView r = (android.support.v7.widget.RecyclerView) v;
            out.append(" RV(items=").append(r.getAdapter() == null ? -1 : r.getAdapter().getItemCount())
                    .append(",children=").append(r.getChildCount()).append(",h=").append(r.getHeight()).append(",shown=").append(r.isShown()).append(")");
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                out.append(lists(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }

    private static String toastText() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        return t == null ? null : allText(t.getView()).trim();
    }

    private static String allText(android.view.View v) {
        if (v instanceof android.widget.TextView) {
            return ((android.widget.TextView) v).getText() + " ";
        }
        StringBuilder out = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                out.append(allText(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Job 63: the profile shows the nick and signature; a one-letter nick is refused, a good one is saved. */
    @Test
    public void editsTheNickFromTheProfileAndRefusesATooShortOne() {
        Activity info = open(UserInfoActivity.class);
        assertShows(info, "小林", "把事情做简单");

        info.findViewById(R.id.rl_1).performClick();
        Activity edit = app.next(info);
        assertTrue(edit instanceof ChangeNameCommonActivity);
        ((EditText) edit.findViewById(R.id.et_change_name)).setText("林");
        edit.findViewById(R.id.tv_right_title).performClick();
        assertEquals(edit.getString(R.string.nick_name_regular), toastText());

        app.waitFor(() -> false, 1200);
        ((EditText) edit.findViewById(R.id.et_change_name)).setText("林小晓");
        edit.findViewById(R.id.tv_right_title).performClick();
        assertTrue("the server keeps the new nick", app.waitFor(
                () -> "林小晓".equals(server.state().byId("members", 1).get("nick").getAsString()), 10000));
        assertTrue("the app keeps it too", app.waitFor(() -> "林小晓".equals(SharedPrefs.getNick()), 5000));
    }

    /** Job 59: my colleagues are the members of my team. */
    @Test
    public void listsTheColleaguesOfMyTeam() {
        Activity a = MeDriver.fromMine(app, R.id.ll_mine_member);
        assertTrue(a instanceof MyColleaguesActivity);
        assertShows(a, "阿默");
    }

    /** Job 69: my fans (陈默 and 周雨 follow me). */
    @Test
    public void showsMyFans() {
        Activity a = MeDriver.fromMine(app, R.id.ll_my_follow);
        assertTrue(a instanceof MyFollowActivity);
        AppDriver.print("follow", a);
        assertShows(a, "阿默", "雨点");
    }

    /** Job 71: new followers in the inbox. */
    @Test
    public void theInboxListsTheNewFollowers() {
        Activity a = open(ReceivedFansActivity.class);
        assertShows(a, "阿默", "雨点");
    }

    /** Job 64: the level screen lists the growth tasks. */
    @Test
    public void theLevelScreenListsTheGrowthTasks() {
        Activity a = MeDriver.fromMine(app, R.id.rl_level);
        assertTrue(a instanceof LevelActivity);
        AppDriver.print("level", a);
        assertShows(a, "每日签到");
    }

    /** Job 66: points income. */
    @Test
    public void showsThePointsIncome() {
        Activity a = MeDriver.fromMine(app, R.id.ll_points_detail);
        assertTrue(a instanceof PointsDetailListActivity);
        AppDriver.print("points", a);
        assertShows(a, "每日签到", "发布动态");
    }

    /** Job 62: my print records. */
    @Test
    public void showsMyPrints() {
        Activity a = MeDriver.fromMine(app, R.id.rl_my_print);
        assertTrue(a instanceof MyPrintActivity);
        AppDriver.print("print", a);
        assertShows(a, "周报.pdf");
    }

    /** Job 70: the posts I liked. */
    @Test
    public void showsThePostsILiked() {
        Activity a = MeDriver.fromMine(app, R.id.ll_my_tip);
        assertTrue(a instanceof MyCommentActivity);
        assertShows(a, "今天在五楼看到了很美的晚霞");
    }

    /** Job 72: my membership cards. */
    @Test
    public void listsMyCards() {
        Activity a = open(MyMembershipCardActivity.class);
        assertShows(a, "VIP0001", "VIP0002");
    }

    /** Job 61: the free meeting hours given to my team and used by it. */
    @Test
    public void showsTheFreeQuotaRecords() {
        Activity a = MeDriver.fromMine(app, R.id.ll_mine_limit);
        assertTrue(a instanceof TeamFreeLimitActivity);
        assertShows(a, "会议室赠送时长");
    }

    /** Job 68: my own dynamics. */
    @Test
    public void showsMyOwnDynamics() {
        Activity a = MeDriver.fromMine(app, R.id.ll_my_dynamic);
        assertTrue(a instanceof MyDynamicActivity);
        assertShows(a, "推荐一个记笔记的好方法");
    }

    /** Job 60: my team's bills, from the team card. */
    @Test
    public void showsMyTeamsBills() {
        Activity a = MeDriver.fromMine(app, R.id.rl_team_bills);
        assertTrue(a instanceof MyBillsListActivity);
        AppDriver.print("bills", a);
        assertShows(a, "青禾科技", "12 月工位费");
    }
}
