package com.bralerel.android_vip.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.main.AppDriver;
import com.bralerel.android_vip.main.ServedAppTest;
import com.bralerel.android_vip.main.ui.activity.MainActivity;
import com.bralerel.android_vip.main.ui.activity.TodoListActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 12: the to-do list the home tab's to-dos open is worked out from the member's state (the
 * team's unpaid bills, the rooms booked, visitors to come, events signed up for); a bill opens
 * its detail; with none, the empty page.
 */
@RunWith(RobolectricTestRunner.class)
public class TodoListTest extends ServedAppTest {

    /** The to-do list, opened from the home tab's to-dos "more". */
    private Activity todos() {
        MainActivity main = app.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        View tab = HomeApp.homeTab(main);
        // Waits up to 10 s for the to-do header to be visible, because app.tap fails on a view
        // that is not on screen.
        assertTrue("to-dos on the home tab", app.waitFor(() -> AppDriver.visible(tab.findViewById(R.id.ll_header_todo)), 10000));
        app.tap(tab.findViewById(R.id.ll_todo_more));
        Activity todo = app.next(main);
        // Fails early if the more button started a different screen.
        assertTrue(todo instanceof TodoListActivity);
        return todo;
    }

    private List<String> rows(Activity todo, int count) {
        RecyclerView rv = todo.findViewById(R.id.recyclerView);
        // Waiting for an exact count rather than a minimum makes an extra or a missing to-do fail
        // here, and lines are read only once the list has laid them out.
        assertTrue(app.waitFor(() -> AppDriver.rows(rv).size() == count, 10000));
        return HomeApp.lines(rv);
    }

    @Test
    public void listsTheToDosAndABillOpensItsDetail() {
        app.logIn("13800000001");
        Activity todo = todos();
        List<String> rows = rows(todo, 3);
        // The due date is read from the server's bill 1 rather than written out, so the check
        // follows the server's data.
        assertTrue(rows.toString(), rows.get(0).startsWith("账单待支付|" + server.state().byId("bills", 1).get("dueDate").getAsString()));
        assertTrue(rows.toString(), rows.get(1).contains("蒋一 将来访"));
        assertTrue(rows.toString(), rows.get(2).contains("设计工作坊"));
        // The first row is the bill, and tapping it must start the bill detail.
        app.tap(AppDriver.rows(todo.findViewById(R.id.recyclerView)).get(0));
        Activity bill = app.next(todo);
        assertEquals("BillsDetailActivity", bill.getClass().getSimpleName());
        // With a default of 0, a missing extra fails just as a wrong bill id does.
        assertEquals(1, bill.getIntent().getIntExtra("bill_key", 0));
    }

    @Test
    public void anotherTeamsLeaderSeesHisTeamsBillAndHisBooking() {
        app.logIn("13800000003");
        List<String> rows = rows(todos(), 3);
        // Here the date is written out, so it must match this member's team bill on the server.
        assertTrue(rows.toString(), rows.get(0).startsWith("账单待支付|2026-12-10"));
        assertTrue(rows.toString(), rows.get(1).contains("竹影会议室 方案评审"));
        assertTrue(rows.toString(), rows.get(2).contains("周五读书会"));
    }

    @Test
    public void aMemberWithNoToDosSeesTheEmptyPage() {
        app.logIn("13800000004");
        TodoListActivity todo = app.open(new Intent(RuntimeEnvironment.getApplication(), TodoListActivity.class));
        assertTrue("empty", app.waitFor(() -> AppDriver.texts(todo).contains("暂无数据"), 10000));
        // No rows may be laid out alongside the empty text.
        assertEquals(0, AppDriver.rows(todo.findViewById(R.id.recyclerView)).size());
    }
}
