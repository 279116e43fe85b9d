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
import com.obnoto.sdk.SdkStandIn;
import com.obnoto.sdk.TorchCamera;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 19: home -> the flash icon -> the flash screen -> a tap: the member's encrypted id, a passport
 * from the flash SDK's server (the stand-in's HTTPS listener), the torch flashes it, and the door's
 * answer for that passport shows; a member whose community has no such door gets the screen's
 * failure dialog. The flash screen's help shows the rules.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TorchCamera.class)
public class FlashDoorTest extends ServedAppTest {

    @BeforeClass
    public static void pointTheSdkAtTheStandIn() throws Exception {
        SdkStandIn.use(server);
    }

    @AfterClass
    public static void clearTheSdkSetting() {
        SdkStandIn.clear();
    }

    /** A phone with a back camera and its torch, whose member allows the camera and storage; logged in, SDK started. */
    private void memberWithTorch(String phone) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        app.logIn(phone);
        List<Boolean> whitelist = new ArrayList<>();
        SdkStandIn.initWithIssuedKey(RuntimeEnvironment.getApplication(), server, whitelist::add);
        assertTrue("the SDK has its configuration", app.waitFor(() -> !whitelist.isEmpty() && whitelist.get(0), 10000));
        TorchCamera.codesSent();
    }

    /**
     * The flash screen from the home tab: its flash icon tapped (the storage permission granted,
     * the home tab opens the screen).
     */
    private FlashActivity flashFromHome(Activity main) {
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
    public void aFlashFromHomeOpensTheDoorAndASecondOneToo() {
        memberWithTorch("13800000001");
        int doorOpenings = server.state().list("doorLog").size();
        Activity main = app.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        for (int flashes = 1; flashes <= 2; flashes++) {
            ShadowToast.reset();
            FlashActivity flash = flashFromHome(main);
            app.tap(flash, R.id.sendFlash);
            assertTrue("the door's answer shows", app.waitFor(
                    () -> AppDriver.toastTexts().contains("青柳社区正门已开门，欢迎林晓"), 15000));
            assertTrue("the flash screen closes", flash.isFinishing());
            List<Long> flashed = TorchCamera.codesSent();
            assertEquals("one code flashed", 1, flashed.size());
            assertTrue("a passport code: " + flashed, flashed.get(0) >= 100000 && flashed.get(0) <= 999999);
            assertEquals(doorOpenings + flashes, server.state().list("doorLog").size());
        }
    }

    @Test
    public void theRulesShowAndAFlashWithoutADoorIsRefused() {
        memberWithTorch("13800000004");
        Activity main = app.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        FlashActivity flash = flashFromHome(main);

        app.tap(flash, R.id.ll_help);
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(rules.getWindow().getDecorView()).toString(),
                AppDriver.texts(rules.getWindow().getDecorView()).get(0).startsWith("1、闪一闪功能可支持门禁和售货机的使用"));
        app.tap(rules.findViewById(R.id.image_view2));
        assertFalse(rules.isShowing());

        app.tap(flash, R.id.sendFlash);
        assertTrue("the refusal shows", app.waitFor(() -> ShadowDialog.getLatestDialog() != rules
                && ShadowDialog.getLatestDialog().isShowing()
                && AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("通行证无权开启梧桐社区的门禁"), 15000));
        assertFalse(flash.isFinishing());
        assertTrue("the flash button works again", flash.findViewById(R.id.sendFlash).isEnabled());
    }
}
