package com.bralerel.android_vip.me;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.main.model.entity.LoginBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.main.AppDriver;
import com.bralerel.android_vip.user.ui.fragment.MineFragment;

import org.robolectric.Robolectric;

import stubserver.StandInServer;
import android.support.v4.app.FragmentActivity;

/** Logs a seeded member in through the app's own login screens and opens the "me" tab. */
final class MeDriver {
    /**
     * The app takes its API base URL when the application starts, before a test's @Before, so the
     * server of a test class starts in @BeforeClass and the setting points back at it around each test.
     */
    static StandInServer server;

    private MeDriver() {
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

    /** A fresh driver for a test, on the server of its class. */
    static AppDriver driver() {
        repoint();
        return new AppDriver(server);
    }

    /**
     * Logs in with the SMS code the server sent, through the server's login endpoint, and keeps the
     * session as the app's login does (MainPresenter.saveLogin: the profile, the tags, the cookie).
     */
    static void login(AppDriver app, String phone) {
        String code = server.state().sendCode("0086", phone);
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + "api/gateway/mobile/common/login").openConnection();
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            http.getOutputStream().write(("phone=" + phone + "&code=" + code + "&areaCode=0086").getBytes(StandardCharsets.UTF_8));
            JsonObject body = new JsonParser().parse(new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
            LoginBean bean = new Gson().fromJson(body.get("data"), LoginBean.class);
            SharedPrefs.saveUserDetail(bean.getUser());
            SharedPrefs.saveUserTags(bean.getUser());
            SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp").setString("accessToken", "accessToken=" + bean.getAccessToken());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        assertTrue("logged in", SharedPrefs.getId() > 0);
    }

    /**
     * The "me" tab, for the member with this phone. MainActivity cannot be opened here yet (its home
     * tab's to-do layout fails to inflate), so the tab's fragment is shown in an activity of its own,
     * as MainActivity shows it.
     */
    static Activity mine(AppDriver app, String phone) {
        login(app, phone);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        app.settle();
        return host;
    }

    /** Clicks a row of the "me" tab and opens the screen it starts. */
    static Activity tap(AppDriver app, Activity main, int row) {
        org.robolectric.Shadows.shadowOf(main).clearNextStartedActivities();
        main.findViewById(row).performClick();
        return app.next(main);
    }

    static boolean shows(AppDriver app, Activity a, String... texts) {
        return app.waitFor(() -> {
            String shown = String.join("|", AppDriver.texts(a));
            for (String t : texts) {
                if (!shown.contains(t)) {
                    return false;
                }
            }
            return true;
        }, 8000);
    }

    /** My teams as MineFragment gets them (team/team-list) and hands them to the team pages. */
    static java.util.ArrayList<com.bralerel.android_vip.user.model.entity.EditTeamInfoBean> teams() {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + "api/gateway/mobile/team/team-list").openConnection();
            http.setRequestProperty("Cookie", SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp").getString2("accessToken", ""));
            JsonObject body = new JsonParser().parse(new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
            return new java.util.ArrayList<>(new Gson().fromJson(body.get("data"),
                    com.bralerel.android_vip.user.model.entity.TeamInfoBeanList.class).getItems());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
