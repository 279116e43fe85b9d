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
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.user.ui.activity.AboutActivity;
import com.bralerel.android_vip.user.ui.activity.DeveloperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Job 80: a wrong developer password keeps the developer row hidden; the developer screen stores the environment picked. */
@RunWith(RobolectricTestRunner.class)
public class DeveloperJobTest {
    @Test
    public void wrongPasswordIsRefusedAndThePickedEnvironmentIsStored() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        for (int i = 0; i < 5; i++) {
            about.findViewById(R.id.developer_button).performClick();
            ShadowLooper.idleMainLooper();
        }
        Dialog password = ShadowDialog.getLatestDialog();
        assertTrue(password.isShowing());
        ((EditText) password.findViewById(R.id.et_password)).setText("123456");
        password.findViewById(R.id.btn_p).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, about.findViewById(R.id.rl_developer).getVisibility());

        DeveloperActivity developer = Robolectric.buildActivity(DeveloperActivity.class).setup().get();
        developer.findViewById(R.id.rl_address).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog environments = (AlertDialog) ShadowDialog.getLatestDialog();
        environments.getListView().performItemClick(null, 2, 2);
        ShadowLooper.idleMainLooper();
        environments.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, SharedPrefs.getBaseUrlKey(developer));
        assertTrue(SharedPrefs.isFloatSwitchOn(developer));

        DeveloperActivity again = Robolectric.buildActivity(DeveloperActivity.class).setup().get();
        assertEquals("07-环境", ((TextView) again.findViewById(R.id.tv_address_name)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.float_checkbox)).isChecked());
    }
}
