package com.bralerel.android_vip.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.user.ui.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StandInServer;

/** Job 78: settings show and clear the cache; the notification row opens the system settings only while notifications are off. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobTest {
    @Test
    public void cacheIsClearedAndNotificationSettingsOpenOnlyWhenOff() throws Exception {
        StandInServer server = StandInServer.start(0);
        System.setProperty("api.base.url", server.baseUrl());
        try {
            Context app = RuntimeEnvironment.getApplication();
            File images = new File(app.getCacheDir(), "images");
            images.mkdirs();
            for (String name : new String[]{"a.jpg", "b.jpg"}) {
                try (FileOutputStream out = new FileOutputStream(new File(images, name))) {
                    out.write(new byte[512 * 1024]);
                }
            }
            SettingActivity on = Robolectric.buildActivity(SettingActivity.class).setup().get();
            TextView size = on.findViewById(R.id.tv_cachesize);
            assertEquals("1.00M", size.getText().toString());
            on.findViewById(R.id.rl_msg).performClick();
            ShadowLooper.idleMainLooper();
            assertNull(shadowOf(on).getNextStartedActivity());
            on.findViewById(R.id.rl_clear_cache).performClick();
            ShadowLooper.idleMainLooper();
            assertFalse(new File(images, "a.jpg").exists());
            assertEquals("0.00M", size.getText().toString());

            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
            SettingActivity off = Robolectric.buildActivity(SettingActivity.class).setup().get();
            off.findViewById(R.id.rl_msg).performClick();
            ShadowLooper.idleMainLooper();
            Intent settings = shadowOf(off).getNextStartedActivity();
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
            assertEquals("package:" + app.getPackageName(), settings.getDataString());
        } finally {
            server.stop();
            System.clearProperty("api.base.url");
        }
    }
}
