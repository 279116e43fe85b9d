package com.obnoto.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;

import com.google.gson.JsonParser;
import com.obnoto.sdk.callback.FlashListener;
import com.obnoto.sdk.config.CameraConfig;
import com.obnoto.sdk.util.CameraSupport;
import com.obnoto.sdk.util.SpUtil;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

import stubserver.StandInServer;

/**
 * Job 19, the SDK side of opening a door by flash, against the stand-in of the SDK's server (HTTPS,
 * its certificate trusted through the JVM's trust store setting). The SDK starts as the app starts
 * it, with the app key and secret the app's source keeps hidden: it asks its server for the phone's
 * flash configuration and is refused as an unknown app; a flash for the member's token (the app
 * server's encrypted id) is refused (8001) before any request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TorchCamera.class)
public class FlashHelperDoorTest {
    private static StandInServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0);
        SdkStandIn.use(server);
    }

    @AfterClass
    public static void stopServer() {
        SdkStandIn.clear();
        server.stop();
    }

    /** The member's encrypted id, as the app's server hands it to a logged-in member. */
    private static String memberToken(int memberId) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl()
                + "api/gateway/mobile/des-util/encry?uid=" + memberId).openConnection();
        c.setRequestProperty("Cookie", "accessToken=" + server.state().openSession(memberId));
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject().get("data").getAsString();
        }
    }

    private static void waitFor(Condition done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.met() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.met());
    }

    private interface Condition {
        boolean met();
    }

    @Test
    public void theAppsKeyIsRefusedByTheServerAndForAFlash() throws Exception {
        final List<Boolean> whitelist = new ArrayList<>();
        SdkConfig.init(app, SdkConfig.appKey, SdkConfig.appSecret, SdkConfig.debugMode, whitelist::add);
        waitFor(() -> !whitelist.isEmpty());
        assertFalse("refused", whitelist.get(0));
        // The server answered: a failed request would have cached the configuration in use.
        assertEquals("", SpUtil.getString(app, CameraSupport.getFlashConfigKey(), ""));
        assertEquals("the default configuration", 100, CameraConfig.getConfig().getTime11());

        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);

        final List<String> events = Collections.synchronizedList(new ArrayList<String>());
        FlashHelper helper = new FlashHelper(app, false, null, new FlashListener() {
            @Override
            public void onSuccess(String result) {
                events.add("result " + result);
            }

            @Override
            public void onFlashStart() {
                events.add("start");
            }

            @Override
            public void onEnd() {
                events.add("end");
            }
        });
        helper.init2();
        TorchCamera.codesSent();
        helper.sendFlash2(memberToken(1));
        waitFor(() -> !events.isEmpty());
        helper.release();

        assertEquals(1, events.size());
        JSONObject result = new JSONObject(events.get(0).substring("result ".length()));
        assertEquals(8001, result.getInt("code"));
        assertEquals("应用编号错误", result.getString("message"));
        assertEquals("nothing flashed", 0, TorchCamera.codesSent().size());
        assertEquals("no passport issued", 0, server.state().list("flashPassports").size());
    }
}
