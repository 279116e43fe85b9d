/*
 * Fills a LoadMoreRecyclerView with 30 rows of 100 px in an 800 px high frame, so the content is
 * 3000 px and the end lies at a 2200 px offset. Scrolls are made directly and onLoadMore calls are
 * counted. One request comes on reaching the end; after notifyMoreFinish(true), a small scroll up
 * and back down asks for the next page. After notifyMoreFinish(false), no further request comes.
 */
package com.bralerel.android_vip.common.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralerel.android_vip.common.widget.krecyclerview.LoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The fan and follow lists page by scrolling to their end. */
@RunWith(RobolectricTestRunner.class)
public class LoadMoreRecyclerViewTest {

    @Test
    public void scrollingToTheEndAsksOncePerPageAndNotAfterTheLast() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final LoadMoreRecyclerView list = new LoadMoreRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // A fixed row height makes the scroll arithmetic exact: 30 × 100 = 3000 px of
                // content.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("第" + position + "行");
            }

            @Override
            public int getItemCount() {
                return 30;
            }
        });
        // A one-element array so the anonymous listener can increment a count the test reads.
        final int[] requests = {0};
        list.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                requests[0]++;
            }
        });
        activity.setContentView(list);
        // Measuring and laying out by hand gives the list its 480×800 size at once, without
        // waiting for a layout pass.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // 500 px is well short of the 2200 px end offset.
        list.scrollBy(0, 500);
        assertEquals("not at the end yet", 0, requests[0]);
        // The 5000 px scroll stops at the end; together with the extra 10 px, exactly one request
        // is expected.
        list.scrollBy(0, 5000);
        list.scrollBy(0, 10);
        assertEquals(1, requests[0]);

        // Passing true re-arms the list, so stepping 10 px back and returning to the end asks
        // again.
        list.notifyMoreFinish(true);
        list.scrollBy(0, -10);
        list.scrollBy(0, 10);
        assertEquals(2, requests[0]);

        // Passing false marks the last page; the same nudge must not ask, and idling first lets
        // any posted callback run before the count is checked.
        list.notifyMoreFinish(false);
        list.scrollBy(0, -10);
        list.scrollBy(0, 10);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, requests[0]);
    }
}
