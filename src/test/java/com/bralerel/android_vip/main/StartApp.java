package com.bralerel.android_vip.main;

import android.app.Activity;

import com.bralerel.android_vip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README, "Start the app"): starts the stand-in server, opens the app from its
 * launcher activity as Android would and prints what the screen shows after each step, from the
 * splash to the four main tabs. Not a test (its name keeps it out of `mvn test`); run it with
 * `mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends ServedAppTest {

    @Test
    public void run() {
        System.out.println("stand-in server at " + server.baseUrl());
        Activity screen = app.launch();
        AppDriver.print("launcher opened", screen);

        screen = app.next(screen);
        AppDriver.print("config loaded, splash moved on", screen);

        if (screen.findViewById(R.id.tv_into) != null) {
            app.waitFor(() -> false, 1500);
            AppDriver.print("first run: guide", screen);
            screen.findViewById(R.id.tv_into).performClick();
            screen = app.next(screen);
        }
        app.waitFor(() -> false, 3000);
        AppDriver.print("main screen, tab home", screen);

        int[] tabs = {R.id.tab_two, R.id.tab_three, R.id.tab_four};
        String[] names = {"tab meet (community feed)", "tab discover", "tab mine"};
        for (int i = 0; i < tabs.length; i++) {
            app.tap(screen.findViewById(tabs[i]));
            app.waitFor(() -> false, 3000);
            AppDriver.print(names[i], screen);
        }
    }
}
