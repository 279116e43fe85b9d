package com.bralerel.android_vip.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** What the home tests read off a screen. */
final class HomeApp {

    private HomeApp() {
    }

    /** The texts shown in a view and its children, joined by "|". */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
