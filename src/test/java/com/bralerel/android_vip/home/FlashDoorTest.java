package com.bralerel.android_vip.home;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.Base64;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.main.ui.activity.FlashActivity;
import com.bralerel.android_vip.main.ServedAppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 19, the app's side: a flash tap fetches the member's encrypted id and keeps it for the next taps. */
@RunWith(RobolectricTestRunner.class)
public class FlashDoorTest extends ServedAppTest {

    @Test
    public void aFlashTapFetchesTheMembersTokenAndKeepsIt() {
        app.logIn("13800000001");
        FlashActivity flash = app.open(new Intent(RuntimeEnvironment.getApplication(), FlashActivity.class));
        app.waitFor(() -> false, 500);
        flash.findViewById(R.id.sendFlash).performClick();
        assertTrue("the token is kept", app.waitFor(() -> SharedPrefs.getIdEncrypt().length() > 0, 10000));
        String token = new String(Base64.decode(SharedPrefs.getIdEncrypt(), Base64.DEFAULT));
        assertTrue(token, token.startsWith("member:" + SharedPrefs.getId() + ":"));
    }
}
