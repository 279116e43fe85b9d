package com.obnoto.sdk;

import android.hardware.Camera;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

/**
 * Robolectric's camera, which also keeps what its torch did: each switch of the flash mode between
 * torch and off, with the time, so a test reads the code the light carried.
 */
@Implements(Camera.class)
public class TorchCamera extends ShadowCamera {
    private static final List<long[]> switches = new ArrayList<>();

    @Implementation
    @Override
    protected void setParameters(Camera.Parameters parameters) {
        super.setParameters(parameters);
        boolean on = Camera.Parameters.FLASH_MODE_TORCH.equals(parameters.getFlashMode());
        if (switches.isEmpty() ? on : (switches.get(switches.size() - 1)[0] == 1) != on) {
            switches.add(new long[]{on ? 1 : 0, SystemClock.uptimeMillis()});
        }
    }

    /**
     * The numbers the torch sent since the last call: each a start mark (a light three times the
     * long one) then one light a bit, long for 1 and short for 0, as FlashDriver sends them.
     */
    public static List<Long> codesSent() {
        List<Long> codes = new ArrayList<>();
        long longest = 0;
        for (int i = 0; i + 1 < switches.size(); i += 2) {
            longest = Math.max(longest, switches.get(i + 1)[1] - switches.get(i)[1]);
        }
        Long code = null;
        for (int i = 0; i + 1 < switches.size(); i += 2) {
            long light = switches.get(i + 1)[1] - switches.get(i)[1];
            if (light == longest) {
                if (code != null) codes.add(code);
                code = 0L;
            } else if (code != null) {
                code = code * 2 + (light * 3 >= longest ? 1 : 0);
            }
        }
        if (code != null) codes.add(code);
        switches.clear();
        return codes;
    }
}
