package com.bralerel.android_vip.rooms;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.main.AppDriver;
import com.bralerel.android_vip.main.ui.activity.LoginActivity;

import org.robolectric.RuntimeEnvironment;

import stubserver.StandInServer;

/**
 * The stand-in server of a test class, and a seeded member logged in through the app's own login
 * screens with the SMS code that server sent. The app takes its API base URL when the application
 * starts, before a test's @Before runs, so the server is started in @BeforeClass ({@link #serve})
 * and the setting is pointed back at it around each test ({@link #repoint}).
 */
final class Member {
    static StandInServer server;

    private Member() {
    }

    static void serve() throws Exception {
        if (server != null) {
            server.stop();
        }
        server = StandInServer.start(0);
        repoint();
    }

    static void repoint() {
        System.setProperty("api.base.url", server.baseUrl());
    }

    /** The app drops a second tap within half a second; a test's taps come faster than a person's. */
    static void calmClicks() throws Exception {
        java.lang.reflect.Field last = ViewUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    static void logIn(AppDriver app, String phone) throws Exception {
        repoint();
        calmClicks();
        Activity login = app.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.et_login_phone_num)).setText(phone);
        login.findViewById(R.id.tv_comfig).performClick();
        Activity code = app.next(login);
        String[] sent = new String[1];
        assertTrue("the code was sent", app.waitFor(
                () -> (sent[0] = server.state().pendingCode("0086", phone)) != null, 10000));
        ((CheckBox) code.findViewById(R.id.checkbox_login_protocol)).setChecked(true);
        ((EditText) code.findViewById(R.id.ver_code)).setText(sent[0]);
        code.findViewById(R.id.tv_comfig).performClick();
        assertTrue("logged in", app.waitFor(() -> phone.equals(SharedPrefs.getPhone()), 10000));
    }
}
