package com.bralerel.android_vip.me;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bralerel.android_vip.main.AppDriver;

import java.util.List;

import org.robolectric.Shadows;

/** The way into the "me" tab's screens as a member goes, and what a person reads on them. */
final class MeDriver {

    private MeDriver() {
    }

    /** Taps a row of the "me" tab of the running main screen and opens the screen it starts. */
    static Activity fromMine(AppDriver app, int row) {
        Activity main = app.mineTab();
        app.settle();
        return open(app, main, main.findViewById(row));
    }

    /** Taps a view as a person does (later than the double-tap guards allow) and opens the screen that tap started. */
    static Activity open(AppDriver app, Activity from, View v) {
        Shadows.shadowOf(from).clearNextStartedActivities();
        tap(app, v);
        return app.next(from);
    }

    /** A tap as a person makes it, later than the app's double-tap guard's interval after the last one. */
    static void tap(AppDriver app, View v) {
        app.settle();
        AppDriver.calmClicks();
        app.tap(v);
    }

    /** The texts a person sees in the view, joined by "|". */
    static String text(View v) {
        return String.join("|", AppDriver.texts(v));
    }

    /** Waits until the screen shows every one of the texts (each within some text shown). */
    static void assertShows(AppDriver app, Activity a, String... texts) {
        boolean shown = app.waitFor(() -> {
            String all = text(a.getWindow().getDecorView());
            for (String t : texts) {
                if (!all.contains(t)) {
                    return false;
                }
            }
            return true;
        }, 8000);
        assertTrue(String.join(",", texts) + " not shown in " + AppDriver.texts(a), shown);
    }

    /**
     * The row of the list shown on screen that shows this text, the list swiped up (as a person
     * does) until it comes on screen.
     */
    static View row(AppDriver app, ViewGroup list, String text) {
        View[] found = new View[1];
        app.waitFor(() -> {
            for (int swipe = 0; swipe < 6 && found[0] == null; swipe++) {
                for (View r : AppDriver.rows(list)) {
                    if (text(r).contains(text)) {
                        found[0] = r;
                        return true;
                    }
                }
                if (!(list instanceof RecyclerView) || !list.canScrollVertically(1)) {
                    break;
                }
                ((RecyclerView) list).scrollBy(0, list.getHeight() / 2);
                app.settle();
            }
            if (list instanceof RecyclerView) {
                ((RecyclerView) list).scrollToPosition(0);
            }
            return false;
        }, 8000);
        if (found[0] == null) {
            StringBuilder all = new StringBuilder();
            List<View> rows = AppDriver.rows(list);
            for (View r : rows) all.append(" [").append(text(r)).append("]");
            throw new AssertionError("no row on screen shows " + text + ":" + all + " (list " + list.getWidth() + "x" + list.getHeight() + ", shown " + list.isShown() + ")");
        }
        return found[0];
    }

    /**
     * The texts of every toast shown in this test, joined by "|". Not only the last one: the app
     * shows some toasts again from a timer thread (ToastTools.showKrToast), and such a toast of an
     * earlier test can come in after this test's own.
     */
    static String toast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + "|" + String.join("|", AppDriver.toastTexts());
    }

    /** The app shows some toasts from a timer thread: waits for this one. */
    static void assertToast(AppDriver app, String text) {
        assertTrue(toast(), app.waitFor(() -> toast().contains(text) || org.robolectric.shadows.ShadowToast.showedToast(text), 5000));
    }
}
