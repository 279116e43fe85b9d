package com.bralerel.android_vip.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.krbase.base.BaseRecyclerAdapter;
import com.bralerel.android_vip.main.AppDriver;
import com.bralerel.android_vip.main.ServedAppTest;
import com.bralerel.android_vip.main.ui.activity.AttendeeListActivity;
import com.bralerel.android_vip.main.ui.activity.EditMeetThemeActivity;
import com.bralerel.android_vip.main.ui.activity.MeetingRoomDetailsActivity;
import com.bralerel.android_vip.main.ui.activity.ReserveRoomActivity;
import com.bralerel.android_vip.main.ui.activity.TimePickerActivityDialog;
import com.bralerel.android_vip.user.model.entity.MineColleague;
import com.bralerel.android_vip.user.model.entity.Reservation;
import com.bralerel.android_vip.user.ui.activity.CompanyReservationActivity;
import com.bralerel.android_vip.user.ui.activity.MyReservationListActivity;
import com.bralerel.android_vip.user.ui.activity.ReservationDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

/** Jobs 20-23: meeting rooms, driven through the app's own screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MeetingRoomsTest extends ServedAppTest {
    @Before
    public void logIn() {
        app.logIn("13800000001");
    }

    /** Jobs 20-22: today's half hours already over are greyed and refused, the one going on free; booking with no time asks for one; a room booked the day after tomorrow for three free half hours takes 1.5 of the team's free hours, shows in my reservations, and cancelled gives them back. */
    @Test
    public void aRoomIsBookedAndShowsInMyReservations() throws Exception {
        SharedPrefs.setFinalRule(true);
        int before = server.state().list("reservations").size();
        java.util.Calendar now = nowFor(30);
        Activity detail = firstRoom();
        // a first visit: the guide lies over the screen; tapped, it goes and the time picker opens; sent back with no time, booking asks for one again
        String guide = detail.getString(R.string.rooms_guide_pick_time);
        assertTrue("the guide", app.waitFor(() -> AppDriver.texts(detail).contains(guide), 5000));
        app.tap((View) Member.withText(detail.getWindow().getDecorView(), guide).getParent());
        assertTrue("the guide gone", !AppDriver.texts(detail).contains(guide));
        Activity picker = app.next(detail);
        assertTrue(picker instanceof TimePickerActivityDialog);
        // today's half hours: the one before the one going on (when today has one) is greyed as over, the one going on is free
        int on = now.get(java.util.Calendar.HOUR_OF_DAY) * 2 + now.get(java.util.Calendar.MINUTE) / 30;   // 0 is 0:00-0:30
        RecyclerView slots = picker.findViewById(R.id.rv_time_picker);
        assertTrue(app.waitFor(() -> AppDriver.rows(slots).size() > 5, 10000));
        app.waitFor(() -> false, 1500);   // after noon the picker scrolls down by itself; swiped back to the top
        slots.scrollToPosition(0);
        app.settle();
        java.util.function.IntPredicate greyed = half -> {
            View hour = Member.row(app, slots, half / 2 + ":00");
            int drawn = shadowOf(slots.getChildAt(slots.indexOfChild(hour) + half % 2).findViewById(R.id.btn_time).getBackground()).getCreatedFromResId();
            return drawn == R.drawable.shape_e8_left4_bg || drawn == R.drawable.shape_e8_right4_bg;
        };
        assertTrue("the half hour before it is over", on == 0 || greyed.test(on - 1));
        assertTrue("the half hour going on is free", !greyed.test(on));
        // booking the half hour before the one going on (just after midnight, yesterday's last) is refused
        now.add(java.util.Calendar.MINUTE, -30);
        String refused = service(com.bralerel.android_vip.main.model.service.ReserveMainService.class)
                .getBoardroomOrder("15", "", new java.text.SimpleDateFormat("yyyy-MM-dd").format(now.getTime()), "已过", halfHourOf(now), 101).blockingFirst().getMessage();
        assertTrue("a half hour over is refused: " + refused, "不能预订已经过去的时段".equals(refused) || "不能预订过去的日期".equals(refused));
        app.tap(picker, R.id.btn_submit);
        giveBack(detail, picker);
        app.tap(detail, R.id.tv_comfig_reservation);
        picker = app.next(detail);
        assertTrue("the picker again", picker instanceof TimePickerActivityDialog);
        assertEquals(before, server.state().list("reservations").size());
        pickDay(picker, 2, "15:00", 3, "15:00-16:30");
        giveBack(detail, picker);
        TextView time = detail.findViewById(R.id.tv_reserve_time);
        assertTrue(app.waitFor(() -> time.getText().toString().startsWith("15:00-16:30"), 5000));
        TextView limit = detail.findViewById(R.id.tv_limit_deduction);
        assertTrue(limit.getText().toString(), app.waitFor(() -> limit.getText().toString().equals("免费时长抵扣：1.5 小时"), 5000));

        app.tap(detail, R.id.tv_comfig_reservation);
        AlertDialog fee = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        List<String> said = AppDriver.texts(fee.getWindow().getDecorView());
        assertTrue("hours as hours, points as points: " + said, said.stream().anyMatch(t -> t.matches("免费时长抵扣：[\\d.]+ 小时\n团队可用免费时长：[\\d.]+ 小时\n\n积分抵扣：\\d+ 积分\n可用积分：\\d+")));
        double free = freeHours(fee.getWindow().getDecorView());
        app.tap(fee.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue("booked", app.waitFor(() -> server.state().list("reservations").size() == before + 1, 10000));
        JsonObject booked = server.state().list("reservations").get(before).getAsJsonObject();
        assertEquals("[\"15:00-16:30\"]", booked.get("orderTime").toString());
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + 2 * 86400000L)), booked.get("date").getAsString());
        // the next booking's dialog: the team's free hours less the 1.5 taken
        Activity again = firstRoom();
        Activity next = app.next(again);
        pickDay(next, 2, "17:00", 1, "17:00-17:30");
        giveBack(again, next);
        titleBarComesWhenScrolled(again, R.id.sv_container);
        app.tap(again, R.id.tv_comfig_reservation);
        assertEquals("the free hours left", free - 1.5, freeHours(ShadowAlertDialog.getLatestDialog().getWindow().getDecorView()), 0);

        Activity mine = myReservations();
        View row = Member.row(app, mine.findViewById(R.id.recyclerView), "15:00-16:30");
        assertTrue("the cost as a cost: " + AppDriver.texts(row), AppDriver.texts(row).contains("松间会议室 ·¥" + booked.get("cost").getAsDouble()));
        // cancelled, the 1.5 hours go back to the team
        app.tap(row);
        Activity mineDetail = app.next(mine);
        TextView action = mineDetail.findViewById(R.id.tv_comfig_reservation);
        assertTrue(app.waitFor(() -> mineDetail.getString(R.string.cancel_reserve).equals(action.getText().toString()), 10000));
        List<String> bill = titleBarComesWhenScrolled(mineDetail, R.id.svContainer2);
        assertTrue("the price before the free hours, 需支付 apart from the fee detail: " + bill,
                bill.containsAll(java.util.Arrays.asList("消费金额：¥ 150", "需支付", "（50元/半小时 × 3）")));
        app.tap(mineDetail, R.id.ll_comfig_reservation);
        String asked = AppDriver.texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).toString();
        assertTrue("the free hours given back named: " + asked, asked.contains("、1.5 小时免费时长，确定取消吗？"));
        app.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue("cancelled", app.waitFor(() -> "CANCELED".equals(booked.get("state").getAsString()), 10000));
        Activity cancelled = myReservation("15:00-16:30");
        TextView back = cancelled.findViewById(R.id.tv_cancle_back_money);
        assertTrue(app.waitFor(() -> back.getText().length() > 0, 10000));
        List<String> given = titleBarComesWhenScrolled(cancelled, R.id.svContainer2);
        assertTrue("what was given back: " + given, given.contains("取消后将退还0 元、1.5 小时免费时长"));
        List<String> card = freeHoursCard();
        assertTrue(card.toString(), card.contains(hours(free)));
    }

    /** Jobs 20/22: the title bar is not shown at the top of the screen; scrolled down past 135 dp, it is, its title level with it; scrolled back up, it and its divider go. The texts seen scrolled down. */
    private List<String> titleBarComesWhenScrolled(Activity screen, int scrollView) {
        View bar = screen.findViewById(R.id.ll_title_bar_hide);
        assertTrue("no title bar at the top", !bar.isShown());
        android.widget.ScrollView sv = screen.findViewById(scrollView);
        sv.scrollTo(0, sv.getChildAt(0).getHeight());
        app.settle();
        assertTrue("scrolled: " + sv.getScrollY(), sv.getScrollY() > 135 * screen.getResources().getDisplayMetrics().density);
        assertTrue("the title bar once scrolled down", bar.isShown() && bar.getAlpha() == 1);
        assertEquals("the title's middle", middle(bar), middle(screen.findViewById(R.id.title_name)), screen.getResources().getDisplayMetrics().density);
        List<String> seen = AppDriver.texts(screen);
        sv.scrollTo(0, 0);
        app.settle();
        boolean gone = !AppDriver.visible(screen.findViewById(R.id.div_tab_bar2));
        for (View v = screen.findViewById(R.id.div_tab_bar2); v.getParent() instanceof View; v = (View) v.getParent()) {
            gone |= v.getAlpha() == 0;
        }
        assertTrue("no divider once scrolled back up", gone);
        return seen;
    }

    /** A view's vertical middle on the screen. */
    private static float middle(View v) {
        int[] xy = new int[2];
        v.getLocationOnScreen(xy);
        return xy[1] + v.getHeight() / 2f;
    }

    /** The team's free meeting hours card (Mine → free hours): its texts. */
    private List<String> freeHoursCard() throws Exception {
        Activity limits = Member.tap(app, app.mineTab(), R.id.ll_mine_limit);
        RecyclerView rows = limits.findViewById(R.id.rv_sticky_visitor);
        assertTrue(app.waitFor(() -> AppDriver.rows(rows).size() == 1, 10000));
        return AppDriver.texts(AppDriver.rows(rows).get(0));
    }

    /** The team's free hours a fee dialog shows ("团队可用免费时长：6.5 小时"). */
    private static double freeHours(View dialog) {
        return Double.parseDouble(AppDriver.texts(dialog).toString().replaceAll("(?s).*团队可用免费时长：([\\d.]+) 小时.*", "$1"));
    }

    /** Hours as the screens show them: "6", "6.5". */
    private static String hours(double h) {
        return String.valueOf(h).replaceAll("\\.0$", "");
    }

    /** Job 20: a member who never booked is shown the rules on "confirm"; ticked and accepted, the room is booked, taking half an hour of the team's free hours, as the leader's card then shows. */
    @Test
    public void aMemberWhoNeverBookedAcceptsTheRulesAndBooks() throws Exception {
        app.stop();
        app = new AppDriver(server);
        app.logIn("13800000002");
        SharedPrefs.getInstance(WEApplication.getInstance(), "setting_sp").setBoolean("guide_reserve_message", true);
        assertTrue("never booked", !SharedPrefs.isFinalRule());
        int before = server.state().list("reservations").size();
        Activity detail = firstRoom();
        Activity picker = app.next(detail);
        pickDay(picker, 1, "17:00", 1, "17:00-17:30");
        giveBack(detail, picker);

        app.tap(detail, R.id.tv_comfig_reservation);
        android.app.Dialog rules = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("the rules: " + rules, rules instanceof com.bralerel.android_vip.common.widget.dialog.TipsFinalRuleDialog);
        android.view.View rulesWindow = rules.getWindow().getDecorView();
        assertTrue("the server's rules shown: " + AppDriver.texts(rulesWindow), AppDriver.texts(rulesWindow).toString().contains("每次最多预订 4 小时"));
        app.tap(rules.findViewById(R.id.btn_confirm));
        assertTrue("not ticked: " + AppDriver.toastTexts(), AppDriver.toastTexts().contains("请阅读并勾选") && rules.isShowing());
        app.tap(rules.findViewById(R.id.checkbox));
        app.tap(rules.findViewById(R.id.btn_confirm));
        assertTrue("accepted", SharedPrefs.isFinalRule() && !rules.isShowing());

        AlertDialog fee = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        double free = freeHours(fee.getWindow().getDecorView());
        app.tap(fee.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue("booked", app.waitFor(() -> server.state().list("reservations").size() == before + 1, 10000));
        JsonObject booked = server.state().list("reservations").get(before).getAsJsonObject();
        assertEquals(2, booked.get("memberId").getAsInt());
        assertEquals("[\"17:00-17:30\"]", booked.get("orderTime").toString());
        // the leader sees it on the team's free hours card
        app.stop();
        app = new AppDriver(server);
        app.logIn("13800000001");
        List<String> card = freeHoursCard();
        assertTrue("half an hour of the team's free hours taken: " + card, card.contains(hours(free - 0.5)));
    }

    /** The rooms screen from the home tab's icon, its first room tapped: the room's screen. */
    private Activity firstRoom() throws Exception {
        Activity rooms = Member.homeIcon(app, Member.home(app), R.string.core_meetingorder);
        assertTrue(rooms instanceof ReserveRoomActivity);
        RecyclerView list = rooms.findViewById(R.id.recyclerView);
        assertTrue("rooms listed", app.waitFor(() -> AppDriver.rows(list).size() > 1, 10000));
        RecyclerView days = rooms.findViewById(R.id.date_indicator);
        assertTrue("the day strip shows several days: " + Member.texts(app, days), AppDriver.rows(days).size() > 2);
        assertTrue("the price once: " + AppDriver.texts(AppDriver.rows(list).get(0)), AppDriver.texts(AppDriver.rows(list).get(0)).contains("¥50"));
        View ruler = AppDriver.rows(list).get(0).findViewById(R.id.time_display);
        float[] lowest = {0};   // the day's ruler, its 0-12 and 12-24 rows, drawn within the row
        ruler.draw(new android.graphics.Canvas() {
            @Override
            public void drawLine(float x1, float y1, float x2, float y2, android.graphics.Paint p) {
                lowest[0] = Math.max(lowest[0], Math.max(y1, y2) + p.getStrokeWidth() / 2);
            }
        });
        assertTrue("the ruler whole: drawn down to " + lowest[0] + " of " + ruler.getHeight(), AppDriver.visible(ruler) && lowest[0] <= ruler.getHeight());
        app.tap(AppDriver.rows(list).get(0));
        Activity detail = app.next(rooms);
        assertTrue(detail instanceof MeetingRoomDetailsActivity);
        TextView price = detail.findViewById(R.id.tv_meetroom_free_pripce);
        assertTrue(price.getText().toString(), app.waitFor(() -> "¥50元".equals(price.getText().toString()), 10000));
        return detail;
    }

    /** On the picker: the day after today's given number of "next day" taps, the half hour on the hour given tapped (and the next ones for more), the choice shown, then confirmed. */
    private void pickDay(Activity picker, int nextDays, String hour, int halfHours, String shown) {
        RecyclerView slots = picker.findViewById(R.id.rv_time_picker);
        assertTrue(app.waitFor(() -> AppDriver.rows(slots).size() > 5, 10000));
        for (int i = 0; i < nextDays; i++) {
            app.tap(picker, R.id.ll_next_day);
            app.waitFor(() -> false, 1500);
        }
        TextView chosen = picker.findViewById(R.id.tv_selected_time);
        View first = Member.row(app, slots, hour);
        app.tap(first.findViewById(R.id.btn_time));
        for (int k = 1; k < halfHours; k++) {
            app.tap(slots.getChildAt(slots.indexOfChild(first) + k).findViewById(R.id.btn_time));
        }
        assertTrue(chosen.getText().toString(), app.waitFor(() -> chosen.getText().toString().contains(shown), 5000));
        assertEquals("one 已选", java.util.Collections.singletonList("已选：" + shown), AppDriver.texts(picker.findViewById(R.id.ll_showtxt)));
        app.tap(picker, R.id.btn_submit);
    }

    /** The texts of the row myReservation last tapped. */
    private List<String> rowSeen;

    /** My reservations (Mine → my meetings), once listed. */
    private Activity myReservations() throws Exception {
        Activity mine = Member.tap(app, app.mineTab(), R.id.rl_mine_meeting);
        assertTrue(mine instanceof MyReservationListActivity);
        RecyclerView rows = mine.findViewById(R.id.recyclerView);
        assertTrue("mine listed", app.waitFor(() -> !AppDriver.rows(rows).isEmpty(), 10000));
        return mine;
    }

    /** The team's reservations (Mine → the team card's reservations), once listed. */
    private Activity teamsReservations() throws Exception {
        Activity mineTab = app.mineTab();
        assertTrue("the team card", app.waitFor(() -> mineTab.findViewById(R.id.ll_team_meet_reserve).isShown(), 10000));
        Activity team = Member.tap(app, mineTab, R.id.ll_team_meet_reserve);
        assertTrue(team instanceof CompanyReservationActivity);
        RecyclerView list = team.findViewById(R.id.recyclerView);
        assertTrue("the team's reservations", app.waitFor(() -> AppDriver.rows(list).size() > 2, 10000));
        return team;
    }

    /** Opens the detail of a reservation from my reservations (its row, by its time). */
    private Activity myReservation(String time) throws Exception {
        Activity mine = myReservations();
        View row = Member.row(app, mine.findViewById(R.id.recyclerView), time);
        rowSeen = AppDriver.texts(row);
        app.tap(row);
        Activity detail = app.next(mine);
        assertTrue(detail instanceof ReservationDetailsActivity);
        return detail;
    }

    /** Jobs 21/22: my reservations failing to load while the server is down, its notice tapped once the server answers again, lists them (no booking screen opens); with none of mine, the empty state offers 预订会议室 under its notice, which opens the booking screen. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)   // words measured as drawn
    public void myReservationsLoadAgainFromTheNoticeAndBookFromTheEmptyOne() throws Exception {
        Activity mine = retriedAfterFailing(app.mineTab(), R.id.rl_mine_meeting, "网络不给力，点击重试");
        RecyclerView rows = mine.findViewById(R.id.recyclerView);
        assertTrue("listed again: " + AppDriver.texts(mine), app.waitFor(() -> !AppDriver.rows(rows).isEmpty(), 10000));
        assertEquals("no booking screen", null, shadowOf(mine).getNextStartedActivity());

        com.google.gson.JsonArray all = server.state().list("reservations"), kept = new com.google.gson.JsonArray();
        kept.addAll(all);
        try {
            while (all.size() > 0) {
                all.remove(0);   // none of mine
            }
            Activity none = Member.tap(app, app.mineTab(), R.id.rl_mine_meeting);
            assertTrue("the empty notice and its action: " + AppDriver.texts(none),
                    app.waitFor(() -> AppDriver.texts(none).containsAll(java.util.Arrays.asList("暂无数据", "预订会议室")), 10000));
            TextView notice = (TextView) Member.withText(none.getWindow().getDecorView(), "暂无数据");
            TextView action = (TextView) Member.withText(none.getWindow().getDecorView(), "预订会议室");
            AppDriver.assertWhole(action);
            int[] at = new int[2], under = new int[2];
            action.getLocationOnScreen(at);
            notice.getLocationOnScreen(under);
            assertTrue("below the notice", at[1] >= under[1] + notice.getTotalPaddingTop() + notice.getLayout().getLineBottom(0));
            app.tap(action);
            assertTrue("the booking screen", app.next(none) instanceof ReserveRoomActivity);
        } finally {
            all.addAll(kept);
        }
    }

    /** Jobs 21/22: a booking of next year lists its time range on one line, whole; the creator renames the theme (an empty one is refused), adds a colleague, then cancels. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)   // words measured as drawn
    public void myReservationIsRenamedGetsAColleagueAndIsCancelled() throws Exception {
        String nextYear = (java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1) + "-01-05";   // shown with its year
        int later = seedReservation(nextYear, "14:00-15:30");
        TextView range = Member.row(app, myReservations().findViewById(R.id.recyclerView), nextYear, "14:00-15:30").findViewById(R.id.tv_time);
        assertEquals("one line: " + range.getText(), 1, range.getLayout().getLineCount());
        assertTrue(range.getText() + " whole", AppDriver.uncut(range));
        server.state().list("reservations").remove(server.state().byId("reservations", later));   // not the team's list of another test
        String tomorrow = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + 86400000L));
        int id = seedReservation(tomorrow, "10:30-11:30");
        JsonObject r = server.state().byId("reservations", id);
        Activity detail = myReservation("10:30-11:30");
        TextView action = detail.findViewById(R.id.tv_comfig_reservation);
        boolean cancellable = app.waitFor(() -> detail.getString(R.string.cancel_reserve).equals(action.getText().toString()), 10000);
        assertTrue("button: " + action.getText(), cancellable);

        Activity theme = Member.tap(app, detail, R.id.rl_meetRoom_theme_edit);
        assertTrue(theme instanceof EditMeetThemeActivity);
        EditText field = theme.findViewById(R.id.et_change_name);
        field.setText("  ");
        app.tap(theme, R.id.tv_right_title);
        assertTrue("an empty theme is refused", !theme.isFinishing());
        field.setText("季度复盘");
        app.settle();
        AppDriver.calmClicks();
        app.tap(theme, R.id.tv_right_title);
        giveBack(detail, theme);
        assertTrue("theme saved", app.waitFor(() -> "季度复盘".equals(r.get("theme").getAsString()), 10000));
        TextView themeRow = detail.findViewById(R.id.tv_meetRoom_theme_edit);
        assertTrue(app.waitFor(() -> "季度复盘".equals(themeRow.getText().toString()), 5000));

        Activity attendees = Member.tap(app, detail, R.id.rl_reserve_colleague);
        assertTrue(attendees instanceof AttendeeListActivity);
        RecyclerView all = attendees.findViewById(R.id.recyclerview_mine_colleagues);
        assertTrue("colleagues listed", app.waitFor(() -> AppDriver.rows(all).size() > 2, 10000) ? true : fail(Member.tree(attendees.getWindow().getDecorView())));
        app.tap(Member.row(app, all, "陈默"));
        TextView done = attendees.findViewById(R.id.tv_right_title);
        assertTrue(app.waitFor(() -> done.getText().toString().endsWith("(2)"), 5000));
        app.tap(done);
        assertTrue("attendees saved", app.waitFor(() -> r.getAsJsonArray("attendeeIds").size() == 2, 10000));
        assertEquals(2, r.getAsJsonArray("attendeeIds").get(1).getAsInt());
        TextView names = detail.findViewById(R.id.tv_reserve_colleague);
        assertTrue(names.getText().toString(), app.waitFor(() -> names.getText().toString().contains("陈默"), 5000));

        app.tap(detail, R.id.ll_comfig_reservation);
        assertTrue(app.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 10000));
        app.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue("cancelled", app.waitFor(() -> "CANCELED".equals(r.get("state").getAsString()), 10000));
        assertTrue("closes", app.waitFor(detail::isFinishing, 5000));
    }

    /** Jobs 21/22: a meeting of mine going on now whose next half hour another member booked (or in the day's last half hour) shows no 续 on its row, and its 续订 is refused; once that half hour is free, it is renewed by it, taking half an hour of the team's free hours. */
    @Test
    public void myMeetingGoingOnIsRenewedByHalfAnHour() throws Exception {
        java.util.Calendar now = nowFor(40);
        int from = now.get(java.util.Calendar.HOUR_OF_DAY) * 60 + (now.get(java.util.Calendar.MINUTE) / 30) * 30;
        String slot = halfHourOf(now);
        int id = seedReservation(now);
        JsonObject r = server.state().byId("reservations", id);
        r.addProperty("quota", 0.5); // its half hour paid with the team's free hours
        now.add(java.util.Calendar.MINUTE, 30);   // another member's booking of the next half hour (after 23:30, of tomorrow's first)
        JsonObject other = server.state().byId("reservations", seedReservation(now));
        other.addProperty("memberId", 2);
        Activity detail = myReservation(slot);
        TextView action = detail.findViewById(R.id.tv_comfig_reservation);
        boolean renewable = app.waitFor(() -> detail.getString(R.string.renew).equals(action.getText().toString()), 10000);
        assertTrue("button: " + action.getText(), renewable);
        assertTrue("no 续 on its row: " + rowSeen, !rowSeen.contains(detail.getString(R.string.rooms_renew_flag)));
        app.tap(detail, R.id.ll_comfig_reservation);
        assertTrue(app.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 10000));
        app.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue("refused: " + AppDriver.toastTexts(), app.waitFor(() -> AppDriver.toastTexts().contains("后续时段已被预订，无法续订"), 10000));
        assertEquals("unchanged", "[\"" + slot + "\"]", r.get("orderTime").toString());
        server.state().list("reservations").remove(other);
        if (from + 30 == 24 * 60) {
            return;   // the day's last half hour: no later one to renew into
        }
        AppDriver.calmClicks();
        app.tap(detail, R.id.ll_comfig_reservation);
        assertTrue(app.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 10000));
        List<String> said = AppDriver.texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView());
        assertTrue("paid by the team's free hours: " + said, said.contains("续订30分钟，需支付0")
                && said.stream().anyMatch(t -> t.matches("积分抵扣：0 积分\n可用积分：\\d+\n\n免费时长抵扣：0.5 小时\n团队可用免费时长：[\\d.]+ 小时")));
        double free = freeHours(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView());
        app.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        String renewed = String.format("%02d:%02d-%02d:%02d", from / 60, from % 60, (from + 60) / 60, (from + 60) % 60);
        assertTrue("renewed, costing what was said", app.waitFor(() -> r.get("cost").getAsInt() == 60, 10000));
        assertTrue("closes", app.waitFor(detail::isFinishing, 5000));
        List<String> card = freeHoursCard();
        assertTrue("the half hour taken: " + card, card.contains(hours(free - 0.5)));
        TextView time = myReservation(renewed).findViewById(R.id.tv_reserve_time);
        assertTrue("one range, half an hour longer: " + time.getText(), app.waitFor(() -> time.isShown() && renewed.equals(time.getText().toString()), 10000));
    }

    /** Job 22: a reservation cancelled elsewhere meanwhile: the server's refusal is shown and the waiting spinner goes away. */
    @Test
    public void cancellingAReservationAlreadyCancelledElsewhereStopsWaiting() throws Exception {
        String tomorrow = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + 86400000L));
        int id = seedReservation(tomorrow, "12:00-12:30");
        Activity detail = myReservation("12:00-12:30");
        TextView action = detail.findViewById(R.id.tv_comfig_reservation);
        assertTrue(app.waitFor(() -> detail.getString(R.string.cancel_reserve).equals(action.getText().toString()), 10000));
        server.state().byId("reservations", id).addProperty("state", "CANCELED");

        app.tap(detail, R.id.ll_comfig_reservation);
        assertTrue(app.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 10000));
        app.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(app.waitFor(() -> AppDriver.toastTexts().contains("该预订已取消"), 10000));
        app.settle();
        Field progress = ReservationDetailsActivity.class.getDeclaredField("progressDialog");
        progress.setAccessible(true);
        assertTrue("no spinner left", !((android.app.Dialog) progress.get(detail)).isShowing());
        assertTrue(!detail.isFinishing());

        // a reservation that is gone (as a late reminder may name it) shows the error state
        Intent gone = new Intent(RuntimeEnvironment.getApplication(), ReservationDetailsActivity.class);
        gone.putExtra("EXTRA_RESEVATION_ID", 999);
        Activity missing = app.open(gone);
        com.bralerel.android_vip.common.widget.MultiStateView state = missing.findViewById(R.id.multi_state_view);
        assertTrue(app.waitFor(() -> state.getViewState() == com.bralerel.android_vip.common.widget.MultiStateView.ViewState.ERROR, 10000));
    }

    /** Job 23: the team leader sees the team's reservations and a colleague's one, which only its maker may change. */
    @Test
    public void theLeaderSeesTheTeamsReservationsButCannotChangeAColleagues() throws Exception {
        String tomorrow = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + 86400000L));
        int mine = seedReservation(tomorrow, "16:00-17:00");
        Activity team = teamsReservations();
        RecyclerView list = team.findViewById(R.id.recyclerView);
        Member.row(app, list, "16:00-17:00");
        assertTrue("not the other team's", !Member.texts(app, list).toString().contains("14:00-15:30"));
        list.scrollToPosition(0);
        app.settle();
        app.tap(Member.row(app, list, "10:00-11:00"));
        Activity detail = app.next(team);
        assertTrue(detail instanceof ReservationDetailsActivity);
        TextView maker = detail.findViewById(R.id.tv_reserve_create);
        assertTrue(app.waitFor(() -> "阿默".equals(maker.getText().toString()), 10000));
        assertTrue("only its maker may cancel it", !detail.findViewById(R.id.ll_comfig_reservation).isEnabled());
        assertTrue("the theme is not editable", !detail.findViewById(R.id.rl_meetRoom_theme_edit).isShown());
    }

    /** Job 23: the team's reservations, a page of 15 shown, stay on screen when the next page fails to load. */
    @Test
    public void theTeamsReservationsStayShownWhenTheirNextPageFails() throws Exception {
        String tomorrow = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + 86400000L));
        List<Integer> seeded = new ArrayList<>();
        for (int k = 0; k < 16; k++) seeded.add(seedReservation(tomorrow, String.format("%02d:00-%02d:30", 7 + k, 7 + k)));
        try {
            Activity team = teamsReservations();
            RecyclerView list = team.findViewById(R.id.recyclerView);
            serverDown();
            try {
                list.scrollBy(0, 100000);   // to the page's end: the next page is asked for, and fails
                app.settle();
                assertTrue("still listed: " + AppDriver.texts(team), !app.waitFor(() -> AppDriver.texts(team).contains("网络不给力，点击重试"), 3000));
                assertTrue(AppDriver.rows(list).size() > 2);
            } finally {
                serverUp();
            }
        } finally {
            for (int id : seeded) server.state().list("reservations").remove(server.state().byId("reservations", id));
        }
    }

    /** Job 23: a team booking whose room and maker are gone, scrolled into a row that showed another booking, names neither. */
    @Test
    public void theTeamsBookingOfAGoneRoomShowsNoOtherBookingsRoomOrMaker() throws Exception {
        String tomorrow = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + 86400000L));
        List<Integer> seeded = new ArrayList<>();
        for (int k = 0; k < 8; k++) seeded.add(seedReservation(tomorrow, String.format("%02d:00-%02d:30", 8 + k, 8 + k)));
        JsonObject gone = server.state().byId("reservations", seeded.get(0));   // listed last
        gone.addProperty("roomId", 999);
        gone.addProperty("memberId", 999);
        try {
            Activity team = teamsReservations();
            RecyclerView list = team.findViewById(R.id.recyclerView);
            list.scrollBy(0, 100000);   // to the end, where it is listed whole
            app.settle();
            assertEquals("[明天, 08:00-08:30]", AppDriver.texts(Member.row(app, list, "08:00-08:30")).toString());
        } finally {
            for (int id : seeded) server.state().list("reservations").remove(server.state().byId("reservations", id));
        }
    }

    private static boolean fail(String why) {
        throw new AssertionError(why);
    }

    /** Hands the picker's answer back to the screen that opened it, as Android does when it closes. */
    private void giveBack(Activity detail, Activity picker) {
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        app.settle();
    }
}
