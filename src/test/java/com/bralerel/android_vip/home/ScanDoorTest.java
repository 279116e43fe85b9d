/*
 * Drives the scan screen end to end. Each test opens the screen from the home tab and hands it a
 * QR picture through the album pick. It then checks what the app does with the decoded text: a
 * dialog for each refusal, a toast and a closing screen for a door or driver, and a next activity
 * for console logins and printers. pick turns the text into a PNG that the same decode hints as
 * the app's can read, and delivers it as the result of the gallery pick. The served state confirms
 * door records, console logins and account binding.
 */
package com.bralerel.android_vip.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.activity.BrowserAgentActivity;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.main.AppDriver;
import com.bralerel.android_vip.main.ui.activity.MainActivity;
import com.bralerel.android_vip.main.ui.activity.ScanActivity;
import com.bralerel.android_vip.main.ui.activity.ScanOPActivity;
import com.bralerel.android_vip.main.ServedAppTest;
import com.bralerel.android_vip.main.ui.activity.QrCodeHints;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.EncodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Job 16: a door's QR code, picked from the gallery and read with zxing, opens a door the server
 * knows and leaves a door record; an unknown door, an unreachable server or a broken answer is
 * told in words. Job 17: a vending driver's code binds the member's YDD account and unlocks a
 * known driver; a cloud printer's code opens the print page for that printer. Job 18: a web
 * console's login code opens the approval screen, which approves a waiting login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WEApplication.class)
public class ScanDoorTest extends ServedAppTest {

    /**
     * Runs before every test, so camera and storage permissions are already granted when the scan
     * screen starts.
     */
    @Before
    public void allowCameraAndPhotos() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The scan screen, opened from the home tab's "scan" button. */
    private ScanActivity scan() {
        // Each call opens a fresh MainActivity and a fresh ScanActivity, so a test that scans
        // several codes uses a separate screen for each one.
        MainActivity main = app.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        app.tap(main, R.id.rl_scan_small);
        Activity scan = app.next(main);
        assertTrue(scan instanceof ScanActivity);
        return (ScanActivity) scan;
    }

    /** The QR code of text as a PNG in the gallery, picked through the screen's "album" button. */
    private void pick(ScanActivity scan, String text) throws Exception {
        app.tap(scan, R.id.tv_right_title);
        // The album tap must start ACTION_PICK for a result; the request is kept so the result
        // below can be matched to it.
        ShadowActivity.IntentForResult asked = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, asked.intent.getAction());
        // One image is reused for every level, and each pass overwrites all 300 by 300 pixels.
        BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        // zxing's reader misses about one code in a hundred at a given error-correction level (the
        // ports in the text change each run): the picture is one the reader can read, as a person would retake it
        for (ErrorCorrectionLevel level : ErrorCorrectionLevel.values()) {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300,
                    java.util.Collections.singletonMap(EncodeHintType.ERROR_CORRECTION, level));
            for (int x = 0; x < 300; x++) {
                for (int y = 0; y < 300; y++) {
                    // Set modules become black pixels and unset ones white, with no margin beyond
                    // what the writer adds.
                    img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xffffff);
                }
            }
            try {
                // The image is decoded with QrCodeHints.getDecodeHints(); the first level that
                // reads stops the loop, and if every level misses, the last image is used anyway.
                new QRCodeReader().decode(new BinaryBitmap(new GlobalHistogramBinarizer(new RGBLuminanceSource(300, 300,
                        img.getRGB(0, 0, 300, 300, null, 0, 300)))), QrCodeHints.getDecodeHints());
                break;
            } catch (com.google.zxing.ReaderException missed) {
                // the next level
            }
        }
        // nanoTime keeps file names distinct when one test picks several codes.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr" + System.nanoTime() + ".png");
        ImageIO.write(img, "png", png);
        // Clearing the queue means app.next after the pick sees only activities started while the
        // picked image is handled.
        shadowOf(scan).clearNextStartedActivities();
        // The picked file reaches the screen as a RESULT_OK answer carrying its file Uri.
        shadowOf(scan).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        app.settle();
    }

    /**
     * Polls the texts of the latest dialog, and only while it is showing, for up to 10000 ms.
     */
    private boolean told(String text) {
        return app.waitFor(() -> HomeApp.dialogTexts().contains(text), 10000);
    }

    @Test
    public void aKnownDoorOpensAndIsRecordedAndAnUnknownOneIsRefused() throws Exception {
        app.logIn("13800000001");
        ScanActivity refused = scan();
        pick(refused, "hello");
        assertTrue("plain text", told("扫码失败，请重试"));

        // The count is taken before the unknown door, so the unknown door must leave it unchanged
        // and the known door must raise it by exactly one.
        int records = server.state().list("doorLog").size();
        ScanActivity unknown = scan();
        pick(unknown, server.baseUrl() + "api/gateway/mobile/qrcode/open-door?deviceId=D-999&from=bralerel");
        assertTrue("an unknown door", told("未找到该门禁设备"));
        assertEquals(records, server.state().list("doorLog").size());

        ScanActivity door = scan();
        pick(door, server.baseUrl() + "api/gateway/mobile/qrcode/open-door?deviceId=D-501&from=bralerel");
        assertTrue("the door opened", app.waitFor(() -> AppDriver.toastTexts().contains("开门成功"), 10000));
        assertTrue("the screen closes", app.waitFor(door::isFinishing, 10000));
        assertEquals(records + 1, server.state().list("doorLog").size());
        // The new record sits at index records, just after the entries counted earlier.
        assertTrue(server.state().list("doorLog").get(records).toString().contains("\"memberId\":1,\"deviceId\":\"D-501\""));
    }

    /** The torch, lit and left lit on one scan screen, lights at the first tap on the next one. */
    @Test
    public void theTorchLightsAtTheFirstTapOnANewScanScreen() {
        app.logIn("13800000001");
        // Two screens in a row: each must start with the flicker_on label and switch to
        // flicker_off at its first tap.
        for (int screen = 0; screen < 2; screen++) {
            ScanActivity scan = scan();
            android.widget.TextView torch = scan.findViewById(R.id.tv_flicker);
            assertEquals(scan.getString(R.string.flicker_on), torch.getText().toString());
            app.tap(scan, R.id.ll_flicker);
            assertEquals("screen " + (screen + 1), scan.getString(R.string.flicker_off), torch.getText().toString());
        }
    }

    @Test
    public void anUnreachableServerOrABrokenAnswerIsToldInWords() throws Exception {
        app.logIn("13800000001");
        int closed;
        // Port 0 gets a free loopback port; the socket closes at the end of the try, so the code
        // below points at a port with nothing listening.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            closed = socket.getLocalPort();
        }
        ScanActivity unreachable = scan();
        pick(unreachable, "http://127.0.0.1:" + closed + "/qrcode/door?from=bralerel");
        assertTrue("no network", told("网络异常，请稍后再试"));

        ScanActivity broken = scan();
        // This served page is not an answer the app can parse, so it must end in the server-error
        // dialog and not the network one.
        pick(broken, server.baseUrl() + "privacy?from=bralerel");
        assertTrue("an answer that is no answer", told("服务器开小差了，请稍后再试"));
    }

    @Test
    public void aConsoleLoginCodeIsApprovedAndAnUnknownOneIsRefused() throws Exception {
        app.logIn("13800000001");
        ScanActivity refused = scan();
        // The code has no uuid parameter and is refused before any approval screen opens.
        pick(refused, "kroplogin:?from=console");
        assertTrue("no id in the code", told("扫码失败，请重试"));

        ScanActivity unknown = scan();
        pick(unknown, "kroplogin:?uuid=0000dead&from=console");
        // An unknown uuid still opens the approval screen; the refusal comes only when confirm is
        // tapped.
        Activity ask = app.next(unknown);
        app.tap(ask, R.id.btn_comfig);
        assertTrue("an unknown login", app.waitFor(() -> AppDriver.toastTexts().contains("二维码已失效，请刷新后重试"), 10000));

        ScanActivity scan = scan();
        pick(scan, "kroplogin:?uuid=7f3a9c21&from=console");
        Activity approve = app.next(scan);
        assertTrue(approve instanceof ScanOPActivity);
        app.tap(approve, R.id.btn_comfig);
        assertTrue("approved", app.waitFor(() -> AppDriver.toastTexts().contains("登录成功"), 10000));
        // The served consoleLogins list must now record member 1.
        assertTrue(server.state().list("consoleLogins").toString().contains("\"memberId\":1"));
    }

    @Test
    public void aKnownDriverUnlocksAnUnknownOneIsRefusedAndAPrinterCodeOpensThePrintPage() throws Exception {
        app.logIn("13800000001");
        ScanActivity unknown = scan();
        pick(unknown, "ydd_driver_sn=YD-0000");
        assertTrue("an unknown driver", told("未找到该售货机"));

        ScanActivity driver = scan();
        pick(driver, "ydd_driver_sn=YD-3307");
        // The closing screen is polled first; the toast is then checked once, without waiting.
        assertTrue("the driver unlocked and the screen closes", app.waitFor(driver::isFinishing, 10000));
        assertTrue("told so", AppDriver.toastTexts().contains("开门成功"));
        // Reads the first member in the served list, and that member must now hold a yddAcct
        // field.
        assertTrue("bound", server.state().list("members").get(0).getAsJsonObject().has("yddAcct"));

        ScanActivity printer = scan();
        pick(printer, "ydd_printer_sn=PR-12");
        Activity print = app.next(printer);
        assertTrue(print instanceof BrowserAgentActivity);
        // The whole URL is compared, including the access token saved in SharedPrefs and the
        // printer's sn.
        assertEquals(server.baseUrl() + "vendors/cloudPrint/index.html?accessToken=" + SharedPrefs.getAccessToken() + "&sn=PR-12",
                print.getIntent().getStringExtra("url"));
    }
}
