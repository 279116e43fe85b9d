package com.bralerel.android_vip.me;

import android.app.Activity;

import com.bralerel.android_vip.main.AppDriver;

/** The way into the "me" tab of the running main screen, as a member goes. */
final class MeDriver {

    private MeDriver() {
    }

    /** Taps a row of the "me" tab of the running main screen and opens the screen it starts. */
    static Activity fromMine(AppDriver app, int row) {
        Activity main = app.mineTab();
        app.settle();
        AppDriver.calmClicks();
        org.robolectric.Shadows.shadowOf(main).clearNextStartedActivities();
        main.findViewById(row).performClick();
        return app.next(main);
    }
}
