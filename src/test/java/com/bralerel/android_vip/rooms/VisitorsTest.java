/*
 * Drives the visitor screens under Robolectric as a logged-in member would, tapping through
 * activities with the Member and AppDriver helpers, then checks both what the screens show and
 * what the server stored. The server's "visitors" and "guestVisits" lists are counted before each
 * action, and the tests wait for exactly one more record, so they hold whatever records the server
 * starts with. Invitations 1 and 2 are read by id, and the tests expect them to be waiting for a
 * signed-in reception and waiting to sign. The app and server fields are inherited from
 * ServedAppTest.
 */
package com.bralerel.android_vip.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.main.AppDriver;
import com.bralerel.android_vip.main.ServedAppTest;
import com.bralerel.android_vip.main.ui.activity.InviteVisitorActivity;
import com.bralerel.android_vip.main.ui.activity.MainActivity;
import com.bralerel.android_vip.main.ui.activity.VisitorDetailActivity;
import com.bralerel.android_vip.main.ui.activity.VisitorRegisterActivity;
import com.bralerel.android_vip.main.ui.activity.WeChatInviteSuccessActivity;
import com.bralerel.android_vip.common.widget.dialog.InviteVisitorSuccessDialog;
import com.bralerel.android_vip.user.model.entity.VisitorListBean;
import com.bralerel.android_vip.user.ui.activity.MyVisitorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 24-27: visitors, driven through the app's own screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class VisitorsTest extends ServedAppTest {
    /**
     * Runs before each test, so every screen opened below belongs to this member's session.
     */
    @Before
    public void logIn() {
        app.logIn("13800000001");
    }

    /**
     * Reads the record's status on each call, which is why the tests can poll it inside waitFor
     * lambdas until the server's copy changes.
     */
    private String status(int id) {
        return server.state().byId("visitors", id).get("status").getAsString();
    }

    /** Jobs 26 and 25: my invitations are listed; the signed visitor is received and may then be seen out. */
    @Test
    public void myVisitorsAreListedAndASignedVisitorIsReceived() throws Exception {
        // Member.tap waits up to 15 s for the started intent, then opens a copy of it that has
        // been passed through a parcel.
        Activity list = Member.tap(app, app.mineTab(), R.id.rl_my_visitor);
        assertTrue(list instanceof MyVisitorActivity);
        RecyclerView rows = list.findViewById(R.id.m_recycler_view);
        // At least two rows must be bound, because the checks below look for rows in two different
        // statuses.
        assertTrue("invitations listed", app.waitFor(() -> AppDriver.rows(rows).size() >= 2, 10000));
        // Member.row fails when no row contains "待到访", so this call only asserts that the row
        // exists, and its result is unused.
        Member.row(app, rows, "待到访");
        // row only swipes forward (positive scrollBy, canScrollVertically(1)), so the list goes
        // back to the top before the next search or it could miss an earlier "已签到" row.
        rows.scrollToPosition(0);
        app.settle();
        app.tap(Member.row(app, rows, "已签到"));
        Activity detail = app.next(list);
        assertTrue(detail instanceof VisitorDetailActivity);
        TextView action = detail.findViewById(R.id.tv_action);
        // The action label arrives with the detail request, so the test waits for my_reception
        // before tapping rather than hitting whatever the button says first.
        assertTrue(app.waitFor(() -> detail.getString(R.string.my_reception).equals(action.getText().toString()), 10000));

        app.tap(action);
        // The reception must reach the server: record 1 becomes ALREADY_ENTRANCE within 10 s.
        assertTrue("received", app.waitFor(() -> "ALREADY_ENTRANCE".equals(status(1)), 10000));
        // After the reception, the same button switches to the farewell action.
        assertTrue(app.waitFor(() -> detail.getString(R.string.farewell).equals(action.getText().toString()), 5000));
    }

    /** Job 25: an invitation that is not there shows the error state, not someone else's visitor. */
    @Test
    public void anUnknownInvitationShowsTheErrorState() {
        // Opens the detail screen directly with an id that no invitation is expected to have,
        // skipping the list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VisitorDetailActivity.class);
        intent.putExtra("extra_visitor_id", 999);
        Activity detail = app.open(intent);
        com.bralerel.android_vip.common.widget.MultiStateView state = detail.findViewById(R.id.multi_state_view);
        // The MultiStateView must settle in ERROR; a screen that showed some record instead would
        // fail here.
        assertTrue(app.waitFor(() -> state.getViewState() == com.bralerel.android_vip.common.widget.MultiStateView.ViewState.ERROR, 10000));
        // Invitation 2 keeps WAITING_SIGN, so opening the unknown id changed no other invitation.
        assertEquals("WAITING_SIGN", status(2));
    }
    /** Job 24: two visitors are invited by SMS; sending before the date is chosen is refused. */
    @Test
    public void twoVisitorsAreInvitedBySmsFromTheHomeIcon() throws Exception {
        // Counted first so that the check later is "one more" rather than a fixed size.
        int before = server.state().list("visitors").size();
        // homeIcon waits for the label, climbs to the first clickable ancestor and taps it.
        Activity invite = Member.homeIcon(app, Member.home(app), R.string.my_visitor);
        assertTrue(invite instanceof InviteVisitorActivity);
        TextView floor = invite.findViewById(R.id.tv_invite_visitor_add);
        // The address label ends in "层" only once the floors have loaded, and submitting earlier
        // would go out without one.
        assertTrue("the floors loaded", app.waitFor(() -> floor.getText().toString().endsWith("层"), 10000));

        // Each child of ll_option_group is one visitor row; tapping iv_add on the first row
        // appends the second, checked just below.
        ViewGroup rows = invite.findViewById(R.id.ll_option_group);
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_name)).setText("许诺");
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_phone)).setText("13900000011");
        app.tap(rows.getChildAt(0).findViewById(R.id.iv_add));
        assertEquals(2, rows.getChildCount());
        ((EditText) rows.getChildAt(1).findViewById(R.id.et_name)).setText("方舟");
        ((EditText) rows.getChildAt(1).findViewById(R.id.et_phone)).setText("13900000012");

        // Submitting before a date, time and reason are chosen must raise the "邀约信息不能为空" toast and
        // add no record (checked on the next line).
        app.tap(invite, R.id.tv_comfim_invite);
        assertTrue("no date yet: " + AppDriver.toastTexts(), app.waitFor(() -> AppDriver.toastTexts().contains("邀约信息不能为空"), 5000));
        assertEquals(before, server.state().list("visitors").size());

        // Each row opens a picker sheet, and confirmPicker accepts its wheels where they start, so
        // date, time and reason take the pickers' first positions.
        for (int row : new int[]{R.id.rl_invite_visitor_date, R.id.rl_invite_visitor_time, R.id.rl_invite_visitor_reason}) {
            app.tap(invite, row);
            Member.confirmPicker(app);
        }
        // Lets the confirmed picks reach the form before it is submitted.
        app.settle();
        app.tap(invite, R.id.tv_comfim_invite);
        // With the form complete, the submit shows a confirm alert, and only its positive button
        // sends the invitation.
        app.tap(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertTrue("invited", app.waitFor(() -> server.state().list("visitors").size() == before + 1, 10000));
        // The new record is read at index before, that is, the one appended after the records
        // counted at the start.
        com.google.gson.JsonObject sent = server.state().list("visitors").get(before).getAsJsonObject();
        // Both visitor rows are sent, in the order they were entered.
        assertEquals(2, sent.getAsJsonArray("visitors").size());
        assertEquals("方舟", sent.getAsJsonArray("visitors").get(1).getAsJsonObject().get("visitorName").getAsString());
        // The request carries the member's community 11 and team 1.
        assertEquals(11, sent.get("communityId").getAsInt());
        assertEquals(1, sent.get("teamId").getAsInt());

        // The success dialog's tv_visitor opens the detail screen of the invitation just stored,
        // whose id must match the extra.
        assertTrue(app.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof InviteVisitorSuccessDialog, 5000));
        app.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_visitor));
        Activity detail = app.next(invite);
        assertTrue(detail instanceof VisitorDetailActivity);
        assertEquals(sent.get("id").getAsInt(), detail.getIntent().getIntExtra("extra_visitor_id", 0));
        TextView reason = detail.findViewById(R.id.tv_reason);
        // The reason picked by default above comes back from the server and is shown as "面试".
        assertTrue(reason.getText().toString(), app.waitFor(() -> "面试".equals(reason.getText().toString()), 10000));
    }
    /** Jobs 24 and 25: an invitation sent as a WeChat card carries no visitor rows (the visitors fill themselves in); its card goes to WeChat, at once and again from its screen. */
    @Test
    public void aWeChatInvitationIsSentWithoutVisitorRows() throws Exception {
        // Registering a package under WeChat's name makes the app treat WeChat as installed, so
        // the WeChat option is usable.
        android.content.pm.PackageInfo wechat = new android.content.pm.PackageInfo();
        wechat.packageName = "com.tencent.mm";
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        int before = server.state().list("visitors").size();
        Activity invite = Member.homeIcon(app, Member.home(app), R.string.my_visitor);
        TextView floor = invite.findViewById(R.id.tv_invite_visitor_add);
        assertTrue("the floors loaded", app.waitFor(() -> floor.getText().toString().endsWith("层"), 10000));
        // WeChat mode relabels the submit button to sent_we_chat_invite.
        app.tap(invite, R.id.rl_invite_wechate);
        assertEquals(invite.getString(R.string.sent_we_chat_invite), ((TextView) invite.findViewById(R.id.tv_comfim_invite)).getText().toString());
        for (int row : new int[]{R.id.rl_invite_visitor_date, R.id.rl_invite_visitor_time, R.id.rl_invite_visitor_reason}) {
            app.tap(invite, row);
            Member.confirmPicker(app);
        }
        app.settle();
        app.tap(invite, R.id.tv_comfim_invite);
        // Unlike the SMS path there is no confirm alert: one tap sends the invitation.
        assertTrue("invited: " + AppDriver.toastTexts(), app.waitFor(() -> server.state().list("visitors").size() == before + 1, 10000));
        com.google.gson.JsonObject sent = server.state().list("visitors").get(before).getAsJsonObject();
        // A WeChat invitation is stored as type WECHAT with an empty visitors array.
        assertEquals("WECHAT", sent.get("type").getAsString());
        assertEquals(0, sent.getAsJsonArray("visitors").size());
        // the card is handed to WeChat (which cannot share here, and says so)
        String fail = invite.getString(R.string.share_fail);
        // The share cannot complete under Robolectric, and the app reports it with the share_fail
        // toast.
        assertTrue("shared: " + AppDriver.toastTexts(), app.waitFor(() -> AppDriver.toastTexts().contains(fail), 5000));
        // After the failed share, no CenterLoadDialog may still be showing, or it would block the
        // form.
        assertTrue("the form is free again, no spinner left over it", org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog && d.isShowing()));

        // job 25: the waiting invitation is shared again from its screen (Mine → my visitors → its row, by its day and hour)
        Activity mine = Member.tap(app, app.mineTab(), R.id.rl_my_visitor);
        RecyclerView rows = mine.findViewById(R.id.m_recycler_view);
        assertTrue("invitations listed", app.waitFor(() -> !AppDriver.rows(rows).isEmpty(), 10000));
        // The record's start is epoch milliseconds, formatted in the default time zone as the list
        // shows it: day as MM-dd and hour as HH:mm, both of which the row must contain.
        java.util.Date start = new java.util.Date(sent.get("start").getAsLong());
        // Clears the earlier share_fail toast so that the wait at the end sees only the second
        // share.
        org.robolectric.shadows.ShadowToast.reset();
        app.tap(Member.row(app, rows, new java.text.SimpleDateFormat("MM-dd").format(start), new java.text.SimpleDateFormat("HH:mm").format(start)));
        Activity detail = app.next(mine);
        assertEquals(sent.get("id").getAsInt(), detail.getIntent().getIntExtra("extra_visitor_id", 0));
        TextView action = detail.findViewById(R.id.tv_action);
        // The action button shows once the detail has loaded, and tapping it shares the card
        // again.
        assertTrue(app.waitFor(() -> AppDriver.visible(action), 10000));
        app.tap(action);
        assertTrue("shared again: " + AppDriver.toastTexts(), app.waitFor(() -> AppDriver.toastTexts().contains(fail), 5000));
    }

    /** Job 27: a visitor registers with the second of the community's reasons; a wrong phone is refused first. */
    @Test
    public void aVisitorRegistersAVisitAndAWrongPhoneIsRefused() throws Exception {
        // Registrations are stored in guestVisits, which is counted here for the "one more" check.
        int before = server.state().list("guestVisits").size();
        Activity form = app.open(new Intent(RuntimeEnvironment.getApplication(), VisitorRegisterActivity.class));
        TextView community = form.findViewById(R.id.tv_community_name);
        // The community name must already be filled in when the screen opens.
        assertTrue(community.getText().toString(), community.getText().length() > 0);
        ((EditText) form.findViewById(R.id.et_visitor_name)).setText("韩松");
        ((EditText) form.findViewById(R.id.et_visitor_phone)).setText("12345");
        // The visit time takes the picker's starting position.
        app.tap(form, R.id.tv_visitor_time);
        Member.confirmPicker(app);
        // The reason sheet is the latest dialog, and its first NumberPicker holds the community's
        // reasons.
        app.tap(form, R.id.tv_matter);
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.NumberPicker wheel = firstWheel(sheet.getWindow().getDecorView());
        // At least two reasons are needed for index 1 to exist.
        assertTrue("the reasons", wheel.getMaxValue() >= 1);
        wheel.setValue(1);
        Member.confirmPicker(app);
        // The second reason reads "面试" on the form and is sent as reasonCode INTERVIEW (checked
        // after the submit).
        assertEquals("面试", ((TextView) form.findViewById(R.id.tv_matter)).getText().toString());
        // Submit is enabled once every field has text, even though the phone number "12345" is not
        // valid.
        assertTrue("all filled", form.findViewById(R.id.tv_submit).isEnabled());

        // Resetting the toasts lets the wait below count only the toasts raised by this submit.
        org.robolectric.shadows.ShadowToast.reset();
        app.tap(form, R.id.tv_submit);
        // The short phone number must produce the phone_num_err toast.
        assertTrue(Member.toasts().toString(), app.waitFor(() -> Member.toasts().contains(form.getString(R.string.phone_num_err)), 5000));
        ((EditText) form.findViewById(R.id.et_visitor_phone)).setText("13900000021");
        app.tap(form, R.id.tv_submit);
        // Once the phone number is corrected, the same submit stores one registration.
        assertTrue("registered", app.waitFor(() -> server.state().list("guestVisits").size() == before + 1, 10000));
        com.google.gson.JsonObject visit = server.state().list("guestVisits").get(before).getAsJsonObject();
        assertEquals("INTERVIEW", visit.get("reasonCode").getAsString());
        assertEquals(11, visit.get("communityId").getAsInt());
        // The time is sent as year-month-day hours:minutes with the seconds always :00.
        assertTrue(visit.get("time").getAsString().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:00"));
        // A successful registration closes the form.
        assertTrue("closes", app.waitFor(form::isFinishing, 5000));

        // the older "invitation sent" screen shows what it is handed
        Intent sent = new Intent(RuntimeEnvironment.getApplication(), WeChatInviteSuccessActivity.class);
        // The date is handed in with its year.
        sent.putExtra("extra_invite_date", "2019-12-20 10:00");
        sent.putExtra("extra_invite_reason", "面试");
        sent.putExtra("extra_invite_sin", "扫码");
        sent.putExtra("extra_invite_floor", "5层");
        Activity shown = app.open(sent);
        // The year is dropped on screen, leaving month-day and time.
        assertEquals("12-20 10:00", ((TextView) shown.findViewById(R.id.tv_invite_date)).getText().toString());
        // The floor is shown exactly as it was handed in.
        assertEquals("5层", ((TextView) shown.findViewById(R.id.iv_invite_address)).getText().toString());
    }

    /**
     * Searches depth-first in child order and returns the first NumberPicker it meets, or null if
     * the tree has none.
     */
    private static android.widget.NumberPicker firstWheel(android.view.View v) {
        if (v instanceof android.widget.NumberPicker) {
            return (android.widget.NumberPicker) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.widget.NumberPicker found = firstWheel(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
