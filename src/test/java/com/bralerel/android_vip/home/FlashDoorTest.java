package com.bralerel.android_vip.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.main.AppDriver;
import com.bralerel.android_vip.main.ServedAppTest;
import com.bralerel.android_vip.main.ui.activity.FlashActivity;
import com.bralerel.android_vip.main.ui.activity.MainActivity;
import com.obnoto.sdk.TorchCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 19 as the app runs it: home -> the flash icon -> the flash screen -> a tap. The app's start
 * gives the flash SDK the app key and secret its source keeps hidden, so the SDK refuses the flash
 * (8001) before it asks its server (the stand-in's HTTPS listener) for a passport, and the screen's
 * failure dialog shows that refusal. The flash screen's help shows the rules.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TorchCamera.class)
public class FlashDoorTest extends ServedAppTest {

    /** A phone with a back camera and its torch, whose member allows the camera and storage; logged in. */
    private void memberWithTorch(String phone) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        app.logIn(phone);
        TorchCamera.codesSent();
    }

    /**
     * The flash screen from the home tab: its flash icon tapped (the storage permission granted,
     * the home tab opens the screen).
     */
    private FlashActivity flashFromHome() {
        Activity main = app.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        String label = main.getString(R.string.core_flash);
        View[] icon = new View[1];
        assertTrue("the flash icon on the home tab", app.waitFor(
                () -> (icon[0] = labelled(main.getWindow().getDecorView(), label)) != null, 10000));
        app.tap(HomeApp.clickable(icon[0]));
        FlashActivity flash = (FlashActivity) app.next(main);
        app.waitFor(() -> false, 500);
        return flash;
    }

    private static View labelled(View view, String label) {
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString()) && AppDriver.visible(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = labelled(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aFlashFromHomeEndsInTheSdksRefusal() {
        memberWithTorch("13800000001");
        int doorOpenings = server.state().list("doorLog").size();
        FlashActivity flash = flashFromHome();

        app.tap(flash, R.id.sendFlash);
        assertTrue("the refusal shows", app.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("应用编号错误"), 15000));
        assertFalse(flash.isFinishing());
        assertEquals("no code flashed", 0, TorchCamera.codesSent().size());
        assertEquals("no passport issued", 0, server.state().list("flashPassports").size());
        assertEquals(doorOpenings, server.state().list("doorLog").size());
    }

    @Test
    public void theHelpShowsTheRulesAndCloses() {
        memberWithTorch("13800000004");
        FlashActivity flash = flashFromHome();

        app.tap(flash, R.id.ll_help);
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(rules.getWindow().getDecorView()).toString(),
                AppDriver.texts(rules.getWindow().getDecorView()).get(0).startsWith("1、闪一闪功能可支持门禁和售货机的使用"));
        app.tap(rules.findViewById(R.id.image_view2));
        assertFalse(rules.isShowing());
    }
}
