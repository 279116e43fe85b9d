package com.bralerel.android_vip.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.api.Api;
import com.bralerel.android_vip.common.api.BaseJson;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.main.model.MainRepository;
import com.bralerel.android_vip.main.model.entity.LoginBean;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.StandInServer;

/**
 * The stand-in server for one test class, started before the app is created so that the app's
 * Retrofit is built on the api.base.url setting; opens screens by their intents and logs in through
 * the app's own login calls (MainRepository over the app's Retrofit and cookie interceptors) with
 * the SMS code the server sent, keeping the user as the app does.
 */
final class HomeApp {
    static StandInServer server;
    private static final List<ActivityController<? extends Activity>> OPENED = new ArrayList<>();

    private HomeApp() {
    }

    static void startServer() throws Exception {
        server = StandInServer.start(0);
        System.setProperty("api.base.url", server.baseUrl());
    }

    static void stopServer() {
        server.stop();
        System.clearProperty("api.base.url");
    }

    static void closeAll() {
        for (ActivityController<? extends Activity> c : OPENED) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // finished by the app already
            }
        }
        OPENED.clear();
    }

    static void login(String phone) {
        MainRepository repo = PresenterFactory.obtainAppComponent(WEApplication.getInstance())
                .getRepositoryManager().obtainRepository(MainRepository.class);
        assertEquals(Api.RequestSuccess, repo.getVerifyCode("86", phone).blockingFirst().getCode());
        String code = server.state().pendingCode("86", phone);
        BaseJson<LoginBean> login = repo.login(code, phone, "86").blockingFirst();
        assertEquals(Api.RequestSuccess, login.getCode());
        SharedPrefs.saveUser(login.getData().getUser());
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
            OPENED.add(c);
            waitFor(() -> false, 300);
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity the given one started last, opened, or null when it started none in time. */
    static Activity next(Activity from) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null, 10000);
        return started[0] == null ? null : open(started[0]);
    }

    static boolean waitFor(BooleanSupplier cond, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (cond.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return cond.getAsBoolean();
    }
}
