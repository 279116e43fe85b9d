package com.bralerel.android_vip.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.main.AppDriver;
import com.bralerel.android_vip.main.ui.activity.VisitorDetailActivity;
import com.bralerel.android_vip.user.model.entity.VisitorListBean;
import com.bralerel.android_vip.user.ui.activity.MyVisitorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Jobs 24-27: visitors, driven through the app's own screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WEApplication.class)
public class VisitorsTest {
    private AppDriver app;

    @BeforeClass
    public static void serve() throws Exception {
        Member.serve();
    }

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        Member.logIn(app, "13800000001");
    }

    @After
    public void tearDown() {
        app.stop();
        Member.repoint();
    }

    private String status(int id) {
        return Member.server.state().byId("visitors", id).get("status").getAsString();
    }

    /** Jobs 26 and 25: my invitations are listed; the signed visitor is received and may then be seen out. */
    @Test
    public void myVisitorsAreListedAndASignedVisitorIsReceived() {
        Activity list = app.open(new Intent(RuntimeEnvironment.getApplication(), MyVisitorActivity.class));
        BaseQuickAdapter rows = (BaseQuickAdapter) ((RecyclerView) list.findViewById(R.id.m_recycler_view)).getAdapter();
        assertTrue("both invitations listed", app.waitFor(() -> rows.getData().size() == 2, 10000));
        List<String> states = new ArrayList<>();
        for (Object row : rows.getData()) {
            states.add(((VisitorListBean.ItemsBean) row).getVisitorStatusDesc());
        }
        assertTrue(states.toString(), states.contains("待到访") && states.contains("已签到"));

        int signed = states.indexOf("已签到");
        rows.getOnItemClickListener().onItemClick(rows, null, signed);
        Activity detail = app.next(list);
        assertTrue(detail instanceof VisitorDetailActivity);
        TextView action = detail.findViewById(R.id.tv_action);
        assertTrue(app.waitFor(() -> detail.getString(R.string.my_reception).equals(action.getText().toString()), 10000));

        action.performClick();
        assertTrue("received", app.waitFor(() -> "ALREADY_ENTRANCE".equals(status(1)), 10000));
        assertTrue(app.waitFor(() -> detail.getString(R.string.farewell).equals(action.getText().toString()), 5000));
    }

    /** Job 25: an invitation that is not there shows the error state, not someone else's visitor. */
    @Test
    public void anUnknownInvitationShowsTheErrorState() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VisitorDetailActivity.class);
        intent.putExtra("extra_visitor_id", 999);
        Activity detail = app.open(intent);
        com.bralerel.android_vip.common.widget.MultiStateView state = detail.findViewById(R.id.multi_state_view);
        assertTrue(app.waitFor(() -> state.getViewState() == com.bralerel.android_vip.common.widget.MultiStateView.ViewState.ERROR, 10000));
        assertEquals("WAITING_SIGN", status(2));
    }
}
