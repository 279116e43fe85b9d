/*
 * Builds the dialog on a bare activity with two buttons: the negative listener does nothing, and
 * the positive one sets a flag and dismisses. The test reaches the shown AlertDialog through the
 * shadow and taps negative, checking the dialog stays open. It then taps positive and checks the
 * flag and that the dialog closed. So a button click alone never dismisses the dialog; only its
 * listener does.
 */
package com.bralerel.android_vip.common.dialog;

import com.bralerel.android_vip.main.AppDriver;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.bralerel.android_vip.common.widget.dialog.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The confirm dialog the screens chain up: a button runs the screen's listener, and the dialog
 * closes only when that listener dismisses it.
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialDialogTest {

    @Test
    public void buttonsRunTheCallersListenerWhichDecidesToClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Declared final so the positive listener can dismiss it.
        final MaterialDialog dialog = new MaterialDialog(activity);
        // An array because anonymous classes can capture only final locals, yet the flag must
        // change.
        final boolean[] confirmed = {false};
        dialog.setTitle("提示").setMessage("确定注销？")
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // keeps the dialog open
                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmed[0] = true;
                        dialog.dismiss();
                    }
                })
                .setCanceledOnTouchOutside(false)
                .show();
        // The wrapper is reached through the latest AlertDialog the shadow recorded, which is the
        // platform dialog it shows.
        AlertDialog shown = (AlertDialog) ShadowAlertDialog.getLatestDialog();

        AppDriver app = new AppDriver(null);
        app.tap(shown.getButton(DialogInterface.BUTTON_NEGATIVE));
        // Idling runs any click work posted to the main looper before the state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown.isShowing());

        app.tap(shown.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(confirmed[0]);
        assertFalse(shown.isShowing());
    }
}
