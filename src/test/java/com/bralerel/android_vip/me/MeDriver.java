package com.bralerel.android_vip.me;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.main.AppDriver;

/** The way into the "me" tab of the running main screen, as a member goes. */
final class MeDriver {

    private MeDriver() {
    }

    /** The "me" tab of the running main screen (MainActivity, tab "mine"), for the logged-in member. */
    static Activity mine(AppDriver app) {
        Activity main = app.open(new Intent(WEApplication.getInstance(), com.bralerel.android_vip.main.ui.activity.MainActivity.class));
        AppDriver.calmClicks();
        main.findViewById(R.id.tab_four).performClick();
        assertTrue("the me tab shows", app.waitFor(() -> main.findViewById(R.id.ll_points_task) != null, 8000));
        return main;
    }

    /** Taps a row of the "me" tab of the running main screen and opens the screen it starts. */
    static Activity fromMine(AppDriver app, int row) {
        Activity main = mine(app);
        app.settle();
        AppDriver.calmClicks();
        org.robolectric.Shadows.shadowOf(main).clearNextStartedActivities();
        main.findViewById(row).performClick();
        return app.next(main);
    }
}
