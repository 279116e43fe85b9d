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
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.main.AppDriver;
import com.bralerel.android_vip.main.ServedAppTest;
import com.bralerel.android_vip.member.ui.activity.MyDynamicActivity;
import com.bralerel.android_vip.user.ui.activity.ChangeCommonListActivity;
import com.bralerel.android_vip.user.ui.activity.ChangeNameCommonActivity;
import com.bralerel.android_vip.user.ui.activity.LevelActivity;
import com.bralerel.android_vip.user.ui.activity.MyBillsListActivity;
import com.bralerel.android_vip.user.ui.activity.MyCommentActivity;
import com.bralerel.android_vip.user.ui.activity.MyFollowActivity;
import com.bralerel.android_vip.user.ui.activity.MyMembershipCardActivity;
import com.bralerel.android_vip.user.ui.activity.PointsDetailListActivity;
import com.bralerel.android_vip.user.ui.activity.UserInfoActivity;
import com.bralerel.android_vip.user.ui.activity.UserInfoUpdateActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The "me" tab's screens (jobs 60-72), entered by tapping the "me" tab's rows on the running main
 * screen (the screens nothing there starts, by intent), logged in as the seeded team leader 林晓
 * (nick 小林), against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MeScreensTest extends ServedAppTest {

    @Before
    public void logIn() {
        app.logIn("13800000001");
    }

    private static JsonObject member(int id) {
        return server.state().byId("members", id);
    }

    /**
     * Job 63, from the "me" tab: the profile; the introduction editor opens with my introduction,
     * and with the new one once saved; the industry and the community pickers save the one tapped
     * and close.
     */
    @Test
    public void theProfileOpensMyIntroductionAndSavesTheIndustryAndCommunityPicked() {
        Activity info = fromMine(app, R.id.rl_mine);
        assertTrue(info instanceof UserInfoActivity);
        assertShows(app, info, "小林", "把事情做简单", "青禾科技", "青柳社区");

        Activity intro = open(app, info, info.findViewById(R.id.rl_10));
        assertTrue(intro instanceof UserInfoUpdateActivity);
        assertShows(app, intro, "在青禾做产品，喜欢跑步和摄影");
        android.widget.EditText text = intro.findViewById(R.id.et_userinfo);
        tap(app, text);
        text.setText("周末去爬山");
        tap(app, intro.findViewById(R.id.tv_right_title));
        assertTrue("the introduction is saved", app.waitFor(() -> "周末去爬山".equals(member(1).get("intro").getAsString()), 8000));
        assertTrue("and the editor closes", app.waitFor(intro::isFinishing, 3000));
        Activity again = open(app, info, info.findViewById(R.id.rl_10));
        assertShows(app, again, "周末去爬山");
        again.finish();
        app.settle();

        Activity industries = open(app, info, info.findViewById(R.id.rl_8));
        assertTrue(industries instanceof ChangeCommonListActivity);
        RecyclerView list = industries.findViewById(R.id.rv_lable);
        tap(app, row(app, list, "设计"));
        assertTrue("the industry is saved", app.waitFor(() -> member(1).get("industryId").getAsInt() == 2, 8000));
        assertTrue("and the picker closes", app.waitFor(industries::isFinishing, 3000));

        Activity communities = open(app, info, info.findViewById(R.id.rl_7));
        tap(app, row(app, communities.findViewById(R.id.rv_lable), "梧桐社区"));
        assertTrue("the community is saved", app.waitFor(() -> member(1).get("communityId").getAsInt() == 12, 8000));
        assertTrue("and the picker closes", app.waitFor(communities::isFinishing, 3000));
        assertShows(app, info, "梧桐社区");
    }

    /**
     * Jobs 82 and 63, from the profile: the avatar's picker, "take a photo"; the camera (an outside
     * app, answered here) writes its picture where the app asked, the photo comes into the picker
     * and, tapped, is cropped and uploaded as my avatar.
     */
    @Test
    public void anAvatarTakenWithTheCameraIsCroppedAndUploaded() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // as on a device, the public pictures folder is on the external storage
        org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(android.os.Environment.getExternalStorageDirectory().toPath());
        AppDriver.forgetFileProviderRoots();
        Activity info = fromMine(app, R.id.rl_mine);
        Activity picker = open(app, info, info.findViewById(R.id.rl_pic));
        RecyclerView photos = picker.findViewById(R.id.rv_photos);
        tap(app, AppDriver.rows(photos).get(0));
        Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
        android.net.Uri taken = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        assertEquals("content", taken.getScheme());
        android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(400, 300, android.graphics.Bitmap.Config.ARGB_8888);
        photo.eraseColor(android.graphics.Color.GRAY);
        try (java.io.OutputStream out = picker.getContentResolver().openOutputStream(taken)) {
            photo.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue("the photo is in the picker", app.waitFor(() -> AppDriver.rows(photos).size() == 2, 5000));

        String avatar = member(1).get("avatar").getAsString();
        try {
            Activity clip = open(app, picker, AppDriver.rows(photos).get(1));
            tap(app, clip.findViewById(R.id.clip));
            assertTrue("uploaded as my avatar", app.waitFor(() -> !avatar.equals(member(1).get("avatar").getAsString()), 10000));
        } finally {
            member(1).addProperty("avatar", avatar);
        }
    }

    /** Job 63, from the profile: the nickname editor refuses a one-letter nick and saves a good one, shown on the profile. */
    @Test
    public void theNickIsEditedAndATooShortOneRefused() {
        Activity info = fromMine(app, R.id.rl_mine);
        Activity edit = open(app, info, info.findViewById(R.id.rl_1));
        assertTrue(edit instanceof ChangeNameCommonActivity);
        assertShows(app, edit, "小林");
        android.widget.EditText nick = edit.findViewById(R.id.et_change_name);
        nick.setText("林");
        tap(app, edit.findViewById(R.id.tv_right_title));
        assertToast(app, edit.getString(R.string.nick_name_regular));
        try {
            nick.setText("林小晓");
            tap(app, edit.findViewById(R.id.tv_right_title));
            assertTrue("the server keeps the new nick", app.waitFor(() -> "林小晓".equals(member(1).get("nick").getAsString()), 8000));
            assertShows(app, info, "林小晓");
        } finally {
            member(1).addProperty("nick", "小林");   // the other tests of the class know me as 小林
        }
    }

    /** Job 64, from the "me" tab: the level screen shows my level's score still needed and lists the growth tasks. */
    @Test
    public void theLevelScreenListsTheGrowthTasks() {
        Activity a = fromMine(app, R.id.rl_level);
        assertTrue(a instanceof LevelActivity);
        assertShows(app, a, "小林", "还需180分升级");
        row(app, a.findViewById(R.id.m_recycler_view), "每日签到");
    }

    /** Job 63: a member whose profile is complete is not asked to complete it. */
    @Test
    public void aCompleteProfileIsNotAskedToBeCompleted() {
        app.logIn("13800000004");
        Activity info = fromMine(app, R.id.rl_mine);
        assertShows(app, info, "桐桐", "学习永无止境");
        assertFalse(AppDriver.visible(info.findViewById(R.id.rl_user_info_tips)));
        assertFalse(AppDriver.visible(info.findViewById(R.id.ll_completeness)));
    }

    /**
     * Job 69, from the "me" tab: whom I follow and my fans (陈默 and 周雨 follow me); unfollowing a
     * fan and following back tell which they did.
     */
    @Test
    public void myFansAreListedAndFollowedBack() {
        Activity a = fromMine(app, R.id.ll_my_follow);
        assertTrue(a instanceof MyFollowActivity);
        assertShows(app, a, "阿默", "雨点");

        // the fans' tab, as a person swipes to it
        ((android.support.v4.view.ViewPager) a.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        app.settle();
        RecyclerView fans = null;
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.bralerel.android_vip.user.ui.fragment.MyFansFragment) fans = f.getView().findViewById(R.id.recyclerView);
        }
        View amo = row(app, fans, "阿默");
        tap(app, amo.findViewById(R.id.rl_follow));
        assertToast(app, a.getString(R.string.cancle_success));
        assertFalse(member(1).getAsJsonArray("following").toString().contains("2"));

        tap(app, row(app, fans, "阿默").findViewById(R.id.rl_follow));
        assertToast(app, a.getString(R.string.attention_success));
        assertTrue(member(1).getAsJsonArray("following").toString().contains("2"));
    }

    /** Job 66, from the "me" tab: this month's points income. */
    @Test
    public void showsThePointsIncome() {
        Activity a = fromMine(app, R.id.ll_points_detail);
        assertTrue(a instanceof PointsDetailListActivity);
        assertShows(app, a, "每日签到", "发布动态");
    }

    /** Job 70, from the "me" tab: the posts I liked. */
    @Test
    public void showsThePostsILiked() {
        Activity a = fromMine(app, R.id.ll_my_tip);
        assertTrue(a instanceof MyCommentActivity);
        assertShows(app, a, "今天在五楼看到了很美的晚霞");
    }

    /** Job 72 (by intent: nothing starts it): my membership cards. */
    @Test
    public void listsMyCards() {
        Activity a = app.open(new Intent(RuntimeEnvironment.getApplication(), MyMembershipCardActivity.class));
        assertShows(app, a, "NO.VIP0001", "NO.VIP0002");
    }

    /**
     * Job 60, from the "me" tab's team bills: the bill being made shows the free meeting hours my
     * team's bookings of this month used (none: 未使用; job 61's records: CompanyJobsTest.freeHoursAreShown) and the points
     * deducted, each as the server gives it (not as money).
     */
    @Test
    public void theBillBeingMadeShowsTheFreeHoursUsed() {
        Activity bills = fromMine(app, R.id.rl_team_bills);
        Activity detail = open(app, bills, row(app, bills.findViewById(R.id.norv_2), "出账中"));
        View header = row(app, detail.findViewById(R.id.rv_bills), detail.getString(R.string.me_bill_free));
        tap(app, header.findViewById(R.id.rl_free_btn));
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertShows(app, detail, detail.getString(R.string.me_bill_free));
        assertEquals(java.util.Arrays.asList("赠送时长", "0", "未使用"), AppDriver.texts(dialog));   // no booking of this month took free hours
        tap(app, dialog.findViewById(R.id.image_view2));

        tap(app, header.findViewById(R.id.rl_integral_btn));
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        assertEquals(java.util.Arrays.asList("积分抵扣", "0", "未使用"), AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }

    /**
     * Job 68, from the "me" tab: my own dynamics, 17 in pages of 15: the list's end reads loading
     * while the second page is to come and 没有更多了 (no spinner) once all are in; so does my page's.
     * Opened while the server does not answer, the list reads 网络不给力，点击重试; tapped once the
     * server answers again, it loads.
     */
    @Test
    public void showsMyOwnDynamics() throws java.io.IOException {
        for (int n = 0; n < 16; n++) {
            JsonObject t = stubserver.State.copy(server.state().byId("tweets", 3));
            t.addProperty("id", server.state().nextId("tweets"));
            t.addProperty("content", "第" + n + "条");
            server.state().list("tweets").add(t);
        }
        Activity a = retriedAfterFailing(app.mineTab(), R.id.ll_my_dynamic, "网络不给力，点击重试");
        assertTrue(a instanceof MyDynamicActivity);
        RecyclerView list = a.findViewById(R.id.my_rv_dynamic);
        row(app, list, "第15条");
        while (!AppDriver.visible(list.getLayoutManager().findViewByPosition(15)) && list.canScrollVertically(1)) {
            list.scrollBy(0, list.getHeight() / 3);   // read as it comes on screen, page 2 not yet in
        }
        assertEquals("加载中…", text(list.getLayoutManager().findViewByPosition(15)));
        assertTrue(app.waitFor(() -> {
            list.scrollBy(0, list.getHeight() / 3);
            return AppDriver.visible(list.getLayoutManager().findViewByPosition(17));
        }, 8000));
        android.view.ViewGroup footer = (android.view.ViewGroup) list.getLayoutManager().findViewByPosition(17);
        assertEquals("没有更多了", text(footer));
        assertFalse(AppDriver.visible(footer.getChildAt(0)));   // its spinner
        row(app, list, "推荐一个记笔记的好方法");

        Activity home = fromMine(app, R.id.ll_my_home);   // job 47: my page lists them 10 a page
        RecyclerView posts = home.findViewById(R.id.rv_dynamic);
        app.swipeTo(home.findViewById(R.id.tv_all_dynamic_count));
        assertShows(app, home, "(10)");
        View end = posts.getChildAt(10);
        end.requestRectangleOnScreen(new android.graphics.Rect(0, 0, end.getWidth(), end.getHeight()), true);
        assertEquals("加载中…", text(end));   // read before page 2 is in
        assertTrue(app.waitFor(() -> {
            app.swipeTo(posts.getChildAt(posts.getChildCount() - 1));
            return "没有更多了".equals(text(posts.getChildAt(17)));
        }, 8000));
    }

    /** Job 60, from the "me" tab: my team's bills, each in its group. */
    @Test
    public void showsMyTeamsBills() {
        Activity a = fromMine(app, R.id.rl_team_bills);
        assertTrue(a instanceof MyBillsListActivity);
        assertShows(app, a, "青禾科技", "12 月工位费");
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_unpaid_bills).getVisibility());
        assertTrue(text(a.findViewById(R.id.norv_1)).contains("12 月工位费"));
    }
}
