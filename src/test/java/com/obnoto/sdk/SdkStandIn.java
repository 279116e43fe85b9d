package com.obnoto.sdk;

import android.content.Context;

import com.google.gson.JsonObject;
import com.obnoto.sdk.callback.SwitchListener;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import stubserver.StandInServer;

/**
 * The flash SDK against the stand-in server's HTTPS listener (stubserver.FlashSdkServer): the two
 * settings a run needs, set before the application starts (a test class's @BeforeClass, after the
 * server has started), and the SDK's start with the key and secret the stand-in issued to the app.
 */
public final class SdkStandIn {

    private SdkStandIn() {
    }

    /**
     * Points the SDK at the stand-in (obnoto.sdk.url) and lets the JVM trust its self-signed
     * certificate (javax.net.ssl.trustStore). The JVM reads the trust store at its first HTTPS
     * connection; where an earlier test of this JVM made one already (the SDK's start in every
     * app reaches for its server), HTTPS's default factory is made again from the setting.
     */
    public static void use(StandInServer server) throws GeneralSecurityException {
        System.setProperty("obnoto.sdk.url", server.sdkUrl());
        System.setProperty("javax.net.ssl.trustStore", StandInServer.trustStore());
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init((KeyStore) null);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, trust.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
    }

    public static void clear() {
        System.clearProperty("obnoto.sdk.url");
    }

    /**
     * Starts the SDK as the application does, but with the key and secret that the stand-in issued
     * to the app (data.json, flashSdk.apps): the app's own start passes keys that its source keeps
     * hidden (empty), with which the SDK signs nothing and refuses each flash.
     */
    public static void initWithIssuedKey(Context context, StandInServer server, SwitchListener listener) {
        JsonObject issued = server.state().obj("flashSdk").getAsJsonArray("apps").get(0).getAsJsonObject();
        SdkConfig.init(context, issued.get("appId").getAsString(), issued.get("appSecret").getAsString(), false, listener);
    }
}
