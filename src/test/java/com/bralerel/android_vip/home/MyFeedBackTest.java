/*
 * Checks the member's feedback tickets against the served data. One path goes from the feedback
 * panel into the member's ticket list and then into one ticket's detail. The other opens a detail
 * directly for a ticket id the server does not have. Rows and texts load asynchronously, so each
 * assertion polls for up to 10000 ms before failing.
 */
package com.bralerel.android_vip.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.main.AppDriver;
import com.bralerel.android_vip.main.ui.activity.FeedBackDetailActivity;
import com.bralerel.android_vip.main.ui.activity.FeedBackPanelActivity;
import com.bralerel.android_vip.main.ServedAppTest;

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
        FeedBackPanelActivity panel = app.open(new Intent(RuntimeEnvironment.getApplication(), FeedBackPanelActivity.class));
        app.tap(panel, R.id.ll_my_feedback);
        Activity mine = app.next(panel);
        RecyclerView rv = mine.findViewById(R.id.recyclerView);
        // Exactly two tickets are expected for this member; a third row or a missing one fails
        // here.
        assertTrue(app.waitFor(() -> AppDriver.rows(rv).size() == 2, 10000));
        assertTrue("newest first", HomeApp.lines(rv).get(0).contains("打印机卡纸"));
        // With newest first, index 1 is the older ticket, so its detail must show the other
        // description.
        app.tap(AppDriver.rows(rv).get(1));

        Activity detail = app.next(mine);
        assertTrue(detail instanceof FeedBackDetailActivity);
        assertTrue(app.waitFor(() -> AppDriver.texts(detail).contains("五楼空调太冷"), 10000));
        // The detail must carry the ticket's status, the steward who answered and the answer
        // itself.
        assertTrue("its status and the steward's answer", AppDriver.texts(detail).containsAll(
                java.util.Arrays.asList("处理中", "郑管家", "已调高温度")));
    }

    @Test
    public void anUnknownTicketShowsTheServersRefusal() {
        app.logIn("13800000001");
        // The id is put as an int extra, and 99 is a ticket the served data does not have.
        FeedBackDetailActivity detail = app.open(new Intent(RuntimeEnvironment.getApplication(), FeedBackDetailActivity.class).putExtra("id", 99));
        assertTrue("told", app.waitFor(() -> AppDriver.toastTexts().contains("反馈不存在"), 10000));
        // After the refusal the description view stays empty, so no part of the failed answer is
        // shown.
        assertEquals("", ((TextView) detail.findViewById(R.id.tv_desc)).getText().toString());
    }
}
