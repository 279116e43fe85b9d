/*
 * Opens the community notice screen directly through its intent, with the community id in the
 * "CMT_ID" extra, under WEApplication. It waits for the rows to load, then checks them for a
 * community that has notices and for one that has none, which must show the empty state and no
 * rows.
 */
package com.bralerel.android_vip.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.main.AppDriver;
import com.bralerel.android_vip.main.ui.activity.NoticeListActivity;
import com.bralerel.android_vip.main.ServedAppTest;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 33: a community's notices, opened by their intent (nothing in the app starts the screen). */
@RunWith(RobolectricTestRunner.class)
@Config(application = WEApplication.class)
public class NoticeListTest extends ServedAppTest {

    /**
     * Each call starts a new NoticeListActivity, so the two communities are checked on separate
     * screens.
     */
    private NoticeListActivity open(int cmtId) {
        return app.open(new Intent(RuntimeEnvironment.getApplication(), NoticeListActivity.class).putExtra("CMT_ID", cmtId));
    }

    /** Community 11 has two notices; a community with none shows the empty state. */
    @Test
    public void listsTheCommunityNoticesAndShowsEmptyForACommunityWithout() {
        app.logIn("13800000001");
        NoticeListActivity list = open(11);
        RecyclerView rv = list.findViewById(R.id.recyclerView_notice_list);
        // Exactly two notices are expected for community 11.
        assertTrue(app.waitFor(() -> AppDriver.rows(rv).size() == 2, 10000));
        List<String> rows = HomeApp.lines(rv);
        // Either row may hold each notice, so the test does not depend on the order the server
        // sends them in.
        assertTrue(rows.toString(), rows.get(0).contains("12 月 20 日停水通知") || rows.get(1).contains("12 月 20 日停水通知"));
        assertTrue(rows.toString(), rows.get(0).contains("年末大扫除") || rows.get(1).contains("年末大扫除"));

        // Community 99 has no notices: both the empty-state text and zero bound rows are required.
        NoticeListActivity none = open(99);
        assertTrue(app.waitFor(() -> AppDriver.texts(none).contains("暂无数据"), 10000));
        assertEquals(0, AppDriver.rows(none.findViewById(R.id.recyclerView_notice_list)).size());
    }
}
