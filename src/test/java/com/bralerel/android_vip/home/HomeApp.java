package com.bralerel.android_vip.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralerel.android_vip.main.AppDriver;

import java.util.function.BooleanSupplier;

import stubserver.StandInServer;

/**
 * The stand-in server for one test class, started before the app is created so that the app's
 * Retrofit is built on the api.base.url setting, and the AppDriver of the test that runs (made on
 * its first use, closed by closeAll), reached from the home tests' static calls.
 */
final class HomeApp {
    static StandInServer server;
    private static AppDriver app;

    private HomeApp() {
    }

    static void startServer() throws Exception {
        server = AppDriver.startServer();
    }

    static void stopServer() {
        AppDriver.stopServer(server);
    }

    static void closeAll() {
        if (app != null) {
            app.stop();
            app = null;
        }
    }

    private static AppDriver app() {
        if (app == null) {
            app = new AppDriver(server);
        }
        return app;
    }

    static void login(String phone) {
        AppDriver.calmClicks();
        app().logIn(phone);
    }

    static <T extends Activity> T open(Intent intent) {
        return app().open(intent);
    }

    static Activity next(Activity from) {
        return app().next(from);
    }

    static boolean waitFor(BooleanSupplier cond, long ms) {
        return app().waitFor(cond, ms);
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
