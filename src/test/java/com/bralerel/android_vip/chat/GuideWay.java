package com.bralerel.android_vip.chat;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.main.AppDriver;

/** The way to the community guide as a member takes it: the main screen's home tab, its "community steward" icon. */
final class GuideWay {
    private GuideWay() {
    }

    /** Shows the home tab (closing its first-time guide pages with their buttons), taps "社区管家" and opens the guide. */
    static Activity communityGuide(AppDriver app, Activity main) {
        app.tap(main, R.id.tab_one);
        for (int button : new int[]{R.id.btn_first_ok, R.id.btn_second_ok, R.id.btn_end_ok}) {
            if (AppDriver.visible(main.findViewById(button))) {
                app.tap(main, button);
            }
        }
        View steward = ChatJobTest.find(main.getWindow().getDecorView(), TextView.class, "社区管家");
        while (steward != null && !steward.isClickable()) {
            steward = steward.getParent() instanceof View ? (View) steward.getParent() : null;
        }
        app.tap(steward);
        Activity guide = app.next(main);
        assertTrue("the steward's card", app.waitFor(() -> AppDriver.texts(guide).contains("郑管家"), 10000));
        return guide;
    }
}
