package com.bralerel.android_vip.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.activity.BrowserAgentActivity;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.main.ui.activity.ScanActivity;
import com.bralerel.android_vip.main.ui.activity.ScanOPActivity;
import com.bralerel.android_vip.main.ServedAppTest;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 16: a door's QR code, picked from the gallery and read with zxing, opens the door.
 * Job 17: a vending driver's code binds the member's YDD account and unlocks the driver; a cloud
 * printer's code opens the print page for that printer.
 * Job 18: a web console's login code opens the approval screen, which approves the login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WEApplication.class)
public class ScanDoorTest extends ServedAppTest {

    /** The QR code of text as a PNG in the gallery, handed back to the scan screen's pick. */
    private void pick(ScanActivity scan, String text) throws Exception {
        scan.findViewById(R.id.tv_right_title).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, asked.intent.getAction());
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xffffff);
            }
        }
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr" + System.nanoTime() + ".png");
        ImageIO.write(img, "png", png);
        shadowOf(scan).clearNextStartedActivities();
        shadowOf(scan).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    @Test
    public void aDoorCodeOpensTheDoorAndPlainTextIsRefused() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        app.logIn("13800000001");

        ScanActivity refused = app.open(new Intent(RuntimeEnvironment.getApplication(), ScanActivity.class));
        pick(refused, "hello");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a message is shown", dialog);
        assertEquals("扫码失败，请重试", ((TextView) dialog.findViewById(R.id.content1_message)).getText().toString());

        ScanActivity scan = app.open(new Intent(RuntimeEnvironment.getApplication(), ScanActivity.class));
        pick(scan, server.baseUrl() + "api/gateway/mobile/qrcode/open-door?deviceId=D-501&from=bralerel");
        assertTrue("the door opened and the screen closes", app.waitFor(scan::isFinishing, 10000));
    }

    @Test
    public void aConsoleLoginCodeIsApprovedAndOneWithoutItsIdIsRefused() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        app.logIn("13800000001");

        ScanActivity refused = app.open(new Intent(RuntimeEnvironment.getApplication(), ScanActivity.class));
        pick(refused, "kroplogin:?from=console");
        assertEquals("扫码失败，请重试", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content1_message)).getText().toString());

        ScanActivity scan = app.open(new Intent(RuntimeEnvironment.getApplication(), ScanActivity.class));
        pick(scan, "kroplogin:?uuid=7f3a9c21&from=console");
        Activity approve = app.next(scan);
        assertTrue(approve instanceof ScanOPActivity);
        assertEquals("7f3a9c21", approve.getIntent().getStringExtra("OP_UUID"));
        approve.findViewById(R.id.btn_comfig).performClick();
        assertTrue("the server took the approval", app.waitFor(() -> server.state().list("hits").toString().contains("SCAN_LOGIN"), 10000));
    }

    @Test
    public void aDriverCodeUnlocksTheDriverAndAPrinterCodeOpensThePrintPage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        app.logIn("13800000001");

        ScanActivity driver = app.open(new Intent(RuntimeEnvironment.getApplication(), ScanActivity.class));
        pick(driver, "ydd_driver_sn=YD-3307");
        assertTrue("the driver unlocked and the screen closes", app.waitFor(driver::isFinishing, 10000));
        assertTrue("told so", HomeApp.texts(ShadowToast.getLatestToast().getView()).contains("开门成功"));
        assertTrue("bound", server.state().list("members").get(0).getAsJsonObject().has("yddAcct"));

        ScanActivity printer = app.open(new Intent(RuntimeEnvironment.getApplication(), ScanActivity.class));
        pick(printer, "ydd_printer_sn=PR-12");
        Activity print = app.next(printer);
        assertTrue(print instanceof BrowserAgentActivity);
        assertEquals(server.baseUrl() + "vendors/cloudPrint/index.html?accessToken=" + SharedPrefs.getAccessToken() + "&sn=PR-12",
                print.getIntent().getStringExtra("url"));
    }
}
