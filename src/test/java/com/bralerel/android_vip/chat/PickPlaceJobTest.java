package com.bralerel.android_vip.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.main.ui.activity.LoginAreaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Job 84: a calling code picked goes back to the login screen; closing the picker sends none. */
@RunWith(RobolectricTestRunner.class)
public class PickPlaceJobTest {
    @Test
    public void aPickedCallingCodeGoesBack() throws Exception {
        Activity login = Robolectric.buildActivity(Activity.class).setup().get();
        login.startActivityForResult(new Intent(login, LoginAreaActivity.class).putExtra("backDisplay", "+86"), 1);
        LoginAreaActivity area = Robolectric.buildActivity(LoginAreaActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        area.findViewById(R.id.rl_japan).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Activity.RESULT_OK, shadowOf(area).getResultCode());
        assertEquals("+81", shadowOf(area).getResultIntent().getStringExtra("EXTRA_LOGIN_AREA"));

        LoginAreaActivity closed = Robolectric.buildActivity(LoginAreaActivity.class, new Intent().putExtra("backDisplay", "+81")).setup().get();
        closed.findViewById(R.id.iv_back_image).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(closed).getResultCode());
    }
}
