package com.bralerel.android_vip.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.EditText;
import android.support.v7.widget.RecyclerView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.main.AppDriver;
import com.bralerel.android_vip.main.ServedAppTest;
import com.bralerel.android_vip.member.model.entity.TopicDetailBean;
import com.bralerel.android_vip.user.ui.activity.UserDetailActivity;
import com.bralerel.android_vip.member.ui.activity.TopicDetailActivity;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Jobs 40 and 42: the community feed and a dynamic opened from it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WEApplication.class)
public class FeedTest extends ServedAppTest {

    @Before
    public void logIn() {
        app.logIn("13800000001");
    }

    /** Job 40: the feed lists the dynamics, newest first; the first opens on its own page. */
    @Test
    public void feedListsDynamicsAndTheNewestOpens() {
        Activity host = app.open(new Intent(RuntimeEnvironment.getApplication(), FeedHost.class));
        RecyclerView rows = host.findViewById(R.id.member_recyclerview);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        boolean listed = app.waitFor(() -> adapter.getData().size() == 4, 10000);
        assertTrue("the four dynamics listed", listed);

        adapter.getOnItemClickListener().onItemClick(adapter, rows, 0);
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(TopicDetailActivity.class.getName(), started.getComponent().getClassName());
        Activity detail = app.open(started);
        assertTrue(app.waitFor(() -> AppDriver.texts(detail).contains("读书会的书已经到前台了。"), 10000));
    }

    /** Job 42: a dynamic opened by its id shows its replies; an empty comment is refused, a comment is posted. */
    @Test
    public void dynamicShowsRepliesAndTakesAComment() {
        TopicDetailBean topic = new TopicDetailBean();
        topic.setTopicId(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class);
        intent.putExtra("intent_key", topic);
        Activity detail = app.open(intent);
        assertTrue(app.waitFor(() -> AppDriver.texts(detail).toString().contains("确实很美"), 10000));
        assertTrue(AppDriver.texts(detail).toString().contains("今天在五楼看到了很美的晚霞"));

        int replies = server.state().list("replies").size();
        detail.findViewById(R.id.rl_submit).performClick();
        app.settle();
        assertEquals(replies, server.state().list("replies").size());

        ((EditText) detail.findViewById(R.id.et_comment)).setText("我也想看");
        SystemClock.sleep(1000);
        detail.findViewById(R.id.rl_submit).performClick();
        assertTrue(app.waitFor(() -> server.state().list("replies").size() == replies + 1, 10000));
        assertTrue(app.waitFor(() -> AppDriver.texts(detail).toString().contains("我也想看"), 10000));
    }

    private boolean follows(int member, int other) {
        for (com.google.gson.JsonElement e : server.state().byId("members", member).getAsJsonArray("following")) {
            if (e.getAsInt() == other) {
                return true;
            }
        }
        return false;
    }

    /** Job 47: a member's page shows them and their dynamics; the follow button toggles following. */
    @Test
    public void memberPageShowsTheMemberAndFollows() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class);
        intent.putExtra("user_key", 4);
        Activity page = app.open(intent);
        boolean shown = app.waitFor(() -> AppDriver.texts(page).toString().contains("知行教育"), 10000);
        AppDriver.print("member", page);
        assertTrue(shown);
        boolean before = follows(1, 4);
        page.findViewById(R.id.rl_follow_btn).performClick();
        assertTrue(app.waitFor(() -> follows(1, 4) != before, 10000));
    }
}
