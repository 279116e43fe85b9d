/*
 * Base for dialogs that slide up from the bottom of the screen. A subclass supplies only its
 * layout id. onCreate sets that layout, lets outside taps cancel, and sizes the window to full
 * width and content height at the bottom with a slide animation.
 */
package com.bralerel.android_vip.common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bralerel.android_vip.R;

public abstract class BottomPopUpDialog extends Dialog {
    protected Activity context;

    public BottomPopUpDialog(Activity context) {
        super(context, R.style.bottom_loading_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutId());
        setCanceledOnTouchOutside(true);
        windowDeploy(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM, R.style.bottomDialogWindowAnim);
    }

    protected abstract int setLayoutId();


    /**
     * Overwrites the window's width, height and gravity and dims what is behind by half; a resId
     * of 0 keeps the current window animation.
     */
    public void windowDeploy(int width, int height, int gravity, int resId) {
        Window window = this.getWindow();
        if (resId != 0) {
            window.setWindowAnimations(resId);
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.5f;
        lp.width = width;
        lp.height = height;
        lp.gravity = gravity;
        window.setAttributes(lp);
    }
}
