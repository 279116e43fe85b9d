package com.bralerel.android_vip.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.main.AppDriver;
import com.bralerel.android_vip.main.ServedAppTest;
import com.bralerel.android_vip.member.ui.activity.TopicDetailActivity;
import com.bralerel.android_vip.user.ui.activity.UserDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Jobs 40, 42 and 47: the community feed, a dynamic opened from it, its author's page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WEApplication.class)
public class FeedTest extends ServedAppTest {

    @Before
    public void logIn() {
        app.logIn("13800000001");
    }

    /** The texts of the dynamics the list shows, top to bottom, swiping through the whole list. */
    private List<String> dynamics(RecyclerView list) {
        return FeedScreens.allTexts(app, list, R.id.tv_topic_content);
    }

    private static boolean says(View row, String text) {
        return ((TextView) row.findViewById(R.id.tv_topic_content)).getText().toString().contains(text);
    }

    /** Job 40: the feed lists the dynamics, newest first; the newest opens on its own page. */
    @Test
    public void feedListsDynamicsAndTheNewestOpens() {
        Activity main = FeedScreens.meet(app);
        RecyclerView list = main.findViewById(R.id.member_recyclerview);
        assertTrue(app.waitFor(() -> dynamics(list).size() == 4, 10000));
        assertEquals("读书会的书已经到前台了。", dynamics(list).get(0));

        View newest = FeedScreens.swipeTo(app, list, R.id.tv_topic_content, v -> ((TextView) v).getText().toString().contains("读书会"));
        app.tap(list.findContainingItemView(newest));
        Activity detail = app.next(main);
        assertTrue(detail instanceof TopicDetailActivity);
        assertTrue(app.waitFor(() -> AppDriver.texts(detail).contains("读书会的书已经到前台了。"), 10000));
    }

    /**
     * Job 40: the filter "my follows" lists only the dynamics of the members one follows (one's own
     * is left out), answered by the server for that filter.
     */
    @Test
    public void theFollowedFilterListsTheFollowedOnly() {
        Activity main = FeedScreens.meet(app);
        RecyclerView list = main.findViewById(R.id.member_recyclerview);
        assertTrue(app.waitFor(() -> dynamics(list).size() == 4, 10000));

        app.tap(FeedScreens.swipeTo(app, list, R.id.rl_dynamic_left_hide));
        View follows = popupItem(main, R.id.popup_tv_3);
        app.tap(follows);
        assertTrue(app.waitFor(() -> dynamics(list).size() == 3, 10000));
        assertFalse(dynamics(list).contains("推荐一个记笔记的好方法：每天只写三行。"));
        TextView filter = (TextView) FeedScreens.swipeTo(app, list, R.id.tv_dynamic_left_tab_hide);
        assertEquals(main.getString(R.string.my_follow), filter.getText().toString());
    }

    /**
     * Job 40: the filter "my community" lists only the dynamics of one's community's members: a
     * member of another community sees none, and the list says so.
     */
    @Test
    public void theCommunityFilterListsOnesCommunityOnly() {
        app.logIn("13800000004");
        Activity main = FeedScreens.meet(app);
        RecyclerView list = main.findViewById(R.id.member_recyclerview);
        assertTrue(app.waitFor(() -> dynamics(list).size() == 4, 10000));

        app.tap(FeedScreens.swipeTo(app, list, R.id.rl_dynamic_left_hide));
        app.tap(popupItem(main, R.id.popup_tv_2));
        assertTrue(app.waitFor(() -> dynamics(list).isEmpty(), 10000));
        View empty = FeedScreens.swipeTo(app, list, R.id.ll_empty);
        assertTrue(AppDriver.texts(empty).contains(main.getString(R.string.feed_label_no_dynamic)));
    }

    /** The view of this id in the pop-up window shown last. */
    private static View popupItem(Activity main, int id) {
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("a pop-up is shown", popup != null && popup.isShowing());
        return popup.getContentView().findViewById(id);
    }

    /**
     * Whether a reply row of the dynamic's page shows this text, the page swiped up from its top
     * as a person does until the row shows or the page ends.
     */
    private boolean replyShown(Activity detail, String text) {
        return replyRow(detail, text) != null;
    }

    private View replyRow(Activity detail, String text) {
        android.support.v4.widget.NestedScrollView page = detail.findViewById(R.id.nsw_content);
        page.scrollTo(0, 0);
        app.settle();
        for (int k = 0; k < 20; k++) {
            for (View row : FeedScreens.rowsWith(detail.findViewById(R.id.rv_comment), R.id.tv_comment_content)) {
                if (((TextView) row.findViewById(R.id.tv_comment_content)).getText().toString().contains(text)) {
                    return row;
                }
            }
            if (!page.canScrollVertically(1)) {
                return null;
            }
            page.scrollBy(0, page.getHeight() / 3);
            app.settle();
        }
        return null;
    }

    /** Whether 小林 (member 1) likes the dynamic of this id, as the server keeps it. */
    private boolean tipped(int tweet) {
        return server.state().byId("tweets", tweet).getAsJsonArray("tipIds").contains(new com.google.gson.JsonPrimitive(1));
    }

    /** Job 42: a dynamic's like and comments from the feed; an empty comment is refused, a comment is posted. */
    @Test
    public void dynamicShowsRepliesAndTakesAComment() {
        Activity main = FeedScreens.meet(app);
        RecyclerView list = main.findViewById(R.id.member_recyclerview);
        assertTrue(app.waitFor(() -> dynamics(list).size() == 4, 10000));
        View row = FeedScreens.swipeTo(app, list, R.id.rl_content, v -> says(v, "今天在五楼看到了很美的晚霞"));
        // the row's like reaches the server: 小林 takes his like back, then likes again
        app.tap(row.findViewById(R.id.rl_tip));
        assertTrue(app.waitFor(() -> !tipped(1), 10000));
        AppDriver.calmClicks();
        app.tap(row.findViewById(R.id.rl_tip));
        assertTrue(app.waitFor(() -> tipped(1), 10000));
        assertEquals("2", ((TextView) row.findViewById(R.id.tv_tip_count)).getText().toString());
        app.tap(row.findViewById(R.id.rl_comment));
        Activity detail = app.next(main);
        assertTrue(app.waitFor(() -> AppDriver.texts(detail).contains("今天在五楼看到了很美的晚霞。"), 10000));
        assertTrue("the replies", app.waitFor(() -> replyShown(detail, "确实很美！") && replyShown(detail, "下次叫上我"), 10000));

        // "comment" brings the keyboard up and with it the comment field and its send button
        int replies = server.state().list("replies").size();
        app.tap(detail, R.id.rl_comment);
        FeedScreens.keyboard(app, detail, true);
        app.tap(detail, R.id.rl_submit);
        assertEquals(replies, server.state().list("replies").size());
        assertTrue(AppDriver.toastTexts().contains(detail.getString(R.string.input_comment_content)));

        app.tap(detail, R.id.et_comment);
        ((EditText) detail.findViewById(R.id.et_comment)).setText("我也想看");
        app.waitFor(() -> false, 1000);
        AppDriver.calmClicks();
        app.tap(detail, R.id.rl_submit);
        assertTrue(app.waitFor(() -> server.state().list("replies").size() == replies + 1, 10000));
        FeedScreens.keyboard(app, detail, false);
        assertTrue("the comment shown", app.waitFor(() -> replyShown(detail, "我也想看"), 10000));
        assertFalse("a comment on the dynamic answers no one", replyShown(detail, "：我也想看"));

        // a reply to 雨点's comment names her once
        app.tap(replyRow(detail, "下次叫上我"));
        FeedScreens.keyboard(app, detail, true);
        ((EditText) detail.findViewById(R.id.et_comment)).append("好的");
        AppDriver.calmClicks();
        app.tap(detail, R.id.rl_submit);
        FeedScreens.keyboard(app, detail, false);
        assertTrue("the reply shown", app.waitFor(() -> replyShown(detail, "回复 @雨点：好的"), 10000));

        // 小林's own older comment, tapped, is deleted: that one goes, the newer ones stay
        AppDriver.calmClicks();
        app.tap(replyRow(detail, "确实很美！"));
        assertTrue(app.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing(), 5000));
        app.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn2));
        assertTrue("the comment deleted", app.waitFor(() -> !replyShown(detail, "确实很美！"), 10000));
        assertTrue("the newer ones stay", replyShown(detail, "我也想看") && replyShown(detail, "回复 @雨点：好的"));
    }

    private boolean follows(int member, int other) {
        for (com.google.gson.JsonElement e : server.state().byId("members", member).getAsJsonArray("following")) {
            if (e.getAsInt() == other) {
                return true;
            }
        }
        return false;
    }

    /** Job 47: an author's name in the feed opens their page; its follow button toggles following. */
    @Test
    public void memberPageShowsTheMemberAndFollows() {
        Activity main = FeedScreens.meet(app);
        RecyclerView list = main.findViewById(R.id.member_recyclerview);
        assertTrue(app.waitFor(() -> dynamics(list).size() == 4, 10000));
        View row = FeedScreens.swipeTo(app, list, R.id.rl_content, v -> says(v, "墨点设计招实习生"));
        app.tap(row.findViewById(R.id.tv_author_name));
        Activity page = app.next(main);
        assertTrue(page instanceof UserDetailActivity);
        assertTrue(app.waitFor(() -> AppDriver.texts(page).toString().contains("雨点"), 10000));
        boolean before = follows(1, 3);
        AppDriver.calmClicks();
        app.tap(page, R.id.rl_follow);
        try {
            assertTrue(app.waitFor(() -> follows(1, 3) != before, 10000));
        } finally {
            // the server lives as long as the test class: the other tests find 小林 following 雨点
            com.google.gson.JsonArray following = server.state().byId("members", 1).getAsJsonArray("following");
            following.remove(new com.google.gson.JsonPrimitive(3));
            following.add(3);
        }
    }

    /**
     * Job 47: a dynamic on its author's page liked meanwhile on another phone; liked again here,
     * the server refuses it and the row goes back to the count it showed, not two more.
     */
    @Test
    public void aRefusedLikeOnTheAuthorsPageLeavesTheCountAsItWas() {
        Activity main = FeedScreens.meet(app);
        RecyclerView list = main.findViewById(R.id.member_recyclerview);
        assertTrue(app.waitFor(() -> dynamics(list).size() == 4, 10000));
        app.tap(FeedScreens.swipeTo(app, list, R.id.rl_content, v -> says(v, "墨点设计招实习生")).findViewById(R.id.tv_author_name));
        Activity page = app.next(main);
        RecyclerView topics = page.findViewById(R.id.rv_dynamic);
        assertTrue(app.waitFor(() -> FeedScreens.allWith(topics, R.id.tv_tip_count).size() == 1, 10000));
        View row = topics.findContainingItemView(FeedScreens.allWith(topics, R.id.tv_tip_count).get(0));
        String shown = ((TextView) row.findViewById(R.id.tv_tip_count)).getText().toString();
        com.google.gson.JsonArray tippers = server.state().byId("tweets", 2).getAsJsonArray("tipIds");
        tippers.add(1);   // liked on another phone
        try {
            AppDriver.calmClicks();
            app.tap(row.findViewById(R.id.rl_tip));
            app.waitFor(() -> false, 1500);
            TextView count = (TextView) FeedScreens.allWith(topics, R.id.tv_tip_count).get(0);   // the row as shown again
            assertEquals("the count it showed", shown, count.getText().toString());
        } finally {
            tippers.remove(new com.google.gson.JsonPrimitive(1));
        }
    }
}
