package com.bralerel.android_vip.rooms;

import com.bralerel.android_vip.main.AppDriver;

/** Ways a member reaches the rooms and visitors screens: a home icon, a picker, a tap. */
final class Member {

    private Member() {
    }

    /** Taps the home tab's icon that leads to destUrl (a header row of the home list, bound by its own adapter) and opens its screen. */
    static android.app.Activity homeIcon(com.bralerel.android_vip.main.AppDriver app, android.app.Activity main, String destUrl) throws Exception {
        java.lang.reflect.Field field = com.bralerel.android_vip.main.ui.fragment.MainFragment.class.getDeclaredField("iconAdapter");
        field.setAccessible(true);
        com.bralerel.android_vip.main.ui.adapter.MainCoreAdapter icons = null;
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.bralerel.android_vip.main.ui.fragment.MainFragment) {
                icons = (com.bralerel.android_vip.main.ui.adapter.MainCoreAdapter) field.get(f);
            }
        }
        int at = -1;
        for (int i = 0; icons != null && i < icons.getData().size(); i++) {
            if (destUrl.equals(((com.bralerel.android_vip.main.model.entity.MainHomeBean.IconInfoBean) icons.getData().get(i)).getDestUrl())) {
                at = i;
            }
        }
        if (at < 0) {
            throw new AssertionError("no home icon " + destUrl);
        }
        AppDriver.calmClicks();
        org.robolectric.Shadows.shadowOf(main).clearNextStartedActivities();
        icons.getOnItemClickListener().onItemClick(icons, null, at);
        return app.next(main);
    }

    /** Confirms the picker sheet shown last (its wheels where they stand). */
    static void confirmPicker(com.bralerel.android_vip.main.AppDriver app) {
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        clickText(sheet.getWindow().getDecorView(), "确定");
        app.settle();
    }

    static boolean clickText(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) {
            return v.performClick();
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (clickText(((android.view.ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps a view and opens the screen it starts, its intent passed through a parcel as Android passes it. */
    static android.app.Activity tap(com.bralerel.android_vip.main.AppDriver app, android.app.Activity from, int view) throws Exception {
        AppDriver.calmClicks();
        org.robolectric.Shadows.shadowOf(from).clearNextStartedActivities();
        from.findViewById(view).performClick();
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
}
