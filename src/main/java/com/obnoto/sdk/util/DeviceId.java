package com.obnoto.sdk.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * An id for this phone in the SDK report: the MD5 (hex) of the Android id with brand and model, or
 * a random id when the Android id cannot be read.
 */
public final class DeviceId {
    private DeviceId() {
    }

    public static String generate(Context context) {
        String androidId = null;
        if (context != null) {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (androidId == null || androidId.isEmpty()) {
            return UUID.randomUUID().toString().replace("-", "");
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((androidId + Build.BRAND + Build.MODEL).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            return UUID.randomUUID().toString().replace("-", "");
        }
    }
}
