package com.bralerel.android_vip.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.main.model.entity.TodoInfoBean;
import com.bralerel.android_vip.main.ui.activity.TodoListActivity;
import com.bralerel.android_vip.main.ServedAppTest;

import com.bralerel.android_vip.common.widget.MultiStateView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 12: the to-do list loads the member's to-dos and a bill to-do opens the bill; with none, the empty page. */
@RunWith(RobolectricTestRunner.class)
public class TodoListTest extends ServedAppTest {

    @Test
    public void listsTheToDosAndABillOpensItsDetail() {
        app.logIn("13800000001");
        TodoListActivity todo = app.open(new Intent(RuntimeEnvironment.getApplication(), TodoListActivity.class));
        RecyclerView rv = todo.findViewById(R.id.recyclerView);
        assertTrue(app.waitFor(() -> rv.getAdapter() != null && ((BaseQuickAdapter) rv.getAdapter()).getData().size() == 2, 10000));
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        int bill = -1;
        for (int k = 0; k < adapter.getData().size(); k++) {
            if ("BILL".equals(((TodoInfoBean) adapter.getData().get(k)).getTodoType())) {
                bill = k;
            }
        }
        assertTrue("a bill to-do", bill >= 0);
        adapter.getOnItemClickListener().onItemClick(adapter, null, bill);
        Intent next = shadowOf(todo).getNextStartedActivity();
        assertEquals("BillsDetailActivity", next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals(1, next.getIntExtra("bill_key", 0));
    }

    @Test
    public void aMemberWithNoToDosSeesTheEmptyPage() {
        app.logIn("13800000002");
        TodoListActivity todo = app.open(new Intent(RuntimeEnvironment.getApplication(), TodoListActivity.class));
        MultiStateView state = todo.findViewById(R.id.multi_state_view);
        assertTrue("empty", app.waitFor(() -> state.getViewState() == MultiStateView.ViewState.EMPTY, 10000));
        assertEquals(0, ((BaseQuickAdapter) ((RecyclerView) todo.findViewById(R.id.recyclerView)).getAdapter()).getData().size());
    }
}
