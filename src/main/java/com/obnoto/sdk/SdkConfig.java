package com.obnoto.sdk;

import android.content.Context;

import com.obnoto.sdk.callback.SwitchListener;
import com.obnoto.sdk.config.CameraConfig;
import com.obnoto.sdk.util.CameraSupport;

/**
 * The SDK's settings and its start-up. setLanguage sets the accept-language of the SDK's requests;
 * init keeps the app key, the app secret and the debug switch (test server instead of the live
 * one), installs the cached or default flash configuration, asks the server for the current one
 * (the listener hears whether the request went through) and reports the SDK to the server once.
 */
public final class SdkConfig {
    public static volatile String appKey = "";
    public static volatile String appSecret = "";
    public static volatile boolean debugMode;
    public static volatile String language = "";
    /** True once the server has accepted the SDK report. */
    public static volatile boolean initialized;
    /** True while the SDK report is on its way. */
    public static volatile boolean logEnabled;

    private SdkConfig() {
    }

    public static void setLanguage(String language) {
        SdkConfig.language = language == null ? "" : language;
    }

    public static void init(Context context, String appKey, String appSecret, boolean debugMode,
                            SwitchListener listener) {
        SdkConfig.appKey = appKey == null ? "" : appKey;
        SdkConfig.appSecret = appSecret == null ? "" : appSecret;
        SdkConfig.debugMode = debugMode;
        // The whitelist request is signed like the SDK report, with a fresh random token.
        CameraConfig.loadWhitelist(context, CameraSupport.randomHex(32), listener);
        CameraConfig.init(context);
    }
}
