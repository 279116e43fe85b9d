package com.obnoto.sdk;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import stubserver.StandInServer;

/**
 * The flash SDK against the stand-in server's HTTPS listener (stubserver.FlashSdkServer): the two
 * settings a run needs, set before the application starts (AppDriver.startServer, or a test
 * class's @BeforeClass after the server has started).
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
    public static void use(StandInServer server) throws IOException {
        System.setProperty("obnoto.sdk.url", server.sdkUrl());
        System.setProperty("javax.net.ssl.trustStore", StandInServer.trustStore());
        try {
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init((KeyStore) null);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(null, trust.getTrustManagers(), null);
            HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public static void clear() {
        System.clearProperty("obnoto.sdk.url");
    }
}
