package com.bralerel.android_vip.home;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralerel.android_vip.main.AppDriver;
import com.bralerel.android_vip.main.ui.activity.MainActivity;
import com.bralerel.android_vip.main.ui.fragment.MainFragment;

import java.util.List;

import org.robolectric.shadows.ShadowDialog;

/** What the home tests read off a screen, and how they find what a person would tap. */
final class HomeApp {

    private HomeApp() {
    }

    /** The home tab (MainFragment) of the main screen, as it shows after the start. */
    static View homeTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no home tab");
    }

    /** The texts a person sees in the row, joined by "|". */
    static String line(View row) {
        return String.join("|", AppDriver.texts(row));
    }

    /** The rows the list shows on screen, each as its texts joined by "|". */
    static List<String> lines(ViewGroup list) {
        List<String> out = new java.util.ArrayList<>();
        for (View row : AppDriver.rows(list)) {
            out.add(line(row));
        }
        return out;
    }

    /**
     * The text in the list (or scrolling page) that a person sees showing this text, swiped up as
     * a person does until it comes into view.
     */
    static TextView swipeTo(AppDriver app, ViewGroup list, String text) {
        for (int swipe = 0; swipe < 30; swipe++) {
            TextView shown = shownText(list, text);
            if (shown != null) {
                return shown;
            }
            list.scrollBy(0, 120);
            app.settle();
        }
        throw new AssertionError("not on screen: " + text + " in " + AppDriver.texts(list));
    }

    /** The TextView under view that a person sees showing text, or null. */
    static TextView shownText(View view, String text) {
        if (view instanceof TextView && AppDriver.visible(view) && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = shownText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the view that shows this text on the activity's window. */
    static void tapText(AppDriver app, Activity activity, String text) {
        TextView shown = shownText(activity.getWindow().getDecorView(), text);
        if (shown == null) {
            throw new AssertionError("no \"" + text + "\" on screen: " + AppDriver.texts(activity));
        }
        app.tap(clickable(shown));
    }

    /** The view itself or its nearest parent that takes taps. */
    static View clickable(View view) {
        View v = view;
        while (v != null && !v.isClickable()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v == null ? view : v;
    }

    /** The texts the dialog shown last shows, or an empty list. */
    static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? new java.util.ArrayList<>() : AppDriver.texts(dialog.getWindow().getDecorView());
    }
}
