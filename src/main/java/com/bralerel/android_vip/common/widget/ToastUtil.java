/*
 * Shows messages through one shared KrToast built on the application context. The first call
 * creates it, later calls only swap its text, and any exception thrown by show is swallowed.
 */
package com.bralerel.android_vip.common.widget;

import com.bralerel.android_vip.common.WEApplication;

public class ToastUtil {

    private static KrToast toast;

    public static void showToast(String msg) {
        if (toast == null) {
            toast = KrToast.makeText(WEApplication.getInstance(), msg);
        } else {
            toast.setText(msg);
        }
        try {
            toast.show();
        } catch (Exception e) {
        }
    }
}
