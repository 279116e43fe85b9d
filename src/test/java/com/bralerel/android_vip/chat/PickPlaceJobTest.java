package com.bralerel.android_vip.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.event.CitySelectEvent;
import com.bralerel.android_vip.main.ui.activity.LocationActivity;
import com.bralerel.android_vip.main.ui.activity.LoginAreaActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.concurrent.TimeUnit;

import stubserver.StandInServer;

/** Job 84: a community picked from the server's city list goes back to the screen that asked; a calling code goes back to login. */
@RunWith(RobolectricTestRunner.class)
public class PickPlaceJobTest {
    static StandInServer server;
    CitySelectEvent picked;

    @BeforeClass
    public static void serve() throws Exception {
        server = StandInServer.start(0);   // before the app starts, so its Retrofit points here
        System.setProperty("api.base.url", server.baseUrl());
    }

    @AfterClass
    public static void stop() {
        server.stop();
        System.clearProperty("api.base.url");
    }

    @Subscriber
    public void onEvent(CitySelectEvent event) {
        picked = event;
    }

    @Test
    public void aPickedCommunityAndCallingCodeGoBack() throws Exception {
        EventBus.getDefault().register(this);
        Intent intent = new Intent().putExtra("from_page", "VisitorRegisterActivity")
                .putExtra("cityid", -1).putExtra("communityid", -1).putExtra("time", "");
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class, intent).setup().get();
        ListView right = location.findViewById(R.id.rv_right);
        for (int i = 0; i < 50 && (right.getAdapter() == null || right.getAdapter().getCount() == 0); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(right.getAdapter().getCount() > 1);
        View row = right.getAdapter().getView(1, null, right);
        row.findViewById(R.id.rl_item).performClick();
        ShadowLooper.idleMainLooper();
        EventBus.getDefault().unregister(this);
        assertEquals("VisitorRegisterActivity", picked.getFromPage());
        assertEquals(((TextView) row.findViewById(R.id.tv_cmt)).getText().toString(), picked.getBean().getCommunityName());
        assertTrue(location.isFinishing());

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
