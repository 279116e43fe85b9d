package com.bralerel.android_vip.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.main.AppDriver;
import com.bralerel.android_vip.main.ServedAppTest;
import com.bralerel.android_vip.user.ui.activity.BillsDetailActivity;
import com.bralerel.android_vip.user.ui.activity.MyBillsListActivity;
import com.bralerel.android_vip.user.ui.activity.MyMembershipCardActivity;
import com.bralerel.android_vip.user.ui.activity.PayeeInfoActivity;
import com.bralerel.android_vip.user.ui.activity.PointsTaskActivity;
import com.bralerel.android_vip.user.ui.activity.ReceivedCommentActivity;
import com.bralerel.android_vip.user.ui.activity.ReceivedTipActivity;
import com.bralerel.android_vip.user.ui.activity.RechargeActivity;
import com.bralerel.android_vip.user.ui.activity.RechargeListActivity;
import com.bralerel.android_vip.user.ui.activity.SummaryReportActivity;
import com.google.gson.JsonObject;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * More jobs of the "me" tab (60, 65, 67, 71, 72) and the yearly report (77), logged in as the seeded
 * team leader 林晓 (nick 小林), against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest extends ServedAppTest {

    @Before
    public void logIn() {
        app.logIn("13800000001");
    }

    /**
     * A tap as a person makes it, later than the double-tap guards' interval after the last one (the
     * app's own, and ButterKnife's, which a row bound outside its list never re-arms: the row is in
     * no window, so the re-arming post never runs).
     */
    private void tap(View v) {
        app.settle();
        AppDriver.calmClicks();
        v.performClick();
    }

    /** Taps a view and opens the screen that tap started. */
    private Activity open(Activity from, View v) {
        Shadows.shadowOf(from).clearNextStartedActivities();
        tap(v);
        return app.next(from);
    }

    /**
     * The rows of a list, each bound by the list's own adapter (the lists get no height under
     * Robolectric, so they lay out no rows themselves).
     */
    @SuppressWarnings("unchecked")
    private static List<RecyclerView.ViewHolder> rows(RecyclerView list) {
        List<RecyclerView.ViewHolder> out = new ArrayList<>();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.add(holder);
        }
        return out;
    }

    /** The bound row of the list that shows this text. */
    private View row(RecyclerView list, String text) {
        View[] found = new View[1];
        app.waitFor(() -> {
            for (RecyclerView.ViewHolder h : rows(list)) {
                if (text(h.itemView).contains(text)) {
                    found[0] = h.itemView;
                    return true;
                }
            }
            return false;
        }, 8000);
        if (found[0] == null) {
            StringBuilder all = new StringBuilder();
            for (RecyclerView.ViewHolder h : rows(list)) all.append(" [").append(text(h.itemView)).append("]");
            throw new AssertionError("no row shows " + text + ":" + all);
        }
        return found[0];
    }

    private static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder out = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.append(text(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }

    private static JsonObject member1() {
        return server.state().byId("members", 1);
    }

    /** The app shows its toasts from a timer thread: waits for this one. */
    private void assertToast(String text) {
        assertTrue(toast(), app.waitFor(() -> text.equals(toast()), 5000));
    }

    /** The text of the toast shown last (a text toast has no view of its own on this SDK). */
    private static String toast() {
        if (AppDriver.toastTexts().isEmpty()) return String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        return String.join("|", AppDriver.toastTexts());
    }

    /** The text of a view of the report page with this index (the pages the pager has made), on one line. */
    private static String page(FragmentActivity a, int index, int view) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("index", -1) == index && f.getView() != null) {
                return ((TextView) f.getView().findViewById(view)).getText().toString().replace("\n", "");
            }
        }
        return "";
    }

    /**
     * Job 77 (by intent: nothing starts it): the year's report, counted by the server from what I did
     * (registered 2025-06-01, earliest door opening 7:42 on 2026-03-09, one like and one reply on my
     * post, two new fans); it opens only once the consent box is ticked; the poster goes to the
     * gallery and to WeChat, which is not installed here.
     */
    @Test
    public void theYearlyReportCountsMyYearAndSavesThePoster() {
        FragmentActivity a = app.open(new Intent(RuntimeEnvironment.getApplication(), SummaryReportActivity.class));
        assertTrue("the pages are made from the report", app.waitFor(() -> page(a, 0, R.id.tv_one_1).length() > 0, 8000));
        assertEquals("Hi，@小林", page(a, 0, R.id.tv_one_1));
        assertTrue(page(a, 0, R.id.tv_one_3), page(a, 0, R.id.tv_one_3).startsWith("2025年6月1日"));
        assertTrue(page(a, 1, R.id.tv_two_2), page(a, 1, R.id.tv_two_2).contains("2026年3月9日，这一天，你07:42便来到社区"));

        tap(a.findViewById(R.id.btn_start));
        assertToast("请先同意授权开启");
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_start).getVisibility());
        tap(a.findViewById(R.id.start_checkbox));
        tap(a.findViewById(R.id.btn_start));
        assertEquals(View.GONE, a.findViewById(R.id.layout_start).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.view_pager).getVisibility());

        ((android.support.v4.view.ViewPager) a.findViewById(R.id.view_pager)).setCurrentItem(5);
        app.settle();
        assertTrue(page(a, 5, R.id.tv_six_2), page(a, 5, R.id.tv_six_2).contains("1个点赞，1条互动评论，2位粉丝。"));

        // the placeholder layout leaves the poster empty: give it the size the real one has
        app.settle();
        View poster = a.findViewById(R.id.rl_poster);
        poster.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        poster.layout(0, 0, 300, 500);
        a.findViewById(R.id.btn_wechat_friends).performClick();
        app.settle();
        File[] saved = new File(Environment.getExternalStorageDirectory(), "bralerel_temp").listFiles();
        assertTrue("the poster is saved", saved != null && saved.length == 1 && saved[0].length() > 0);
        // (MediaStore.insertImage decodes the file with ImageDecoder, which Robolectric's legacy graphics lack; the app catches that)
        assertTrue("and handed to the gallery's scanner", Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction()) && saved[0].getPath().equals(i.getData().getPath())));
        assertToast(a.getString(R.string.uninstal_wechate));
    }

    /**
     * Job 65, from the "me" tab: the points tasks with my points; inviting friends through WeChat
     * (not installed here) still earns the task's points once.
     */
    @Test
    public void invitingFriendsFromThePointsTasksEarnsItsPoints() {
        Activity tasks = MeDriver.fromMine(app, R.id.ll_points_task);
        assertTrue(tasks instanceof PointsTaskActivity);
        RecyclerView list = tasks.findViewById(R.id.m_recycler_view);
        row(list, "每日签到");
        assertTrue(text(rows(list).get(0).itemView), text(rows(list).get(0).itemView).contains("|860|"));

        tap(row(list, "邀请好友").findViewById(R.id.tv_go_finish));
        ShadowDialog.getLatestDialog().findViewById(R.id.wechat_friends).performClick();
        assertTrue(app.waitFor(() -> member1().get("points").getAsInt() == 910, 8000));
        assertToast(tasks.getString(R.string.uninstal_wechate));
    }

    /**
     * Job 67, from the "me" tab: the recharge goods and my points, the buyers' lines floating by
     * (a repeating animation: looked at for a bounded time), the offline-recharge instructions, and
     * the recharge records.
     */
    @Test
    public void rechargeShowsTheGoodsTheFloatingLinesAndHowToPay() {
        // The floating lines are a repeating animation. Robolectric's Choreographer, unpaused, runs
        // each frame at once and moves the clock on by a frame, so one idle() (as in an activity's
        // start) would follow the lines for ever; paused, frames run only as the test lets time pass.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        Activity recharge = MeDriver.fromMine(app, R.id.ll_recharge);
        assertTrue(recharge instanceof RechargeActivity);
        row(recharge.findViewById(R.id.rv_grid), "¥48.00");
        assertEquals(member1().get("points").getAsString(), ((TextView) recharge.findViewById(R.id.my_points)).getText().toString());

        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(text(recharge.findViewById(R.id.barrageView)), text(recharge.findViewById(R.id.barrageView)).contains("充值积分可用于预订会议室和兑换福利"));

        tap(recharge.findViewById(R.id.tv_submit));
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("郑管家 010-5550000"), 8000));
        ShadowDialog.getLatestDialog().dismiss();

        Activity records = open(recharge, recharge.findViewById(R.id.tv_right_title));
        assertTrue(records instanceof RechargeListActivity);
    }

    /** Job 71: a comment received is answered (not with an empty text); the likes received are listed. */
    @Test
    public void answersACommentReceivedAndListsTheLikes() {
        Activity a = app.open(new Intent(RuntimeEnvironment.getApplication(), ReceivedCommentActivity.class));
        RecyclerView list = a.findViewById(R.id.rv_comment);
        View comment = row(list, "试了一周，很有用");

        tap(a.findViewById(R.id.rl_submit));
        assertToast(a.getString(R.string.input_comment_content));
        int replies = server.state().list("replies").size();

        tap(comment.findViewById(R.id.rl_reply));
        ((EditText) a.findViewById(R.id.et_comment)).append("谢谢");
        tap(a.findViewById(R.id.rl_submit));
        assertTrue(toast(), app.waitFor(() -> server.state().list("replies").size() == replies + 1, 8000));
        JsonObject reply = server.state().list("replies").get(replies).getAsJsonObject();
        assertEquals(3, reply.get("tweetId").getAsInt());
        assertEquals(1, reply.get("authorId").getAsInt());
        assertEquals(2, reply.get("atUid").getAsInt());
        assertEquals("@阿默 谢谢", reply.get("content").getAsString());

        Activity tips = app.open(new Intent(RuntimeEnvironment.getApplication(), ReceivedTipActivity.class));
        String tip = text(row(tips.findViewById(R.id.rv_comment), "阿默"));
        assertTrue(tip, tip.contains("推荐一个记笔记的好方法"));
    }

    /**
     * Job 60, from the "me" tab's team card: an unpaid bill; WeChat pay is not offered (nothing is
     * asked of the server), Alipay is asked for and answers unpaid, so the bill stays unpaid; the
     * bank-transfer details are shown instead.
     */
    @Test
    public void aBillPaidThroughTheStandInStaysUnpaidAndShowsThePayee() {
        Activity bills = MeDriver.fromMine(app, R.id.rl_team_bills);
        assertTrue(bills instanceof MyBillsListActivity);
        Activity detail = open(bills, row(bills.findViewById(R.id.norv_1), "12 月工位费"));
        assertTrue(detail instanceof BillsDetailActivity);
        JsonObject bill = server.state().byId("bills", 1);
        RecyclerView list = detail.findViewById(R.id.rv_bills);
        assertTrue(app.waitFor(() -> rows(list).size() > 0, 8000));
        View header = rows(list).get(0).itemView;

        tap(header.findViewById(R.id.header_go_pay));
        android.app.Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.rl_weipay).performClick();
        pay.findViewById(R.id.tv_pay).performClick();
        app.settle();
        assertEquals(0, bill.getAsJsonArray("tradeNos") == null ? 0 : bill.getAsJsonArray("tradeNos").size());

        tap(header.findViewById(R.id.header_go_pay));
        pay.findViewById(R.id.rl_alipay).performClick();
        pay.findViewById(R.id.tv_pay).performClick();
        assertTrue(app.waitFor(() -> bill.has("tradeNos") && bill.getAsJsonArray("tradeNos").size() == 1, 8000));
        app.settle();
        assertEquals("UNPAID", bill.get("status").getAsString());

        Activity payee = open(detail, header.findViewById(R.id.tv_header_payee));
        assertTrue(payee instanceof PayeeInfoActivity);
        assertTrue(app.waitFor(() -> "6200 0000 0000 0001".equals(((TextView) payee.findViewById(R.id.tv_2)).getText().toString()), 8000));
    }

    /**
     * Job 72 (by intent: nothing starts it): a card bound by its number (a malformed number is
     * refused with the server's reason) and an old one unbound.
     */
    @Test
    public void bindsACardAndUnbindsAnother() {
        Activity a = app.open(new Intent(RuntimeEnvironment.getApplication(), MyMembershipCardActivity.class));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        row(list, "VIP0001");

        tap(rows(list).get(rows(list).size() - 1).itemView.findViewById(R.id.iv_add_vip_cards));
        ((EditText) a.findViewById(R.id.et_membership_card)).setText("V1");
        tap(a.findViewById(R.id.iv_binding_card_now));
        assertToast("会员卡号无效");

        ((EditText) a.findViewById(R.id.et_membership_card)).setText("VIP0100");
        tap(a.findViewById(R.id.iv_binding_card_now));
        assertTrue(app.waitFor(() -> cards().contains("VIP0100"), 8000));
        row(list, "VIP0100");

        tap(row(list, "VIP0001").findViewById(R.id.ll_unbinding_card));
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(app.waitFor(() -> !cards().contains("VIP0001"), 8000));
        assertTrue(cards().contains("VIP0002"));
    }

    private static String cards() {
        return member1().get("cards").toString();
    }
}
