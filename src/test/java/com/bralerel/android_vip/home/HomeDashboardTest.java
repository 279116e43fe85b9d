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
import com.bralerel.android_vip.main.ui.activity.CommonToolsActivity;
import com.bralerel.android_vip.main.ui.activity.MainActivity;
import com.bralerel.android_vip.user.ui.activity.MessageCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 11: the home tab a member sees after the start shows the to-dos, perks, events and stories
 * from the server; a to-do opens its target, the "more" icon the tools and the message button the
 * message centre.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDashboardTest extends ServedAppTest {

    @Test
    public void showsTheDashboardAndOpensToDosToolsAndMessages() {
        app.logIn("13800000001");
        MainActivity main = app.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        View tab = HomeApp.homeTab(main);
        assertTrue("to-dos", app.waitFor(() -> AppDriver.texts(tab).contains("待办 (3)"), 10000));

        // the "more" icon of the service grid opens the tools: five groups of eleven
        HomeApp.tapText(app, main, "更多");
        Activity tools = app.next(main);
        assertTrue(tools instanceof CommonToolsActivity);
        assertEquals("the first group", "轻松办公", AppDriver.texts(AppDriver.rows(tools.findViewById(R.id.rv_layout)).get(0)).get(0));

        RecyclerView list = tab.findViewById(R.id.main_recyclerview);
        app.tap(HomeApp.clickable(HomeApp.swipeTo(app, list, "账单待支付")));
        assertEquals("BillsDetailActivity", app.next(main).getClass().getSimpleName());
        HomeApp.swipeTo(app, list, "咖啡第二杯半价");
        HomeApp.swipeTo(app, list, "设计工作坊");
        HomeApp.swipeTo(app, list, "设计师的工位");

        app.tap(tab.findViewById(R.id.rl_main_message));
        Activity messages = app.next(main);
        assertTrue(messages instanceof MessageCenterActivity);
        RecyclerView rows = messages.findViewById(R.id.recyclerView);
        assertTrue("message kinds", app.waitFor(() -> AppDriver.rows(rows).size() == 4, 10000));
    }
}
