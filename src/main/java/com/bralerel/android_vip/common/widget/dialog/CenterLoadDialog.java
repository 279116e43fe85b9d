/*
 * Shows the loading layout in a small dimmed dialog centred on the screen, sized to its content
 * and using the action-sheet animation. Outside taps do not close it, so it stays until it is
 * dismissed in code or cancelled by other means.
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

public class CenterLoadDialog extends Dialog {
    private Activity context;

    public CenterLoadDialog(Activity context) {
        super(context, R.style.center_loading_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toastloading_layout);
        setCanceledOnTouchOutside(false);
        windowDeploy(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER, R.style.ActionSheetDialogAnimation);
    }

    /**
     * Same steps as the bottom dialog's windowDeploy: a resId of 0 leaves the animation unchanged,
     * and the window behind is dimmed by half.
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
