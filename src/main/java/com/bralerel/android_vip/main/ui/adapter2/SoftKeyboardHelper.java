/*
 * Watches the activity's decor view on every global layout pass and treats the keyboard as shown
 * when the visible window frame is under 80% of the decor height. The keyboard height is the decor
 * height minus the visible height and the status bar height. Call release with the activity to
 * detach the layout listener.
 */
package com.bralerel.android_vip.main.ui.adapter2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.reflect.Field;

/**
 * Simple helper class to detect keyboard visibility and notify a listener
 */
public class SoftKeyboardHelper {
    /**
     * Last reported state, used so that onKeyboardShown fires only on a change from hidden to
     * shown.
     */
    boolean keyboardShowing = false;
    /**
     * Height of the visible frame at the last handled layout; an unchanged value ends the callback
     * early.
     */
    private int visibleHeight;
    /**
     * Most recent computed keyboard height in pixels.
     */
    private int keyboardHeight;
    /**
     * Kept so that release can remove the same listener instance that was registered.
     */
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = null;
    private SoftKeyboardListener listener;

    @SuppressLint("NewApi")
    private View decorView;

    /**
     * This helper always calls onKeyboardHidden with 0.
     */
    public interface SoftKeyboardListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden(int height);
    }

    public void setListener(SoftKeyboardListener listener) {
        this.listener = listener;
    }

    /**
     * Registers the layout listener on construction; callbacks reach a listener only after
     * setListener or setKeyboardListener is called.
     */
    @SuppressLint("NewApi")
    public SoftKeyboardHelper(final Activity activity) {
        decorView = activity.getWindow().getDecorView();
        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);

                // get screen height and calculate the difference with the useable area from the r
                if (visibleHeight == r.bottom - r.top) {
                    // Many layout passes leave the visible frame unchanged; returning here skips
                    // repeated notifications.
                    return;
                }
                visibleHeight = r.bottom - r.top;
                int height = decorView.getHeight();
                // For a 1920 px decor view and a 1200 px visible frame the ratio is 0.625, which
                // is below 0.8, so the keyboard counts as shown.
                double visibleProportion = visibleHeight / (double) height;
                boolean isShown = visibleProportion < 0.8;

                // The status bar height is read by reflection from the platform's internal dimen
                // resource; if any step throws, it stays 0 and the keyboard height then includes
                // the status bar.
                int statusBarHeight = 0;
                try {
                    Class<?> c = Class.forName("com.android.internal.R$dimen");
                    Object obj = c.newInstance();
                    Field field = c.getField("status_bar_height");
                    int x = Integer.parseInt(field.get(obj).toString());
                    statusBarHeight = activity.getResources().getDimensionPixelSize(x);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                // Shown is reported only on a change from hidden, while hidden is reported on
                // every changed layout in which the keyboard is not shown.
                if (isShown && isShown != keyboardShowing) {
                    // keyboard is shown
                    keyboardHeight = (height - visibleHeight - statusBarHeight);
                    if (listener != null) {
                        listener.onKeyboardShown(keyboardHeight);
                    }
                } else if (!isShown) {
                    // keyboard is hidden
                    if (listener != null) {
                        listener.onKeyboardHidden(0);
                    }
                }
                keyboardShowing = isShown;
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    /**
     * Detaches the listener from the given activity's decor view; with a null activity nothing is
     * removed.
     */
    public void release(Activity activity) {
        if (activity != null) {
            if (null != globalLayoutListener) {
                activity.getWindow().getDecorView().getViewTreeObserver()
                        .removeOnGlobalLayoutListener(globalLayoutListener);
            }
        }
    }

    /**
     * Behaves the same as setListener.
     */
    public void setKeyboardListener(SoftKeyboardListener listener) {
        setListener(listener);
    }
}
