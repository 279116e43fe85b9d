package com.bralerel.android_vip.main;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import com.bralerel.android_vip.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README, "Start the app"): starts the stand-in server, opens the app from its
 * launcher activity as Android would and prints what the screen shows after each step, from the
 * splash to the four main tabs, then logs a member in through the app's login screens and shows the
 * tabs again. Each printed screen is also drawn into target/screens/NN-step.png. Not a test (its
 * name keeps it out of `mvn test`); run it with
 * `mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends ServedAppTest {
    private int steps;

    @Test
    public void run() throws IOException {
        System.out.println("stand-in server at " + server.baseUrl());
        Activity screen = app.launch();
        show("launcher opened", screen);

        screen = app.next(screen);
        show("config loaded, splash moved on", screen);

        if (screen.findViewById(R.id.tv_into) != null) {
            app.waitFor(() -> false, 1500);
            show("first run: guide", screen);
            app.tap(screen, R.id.tv_into);
            screen = app.next(screen);
        }
        app.waitFor(() -> false, 3000);
        show("main screen, tab home", screen);
        Activity main = screen;
        closeGuide(main, "logged out");
        tabs(main, "logged out");

        app.tap(main, R.id.rl_mine);
        Activity login = app.next(main);
        show("login: the phone number", login);
        ((EditText) login.findViewById(R.id.et_login_phone_num)).setText("13800000001");
        app.tap(login, R.id.tv_comfig);
        Activity code = app.next(login);
        app.waitFor(() -> server.state().pendingCode("0086", "13800000001") != null, 10000);
        ((EditText) code.findViewById(R.id.ver_code)).setText(server.state().pendingCode("0086", "13800000001"));
        app.tap(code, R.id.checkbox_login_protocol);
        show("login: the SMS code", code);
        app.tap(code, R.id.tv_comfig);
        app.waitFor(() -> code.isFinishing() && login.isFinishing(), 10000);

        app.tap(main, R.id.tab_one);
        app.waitFor(() -> false, 3000);
        show("logged in as 13800000001: tab home", main);
        closeGuide(main, "logged in");
        tabs(main, "logged in");
    }

    /**
     * The home tab's guide pages over the screen (each fresh start of the home tab shows them): each
     * page is read and closed with its button, as a person does, then the home tab is shown again.
     */
    private void closeGuide(Activity main, String who) throws IOException {
        int[] buttons = {R.id.btn_first_ok, R.id.btn_second_ok, R.id.btn_end_ok};
        for (int i = 0; i < buttons.length; i++) {
            if (AppDriver.visible(main.findViewById(buttons[i]))) {
                if (i > 0) {
                    show(who + ": tab home, guide page " + (i + 1), main);
                }
                app.tap(main, buttons[i]);
            }
        }
        show(who + ": tab home after its guide", main);
    }

    private void tabs(Activity main, String who) throws IOException {
        int[] tabs = {R.id.tab_two, R.id.tab_three, R.id.tab_four};
        String[] names = {"tab meet (community feed)", "tab discover", "tab mine"};
        for (int i = 0; i < tabs.length; i++) {
            app.tap(main, tabs[i]);
            app.waitFor(() -> false, 3000);
            show(who + ": " + names[i], main);
        }
    }

    /** Prints the screen's texts and saves its picture, named by the step. */
    private void show(String step, Activity activity) throws IOException {
        AppDriver.print(step, activity);
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++steps, step.replaceAll("[^A-Za-z0-9]+", "-").replaceAll("-$", "")));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(picture: " + file.getPath() + ")");
    }
}
