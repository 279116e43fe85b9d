package com.bralerel.android_vip.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.presenter.MainPresenter;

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
 * the app's own login calls (MainPresenter's, as the code screen makes them) with the SMS code the
 * server sent.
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
        // a new process starts with no last tap: the click guard's time is left over from the test before
        try {
            java.lang.reflect.Field last = com.bralerel.android_vip.krbase.utils.ViewUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        MainPresenter presenter = new MainPresenter(PresenterFactory.obtainAppComponent(WEApplication.getInstance()));
        int[] what = {0};
        MvpView view = new MvpView() {
            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
            }

            @Override
            public void handleMessage(Message message) {
                what[0] = message.what;
            }
        };
        presenter.getVerifyCode2(Message.obtain(view, "86", phone));
        String[] code = new String[1];
        assertTrue("the code was sent", waitFor(() -> (code[0] = server.state().pendingCode("86", phone)) != null, 10000));
        presenter.login2(Message.obtain(view, code[0], phone, "86"));
        assertTrue("logged in", waitFor(() -> what[0] == 1, 10000));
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

    /** The texts shown in a view and its children, joined by "|". */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
