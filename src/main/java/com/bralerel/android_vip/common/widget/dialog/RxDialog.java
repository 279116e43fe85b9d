/*
 * Each constructor calls super and then setUp. setUp hides the title, makes the window background
 * transparent, and sets the dim amount and gravity with FLAG_DIM_BEHIND on. Three of the
 * constructors use a 0.5 dim and centre gravity; only the alpha and gravity constructor lets the
 * caller choose.
 */
package com.bralerel.android_vip.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the app's small centred dialogs: no title, a transparent window around the content,
 * the screen behind dimmed by alpha.
 */
public class RxDialog extends Dialog {

    public RxDialog(Context context) {
        super(context);
        setUp(0.5f, Gravity.CENTER);
    }

    public RxDialog(Context context, int themeResId) {
        super(context, themeResId);
        setUp(0.5f, Gravity.CENTER);
    }

    public RxDialog(Context context, float alpha, int gravity) {
        super(context);
        setUp(alpha, gravity);
    }

    public RxDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        setUp(0.5f, Gravity.CENTER);
    }

    private void setUp(float alpha, int gravity) {
        // The title feature has to be requested before any content is set. setUp runs in the
        // constructor, before subclasses call setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        // With no window, no styling is applied and the dialog keeps its defaults.
        if (window == null) return;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The attributes are read, changed and written back with setAttributes; the changes only
        // take effect once written back.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = alpha;
        lp.gravity = gravity;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
