/*
 * Fills the app cache with two 512 KB files, opens settings from the Mine tab and checks the size
 * shown. While notifications are enabled, the notification row must start nothing. Clearing must
 * delete the files and show zero. The test then turns notifications off through the shadow
 * notification manager and opens settings again. Now the notification row must start the
 * app-details settings screen for this package.
 */
package com.bralerel.android_vip.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.main.AppDriver;
import com.bralerel.android_vip.main.ServedAppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** Job 78: settings show and clear the cache; the notification row opens the system settings only while notifications are off. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobTest extends ServedAppTest {
    @Test
    public void cacheIsClearedAndNotificationSettingsOpenOnlyWhenOff() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File images = new File(context.getCacheDir(), "images");
        images.mkdirs();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            try (FileOutputStream out = new FileOutputStream(new File(images, name))) {
                // Two files of 512 × 1024 bytes make exactly 1,048,576 bytes, shown as "1.00M". So
                // the size is divided by 1024 twice and printed with two decimals.
                out.write(new byte[512 * 1024]);
            }
        }
        Activity main = app.mineTab();
        app.tap(main, R.id.rl_my_setting);
        Activity on = app.next(main);
        assertTrue(AppDriver.texts(on).toString(), AppDriver.texts(on).contains("1.00M"));
        app.tap(on, R.id.rl_msg);
        // With notifications still on, the row starts no activity.
        assertNull(shadowOf(on).getNextStartedActivity());
        app.tap(on, R.id.rl_clear_cache);
        assertFalse(new File(images, "a.jpg").exists());
        assertTrue(AppDriver.texts(on).toString(), AppDriver.texts(on).contains("0.00M"));

        // The state is switched before settings is reopened, so the new screen reads notifications
        // as off.
        shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        app.tap(main, R.id.rl_my_setting);
        Activity off = app.next(main);
        app.tap(off, R.id.rl_msg);
        Intent settings = shadowOf(off).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data URI names this app's package, so the system page opens on this app.
        assertEquals("package:" + context.getPackageName(), settings.getDataString());
    }
}
