package com.bralerel.android_vip.feed;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.company.ui.activity.WelfareActivity;
import com.bralerel.android_vip.main.AppDriver;
import com.bralerel.android_vip.main.ServedAppTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.google.gson.JsonElement;

/** Jobs 37 and 38: the perks list, a perk opened from it and collected, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WEApplication.class)
public class WelfareTest extends ServedAppTest {

    @Before
    public void logIn() {
        app.logIn("13800000001");
    }

    private boolean collectedBy(int coupon, int member) {
        for (JsonElement e : server.state().byId("coupons", coupon).getAsJsonArray("collectorIds")) {
            if (e.getAsInt() == member) {
                return true;
            }
        }
        return false;
    }

    /** Job 37 then 38: the perks are listed; the first opens and is collected. */
    @Test
    public void perksAreListedAndOneIsCollected() {
        Activity list = app.open(new Intent(RuntimeEnvironment.getApplication(), WelfareActivity.class));
        RecyclerView rows = list.findViewById(R.id.rw_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        boolean listed = app.waitFor(() -> adapter.getData().size() > 1, 10000);
        AppDriver.print("perks", list);
        assertTrue("several perks listed", listed);

        adapter.getOnItemClickListener().onItemClick(adapter, rows, 0);
        Activity detail = app.next(list);
        int coupon = detail.getIntent().getIntExtra("extra_welfare_id", 0);
        assertTrue(app.waitFor(() -> AppDriver.texts(detail).size() > 3, 10000));
        AppDriver.print("perk", detail);
        boolean before = collectedBy(coupon, 1);
        detail.findViewById(R.id.ll_welfare_seeding).performClick();
        assertTrue(app.waitFor(() -> collectedBy(coupon, 1) != before, 10000));
    }
}
