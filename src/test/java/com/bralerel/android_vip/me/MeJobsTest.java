package com.bralerel.android_vip.me;

import static com.bralerel.android_vip.me.MeDriver.assertShows;
import static com.bralerel.android_vip.me.MeDriver.assertToast;
import static com.bralerel.android_vip.me.MeDriver.fromMine;
import static com.bralerel.android_vip.me.MeDriver.open;
import static com.bralerel.android_vip.me.MeDriver.row;
import static com.bralerel.android_vip.me.MeDriver.tap;
import static com.bralerel.android_vip.me.MeDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.main.AppDriver;
import com.bralerel.android_vip.main.ServedAppTest;
import com.bralerel.android_vip.main.model.service.ReserveMainService;
import com.bralerel.android_vip.main.ui.activity.MainActivity;
import com.bralerel.android_vip.member.model.service.MeetService;
import com.bralerel.android_vip.user.ui.activity.BillsDetailActivity;
import com.bralerel.android_vip.user.ui.activity.MessageCenterActivity;
import com.bralerel.android_vip.user.ui.activity.MyBillsListActivity;
import com.bralerel.android_vip.user.ui.activity.MyMembershipCardActivity;
import com.bralerel.android_vip.user.ui.activity.MyNoticeListActivity;
import com.bralerel.android_vip.user.ui.activity.PayeeInfoActivity;
import com.bralerel.android_vip.user.ui.activity.PointsTaskActivity;
import com.bralerel.android_vip.user.ui.activity.ReceivedCommentActivity;
import com.bralerel.android_vip.user.ui.activity.ReceivedFansActivity;
import com.bralerel.android_vip.user.ui.activity.RechargeActivity;
import com.bralerel.android_vip.user.ui.activity.RechargeListActivity;
import com.bralerel.android_vip.user.ui.activity.SummaryReportActivity;
import com.google.gson.JsonObject;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

/**
 * More jobs of the "me" tab (60, 65, 67, 71, 72) and the yearly report (77), logged in as the
 * seeded team leader 林晓 (nick 小林), against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest extends ServedAppTest {

    @Before
    public void logIn() {
        app.logIn("13800000001");
    }

    private static JsonObject member1() {
        return server.state().byId("members", 1);
    }

    /** The view shown under root whose text is exactly this one. */
    private static View shownText(View root, String text) {
        if (root instanceof TextView && AppDriver.visible(root) && ((TextView) root).getText().toString().startsWith(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shownText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Job 77 (by intent: nothing starts it): the 2022 report the pages speak of, counted by the
     * server from that year (registered 2021-06-01, earliest door opening 7:42 on 2022-03-09, no
     * likes that year); it opens only once the consent is ticked; a new-year label makes the
     * poster, which goes to the gallery and to WeChat, not installed here.
     */
    @Test
    public void theYearlyReportCountsItsYearAndSavesThePoster() {
        Activity a = app.open(new Intent(RuntimeEnvironment.getApplication(), SummaryReportActivity.class));
        tap(app, a.findViewById(R.id.btn_start));
        assertToast(app, "请先同意授权开启");
        tap(app, a.findViewById(R.id.start_checkbox));
        tap(app, a.findViewById(R.id.btn_start));
        assertFalse(AppDriver.visible(a.findViewById(R.id.layout_start)));
        assertShows(app, a, "Hi，@小林", "2021年6月1日");

        ViewPager pager = a.findViewById(R.id.view_pager);
        pager.setCurrentItem(1, false); // a swipe up
        assertShows(app, a, "2022年3月9日", "07:42");
        pager.setCurrentItem(5, false);
        assertShows(app, a, "低调的你并未收到");

        pager.setCurrentItem(7, false);
        app.waitFor(() -> shownText(a.getWindow().getDecorView(), "福兔临门") != null, 8000);
        tap(app, shownText(a.getWindow().getDecorView(), "福兔临门"));
        assertShows(app, a, "福兔临门", a.getString(R.string.me_report_share_friends));
        tap(app, a.findViewById(R.id.btn_wechat_friends));
        File[] saved = new File(Environment.getExternalStorageDirectory(), "bralerel_temp").listFiles();
        assertTrue("the poster is saved", saved != null && saved.length == 1 && saved[0].length() > 0);
        assertTrue("and handed to the gallery's scanner", Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction()) && saved[0].getPath().equals(i.getData().getPath())));
        assertTrue("the media scanner is asked for the poster itself", ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getPath()));
        assertToast(app, a.getString(R.string.uninstal_wechate));
    }

    /**
     * Job 65, from the "me" tab: the points tasks with my points; one task of six done does not
     * make the group "done"; a task's "go" offers the invitation, and inviting through WeChat (not
     * installed here) still earns the task's points.
     */
    @Test
    public void thePointsTasksShowMyPointsAndTheGroupIsNotDoneForOneTask() {
        server.state().list("levelTasks").get(0).getAsJsonObject().getAsJsonArray("doneIds").add(1);
        Activity tasks = fromMine(app, R.id.ll_points_task);
        assertTrue(tasks instanceof PointsTaskActivity);
        assertShows(app, tasks, "860", "日常任务");
        RecyclerView list = tasks.findViewById(R.id.m_recycler_view);
        View group = row(app, list, "日常任务");
        assertFalse("one task of six is not the group done", AppDriver.visible(group.findViewById(R.id.tv_finish)));

        View signIn = row(app, list, "每日签到");
        assertTrue(text(signIn), text(signIn).contains("已完成"));
        View invite = row(app, list, "邀请好友");
        assertTrue(text(invite), text(invite).contains("去完成"));
        tap(app, invite.findViewById(R.id.tv_go_finish));
        assertTrue("the invitation is offered", app.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        int points = member1().get("points").getAsInt();
        tap(app, ShadowDialog.getLatestDialog().findViewById(R.id.wechat_friends));
        assertToast(app, tasks.getString(R.string.uninstal_wechate));
        assertTrue("inviting through WeChat earns the task's points", app.waitFor(() -> member1().get("points").getAsInt() > points, 8000));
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
        // the splash stores the config's recharge switch (on in the seed) that shows the row
        com.bralerel.android_vip.common.utils.SharedPrefs.getInstance(RuntimeEnvironment.getApplication(), "setting_sp").setBoolean("show_pointsrecharge", true);
        Activity recharge = fromMine(app, R.id.ll_recharge);
        assertTrue(recharge instanceof RechargeActivity);
        ViewGroup grid = recharge.findViewById(R.id.rv_grid);
        View forty = row(app, grid, "¥48.00");
        assertEquals(java.util.Collections.singletonList(member1().get("points").getAsString()), AppDriver.texts(recharge.findViewById(R.id.my_points)));
        // the picked card's price is gold, the others grey: one picked, the first, then the one tapped
        java.util.function.Supplier<java.util.List<String>> picked = () -> AppDriver.rows(grid).stream()
                .map(r -> (TextView) r.findViewById(R.id.tv_money)).filter(t -> t.getCurrentTextColor() == 0xFFC48641)
                .map(t -> t.getText().toString()).collect(java.util.stream.Collectors.toList());
        assertEquals(java.util.Collections.singletonList("¥10.00"), picked.get());
        tap(app, forty);
        assertEquals(java.util.Collections.singletonList("¥48.00"), picked.get());

        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(text(recharge.findViewById(R.id.barrageView)), text(recharge.findViewById(R.id.barrageView)).contains("充值积分可用于预订会议室和兑换福利"));

        tap(app, recharge.findViewById(R.id.tv_submit));
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("郑管家 010-5550000"), 8000));
        tap(app, ShadowDialog.getLatestDialog().findViewById(R.id.tv_know));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        Activity records = open(app, recharge, recharge.findViewById(R.id.tv_right_title));
        assertTrue(records instanceof RechargeListActivity);
    }

    /** The message centre, from the home tab's message entry, as a member opens it. */
    private Activity messageCentre(Activity main) {
        Activity centre = open(app, main, main.findViewById(R.id.rl_main_message));
        assertTrue(centre instanceof MessageCenterActivity);
        return centre;
    }

    /**
     * Job 71, from the home tab's message entry: the message centre counts the comments and likes
     * on my dynamics not read yet, and lists the comments received, the likes received, my new
     * followers and my notifications; once I have read them there the counts are gone, the home tab's 消息
     * count too, and the Mine tab's 消息 opens the centre as well. Each row names its newest maker (等人
     * only when others made some too), a like newest to the millisecond, and the likes are listed newest first.
     */
    @Test
    public void theMessageCentreCountsWhatIHaveNotRead() {
        // 雨点 answers 阿默's comment on my dynamic: a comment to 阿默, not to me
        server.state().list("replies").add(new com.google.gson.Gson().fromJson("{id: 4, tweetId: 3, authorId: 3, content: '同感',"
                + " date: '2026-12-14 09:00', atUid: 2, targetId: 3, tipIds: []}", JsonObject.class));
        Activity main = app.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        View dot = main.findViewById(R.id.red_dot_msg);   // the home tab's 消息 count
        assertTrue(app.waitFor(() -> AppDriver.visible(dot), 8000));
        Activity centre = messageCentre(main);
        RecyclerView list = centre.findViewById(R.id.recyclerView);
        View replies = row(app, list, "收到的评论");
        assertTrue(text(replies), text(replies).contains("1"));
        View likes = row(app, list, "收到的赞");
        assertTrue(text(likes), text(likes).contains("1"));
        // who did it last, and when (阿默 alone: no 等人)
        assertTrue(text(replies), text(replies).contains("阿默") && !text(replies).contains("等人") && text(replies).contains("2026-12-14 08:00"));
        assertTrue(text(likes), text(likes).contains("阿默") && !text(likes).contains("等人") && text(likes).contains("2026-12-14 12:30"));
        View followers = row(app, list, centre.getString(R.string.mainuser_msg_follow));
        assertTrue(text(followers), text(followers).contains("雨点 等人") && text(followers).contains("2026-12-05 15:30"));

        Activity comments = open(app, centre, replies);
        assertTrue(comments instanceof ReceivedCommentActivity);
        String comment = text(row(app, comments.findViewById(R.id.rv_comment), "试了一周，很有用"));
        assertTrue("it answered my dynamic, not a comment of mine: " + comment, !comment.contains("你的评论") && comment.contains("评论了你的动态"));
        tap(app, comments.findViewById(R.id.iv_back_image));
        Activity tips = open(app, centre, row(app, list, "收到的赞"));
        String like = text(row(app, tips.findViewById(R.id.rv_comment), "阿默"));
        assertTrue(like, like.contains("推荐一个记笔记的好方法") && like.contains("2026-12-14 12:30"));   // when 阿默 liked it
        assertFalse("the short list ends", text(tips.findViewById(R.id.rv_comment)).contains("加载中"));
        tap(app, tips.findViewById(R.id.iv_back_image));
        Activity fans = open(app, centre, row(app, list, centre.getString(R.string.mainuser_msg_follow)));
        assertTrue(fans instanceof ReceivedFansActivity);
        assertShows(app, fans, "阿默", "雨点");
        tap(app, fans.findViewById(R.id.iv_back_image));
        View notices = row(app, list, "通知");   // my three notifications, the newest first
        assertTrue(text(notices), text(notices).contains("2026-12-13 10:00|通知|3|周五读书会"));
        Activity notifications = open(app, centre, notices);
        assertTrue(notifications instanceof MyNoticeListActivity);
        assertShows(app, notifications, "周五读书会", "本周五晚社区读书会");
        tap(app, notifications.findViewById(R.id.iv_back_image));
        tap(app, centre.findViewById(R.id.iv_back_image));
        assertTrue("every list read: " + text(dot), app.waitFor(() -> !AppDriver.visible(dot), 8000));

        Activity again = fromMine(app, R.id.rl_my_message);   // the Mine tab's 消息
        assertTrue(again instanceof MessageCenterActivity);
        RecyclerView read = again.findViewById(R.id.recyclerView);
        assertTrue(text(read), app.waitFor(() -> text(read).contains("收到的评论|暂无新消息") && text(read).contains("收到的赞|暂无新消息") && text(read).contains("通知|暂无新消息"), 8000));

        // 雨点 likes 阿默's newer dynamic, then 桐桐 his older one (likely in one minute, which alone does not order them): 桐桐 is his newest liker
        for (String[] who : new String[][] {{"13800000003", "读书会的书"}, {"13800000004", "很美的晚霞"}}) {
            app.logIn(who[0]);
            Activity feed = app.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
            tap(app, feed.findViewById(R.id.tab_two));
            assertTrue(app.waitFor(() -> feed.findViewById(R.id.member_recyclerview) != null, 8000));
            RecyclerView dynamics = feed.findViewById(R.id.member_recyclerview);
            for (int k = 0; k < 20 && !text(dynamics).contains(who[1]); k++) {
                dynamics.scrollBy(0, dynamics.getHeight() / 3);   // swiped up to the dynamic
                app.settle();
            }
            String tweets = server.state().list("tweets").toString();
            tap(app, row(app, dynamics, who[1]).findViewById(R.id.rl_tip));
            assertTrue(app.waitFor(() -> !server.state().list("tweets").toString().equals(tweets), 8000));
        }
        app.logIn("13800000002");
        Activity his = messageCentre(app.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)));
        View hisLikes = row(app, his.findViewById(R.id.recyclerView), "收到的赞");
        assertTrue(text(hisLikes), text(hisLikes).contains("桐桐 等人"));
        RecyclerView liked = open(app, his, hisLikes).findViewById(R.id.rv_comment);
        assertTrue(app.waitFor(() -> AppDriver.rows(liked).size() > 1, 8000));
        assertTrue("newest first", text(AppDriver.rows(liked).get(0)).contains("桐桐"));

        // 桐桐 follows me, unfollows and follows again (through the app's own service): one new follower, listed once
        app.logIn("13800000004");
        for (int followed : new int[] {1, 0, 1}) service(MeetService.class).topicFollow(1, followed).blockingFirst();
        app.logIn("13800000001");
        Activity home = app.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertTrue(app.waitFor(() -> AppDriver.visible(home.findViewById(R.id.red_dot_msg)), 8000));
        assertEquals("the home tab's 消息 count", "1", text(home.findViewById(R.id.red_dot_msg)));
        Activity mine = messageCentre(home);
        View follows = row(app, mine.findViewById(R.id.recyclerView), centre.getString(R.string.mainuser_msg_follow));
        assertTrue(text(follows), text(follows).contains("新的关注|1|桐桐"));
        RecyclerView fanList = open(app, mine, follows).findViewById(R.id.my_rv_follower);
        assertTrue(app.waitFor(() -> text(fanList).contains("雨点"), 8000));
        assertEquals(text(fanList), 1, AppDriver.rows(fanList).stream().filter(r -> text(r).contains("桐桐")).count());
    }

    /**
     * Job 71: unfollowing one new follower answers on that follower's row, though another
     * follower's profile was opened before the answer came (a slow network: the requests wait).
     */
    @Test
    public void anUnfollowAnswersOnItsOwnRowThoughAnotherRowWasOpenedMeanwhile() {
        RecyclerView list = app.open(new Intent(RuntimeEnvironment.getApplication(), ReceivedFansActivity.class)).findViewById(R.id.my_rv_follower);
        java.util.List<Runnable> held = new java.util.ArrayList<>();
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(real -> io.reactivex.schedulers.Schedulers.from(held::add));
        try {
            tap(app, row(app, list, "阿默").findViewById(R.id.rl_follow));
            tap(app, row(app, list, "雨点"));
        } finally {
            io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(null);
        }
        held.forEach(io.reactivex.schedulers.Schedulers.io()::scheduleDirect);
        com.google.gson.JsonArray following = member1().getAsJsonArray("following");
        try {
            assertTrue(app.waitFor(() -> !following.contains(new com.google.gson.JsonPrimitive(2)), 8000));
            assertTrue(text(list), app.waitFor(() -> "关注".equals(text(row(app, list, "阿默").findViewById(R.id.tv_follow))), 8000));
            assertEquals("已关注", text(row(app, list, "雨点").findViewById(R.id.tv_follow)));
        } finally {
            if (!following.contains(new com.google.gson.JsonPrimitive(2))) following.add(2);
        }
    }

    /**
     * The soft keyboard comes up (or goes) over the bottom half of the window, as the input method
     * does when a text field takes the focus: the window's visible frame shrinks and the window is
     * laid out again.
     */
    private void keyboard(Activity a, boolean shown) {
        View decor = a.getWindow().getDecorView();
        android.view.Display display = ((android.view.WindowManager) a.getSystemService(android.content.Context.WINDOW_SERVICE)).getDefaultDisplay();
        org.robolectric.shadows.ShadowDisplay screen = Shadows.shadowOf(display);
        screen.setHeight(shown ? decor.getHeight() / 2 : decor.getHeight());
        decor.requestLayout();
        app.settle();
    }

    /** Job 71: a comment received is answered (not with an empty text), and the one answered reads it first as 回复了你; job 70: my comments show what it answered. */
    @Test
    public void answersACommentReceived() throws Exception {
        Activity a = app.open(new Intent(RuntimeEnvironment.getApplication(), ReceivedCommentActivity.class));
        RecyclerView list = a.findViewById(R.id.rv_comment);
        int replies = server.state().list("replies").size();
        tap(app, row(app, list, "试了一周，很有用").findViewById(R.id.rl_reply));
        keyboard(a, true);
        EditText comment = a.findViewById(R.id.et_comment);
        assertEquals("@阿默 ", comment.getText().toString());
        comment.setText("");
        tap(app, a.findViewById(R.id.rl_submit));
        assertToast(app, a.getString(R.string.input_comment_content));
        assertEquals(replies, server.state().list("replies").size());

        tap(app, row(app, list, "试了一周，很有用").findViewById(R.id.rl_reply));
        tap(app, comment);
        comment.append("谢谢");
        tap(app, a.findViewById(R.id.rl_submit));
        assertTrue(MeDriver.toast(), app.waitFor(() -> server.state().list("replies").size() == replies + 1, 8000));
        JsonObject reply = server.state().list("replies").get(replies).getAsJsonObject();
        assertEquals(3, reply.get("tweetId").getAsInt());
        assertEquals(2, reply.get("atUid").getAsInt());
        assertEquals("谢谢", reply.get("content").getAsString());   // the reply names 阿默 by its atUid
        keyboard(a, false);

        // job 70: my comments quote the comment mine answered
        assertShows(app, fromMine(app, R.id.ll_my_tip), "@阿默：试了一周，很有用");

        // 阿默 reads my answer to his comment first, as one to him
        app.logIn("13800000002");
        RecyclerView his = app.open(new Intent(RuntimeEnvironment.getApplication(), ReceivedCommentActivity.class)).findViewById(R.id.rv_comment);
        assertTrue(app.waitFor(() -> AppDriver.rows(his).size() > 1, 8000));
        String first = text(AppDriver.rows(his).get(0));
        assertTrue(first, first.contains("谢谢") && first.contains(a.getString(R.string.reply_you)));
    }

    /**
     * Job 60, from the "me" tab's team card: an unpaid bill (its pay button yellow, grey where it can't pay); WeChat pay asks nothing of the server;
     * Alipay is asked for and answers unpaid, so the bill stays unpaid; the bank-transfer details
     * are shown instead. The bill being made reads this month's bookings: their cost before
     * deductions, what free hours and points took off, the hours and points used, its rows in pages of 10.
     */
    @Test
    public void aBillPaidThroughTheStandInStaysUnpaidAndShowsThePayee() {
        Activity bills = fromMine(app, R.id.rl_team_bills);
        assertTrue(bills instanceof MyBillsListActivity);
        com.google.gson.JsonArray items = server.state().byId("bills", 1).getAsJsonArray("items");
        for (int k = 0; k < 8; k++) items.add(items.get(1).deepCopy());   // a bill long enough to scroll its small header in
        Activity detail = open(app, bills, row(app, bills.findViewById(R.id.norv_1), "12 月工位费"));
        assertTrue(detail instanceof BillsDetailActivity);
        JsonObject bill = server.state().byId("bills", 1);
        RecyclerView list = detail.findViewById(R.id.rv_bills);
        View header = row(app, list, detail.getString(R.string.me_bill_payee));
        assertEquals("the pay button of a bill to pay is yellow", 0xFFFFC700, ((android.graphics.drawable.ColorDrawable) header.findViewById(R.id.header_go_pay).getBackground()).getColor());
        int down = (int) (300 * detail.getResources().getDisplayMetrics().density);
        list.scrollBy(0, down);   // the small header slides in, its 去支付 as the big one
        app.settle();
        TextView little = detail.findViewById(R.id.little_go_pay);
        assertTrue(AppDriver.visible(little));
        assertEquals("the small 去支付 as the big one, yellow with dark words", java.util.Arrays.asList(0xFFFFC700, 0xFF222222), java.util.Arrays.asList(((android.graphics.drawable.ColorDrawable) little.getBackground()).getColor(), little.getCurrentTextColor()));
        list.scrollBy(0, -down);
        app.settle();

        tap(app, header.findViewById(R.id.header_go_pay));
        android.app.Dialog pay = ShadowDialog.getLatestDialog();
        java.util.function.IntFunction<Integer> tick = id -> {   // the colour a person sees in the middle of a check box
            android.widget.CheckBox box = pay.findViewById(id);
            return AppDriver.visible(box) ? ((android.graphics.drawable.BitmapDrawable) box.getButtonDrawable().getCurrent()).getBitmap().getPixel(12, 12) : 0;
        };
        tap(app, pay.findViewById(R.id.rl_weipay));
        assertEquals("微信支付 ticked amber, 支付宝 grey", java.util.Arrays.asList(0xFFDDDDDD, 0xFFFFC107), java.util.Arrays.asList(tick.apply(R.id.checkbox_ali), tick.apply(R.id.checkbox_wei)));
        tap(app, pay.findViewById(R.id.tv_pay));
        assertFalse("WeChat pay asks nothing of the server", bill.has("tradeNos") && bill.getAsJsonArray("tradeNos").size() > 0);
        tap(app, header.findViewById(R.id.header_go_pay));
        tap(app, pay.findViewById(R.id.rl_alipay));
        assertEquals("支付宝 ticked", java.util.Arrays.asList(0xFFFFC107, 0xFFDDDDDD), java.util.Arrays.asList(tick.apply(R.id.checkbox_ali), tick.apply(R.id.checkbox_wei)));
        tap(app, pay.findViewById(R.id.tv_pay));
        assertTrue(app.waitFor(() -> bill.has("tradeNos") && bill.getAsJsonArray("tradeNos").size() == 1, 8000));
        app.settle();
        assertEquals("UNPAID", bill.get("status").getAsString());
        while (items.size() > 2) items.remove(items.size() - 1);

        Activity payee = open(app, detail, header.findViewById(R.id.tv_header_payee));
        assertTrue(payee instanceof PayeeInfoActivity);
        assertShows(app, payee, "青柳空间管理有限公司", "6200 0000 0000 0001", "示例银行北城支行");

        // the bill being made, after an hour of 云端大厅 (¥240) booked (tomorrow's last hour, never over) and moved to the month's last day: the team's last free half hour and 24 points took ¥120 each
        JsonObject team = server.state().byId("teams", 1);
        double used = team.get("usedQuota").getAsDouble();
        int points = member1().get("points").getAsInt();
        team.addProperty("usedQuota", team.get("freeQuota").getAsInt() - 0.5);
        com.google.gson.JsonArray all = server.state().list("reservations");
        int had = all.size();
        for (int k = 0; k < 11; k++) all.add(all.get(0).getAsJsonObject().deepCopy());
        String monthEnd = java.time.YearMonth.now().atEndOfMonth().toString();
        service(ReserveMainService.class).getBoardroomOrder("15", "", java.time.LocalDate.now().plusDays(1).toString(), "账单", "23:00-24:00", 103).blockingFirst();
        for (int k = had; k < all.size(); k++) all.get(k).getAsJsonObject().addProperty("date", monthEnd);   // the team's month then holds 12 bookings
        Activity making = open(app, bills, row(app, bills.findViewById(R.id.norv_2), "出账中"));
        View top = row(app, making.findViewById(R.id.rv_bills), detail.getString(R.string.me_bill_free));
        double toPay = Double.parseDouble(text(top.findViewById(R.id.tv_header_money)).substring(1));
        assertEquals(String.format(java.util.Locale.US, "¥%.2f", toPay + 240), text(top.findViewById(R.id.tv_consume_money)));
        assertEquals("¥120.00", text(top.findViewById(R.id.tv_free_limit)));
        assertEquals("¥120.00", text(top.findViewById(R.id.tv_integral_deduction)));
        assertEquals("that of the bill being made is grey", 0xFF333333, ((android.graphics.drawable.BitmapDrawable) top.findViewById(R.id.header_go_pay).getBackground()).getBitmap().getPixel(0, 0));
        tap(app, top.findViewById(R.id.rl_free_btn));
        assertEquals(java.util.Arrays.asList("赠送时长", "0.5", "已使用"), AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        tap(app, ShadowDialog.getLatestDialog().findViewById(R.id.image_view2));
        tap(app, top.findViewById(R.id.rl_integral_btn));
        assertEquals(java.util.Arrays.asList("积分抵扣", "24", "已使用"), AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        tap(app, ShadowDialog.getLatestDialog().findViewById(R.id.image_view2));
        // pages of 10: the second page holds the last two bookings, the month's last day's 云端大厅 last, and ends the list
        RecyclerView rows = making.findViewById(R.id.rv_bills);
        row(app, rows, "没有更多了");
        java.util.List<View> shown = AppDriver.rows(rows);
        assertTrue(text(shown.get(shown.size() - 2)).contains(monthEnd + " 云端大厅"));
        while (all.size() > had) all.remove(all.size() - 1);   // as it was, for the other tests
        team.addProperty("usedQuota", used);
        member1().addProperty("points", points);
    }

    /**
     * Job 72 (by intent: nothing starts it): a card bound by its number (a malformed number is
     * refused with the server's reason) and an old one unbound.
     */
    @Test
    public void bindsACardAndUnbindsAnother() {
        Activity a = app.open(new Intent(RuntimeEnvironment.getApplication(), MyMembershipCardActivity.class));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        row(app, list, "VIP0001");

        tap(app, row(app, list, a.getString(R.string.me_card_add)).findViewById(R.id.iv_add_vip_cards));
        tap(app, a.findViewById(R.id.et_membership_card));
        ((EditText) a.findViewById(R.id.et_membership_card)).setText("V1");
        tap(app, a.findViewById(R.id.iv_binding_card_now));
        assertToast(app, "会员卡号无效");

        ((EditText) a.findViewById(R.id.et_membership_card)).setText("VIP0100");
        tap(app, a.findViewById(R.id.iv_binding_card_now));
        assertTrue(app.waitFor(() -> cards().contains("VIP0100"), 8000));
        row(app, list, "VIP0100");

        tap(app, row(app, list, "VIP0001").findViewById(R.id.ll_unbinding_card));
        tap(app, ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertTrue(app.waitFor(() -> !cards().contains("VIP0001"), 8000));
        assertTrue(cards().contains("VIP0002"));
    }

    private static String cards() {
        return member1().get("cards").toString();
    }
}
