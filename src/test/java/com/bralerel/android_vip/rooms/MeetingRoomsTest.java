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
import com.bralerel.android_vip.main.ui.activity.MeetingRoomDetailsActivity;
import com.bralerel.android_vip.main.ui.activity.ReserveRoomActivity;
import com.bralerel.android_vip.main.ui.activity.TimePickerActivityDialog;
import com.bralerel.android_vip.user.model.entity.Reservation;
import com.bralerel.android_vip.user.ui.activity.MyReservationListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

/** Jobs 20-23: meeting rooms, driven through the app's own screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MeetingRoomsTest {
    private AppDriver app;

    @BeforeClass
    public static void serve() throws Exception {
        Member.serve();
    }

    @Before
    public void setUp() throws Exception {
        app = new AppDriver(Member.server);
        app.logIn("13800000001");
        Member.calmClicks();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** Jobs 20 and 21: booking with no time asks for one; a room booked for two free half hours shows in my reservations. */
    @Test
    public void aRoomIsBookedAndShowsInMyReservations() throws Exception {
        SharedPrefs.getInstance(WEApplication.getInstance(), "setting_sp").setBoolean("guide_reserve_message", true);
        SharedPrefs.setFinalRule(true);
        int before = Member.server.state().list("reservations").size();

        ReserveRoomActivity rooms = app.open(new Intent(RuntimeEnvironment.getApplication(), ReserveRoomActivity.class));
        RecyclerView list = rooms.findViewById(R.id.recyclerView);
        assertTrue("rooms listed", app.waitFor(() -> list.getAdapter().getItemCount() > 1, 10000));
        BaseRecyclerAdapter roomAdapter = (BaseRecyclerAdapter) list.getAdapter();
        Field click = BaseRecyclerAdapter.class.getDeclaredField("clickListener");
        click.setAccessible(true);
        Field items = BaseRecyclerAdapter.class.getDeclaredField("items");
        items.setAccessible(true);
        ((BaseRecyclerAdapter.OnItemClickListener) click.get(roomAdapter))
                .onItemClick(new View(rooms), 0, ((java.util.List) items.get(roomAdapter)).get(0), 0);

        Activity detail = app.next(rooms);
        assertTrue(detail instanceof MeetingRoomDetailsActivity);
        // the time picker opens by itself; sent back with no time, booking asks for one again
        Activity picker = app.next(detail);
        assertTrue(picker instanceof TimePickerActivityDialog);
        picker.findViewById(R.id.btn_submit).performClick();
        giveBack(detail, picker);
        Member.calmClicks();
        detail.findViewById(R.id.tv_comfig_reservation).performClick();
        picker = app.next(detail);
        assertTrue("the picker again", picker instanceof TimePickerActivityDialog);
        assertEquals(before, Member.server.state().list("reservations").size());
        BaseQuickAdapter slots = (BaseQuickAdapter) ((RecyclerView) picker.findViewById(R.id.rv_time_picker)).getAdapter();
        assertTrue(app.waitFor(() -> slots.getData().size() > 40, 10000));
        // tomorrow 15:00-16:00: the afternoon's half hours follow their section head at 25
        picker.findViewById(R.id.ll_next_day).performClick();
        app.waitFor(() -> false, 2000);
        View slot = new View(picker);
        slot.setId(R.id.btn_time);
        TextView chosenText = picker.findViewById(R.id.tv_selected_time);
        String none = picker.getString(R.string.please_choose);
        slots.getOnItemChildClickListener().onItemChildClick(slots, slot, 32);
        assertTrue(app.waitFor(() -> !none.equals(chosenText.getText().toString()), 5000));
        slots.getOnItemChildClickListener().onItemChildClick(slots, slot, 33);
        assertTrue(app.waitFor(() -> chosenText.getText().toString().contains("15:00-16:00"), 5000));
        picker.findViewById(R.id.btn_submit).performClick();
        giveBack(detail, picker);
        TextView time = detail.findViewById(R.id.tv_reserve_time);
        assertTrue(app.waitFor(() -> time.getText().toString().startsWith("15:00-16:00"), 5000));

        Member.calmClicks();
        detail.findViewById(R.id.tv_comfig_reservation).performClick();
        AlertDialog fee = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        fee.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("booked", app.waitFor(() -> Member.server.state().list("reservations").size() == before + 1, 10000));
        JsonObject booked = Member.server.state().list("reservations").get(before).getAsJsonObject();
        assertEquals("[\"15:00-16:00\"]", booked.get("orderTime").toString());

        Activity mine = app.open(new Intent(RuntimeEnvironment.getApplication(), MyReservationListActivity.class));
        BaseQuickAdapter mineRows = (BaseQuickAdapter) ((RecyclerView) mine.findViewById(R.id.recyclerView)).getAdapter();
        assertTrue("mine listed", app.waitFor(() -> mineRows.getData().size() > 1, 10000));
        List<String> begins = new ArrayList<>();
        for (Object row : mineRows.getData()) {
            begins.add(new java.text.SimpleDateFormat("HH:mm").format(
                    new java.util.Date(Long.parseLong(((Reservation.ItemsBean) row).getBeginTime()))));
        }
        assertTrue(begins.toString(), begins.contains("15:00"));
    }

    /** Hands the picker's answer back to the screen that opened it, as Android does when it closes. */
    private void giveBack(Activity detail, Activity picker) {
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        app.settle();
    }
}
