package com.obnoto.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;

import com.obnoto.sdk.callback.FlashListener;
import com.obnoto.sdk.config.CameraConfig;

import java.io.InputStream;
import java.security.KeyStore;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

/**
 * Job 19, the SDK side of opening a door by flash: the SDK starts with the app key and secret and
 * takes the phone's flash configuration from its server; a flash for the member's token fetches a
 * passport code, flashes it with the torch and reports the door's answer. The SDK's server is a
 * local HTTPS server here (the SDK speaks HTTPS only), reached through api.base.url.
 */
@RunWith(RobolectricTestRunner.class)
public class FlashHelperDoorTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    private MockWebServer server;
    private SSLSocketFactory defaultFactory;
    private String defaultBaseUrl;

    @Before
    public void startServer() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = getClass().getResourceAsStream("/obnoto/local-tls.p12")) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "changeit".toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);

        server = new MockWebServer();
        server.useHttps(tls.getSocketFactory(), false);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                calls.add(path + " " + request.getBody().readUtf8());
                if (path.endsWith("common/default!whitelist.do")) {
                    return json("{\"result\":0,\"data\":{\"canSendFlash\":true,\"callFlashMode\":0,"
                            + "\"time01\":20,\"time11\":60,\"configMD5\":\"m1\"}}");
                } else if (path.endsWith("flash-auth/record/sdk/info")) {
                    return json("{\"result\":0}");
                } else if (path.endsWith("flash-auth/passport/generate")) {
                    return json("{\"result\":0,\"data\":{\"passportCode\":\"90210\"}}");
                } else if (path.endsWith("flash-auth/passport/result")) {
                    return json("{\"result\":0,\"message\":\"ok\",\"data\":{\"callback\":\"2000:\\\"开门成功\\\"}\"}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        defaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        defaultBaseUrl = System.getProperty("api.base.url");
        System.setProperty("api.base.url", server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultFactory);
        if (defaultBaseUrl == null) System.clearProperty("api.base.url");
        else System.setProperty("api.base.url", defaultBaseUrl);
        server.shutdown();
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    private void waitFor(Condition done) throws InterruptedException {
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
    public void aFlashForTheMembersTokenOpensTheDoor() throws Exception {
        final List<Boolean> whitelist = new ArrayList<>();
        SdkConfig.init(app, "key-1", "secret-1", false, whitelist::add);
        waitFor(() -> !whitelist.isEmpty());
        assertTrue(whitelist.get(0));
        assertEquals(60, CameraConfig.getConfig().getTime11());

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
        helper.sendFlash2("member-token");
        waitFor(() -> events.size() >= 3);
        helper.release();

        assertEquals("start", events.get(0));
        assertEquals("end", events.get(1));
        JSONObject result = new JSONObject(events.get(2).substring("result ".length()));
        assertEquals(0, result.getInt("code"));
        assertEquals("2000:\"开门成功\"}", result.getString("callback"));
        String resultQuery = null;
        for (String call : calls) {
            if (call.startsWith("/flash-auth/passport/result")) resultQuery = call;
        }
        assertTrue(resultQuery, resultQuery.contains("90210") && resultQuery.contains("key-1"));
    }
}
