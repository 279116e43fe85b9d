package com.bralerel.android_vip.home;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.main.model.entity.NoticeInfoBean;
import com.bralerel.android_vip.main.ui.adapter.NoticeCardAdapter;
import com.bralerel.android_vip.main.ui.activity.NoticeListActivity;
import com.bralerel.android_vip.main.ServedAppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 33: a community's notices, opened by their intent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WEApplication.class)
public class NoticeListTest extends ServedAppTest {

    private NoticeListActivity open(int cmtId) {
        return app.open(new Intent(RuntimeEnvironment.getApplication(), NoticeListActivity.class).putExtra("CMT_ID", cmtId));
    }

    /** Community 11 has two notices; a community with none shows the empty state. */
    @Test
    public void listsTheCommunityNoticesAndShowsEmptyForACommunityWithout() {
        app.logIn("13800000001");
        NoticeListActivity list = open(11);
        RecyclerView rv = list.findViewById(R.id.recyclerView_notice_list);
        assertTrue(app.waitFor(() -> rv.getAdapter() != null && ((NoticeCardAdapter) rv.getAdapter()).getData().size() == 2, 10000));
        StringBuilder titles = new StringBuilder();
        for (Object n : ((NoticeCardAdapter) rv.getAdapter()).getData()) {
            titles.append(((NoticeInfoBean) n).getNoticeText()).append('|');
        }
        assertTrue(titles.toString(), titles.toString().contains("年末大扫除") && titles.toString().contains("12 月 20 日停水通知"));

        NoticeListActivity none = open(99);
        MultiStateView state = none.findViewById(R.id.multi_state_view);
        assertTrue(app.waitFor(() -> state.getViewState() == MultiStateView.ViewState.EMPTY, 10000));
    }
}
