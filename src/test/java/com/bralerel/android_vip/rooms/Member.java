package com.bralerel.android_vip.rooms;

import com.bralerel.android_vip.main.AppDriver;

/** Ways a member reaches and reads the rooms and visitors screens: a tap that opens a screen, a picker, a row of a list. */
final class Member {

    private Member() {
    }

    /** Confirms the picker sheet shown last (its wheels where they stand). */
    static void confirmPicker(com.bralerel.android_vip.main.AppDriver app) {
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        app.tap(withText(sheet.getWindow().getDecorView(), "确定"));
    }

    /** The view showing this text, or null. */
    static android.view.View withText(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View found = withText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The row of the list on screen that shows a text containing each of the given ones, the list
     * swiped up as a person would until it shows; fails when the list ends without it.
     */
    static android.view.View row(com.bralerel.android_vip.main.AppDriver app, android.view.ViewGroup list, String... texts) {
        for (int swipe = 0; swipe < 30; swipe++) {
            for (android.view.View row : AppDriver.rows(list)) {
                String shown = String.join(" ", AppDriver.texts(row));
                boolean all = true;
                for (String t : texts) {
                    all &= shown.contains(t);
                }
                if (all) {
                    return row;
                }
            }
            if (!list.canScrollVertically(1)) {
                // a list as tall as its rows (inside a scrolling page): the page is scrolled to each row
                for (int i = 0; i < list.getChildCount(); i++) {
                    android.view.View row = list.getChildAt(i);
                    if (!AppDriver.visible(row)) {
                        app.swipeTo(row);
                        String shown = String.join(" ", AppDriver.texts(row));
                        boolean all = AppDriver.visible(row);
                        for (String t : texts) {
                            all &= shown.contains(t);
                        }
                        if (all) {
                            return row;
                        }
                    }
                }
                break;
            }
            list.scrollBy(0, list.getHeight() / 2);
            app.settle();
        }
        throw new AssertionError("no row shows " + java.util.Arrays.toString(texts) + " in " + texts(app, list));
    }

    /** The texts of the rows on screen, one string a row. */
    static java.util.List<String> texts(com.bralerel.android_vip.main.AppDriver app, android.view.ViewGroup list) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (android.view.View row : AppDriver.rows(list)) {
            out.add(String.join(" ", AppDriver.texts(row)));
        }
        return out;
    }

    /** The main screen on its home tab, as a member sees it after the start. */
    static android.app.Activity home(AppDriver app) {
        return app.open(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.bralerel.android_vip.main.ui.activity.MainActivity.class));
    }

    /** Taps the home tab's service icon with this label; the screen it opens. */
    static android.app.Activity homeIcon(AppDriver app, android.app.Activity main, int label) throws Exception {
        android.view.View list = main.findViewById(com.bralerel.android_vip.R.id.main_recyclerview);
        String name = main.getString(label);
        android.view.View[] icon = new android.view.View[1];
        if (!app.waitFor(() -> AppDriver.visible(icon[0] = withText(list, name)), 10000)) {
            throw new AssertionError("no icon " + name + " on the home tab: " + AppDriver.texts(list));
        }
        android.view.View v = icon[0];
        while (!v.isClickable()) {
            v = (android.view.View) v.getParent();
        }
        return tap(app, main, v);
    }

    /** Swipes the home tab's list up to a section's "more" (its id) and taps it; the screen it opens. */
    static android.app.Activity homeMore(AppDriver app, android.app.Activity main, int more) throws Exception {
        android.support.v7.widget.RecyclerView list = main.findViewById(com.bralerel.android_vip.R.id.main_recyclerview);
        for (int swipe = 0; swipe < 20; swipe++) {
            if (app.waitFor(() -> AppDriver.visible(list.findViewById(more)), 1000)) {
                return tap(app, main, list.findViewById(more));
            }
            list.scrollBy(0, list.getHeight() / 3);
        }
        throw new AssertionError("no \"more\" on the home tab: " + AppDriver.texts(list));
    }

    /** Taps a view and opens the screen it starts, its intent passed through a parcel as Android passes it. */
    static android.app.Activity tap(com.bralerel.android_vip.main.AppDriver app, android.app.Activity from, int view) throws Exception {
        return tap(app, from, from.findViewById(view));
    }

    /** Taps the view and opens the screen it starts, its intent passed through a parcel as Android passes it. */
    static android.app.Activity tap(com.bralerel.android_vip.main.AppDriver app, android.app.Activity from, android.view.View view) throws Exception {
        AppDriver.calmClicks();
        org.robolectric.Shadows.shadowOf(from).clearNextStartedActivities();
        app.tap(view);
        android.content.Intent[] started = new android.content.Intent[1];
        if (!app.waitFor(() -> (started[0] = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity()) != null, 15000)) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        android.os.Parcel parcel = android.os.Parcel.obtain();
        started[0].writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        android.content.Intent copy = android.content.Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return app.open(copy);
    }

    /** The view tree from v down, each view's class, id, size and whether it is shown (for failure messages). */
    static String tree(android.view.View v) {
        StringBuilder out = new StringBuilder();
        tree(v, "", out);
        return out.toString();
    }

    private static void tree(android.view.View v, String indent, StringBuilder out) {
        String id;
        try {
            id = v.getId() == android.view.View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            id = "?";
        }
        out.append(indent).append(v.getClass().getSimpleName()).append(' ').append(id).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append(AppDriver.visible(v) ? " seen" : "").append('\n');
        if (v instanceof android.view.ViewGroup && indent.length() < 40) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                tree(((android.view.ViewGroup) v).getChildAt(i), indent + "  ", out);
            }
        }
    }

    /** The texts of every toast shown since the last ShadowToast.reset() (a later toast may cover an earlier one). */
    static java.util.List<String> toasts() {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (android.widget.Toast toast : org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() != null) {
                collect(toast.getView(), out);
            }
        }
        return out;
    }

    private static void collect(android.view.View v, java.util.List<String> out) {
        if (v instanceof android.widget.TextView) {
            out.add(((android.widget.TextView) v).getText().toString());
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
