/*
 * Logs a member in, opens the Mid-Autumn page by its intent and checks, against the server's data,
 * the calendar, the flash-sale card, the markup cards and the shop link. Each section is waited
 * for and then swiped on screen before it is read, because rows below the edge are laid out but
 * not visible.
 */
package com.bralerel.android_vip.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.main.AppDriver;
import com.bralerel.android_vip.main.ServedAppTest;
import com.bralerel.android_vip.main.ui.activity.MidAutumnActivity;

import java.util.ArrayList;
import java.util.Arrays;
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

    /** The row the list has laid out (on the screen or below its edge) whose view of this id reads text. */
    private static View row(ViewGroup list, int id, String text) {
        // Scans only the children the list has laid out, so a row the list has not built yet is
        // not found and the result is null.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text.equals(((TextView) list.getChildAt(i).findViewById(id)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void theCampaignShowsCalendarFlashSaleAndWhatIsLeftOfTheMarkupCards() {
        Activity page = app.open(new Intent(RuntimeEnvironment.getApplication(), MidAutumnActivity.class));
        ViewGroup calendar = page.findViewById(R.id.rv_calendar);
        View[] todays = new View[1];
        // Today's row is matched by its two-digit day of month, for example "07", and is kept in a
        // one-element array so the lambda can hand it back.
        assertTrue("the calendar scrolled to today", app.waitFor(() -> (todays[0] = row(calendar, R.id.tv_day,
                String.format("%02d", Calendar.getInstance().get(Calendar.DAY_OF_MONTH)))) != null, 10000));
        app.swipeTo(todays[0]);
        assertTrue("today's row shows once the page is scrolled to it", AppDriver.rows(calendar).contains(todays[0]));

        TextView card = page.findViewById(R.id.tv_card_name);
        assertTrue(app.waitFor(() -> "中秋秒杀随心月卡".equals(card.getText().toString()), 10000));
        app.swipeTo(page.findViewById(R.id.rl_seckill_card));
        assertTrue(AppDriver.texts(page).containsAll(Arrays.asList("中秋秒杀随心月卡", "立即秒杀")));

        ViewGroup markup = page.findViewById(R.id.rv_addition);
        // Waits until all four markup cards are laid out before reading any of them.
        assertTrue(app.waitFor(() -> markup.getChildCount() == 4, 10000));
        List<String> left = new ArrayList<>();
        for (int i = 0; i < markup.getChildCount(); i++) {
            View row = markup.getChildAt(i);
            // Each card is swiped on screen before its stock text is read, so the texts are ones a
            // person could see.
            app.swipeTo(row);
            assertTrue(AppDriver.rows(markup).contains(row));
            left.add(((TextView) row.findViewById(R.id.tv_inventory)).getText().toString());
        }
        // The third card reads as sold out, the other three as still on sale.
        assertEquals("what is left of each markup card", Arrays.asList("立即抢购", "立即抢购", "已抢光", "立即抢购"), left);

        app.tap(page, R.id.goods1);
        Intent[] shop = new Intent[1];
        // The first goods starts an activity whose url extra points at a vendor shop page; the
        // wait polls for up to 10000 ms until it is started.
        assertTrue(app.waitFor(() -> (shop[0] = shadowOf(page).getNextStartedActivity()) != null, 10000));
        assertTrue(shop[0].getStringExtra("url"), shop[0].getStringExtra("url").contains("vendors/shop/"));
    }
}
