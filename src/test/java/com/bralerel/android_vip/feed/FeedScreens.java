package com.bralerel.android_vip.feed;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.main.AppDriver;
import com.bralerel.android_vip.main.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.robolectric.RuntimeEnvironment;

/** The ways of the feed's tests: the main screen's "meet" tab, and a list swiped until a row shows. */
final class FeedScreens {
    private FeedScreens() {
    }

    /** The main screen with its "meet" tab (the community feed) tapped, its list laid out. */
    static Activity meet(AppDriver app) {
        Activity main = app.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppDriver.calmClicks();
        app.tap(main, R.id.tab_two);
        if (!app.waitFor(() -> main.findViewById(R.id.member_recyclerview) != null
                && AppDriver.rows(main.findViewById(R.id.member_recyclerview)).size() > 0, 10000)) {
            throw new AssertionError("the meet tab shows no rows");
        }
        return main;
    }

    /** The list of a two-tab screen's page (its view_pager) that fills the screen now. */
    static RecyclerView shownPage(AppDriver app, Activity screen) {
        ViewGroup pager = screen.findViewById(R.id.view_pager);
        android.graphics.Rect rect = new android.graphics.Rect();
        View[] shown = {null};
        if (!app.waitFor(() -> {
            for (View page : AppDriver.rows(pager)) {
                if (page.getGlobalVisibleRect(rect) && rect.width() == pager.getWidth()) {
                    shown[0] = page;
                    return true;
                }
            }
            return false;
        }, 5000)) {
            throw new AssertionError("no page fills the screen");
        }
        return shown[0].findViewById(R.id.recyclerView);
    }

    /** Every view of this id under root (a list's header row holds several cards). */
    static List<View> allWith(View root, int id) {
        List<View> out = new ArrayList<>();
        if (root.getId() == id) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(allWith(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }

    /** The texts of the views of this id the list shows, top to bottom, swiping through the whole list. */
    static List<String> allTexts(AppDriver app, RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        list.scrollToPosition(0);
        app.settle();
        for (int k = 0; k < 40; k++) {
            for (View row : AppDriver.rows(list)) {
                for (View v : allWith(row, id)) {
                    String text = ((android.widget.TextView) v).getText().toString();
                    if (AppDriver.visible(v) && !out.contains(text)) {
                        out.add(text);
                    }
                }
            }
            if (!list.canScrollVertically(1)) {
                break;
            }
            list.scrollBy(0, list.getHeight() / 3);
            app.settle();
        }
        return out;
    }

    /** The rows on screen that hold a view of this id. */
    static List<View> rowsWith(ViewGroup list, int id) {
        List<View> out = new ArrayList<>();
        for (View row : AppDriver.rows(list)) {
            View v = row.findViewById(id);
            if (v != null && AppDriver.visible(v)) {
                out.add(row);
            }
        }
        return out;
    }

    /**
     * Swipes the list up (from its top) as a person does, a screen's part at a time, until the
     * view of this id that matches shows, and returns it; fails when the list ends first.
     */
    static View swipeTo(AppDriver app, RecyclerView list, int id, Predicate<View> which) {
        list.scrollToPosition(0);
        app.settle();
        for (int k = 0; k < 40; k++) {
            for (View row : AppDriver.rows(list)) {
                for (View v : allWith(row, id)) {
                    if (AppDriver.visible(v) && which.test(v)) {
                        return v;
                    }
                }
            }
            if (!list.canScrollVertically(1)) {
                break;
            }
            list.scrollBy(0, list.getHeight() / 3);
            app.settle();
        }
        throw new AssertionError("no such row in the list");
    }

    /**
     * The soft keyboard comes up over (or leaves) the lower half of the window, as Android tells
     * the app: the window's visible frame shrinks by the keyboard's height.
     */
    static void keyboard(AppDriver app, Activity activity, boolean shown) {
        View decor = activity.getWindow().getDecorView();
        android.view.Display display = org.robolectric.shadows.ShadowDisplay.getDefaultDisplay();
        org.robolectric.Shadows.shadowOf(display).setHeight(shown ? decor.getHeight() / 2 : decor.getHeight());
        decor.requestLayout();
        app.settle();
    }

    static View swipeTo(AppDriver app, RecyclerView list, int id) {
        return swipeTo(app, list, id, v -> true);
    }

    /** The view on screen under root that shows exactly this text. */
    static View withText(View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())
                && AppDriver.visible(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts shown in each row of the list on screen, one string a row. */
    static List<String> rowTexts(ViewGroup list) {
        List<String> out = new ArrayList<>();
        for (View row : AppDriver.rows(list)) {
            out.add(String.join(" ", AppDriver.texts(row)));
        }
        return out;
    }

    /**
     * The screen draws its frames for a while, as a device does while a page slides in (scrolls
     * that run frame by frame, like a pager's, move only when the window is drawn).
     */
    static void frames(AppDriver app, Activity activity) {
        View decor = activity.getWindow().getDecorView();
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        for (int k = 0; k < 20; k++) {
            decor.draw(new android.graphics.Canvas(frame));
            app.waitFor(() -> false, 50);
        }
        app.settle();
    }
}
