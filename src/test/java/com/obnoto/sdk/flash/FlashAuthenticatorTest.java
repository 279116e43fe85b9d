/*
 * Runs FlashAuthenticator.start three times with one listener that records each onSuccess result
 * and whether onFlashStart fired. After each start it idles the main looper, then reads the code
 * field of the single JSON result the test expects.
 */
package com.obnoto.sdk.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.obnoto.sdk.callback.FlashListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The checks a door flash (job 19) makes before it asks for a passport: no flash hardware, no app
 * token, no signature. Each ends in a result code through onSuccess, without onFlashStart.
 */
@RunWith(RobolectricTestRunner.class)
public class FlashAuthenticatorTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> results = new ArrayList<>();
    /**
     * Stays false unless onFlashStart is called in any of the three runs, since nothing resets it.
     */
    private boolean started;

    private final FlashListener listener = new FlashListener() {
        @Override
        public void onSuccess(String result) {
            results.add(result);
        }

        @Override
        public void onFlashStart() {
            started = true;
        }

        @Override
        public void onEnd() {
        }
    };

    private int codeOf(String token, String sign) throws Exception {
        results.clear();
        new FlashAuthenticator(app, null, null, null, listener).start(token, 1700000000000L, sign);
        // Idling the main looper runs anything start posted there, so the results are read only
        // after that.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        return new JSONObject(results.get(0)).getInt("code");
    }

    @Test
    public void rejectsMissingHardwareThenTokenThenSignature() throws Exception {
        assertEquals(8009, codeOf("token", "sign"));
        // The flash feature is turned on only here, after the first call, so that call alone meets
        // no flash hardware and the later two reach the token and signature checks.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        assertEquals(8002, codeOf("", "sign"));
        assertEquals(8001, codeOf("token", null));
        assertFalse(started);
    }
}
