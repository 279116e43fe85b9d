package com.bralerel.android_vip.me;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.main.AppDriver;

import stubserver.StandInServer;

/** The stand-in server of a "me" test class and the way into the "me" tab of the running main screen. */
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

    /** The "me" tab of the running main screen (MainActivity, tab "mine"), for the logged-in member. */
    static Activity mine(AppDriver app) {
        Activity main = app.open(new Intent(WEApplication.getInstance(), com.bralerel.android_vip.main.ui.activity.MainActivity.class));
        calm();
        main.findViewById(R.id.tab_four).performClick();
        assertTrue("the me tab shows", app.waitFor(() -> main.findViewById(R.id.ll_points_task) != null, 8000));
        return main;
    }

    /** Taps a row of the "me" tab of the running main screen and opens the screen it starts. */
    static Activity fromMine(AppDriver app, int row) {
        Activity main = mine(app);
        app.settle();
        calm();
        org.robolectric.Shadows.shadowOf(main).clearNextStartedActivities();
        main.findViewById(row).performClick();
        return app.next(main);
    }

    /**
     * Lets the next tap through the double-tap guards, the app's own and ButterKnife's (which a row
     * bound outside its list never re-arms: the row is in no window, so the re-arming post never runs).
     */
    static void calm() {
        try {
            java.lang.reflect.Field last = com.bralerel.android_vip.krbase.utils.ViewUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
            java.lang.reflect.Field armed = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            armed.setAccessible(true);
            armed.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
