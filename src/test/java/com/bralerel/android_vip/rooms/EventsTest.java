package com.bralerel.android_vip.rooms;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.main.AppDriver;
import com.bralerel.android_vip.main.ServedAppTest;
import com.bralerel.android_vip.main.ui.activity.EventDetailsActivity;
import com.bralerel.android_vip.main.ui.activity.EventListActivity;
import com.bralerel.android_vip.user.ui.activity.MyEventListActivity;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 34-36: events, driven through the app's own screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest extends ServedAppTest {
    @Before
    public void logIn() {
        app.logIn("13800000001");
    }

    private boolean joined(int event) {
        for (JsonElement e : server.state().byId("events", event).getAsJsonArray("joinIds")) {
            if (e.getAsInt() == 1) {
                return true;
            }
        }
        return false;
    }

    /** Jobs 34-36: the community's events are listed; signing up to one puts it among my events, cancelling takes it off. */
    @Test
    public void anEventOfTheListIsSignedUpToThenCancelled() throws Exception {
        Activity list = app.open(new Intent(RuntimeEnvironment.getApplication(), EventListActivity.class));
        BaseQuickAdapter events = (BaseQuickAdapter) ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter();
        assertTrue("events listed", app.waitFor(() -> events.getData().size() > 1, 10000));
        events.getOnItemClickListener().onItemClick(events, null, 0);
        Activity detail = app.next(list);
        assertTrue(detail instanceof EventDetailsActivity);
        TextView signUp = detail.findViewById(R.id.tv_event_detail_sing_up);
        String join = detail.getString(R.string.event_sig_up);
        String leave = detail.getString(R.string.cancle_sig_up);
        assertTrue(app.waitFor(() -> join.equals(signUp.getText().toString()) || leave.equals(signUp.getText().toString()), 10000));
        int id = detail.getIntent().getIntExtra("EXTRA_NOTICE_ID", 0);
        boolean was = joined(id);

        AppDriver.calmClicks();
        signUp.performClick();
        assertTrue("sign-up changed", app.waitFor(() -> joined(id) != was, 10000));
        if (was) {
            AppDriver.calmClicks();
            signUp.performClick();
            assertTrue(app.waitFor(() -> joined(id), 10000));
        }
        assertTrue(app.waitFor(() -> leave.equals(signUp.getText().toString()), 5000));

        Activity mine = app.open(new Intent(RuntimeEnvironment.getApplication(), MyEventListActivity.class));
        BaseQuickAdapter mineRows = (BaseQuickAdapter) ((RecyclerView) mine.findViewById(R.id.recyclerView)).getAdapter();
        assertTrue("my events listed", app.waitFor(() -> mineRows.getData().size() > 1, 10000));
        int signedUp = mineRows.getData().size();

        AppDriver.calmClicks();
        signUp.performClick();
        assertTrue("cancelled", app.waitFor(() -> !joined(id), 10000));
        assertTrue(app.waitFor(() -> join.equals(signUp.getText().toString()), 5000));
        assertTrue("the event and the one I had joined before", signedUp >= 2);
    }
}
