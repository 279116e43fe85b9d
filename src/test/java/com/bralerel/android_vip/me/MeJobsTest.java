package com.bralerel.android_vip.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.main.AppDriver;
import com.bralerel.android_vip.user.ui.activity.SummaryReportActivity;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * More jobs of the "me" tab (60, 65, 67, 71, 72) and the yearly report (77), logged in as the seeded
 * team leader 林晓 (nick 小林), against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {
    private AppDriver app;

    @BeforeClass
    public static void serve() throws Exception {
        MeDriver.serve();
    }

    @Before
    public void setUp() throws Exception {
        app = MeDriver.driver();
        MeDriver.login(app, "13800000001");
    }

    @After
    public void tearDown() {
        app.stop();
        MeDriver.repoint();
    }

    /** A tap as a person makes it, later than the double-tap guard's interval after the last one. */
    private void tap(View v) {
        app.settle();
        try {
            java.lang.reflect.Field last = com.bralerel.android_vip.krbase.utils.ViewUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        v.performClick();
    }

    private static String toast() {
        return String.join("|", AppDriver.toastTexts());
    }

    /** The text of a view of the report page with this index (the pages the pager has made), on one line. */
    private static String page(FragmentActivity a, int index, int view) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("index", -1) == index && f.getView() != null) {
                return ((TextView) f.getView().findViewById(view)).getText().toString().replace("\n", "");
            }
        }
        return "";
    }

    /**
     * Job 77 (by intent: nothing starts it): the year's report, counted by the server from what I did
     * (registered 2025-06-01, earliest door opening 7:42 on 2026-03-09, one like and one reply on my
     * post, two new fans); it opens only once the consent box is ticked; the poster goes to the
     * gallery and to WeChat, which is not installed here.
     */
    @Test
    public void theYearlyReportCountsMyYearAndSavesThePoster() {
        FragmentActivity a = app.open(new Intent(RuntimeEnvironment.getApplication(), SummaryReportActivity.class));
        assertTrue("the pages are made from the report", app.waitFor(() -> page(a, 0, R.id.tv_one_1).length() > 0, 8000));
        assertEquals("Hi，@小林", page(a, 0, R.id.tv_one_1));
        assertTrue(page(a, 0, R.id.tv_one_3), page(a, 0, R.id.tv_one_3).startsWith("2025年6月1日"));
        assertTrue(page(a, 1, R.id.tv_two_2), page(a, 1, R.id.tv_two_2).contains("2026年3月9日，这一天，你07:42便来到社区"));

        tap(a.findViewById(R.id.btn_start));
        assertEquals("请先同意授权开启", toast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_start).getVisibility());
        tap(a.findViewById(R.id.start_checkbox));
        tap(a.findViewById(R.id.btn_start));
        assertEquals(View.GONE, a.findViewById(R.id.layout_start).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.view_pager).getVisibility());

        ((android.support.v4.view.ViewPager) a.findViewById(R.id.view_pager)).setCurrentItem(5);
        app.settle();
        assertTrue(page(a, 5, R.id.tv_six_2), page(a, 5, R.id.tv_six_2).contains("1个点赞，1条互动评论，2位粉丝。"));

        // the placeholder layout leaves the poster empty: give it the size the real one has
        app.settle();
        View poster = a.findViewById(R.id.rl_poster);
        poster.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        poster.layout(0, 0, 300, 500);
        a.findViewById(R.id.btn_wechat_friends).performClick();
        app.settle();
        File[] saved = new File(Environment.getExternalStorageDirectory(), "bralerel_temp").listFiles();
        assertTrue("the poster is saved", saved != null && saved.length == 1 && saved[0].length() > 0);
        // (MediaStore.insertImage decodes the file with ImageDecoder, which Robolectric's legacy graphics lack; the app catches that)
        assertTrue("and handed to the gallery's scanner", Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction()) && saved[0].getPath().equals(i.getData().getPath())));
        assertEquals(a.getString(R.string.uninstal_wechate), toast());
    }
}
