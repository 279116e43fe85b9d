/*
 * Drives the steward-feedback flow end to end against the app's test server. Each test logs a
 * member in and walks from the main screen through the tools grid to the feedback panel, and on to
 * the complaint form where the member may use it. It then checks toasts, the feedbacks the server
 * stored, and the ticket's detail. The helpers chain: panel() yields the panel, report() the form
 * the panel starts, and newestTicket() reopens the panel's own list. A test must therefore keep
 * the panel it got to read its ticket afterwards.
 */
package com.bralerel.android_vip.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.picker.PhotoSelectedEvent;
import com.bralerel.android_vip.main.AppDriver;
import com.bralerel.android_vip.main.ServedAppTest;
import com.bralerel.android_vip.main.ui.activity.FeedBackPanelActivity;
import com.bralerel.android_vip.main.ui.activity.MainActivity;
import com.bralerel.android_vip.main.ui.activity.MainComplaintActivity;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.simple.eventbus.EventBus;

/**
 * Job 30: from the home tab's tools, a problem is reported to the community steward, in words or
 * in photos alone; a member without that permission is told so. Job 31: the new ticket is listed
 * as submitted.
 */
@RunWith(RobolectricTestRunner.class)
public class StewardComplaintTest extends ServedAppTest {

    /** The feedback panel, reached from the home tab: tools, then "problem feedback". */
    private FeedBackPanelActivity panel() {
        // Each screen started from here is built by app.next, which waits for the intent the
        // previous screen started, so these steps must run in this order.
        MainActivity main = app.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        app.tap(main, R.id.rl_main_tools);
        Activity tools = app.next(main);
        // The feedback entry may lie past the grid's first screenful, so the grid is scrolled to
        // its label before the clickable view is tapped.
        app.tap(HomeApp.clickable(HomeApp.swipeTo(app, tools.findViewById(R.id.rv_layout), "问题反馈")));
        return (FeedBackPanelActivity) app.next(tools);
    }

    /**
     * Opens the complaint form through the panel's steward row; the cast fails if that tap starts
     * any other screen.
     */
    private MainComplaintActivity report(FeedBackPanelActivity panel) {
        app.tap(panel, R.id.ll_steward_feedback);
        return (MainComplaintActivity) app.next(panel);
    }

    /** The newest ticket in "my feedback", opened, as its detail shows it. */
    private java.util.List<String> newestTicket(FeedBackPanelActivity panel) {
        // With a condition that never holds, waitFor just runs the looper and network threads for
        // 1.2 s of real time, letting the app's guard against repeated taps lapse before the panel
        // is tapped again.
        app.waitFor(() -> false, 1200);
        app.tap(panel, R.id.ll_my_feedback);
        Activity mine = app.next(panel);
        RecyclerView rv = mine.findViewById(R.id.recyclerView);
        // Rows load from the server, so this waits up to 10 s for at least one, and row 0 is taken
        // as the newest.
        assertTrue(app.waitFor(() -> AppDriver.rows(rv).size() > 0, 10000));
        app.tap(AppDriver.rows(rv).get(0));
        Activity detail = app.next(mine);
        // The detail fills in asynchronously; once the submitted status shows, the texts are read
        // and returned.
        assertTrue(app.waitFor(() -> AppDriver.texts(detail).contains("已提交"), 10000));
        return AppDriver.texts(detail);
    }

    /**
     * One form, two submissions: the empty one must be refused with a toast, and the written one
     * must reach the server, close the form and appear in my feedback.
     */
    @Test
    public void anEmptyReportIsRefusedAndAWrittenOneIsSubmitted() {
        app.logIn("13800000001");
        FeedBackPanelActivity panel = panel();
        MainComplaintActivity report = report(panel);

        // Counted before the empty tap, so the later before + 1 proves the refused tap stored
        // nothing and the written one stored exactly one.
        int before = server.state().list("feedbacks").size();
        app.waitFor(() -> false, 1200);
        app.tap(report, R.id.tv_post_invitation);
        // Checked straight after the tap, relying on the settling that app.tap does.
        assertTrue("asked to write something", AppDriver.toastTexts().contains("请输入内容"));

        app.waitFor(() -> false, 1200); // the screen takes no second tap within a moment
        ((EditText) report.findViewById(R.id.edit_text)).setText("电梯按钮失灵");
        app.tap(report, R.id.tv_post_invitation);
        assertTrue("the steward got it", app.waitFor(() -> server.state().list("feedbacks").size() == before + 1, 10000));
        assertTrue("the screen closes", app.waitFor(report::isFinishing, 5000));
        assertTrue(newestTicket(panel).contains("电梯按钮失灵"));
    }

    /** A report written up to its 600 characters is counted to the last one. */
    @Test
    public void aReportIsCountedUpToItsLimit() {
        app.logIn("13800000001");
        MainComplaintActivity report = report(panel());
        ((EditText) report.findViewById(R.id.edit_text)).setText(new String(new char[600]).replace('\0', '字'));
        // The counter must show the full count of characters typed.
        assertEquals("600", ((TextView) report.findViewById(R.id.text_edit_count)).getText().toString());
    }

    @Test
    public void aReportOfPhotosAloneIsSubmittedWithItsPhotos() throws Exception {
        app.logIn("13800000001");
        FeedBackPanelActivity panel = panel();
        MainComplaintActivity report = report(panel);
        // The picker is bypassed: a real PNG is written to the app's cache dir and its path posted
        // as if a member had chosen it.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "leak.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // PNG is lossless, so the quality argument 100 has no effect; 40x40 keeps the file
            // small.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the photo picker (job 82) hands back the photo the member chose
        EventBus.getDefault().post(new PhotoSelectedEvent(Collections.singletonList(photo.getPath())));
        // Gives the form 1.5 s of real time to take the posted event before it is submitted with
        // no text.
        app.waitFor(() -> false, 1500);

        int before = server.state().list("feedbacks").size();
        app.tap(report, R.id.tv_post_invitation);
        assertTrue("the steward got it", app.waitFor(() -> server.state().list("feedbacks").size() == before + 1, 10000));
        // The new ticket is read at index before, just past the entries counted earlier.
        JsonObject ticket = server.state().list("feedbacks").get(before).getAsJsonObject();
        assertEquals(1, ticket.getAsJsonArray("imgs").size());
        // The stored image must be a URL starting with http, not the local file path; the value
        // itself is the failure message.
        assertTrue(ticket.getAsJsonArray("imgs").get(0).getAsString(), ticket.getAsJsonArray("imgs").get(0).getAsString().startsWith("http"));
        assertTrue("the screen closes", app.waitFor(report::isFinishing, 5000));
        // Its own assertions check that the ticket is listed and opens as submitted; the returned
        // texts are not needed.
        newestTicket(panel);
    }

    @Test
    public void aMemberWithoutThePermissionIsToldWhatIsMissing() {
        app.logIn("13800000002");
        FeedBackPanelActivity panel = panel();
        // Tapped directly rather than through report(): no screen starts here, so app.next would
        // fail.
        app.tap(panel, R.id.ll_steward_feedback);
        assertTrue(app.waitFor(() -> HomeApp.dialogTexts().contains("该功能仅对社区会员开放，您暂无使用权限"), 5000));
        // Both dialog buttons must be offered.
        assertTrue(HomeApp.dialogTexts().containsAll(java.util.Arrays.asList("预约参观", "我知道了")));
        // Dismisses through the button found by its label in the latest dialog's window.
        app.tap(HomeApp.shownText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我知道了"));
        // The tap must close the dialog, leaving no dialog text.
        assertTrue("closed", HomeApp.dialogTexts().isEmpty());
    }
}
