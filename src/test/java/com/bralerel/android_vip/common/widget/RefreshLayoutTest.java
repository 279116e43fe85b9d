/*
 * Two tests, one per pull-to-refresh layout, each given a TextView child and a listener that
 * counts calls. SmartRefreshLayout's autoRefresh starts a refresh and calls the listener once. A
 * second autoRefresh is refused until finishRefresh ends the first. SuperSwipeRefreshLayout's
 * setRefreshing changes only the refreshing state, while setRefreshingAnim(true) also calls
 * onRefresh.
 */
package com.bralerel.android_vip.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import com.bralerel.android_vip.common.widget.refresh.layout.SmartRefreshLayout;
import com.bralerel.android_vip.common.widget.refresh.layout.api.RefreshLayout;
import com.bralerel.android_vip.common.widget.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Both pull-to-refresh layouts call their listener when a refresh starts, and stop when told. */
@RunWith(RobolectricTestRunner.class)
public class RefreshLayoutTest {

    @Test
    public void smartRefreshCallsItsListenerOnceUntilFinished() {
        Context context = RuntimeEnvironment.getApplication();
        SmartRefreshLayout layout = new SmartRefreshLayout(context);
        // A child view is added so the layout has content to refresh.
        layout.addView(new TextView(context));
        final List<RefreshLayout> calls = new ArrayList<>();
        layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                calls.add(refreshLayout);
            }
        });

        // autoRefresh returns true when it starts a refresh; while that refresh runs, another
        // returns false and adds no call.
        assertTrue(layout.autoRefresh());
        assertFalse("a second refresh waits for the first", layout.autoRefresh());
        assertEquals(1, calls.size());
        // The listener receives the layout itself, so the finish call below goes back to the same
        // object.
        assertSame(layout, calls.get(0));

        // Finishing through the handed RefreshLayout clears isRefreshing, and the next autoRefresh
        // then starts and calls the listener a second time.
        calls.get(0).finishRefresh(false);
        assertFalse(layout.isRefreshing());
        assertTrue(layout.autoRefresh());
        assertEquals(2, calls.size());
    }

    @Test
    public void superSwipeRefreshAnimCallsOnRefreshButPlainRefreshingDoesNot() {
        Context context = RuntimeEnvironment.getApplication();
        SuperSwipeRefreshLayout layout = new SuperSwipeRefreshLayout(context);
        layout.addView(new TextView(context));
        final int[] refreshes = {0};
        layout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                refreshes[0]++;
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
            }
        });

        // setRefreshing(true) alone leaves the listener's count at 0.
        layout.setRefreshing(true);
        assertEquals(0, refreshes[0]);
        layout.setRefreshing(false);
        // Starting from a stopped state, the animated variant calls onRefresh exactly once and
        // leaves the layout refreshing.
        layout.setRefreshingAnim(true);
        assertEquals(1, refreshes[0]);
        assertTrue(layout.isRefreshing());
        // setRefreshing(false) stops a refresh that setRefreshingAnim started.
        layout.setRefreshing(false);
        assertFalse(layout.isRefreshing());
    }
}
