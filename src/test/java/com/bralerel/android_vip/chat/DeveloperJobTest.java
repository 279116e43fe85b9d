/*
 * Uses the about screen and the developer screen under Robolectric with no server. Five quick taps
 * on the developer button open a password dialog, and a wrong password leaves the developer row
 * hidden. On the developer screen, the environment dialog's third row plus OK stores environment
 * key 2 in shared preferences, and the float switch reads on. A fresh developer screen shows both
 * back. Confirming the dialog again without choosing a row keeps the stored environment.
 */
package com.bralerel.android_vip.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.main.AppDriver;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.user.ui.activity.AboutActivity;
import com.bralerel.android_vip.user.ui.activity.DeveloperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Job 80: a wrong developer password keeps the developer row hidden; the developer screen stores the environment picked, and keeps it when its dialog is confirmed untouched. */
@RunWith(RobolectricTestRunner.class)
public class DeveloperJobTest {
    @Test
    public void wrongPasswordIsRefusedAndThePickedEnvironmentIsStored() {
        AppDriver app = new AppDriver(null);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Five taps in quick succession are what open the password dialog.
        app.tapQuickly(about.findViewById(R.id.developer_button), 5);
        Dialog password = ShadowDialog.getLatestDialog();
        assertTrue(password.isShowing());
        ((EditText) password.findViewById(R.id.et_password)).setText("123456");
        app.tap(password.findViewById(R.id.btn_p));
        // Idling the main looper runs any work the button posted before the row's visibility is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, about.findViewById(R.id.rl_developer).getVisibility());

        DeveloperActivity developer = Robolectric.buildActivity(DeveloperActivity.class).setup().get();
        app.tap(developer, R.id.rl_address);
        ShadowLooper.idleMainLooper();
        AlertDialog environments = (AlertDialog) ShadowDialog.getLatestDialog();
        // Row index 2 is the third environment, and it stores key 2.
        app.tap(AppDriver.rows(environments.getListView()).get(2));
        app.tap(environments.getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowLooper.idleMainLooper();
        assertEquals(2, SharedPrefs.getBaseUrlKey(developer));
        assertTrue(SharedPrefs.isFloatSwitchOn(developer));

        DeveloperActivity again = Robolectric.buildActivity(DeveloperActivity.class).setup().get();
        // A newly built screen shows the stored environment's label and a ticked float box, so
        // both come from preferences rather than the old activity.
        assertTrue(AppDriver.texts(again).contains("07-环境"));
        assertTrue(((CheckBox) again.findViewById(R.id.float_checkbox)).isChecked());

        // confirmed without a tap on a row, the dialog keeps the environment stored, the one it ticks
        app.tap(again, R.id.rl_address);
        ShadowLooper.idleMainLooper();
        AlertDialog unchanged = (AlertDialog) ShadowDialog.getLatestDialog();
        app.tap(unchanged.getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowLooper.idleMainLooper();
        // The label is the same after OK; on failure the message lists the screen's texts.
        assertTrue(AppDriver.texts(again).toString(), AppDriver.texts(again).contains("07-环境"));
    }
}
