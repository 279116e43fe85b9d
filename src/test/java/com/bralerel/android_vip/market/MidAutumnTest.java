package com.bralerel.android_vip.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.main.ServedAppTest;
import com.bralerel.android_vip.main.model.entity.AdditionBean;
import com.bralerel.android_vip.main.ui.activity.MidAutumnActivity;
import com.bralerel.android_vip.member.model.entity.CalendarBean;

import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 76: the Mid-Autumn page, opened by its intent, shows the server's calendar and cards. */
@RunWith(RobolectricTestRunner.class)
public class MidAutumnTest extends ServedAppTest {
    @Before
    public void logIn() {
        app.logIn("13800000001");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theCampaignShowsCalendarFlashSaleAndWhatIsLeftOfTheMarkupCards() {
        Activity page = app.open(new Intent(RuntimeEnvironment.getApplication(), MidAutumnActivity.class));
        BaseQuickAdapter calendar = (BaseQuickAdapter) ((RecyclerView) page.findViewById(R.id.rv_calendar)).getAdapter();
        int days = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
        assertTrue("the month's days", app.waitFor(() -> calendar.getData().size() == days, 10000));
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        assertEquals(today, ((List<CalendarBean>) calendar.getData()).get(day - 1).getDate());

        TextView card = page.findViewById(R.id.tv_card_name);
        assertTrue(app.waitFor(() -> "中秋秒杀随心月卡".equals(card.getText().toString()), 10000));
        assertEquals("立即秒杀", ((TextView) page.findViewById(R.id.btn_seckill)).getText().toString());

        List<AdditionBean> markup = (List<AdditionBean>) ((BaseQuickAdapter) ((RecyclerView) page.findViewById(R.id.rv_addition)).getAdapter()).getData();
        assertTrue(app.waitFor(() -> markup.get(0).getInventory() == 5, 10000));
        assertEquals(2, markup.get(1).getInventory());
        assertEquals(0, markup.get(2).getInventory());
        assertEquals(7, markup.get(3).getInventory());

        page.findViewById(R.id.goods1).performClick();
        Intent[] shop = new Intent[1];
        assertTrue(app.waitFor(() -> (shop[0] = shadowOf(page).getNextStartedActivity()) != null, 10000));
        assertTrue(shop[0].getStringExtra("url"), shop[0].getStringExtra("url").contains("vendors/shop/"));
    }
}
