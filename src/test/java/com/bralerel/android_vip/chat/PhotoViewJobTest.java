package com.bralerel.android_vip.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.main.AppDriver;
import com.bralerel.android_vip.common.activity.photoview.PhotoKrPreviewActivity;
import com.bralerel.android_vip.common.activity.photoview.PhotoViewsActivity;
import com.bralerel.android_vip.common.activity.photoview.SafePhotosBean;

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
        // Port 0 lets the server take a free port, which baseUrl() then carries. The finally block
        // stops the server even when an assertion fails.
        StandInServer server = StandInServer.start(0);
        try {
            // The viewer takes all its URLs as one string separated by semicolons.
            String urls = server.baseUrl() + "vendors/img/boot-ad.png;" + server.baseUrl() + "vendors/img/qingliu.png";
            android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
            // start() only fires an intent from the caller. That intent is read back from the
            // caller's shadow and used to build the viewer, so the extras start() writes are what
            // the test exercises.
            PhotoViewsActivity.start(caller, urls, 1);
            android.content.Intent intent = shadowOf(caller).getNextStartedActivity();
            PhotoViewsActivity photos = Robolectric.buildActivity(PhotoViewsActivity.class, intent).setup().get();
            ViewPager pager = photos.findViewById(R.id.pager);
            assertEquals(1, pager.getCurrentItem());
            // The counter is one-based: index 1 of two photos reads "2/2".
            assertTrue(AppDriver.texts(photos).contains("2/2"));

            View page = pager.getChildAt(0);
            long now = android.os.SystemClock.uptimeMillis();
            // Only ACTION_DOWN is sent, with no ACTION_UP. Idling the main looper for two seconds
            // lets the long-press timeout fire while the finger stays down.
            page.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
            org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);   // held: a long press
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // The dialog's content root holds one layout whose first two children are the option
            // rows. The first must be visible and the second gone for these images.
            ViewGroup items = (ViewGroup) dialog.getWindow().getDecorView().findViewById(android.R.id.content);
            items = (ViewGroup) items.getChildAt(0);
            assertEquals(View.VISIBLE, items.getChildAt(0).getVisibility());
            assertEquals(View.GONE, items.getChildAt(1).getVisibility());

            // This launch skips start() and writes the "url_key" extra directly, with one URL and
            // no index.
            PhotoViewsActivity single = Robolectric.buildActivity(PhotoViewsActivity.class,
                    new android.content.Intent().putExtra("url_key", server.baseUrl() + "vendors/img/qingliu.png")).setup().get();
            // With a single photo the page counter is hidden.
            assertEquals(View.GONE, single.findViewById(R.id.phone_count).getVisibility());
        } finally {
            server.stop();
        }
    }

    /** Jobs 29/41/63: the picker's preview (opened as the picker opens it) marks the photo shown as picked or not. */
    @Test
    public void thePreviewMarksWhetherThePhotoIsPicked() {
        AppDriver app = new AppDriver(null);
        try {
            SafePhotosBean all = new SafePhotosBean(), picked = new SafePhotosBean();
            all.setPhotoUrls(new java.util.ArrayList<>(java.util.Arrays.asList("/sdcard/DCIM/1.jpg", "/sdcard/DCIM/2.jpg")));
            // Both lists hold the same two paths, so the photo at index 0 counts as picked and the
            // done count starts at 2.
            picked.setPhotoUrls(new java.util.ArrayList<>(java.util.Arrays.asList("/sdcard/DCIM/2.jpg", "/sdcard/DCIM/1.jpg")));   // 1.jpg picked second
            android.app.Activity preview = app.open(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), PhotoKrPreviewActivity.class)
                    .putExtra("photoList", all).putExtra("photoSelectedList", picked).putExtra("EXTRA_INDEX", 0));
            android.widget.ImageView mark = preview.findViewById(R.id.tv_check_state);
            // getCurrent() takes the drawable state shown now and keeps it, so it can be compared
            // by identity after the tap.
            android.graphics.drawable.Drawable shownPicked = mark.getDrawable().getCurrent();
            assertEquals("shown picked", R.drawable.common_check_icon, shadowOf(shownPicked).getCreatedFromResId());
            // The done text is formatted with 2 picked and 9 as the resource's second argument.
            // After the tap it must read 1 with the same 9.
            assertTrue(AppDriver.texts(preview).contains(preview.getString(R.string.__picker_done_with_count, 2, 9)));
            // Tapping the mark unpicks the shown photo, which drops the count from 2 to 1.
            app.tap(mark);
            assertTrue(AppDriver.texts(preview).toString(), AppDriver.texts(preview).contains(preview.getString(R.string.__picker_done_with_count, 1, 9)));
            assertNotSame("unpicked looks otherwise", shownPicked, mark.getDrawable().getCurrent());
        } finally {
            app.stop();
        }
    }
}
