package com.bralerel.android_vip.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.activity.BrowserAgentActivity;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.widget.krecyclerview.NoScrollRecyclerView;
import com.bralerel.android_vip.member.model.entity.KrStoryListBean;
import com.bralerel.android_vip.main.ui.activity.CommonToolsActivity;
import com.bralerel.android_vip.main.ui.activity.MainActivity;
import com.bralerel.android_vip.main.ui.fragment.MainFragment;
import com.bralerel.android_vip.user.ui.activity.MessageCenterActivity;
import com.bralerel.android_vip.main.ServedAppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 11: the home tab of the running main screen shows the member's dashboard; its "more" icon and message button open their screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeDashboardTest extends ServedAppTest {

    static MainFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) {
                return (MainFragment) f;
            }
        }
        throw new AssertionError("no home tab");
    }

    /** The home list laid out on a phone's screen, so that its header row is bound. */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void showsTheDashboardAndOpensToolsAndMessages() {
        app.logIn("13800000001");
        MainActivity main = app.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        View tab = home(main).getView();
        RecyclerView list = tab.findViewById(R.id.main_recyclerview);
        assertTrue("to-dos", app.waitFor(() -> ((TextView) laidOut(list).findViewById(R.id.header_todo_title)).getText().toString().endsWith("(2)"), 10000));
        BaseQuickAdapter stories = (BaseQuickAdapter) list.getAdapter();
        assertTrue("stories", app.waitFor(() -> stories.getData().size() == 3, 10000));
        assertTrue("events", app.waitFor(() -> ((RecyclerView) laidOut(list).findViewById(R.id.rv_event)).getAdapter().getItemCount() > 1, 10000));
        assertTrue("welfare", app.waitFor(() -> ((RecyclerView) laidOut(list).findViewById(R.id.rv_welfare)).getAdapter().getItemCount() > 1, 10000));

        // a story opens its article and is marked read for the member
        int story = ((KrStoryListBean.StoryBean) stories.getData().get(0)).getNewsId();
        stories.getOnItemClickListener().onItemClick(stories, null, 0);
        assertTrue(app.next(main) instanceof BrowserAgentActivity);
        assertTrue("read", app.waitFor(() -> server.state().byId("stories", story).get("readIds").toString().matches(".*\\b1\\b.*"), 10000));

        RecyclerView icons = find(laidOut(list), NoScrollRecyclerView.class);
        BaseQuickAdapter iconAdapter = (BaseQuickAdapter) icons.getAdapter();
        assertEquals(10, iconAdapter.getData().size());
        iconAdapter.getOnItemClickListener().onItemClick(iconAdapter, null, 9);
        Activity tools = app.next(main);
        assertTrue(tools instanceof CommonToolsActivity);
        assertEquals("five groups of eleven tools", 16, ((BaseQuickAdapter) ((RecyclerView) tools.findViewById(R.id.rv_layout)).getAdapter()).getData().size());

        tab.findViewById(R.id.rl_main_message).performClick();
        Activity messages = app.next(main);
        assertTrue(messages instanceof MessageCenterActivity);
        RecyclerView rows = messages.findViewById(R.id.recyclerView);
        assertTrue("message kinds", app.waitFor(() -> rows.getAdapter().getItemCount() == 3, 10000));
    }
}
