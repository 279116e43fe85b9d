package com.bralerel.android_vip.home;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.user.ui.activity.MyNoticeListActivity;
import com.bralerel.android_vip.main.ServedAppTest;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import com.bralerel.android_vip.main.model.entity.NotifyInfoBean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 32: my notifications, opened by the intent the push opens; one with no target opens nothing. */
@RunWith(RobolectricTestRunner.class)
public class MyNoticeListTest extends ServedAppTest {

    @Test
    public void listsMyNotificationsAndMarksThemRead() {
        app.logIn("13800000001");
        MyNoticeListActivity list = app.open(new Intent(RuntimeEnvironment.getApplication(), MyNoticeListActivity.class));
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        assertTrue(app.waitFor(() -> rv.getAdapter() != null && ((BaseQuickAdapter) rv.getAdapter()).getData().size() == 2, 10000));
        assertTrue("read once listed", server.state().list("notifications").toString().contains("\"read\":1"));
    }

    @Test
    public void aNotificationWithNoTargetIsCountedButOpensNothing() {
        app.logIn("13800000001");
        MyNoticeListActivity list = app.open(new Intent(RuntimeEnvironment.getApplication(), MyNoticeListActivity.class));
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        assertTrue(app.waitFor(() -> rv.getAdapter() != null && ((BaseQuickAdapter) rv.getAdapter()).getData().size() == 2, 10000));
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        int visitor = -1;
        for (int k = 0; k < adapter.getData().size(); k++) {
            if (((NotifyInfoBean) adapter.getData().get(k)).getJumpType() == 0) {
                visitor = k;
            }
        }
        assertTrue("a notification with no target", visitor >= 0);
        shadowOf(list).clearNextStartedActivities();
        adapter.getOnItemClickListener().onItemClick(adapter, null, visitor);
        assertTrue("counted", app.waitFor(() -> server.state().list("hits").toString().contains("\"hitType\":\"NOTIFICATION\",\"targetId\":2"), 10000));
        assertNull("opens nothing", shadowOf(list).getNextStartedActivity());
    }
}
