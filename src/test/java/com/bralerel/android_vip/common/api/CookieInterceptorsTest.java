/*
 * Runs a JDK HttpServer on a free local port that records each request's Cookie header and, for
 * paths ending in login, sets two cookies. Two separately built OkHttp clients, each carrying the
 * received-cookies and add-cookies interceptors, call login and then user info. The test expects
 * no cookie on the first call, the access token on the second, and the same value in shared
 * preferences. This shows the session passes through stored preferences, not through one client's
 * state.
 */
package com.bralerel.android_vip.common.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The login session: the accessToken cookie the server sets is stored and sent on the next
 * request, also by a client built later (the repositories build their own).
 */
@RunWith(RobolectricTestRunner.class)
public class CookieInterceptorsTest {

    private HttpServer server;
    /**
     * One entry per request in arrival order, null when the request carried no Cookie header.
     */
    private final List<String> cookies = new ArrayList<>();
    private String base;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // getFirst gives null when the header is absent, which the first assertion relies on.
            cookies.add(exchange.getRequestHeaders().getFirst("Cookie"));
            if (exchange.getRequestURI().getPath().endsWith("login")) {
                // Two cookies are set, but only the accessToken one comes back on the next
                // request, so only that cookie is kept.
                exchange.getResponseHeaders().add("Set-Cookie", "lang=zh; Path=/");
                exchange.getResponseHeaders().add("Set-Cookie", "accessToken=tok42; Path=/");
            }
            // Every path answers with the same JSON body; the tests never read it.
            byte[] body = "{\"code\":1,\"message\":\"ok\",\"data\":null}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The real port is read from the bound address because port 0 was requested.
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/gateway/mobile/";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Each call builds a new client, so nothing held in memory links the two requests.
     */
    private OkHttpClient client(Context context) {
        return new OkHttpClient.Builder()
                .addInterceptor(new ReceivedCookiesInterceptor(context))
                .addInterceptor(new AddCookiesInterceptor(context))
                .build();
    }

    @Test
    public void tokenFromLoginIsSentOnLaterRequests() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        client(context).newCall(new Request.Builder().url(base + "account/login").build()).execute().close();
        client(context).newCall(new Request.Builder().url(base + "user/info").build()).execute().close();

        assertNull(cookies.get(0));
        // The whole Set-Cookie value, Path attribute included, is sent back as it was stored.
        assertEquals("accessToken=tok42; Path=/", cookies.get(1));
        assertEquals("accessToken=tok42; Path=/",
                SharedPrefs.getInstance(context, "bralerel_vip_sp").getString2("accessToken", ""));
    }
}
