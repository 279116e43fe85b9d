/*
 * Exercises the shared RecyclerView adapter on a bare activity whose whole content is a
 * RecyclerView with a linear layout manager. Each test binds an adapter, then calls settle to run
 * pending main-looper work and force a fixed-size measure and layout, so rows exist at a known
 * size. The tests cover row binding and click positions with a header present, load-more request
 * counting and end states, and expanding and collapsing grouped items in a multi-type adapter.
 */
package com.bralerel.android_vip.common.adapter;

import com.bralerel.android_vip.main.AppDriver;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralerel.android_vip.common.adapter.entity.BaseNode;
import com.bralerel.android_vip.common.adapter.entity.MultiItem;
import com.bralerel.android_vip.common.widget.loadview.KrLoadMoreView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The list adapter the screens use: rows bound, clicks reported by data position, paging. */
@RunWith(RobolectricTestRunner.class)
public class BaseQuickAdapterTest {

    /**
     * Rebuilt before each test, so no adapter or list carries over between tests.
     */
    private Activity activity;
    private RecyclerView list;

    /** Two-line rows: the title is the item, the second line is a tappable child. */
    static class NamesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        NamesAdapter(List<String> data) {
            super(android.R.layout.simple_list_item_2, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(android.R.id.text1, item).setText(android.R.id.text2, "more");
            // Registering text2 sends taps on it to the item-child listener only; the tap on that
            // view must not reach the item listener.
            helper.addOnClickListener(android.R.id.text2);
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
    }

    /**
     * Idles first to apply pending adapter changes, then measures 480×4000 exactly, tall enough to
     * lay out every row and the footer. It idles again to run anything the layout posted.
     */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(android.R.id.text1)).getText().toString();
    }

    @Test
    public void bindsRowsAndReportsItemAndChildClicksByDataPosition() {
        NamesAdapter adapter = new NamesAdapter(new ArrayList<>(Arrays.asList("甲", "乙", "丙")));
        adapter.bindToRecyclerView(list);
        // The header is added after binding and takes adapter position 0, so the data rows sit at
        // positions 1 to 3 and list child 2 holds 乙.
        adapter.addHeaderView(new LinearLayout(activity));
        final List<String> clicks = new ArrayList<>();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                clicks.add("item " + a.getData().get(position));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                clicks.add("child " + position + " " + (view.getId() == android.R.id.text2));
            }
        });
        settle();

        // One header plus three data rows makes four children.
        assertEquals(4, list.getChildCount());
        assertEquals("乙", title(list.getChildAt(2)));
        AppDriver app = new AppDriver(null);
        app.tap(AppDriver.rows(list).get(1));   // the empty header row shows nothing: the rows on screen are 甲 乙 丙
        app.tap(AppDriver.rows(list).get(2).findViewById(android.R.id.text2));
        // Both listeners receive data positions with the header subtracted. The item click on
        // adapter position 2 yields index 1 (乙), and the child click on 丙 yields 2.
        assertEquals(Arrays.asList("item 乙", "child 2 true"), clicks);
    }

    @Test
    public void loadMoreAsksForTheNextPageOnceAndStopsAtTheEnd() {
        final List<String> names = new ArrayList<>(Arrays.asList("甲", "乙"));
        final NamesAdapter adapter = new NamesAdapter(names);
        adapter.setLoadMoreView(new KrLoadMoreView());
        // A one-element array lets the anonymous listener update the count.
        final int[] requests = {0};
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requests[0]++;
            }
        });
        adapter.bindToRecyclerView(list);
        settle();
        // With only two rows the footer is laid out at once, which triggers the first request.
        assertEquals(1, requests[0]);
        settle();
        // A second layout while the request is outstanding must not ask again.
        assertEquals("no second request while the first is out", 1, requests[0]);

        names.add("丙");
        // The new row is appended to the very list the adapter holds. loadMoreComplete clears the
        // loading state, so the next layout shows the footer again and raises a second request.
        adapter.loadMoreComplete();
        adapter.notifyDataSetChanged();
        settle();
        assertEquals(2, requests[0]);

        // loadMoreEnd stops further requests, and the footer's second child shows the end text.
        adapter.loadMoreEnd();
        settle();
        assertEquals(2, requests[0]);
        View lastRow = list.getChildAt(list.getChildCount() - 1);
        assertEquals("没有更多了", ((TextView) ((LinearLayout) lastRow).getChildAt(1)).getText().toString());

        // loadMoreEnd(true) removes the footer entirely, leaving only the three data rows.
        adapter.loadMoreEnd(true);
        settle();
        assertEquals(3, list.getChildCount());
        assertNull(list.getChildAt(3));
    }

    static class Child implements MultiItem {
        @Override
        public int getItemType() {
            return 1;
        }
    }

    static class Parent extends BaseNode<Child> implements MultiItem {
        @Override
        public int getItemType() {
            return 0;
        }

        @Override
        public int getLevel() {
            return 0;
        }
    }

    /**
     * Type 0 maps to the one-line layout and type 1 to the two-line layout. Parent reports 0 and
     * Child reports 1, so each kind gets its own layout.
     */
    static class TasksAdapter extends MultiItemAdapter<MultiItem, BaseViewHolder> {
        TasksAdapter(List<MultiItem> data) {
            super(data);
            addItemType(0, android.R.layout.simple_list_item_1);
            addItemType(1, android.R.layout.simple_list_item_2);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItem item) {
            helper.setText(android.R.id.text1, item instanceof Parent ? "task" : "step");
        }
    }

    @Test
    public void expandShowsAGroupsChildrenUnderItAndCollapseTakesThemAway() {
        Parent first = new Parent();
        first.addSubItem(new Child());
        first.addSubItem(new Child());
        Parent second = new Parent();
        List<MultiItem> rows = new ArrayList<MultiItem>(Arrays.asList(first, second));
        TasksAdapter adapter = new TasksAdapter(rows);
        adapter.bindToRecyclerView(list);
        adapter.addHeaderView(new LinearLayout(activity));

        // expand takes an adapter position, and 1 is the first group after the header. It returns
        // the number of children inserted, 2 here. Expanding an already open group returns 0 and
        // adds nothing.
        assertEquals(2, adapter.expand(1));
        assertEquals(0, adapter.expand(1));
        // Expansion inserts the children into the caller's own list right after their parent, so
        // the list given to the constructor is the one edited.
        assertEquals(Arrays.asList(first, first.getSubItems().get(0), first.getSubItems().get(1), second), rows);
        settle();
        // List child 2 is the first child row: header, task, then step.
        assertEquals("step", title(list.getChildAt(2)));
        assertNotNull("child rows use their own layout", list.getChildAt(2).findViewById(android.R.id.text2));

        // collapse returns the number of rows removed and restores the list to its two groups.
        assertEquals(2, adapter.collapse(1));
        assertEquals(Arrays.asList(first, second), rows);
    }
}
