package com.bralerel.android_vip.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.main.AppDriver;
import com.bralerel.android_vip.common.activity.photoview.PhotoViewsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** Job 81: photos open full screen at the page asked for; a long press offers saving, and no scan for a photo without a QR code. */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewJobTest {
    @Test
    public void photosOpenAtThePageAskedAndALongPressOffersSaving() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            String urls = server.baseUrl() + "vendors/img/boot-ad.png;" + server.baseUrl() + "vendors/img/qingliu.png";
            android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
            PhotoViewsActivity.start(caller, urls, 1);
            android.content.Intent intent = shadowOf(caller).getNextStartedActivity();
            PhotoViewsActivity photos = Robolectric.buildActivity(PhotoViewsActivity.class, intent).setup().get();
            ViewPager pager = photos.findViewById(R.id.pager);
            assertEquals(1, pager.getCurrentItem());
            assertTrue(AppDriver.texts(photos).contains("2/2"));

            View page = pager.getChildAt(0);
            long now = android.os.SystemClock.uptimeMillis();
            page.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
            org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);   // held: a long press
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            ViewGroup items = (ViewGroup) dialog.getWindow().getDecorView().findViewById(android.R.id.content);
            items = (ViewGroup) items.getChildAt(0);
            assertEquals(View.VISIBLE, items.getChildAt(0).getVisibility());
            assertEquals(View.GONE, items.getChildAt(1).getVisibility());

            PhotoViewsActivity single = Robolectric.buildActivity(PhotoViewsActivity.class,
                    new android.content.Intent().putExtra("url_key", server.baseUrl() + "vendors/img/qingliu.png")).setup().get();
            assertEquals(View.GONE, single.findViewById(R.id.phone_count).getVisibility());
        } finally {
            server.stop();
        }
    }
}
