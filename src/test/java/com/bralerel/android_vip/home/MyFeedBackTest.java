package com.bralerel.android_vip.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.main.ui.activity.FeedBackDetailActivity;
import com.bralerel.android_vip.main.ui.activity.MyFeedBackActivity;
import com.bralerel.android_vip.main.ServedAppTest;

import org.robolectric.shadows.ShadowToast;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 31: my feedback tickets, newest first, and one ticket's detail with its progress; an unknown ticket is refused. */
@RunWith(RobolectricTestRunner.class)
public class MyFeedBackTest extends ServedAppTest {

    @Test
    public void listsMyTicketsAndOpensOneWithItsProgress() {
        app.logIn("13800000001");
        MyFeedBackActivity mine = app.open(new Intent(RuntimeEnvironment.getApplication(), MyFeedBackActivity.class));
        RecyclerView rv = mine.findViewById(R.id.recyclerView);
        assertTrue(app.waitFor(() -> rv.getAdapter() != null && ((BaseQuickAdapter) rv.getAdapter()).getData().size() == 2, 10000));
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, null, 1);

        Activity detail = app.next(mine);
        assertTrue(detail instanceof FeedBackDetailActivity);
        TextView desc = detail.findViewById(R.id.tv_desc);
        assertTrue(app.waitFor(() -> desc.getText().length() > 0, 10000));
        assertEquals("五楼空调太冷", desc.getText().toString());
        assertEquals("处理中", ((TextView) detail.findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void anUnknownTicketShowsTheServersRefusal() {
        app.logIn("13800000001");
        FeedBackDetailActivity detail = app.open(new Intent(RuntimeEnvironment.getApplication(), FeedBackDetailActivity.class).putExtra("id", 99));
        assertTrue("told", app.waitFor(() -> ShadowToast.getLatestToast() != null
                && HomeApp.texts(ShadowToast.getLatestToast().getView()).contains("反馈不存在"), 10000));
        assertEquals("", ((TextView) detail.findViewById(R.id.tv_desc)).getText().toString());
    }
}
