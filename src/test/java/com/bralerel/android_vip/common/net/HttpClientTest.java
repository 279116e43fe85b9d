/*
 * Starts a JDK HttpServer on a free local port that answers the authorization path with a fixed
 * JSON body and records the Cookie header and raw request body it received. The test puts an
 * OkHttpClient carrying a NetworkMonitorInterceptor into HttpClient and sends one request with a
 * header and a form parameter. It then checks what the server saw and the feed that the
 * interceptor stored in NetworkFeedCache. Setup resets that singleton cache, so the one feed read
 * afterwards belongs to this test; teardown stops the server.
 */
package com.bralerel.android_vip.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bralerel.android_vip.common.net.http.okhttp.HttpClient;
import com.bralerel.android_vip.common.utils.oknetworkmonitor.data.NetworkFeedCache;
import com.bralerel.android_vip.common.utils.oknetworkmonitor.data.NetworkFeedModel;
import com.bralerel.android_vip.common.utils.oknetworkmonitor.interceptor.NetworkMonitorInterceptor;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The shared client the upload signer uses: headers and form params reach the server, and with
 * the developer float switch the call is recorded for the network log.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    private HttpServer server;
    /**
     * Slot 0 holds the Cookie header and slot 1 the decoded body, written on the server's handler
     * thread and read only after execute has returned.
     */
    private final String[] seen = new String[2];

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which the test reads back from getAddress to
        // build the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/gateway/mobile/file/authorization", exchange -> {
            seen[0] = exchange.getRequestHeaders().getFirst("Cookie");
            seen[1] = read(exchange.getRequestBody());
            byte[] body = "{\"code\":1,\"data\":{\"authorization\":\"OSS sig\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The declared length must equal the byte count; the try-with-resources close ends the
            // exchange.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Without this reset, a feed left by another test could be the first one read below.
        NetworkFeedCache.getInstance().reset();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void signRequestCarriesCookieAndParamAndIsLogged() throws Exception {
        // A network interceptor sees the request as it goes on the wire, so the recorded URL,
        // method and status are the real ones.
        HttpClient.setClient(new OkHttpClient.Builder().addNetworkInterceptor(new NetworkMonitorInterceptor()).build());
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/gateway/mobile/file/authorization";

        try (Response response = HttpClient.newRequest()
                .addHeader("Cookie", "accessToken=t1")
                .url(url)
                .addParam("canonicalString", "PUT\n\nimage/jpeg")
                .build().execute()) {
            assertTrue(response.body().string().contains("OSS sig"));
        }

        assertEquals("accessToken=t1", seen[0]);
        // Form encoding turns each newline into %0A and the slash into %2F, so "PUT\n\nimage/jpeg"
        // arrives as "PUT%0A%0Aimage%2Fjpeg".
        assertEquals("canonicalString=PUT%0A%0Aimage%2Fjpeg", seen[1]);
        // Only the first feed is read, which holds because the cache was reset in setup.
        NetworkFeedModel feed = NetworkFeedCache.getInstance().getFeeds().values().iterator().next();
        assertEquals(url, feed.getUrl());
        // Only a param was added, yet the expected method is POST: the builder sends params as a
        // form body.
        assertEquals("POST", feed.getMethod());
        assertEquals(200, feed.getStatus());
        assertTrue(feed.getBody().contains("OSS sig"));
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1, then decodes the whole as
     * UTF-8; an empty body gives "".
     */
    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int n;
        while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
