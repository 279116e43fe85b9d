// Stands in for the app's own server (api/gateway/mobile/..., answers in the common.api.BaseJson
// envelope), which cannot be had here, and on a second, HTTPS listener for the flash SDK's own
// server (FlashSdkServer). See README "The stand-in server".
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import stubserver.handlers.AccountCancelServiceHandler;
import stubserver.handlers.BlogServiceHandler;
import stubserver.handlers.CompanyServiceHandler;
import stubserver.handlers.CommunityServiceHandler;
import stubserver.handlers.CreateTopicApiHandler;
import stubserver.handlers.EquityMarketServiceHandler;
import stubserver.handlers.FeedbackApiHandler;
import stubserver.handlers.FileAuthorizationHandler;
import stubserver.handlers.MainServiceHandler;
import stubserver.handlers.MeetServiceHandler;
import stubserver.handlers.PaymentServiceHandler;
import stubserver.handlers.ReserveMainServiceHandler;
import stubserver.handlers.SquareServiceHandler;
import stubserver.handlers.UserServiceHandler;
import stubserver.handlers.WebPages;

/**
 * The stand-in server: an HTTP server on 127.0.0.1 whose in-memory state is seeded from
 * data.json, answering the app's endpoints (one handler class per Retrofit service interface) and
 * the web pages the app opens by URL; beside it an HTTPS server on 127.0.0.1 answering the flash
 * SDK's calls ({@link FlashSdkServer}) with the self-signed key of standin-tls.p12, whose certificate
 * standin-trust.p12 holds for the JVM's trust store (both in stubs/server).
 */
public class StandInServer {
    public static final String API = "/api/gateway/mobile/";
    /** The flash server's key and certificate, and a trust store holding the certificate alone. */
    private static final File KEY_STORE = new File("stubs/server/standin-tls.p12");
    private static final File TRUST_STORE = new File("stubs/server/standin-trust.p12");

    private final State state;
    private final Map<String, ServiceHandler.Route> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final WebPages pages;
    private final FileAuthorizationHandler files = new FileAuthorizationHandler();
    private final FlashSdkServer flashSdk;
    private HttpServer http;
    private HttpsServer https;
    private String baseUrl;
    private String sdkUrl;

    public StandInServer(State state) {
        this.state = state;
        ServiceHandler[] handlers = {new MainServiceHandler(), new CommunityServiceHandler(),
                new ReserveMainServiceHandler(), new MeetServiceHandler(), new SquareServiceHandler(),
                new UserServiceHandler(), new PaymentServiceHandler(), new CompanyServiceHandler(),
                new BlogServiceHandler(), new CreateTopicApiHandler(), new FeedbackApiHandler(),
                new AccountCancelServiceHandler(), files, new EquityMarketServiceHandler()};
        for (ServiceHandler h : handlers) h.attach(state, routes);
        this.pages = new WebPages(state);
        this.flashSdk = new FlashSdkServer(state);
    }

    /** Starts on 127.0.0.1, the flash SDK's server on a free port beside it; port 0 takes a free port. */
    public static StandInServer start(int port) throws IOException {
        return start(port, 0);
    }

    public static StandInServer start(int port, int sdkPort) throws IOException {
        StandInServer s = new StandInServer(State.seeded());
        s.listen(port);
        s.listenSdk(sdkPort);
        return s;
    }

    public void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The flash SDK's server: HTTPS on 127.0.0.1 with the key of standin-tls.p12. */
    public void listenSdk(int port) throws IOException {
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        https.createContext("/", flashSdk::handle);
        https.setExecutor(Executors.newFixedThreadPool(2));
        https.start();
        sdkUrl = "https://127.0.0.1:" + https.getAddress().getPort() + "/";
    }

    private static SSLContext tls() throws IOException {
        try (InputStream in = new FileInputStream(KEY_STORE.getAbsoluteFile())) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, "changeit".toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, "changeit".toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            // The JDK's TLS sets up its named curves once, through the first security provider
            // that offers EC parameters; done now, before Robolectric puts Conscrypt (which knows
            // only some of them) first, so handshakes of later tests still work.
            tls.createSSLEngine();
            return tls;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public void stop() {
        if (https != null) {
            https.stop(0);
            ((java.util.concurrent.ExecutorService) https.getExecutor()).shutdownNow();
            https = null;
        }
        if (http != null) {
            http.stop(0);
            ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
            http = null;
        }
    }

    /** The URL to give the app as api.base.url, with the trailing slash. */
    public String baseUrl() {
        return baseUrl;
    }

    /** The URL to give the flash SDK as obnoto.sdk.url, with the trailing slash. */
    public String sdkUrl() {
        return sdkUrl;
    }

    /** The trust store holding the flash server's certificate, for javax.net.ssl.trustStore. */
    public static String trustStore() {
        return TRUST_STORE.getAbsolutePath();
    }

    public State state() {
        return state;
    }

    /** The number of endpoints served. */
    public int endpointCount() {
        return routes.size();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(API)) {
                answerApi(ex, path.substring(API.length()));
            } else if (path.startsWith("/api/gateway/ali/")) {
                answerApi(ex, path.substring("/api/gateway/".length()));
            } else if (files.store(ex, path)) {
                // an upload of the OSS client, or an uploaded object, answered
            } else if (pages.image(path.substring(1)) != null) {
                byte[] png = pages.image(path.substring(1));
                ex.getResponseHeaders().set("Content-Type", "image/png");
                ex.sendResponseHeaders(200, png.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(png);
                }
            } else {
                String[] page = pages.page(path.substring(1), baseUrl);
                if (page == null) {
                    send(ex, 404, "text/html; charset=UTF-8", "<html><body>404</body></html>");
                } else {
                    send(ex, 200, page[0], page[1]);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=UTF-8",
                    gson.toJson(Reply.envelope(Reply.ERROR, "服务器错误", null)));
        } finally {
            ex.close();
        }
    }

    private void answerApi(HttpExchange ex, String path) throws IOException {
        Call call = new Call(ex, path);
        ServiceHandler.Route route = routes.get(call.method + " " + path);
        JsonObject answer;
        int status = 200;
        Map<String, String> headers = new HashMap<>();
        if (route == null) {
            status = 404;
            answer = Reply.envelope(Reply.ERROR, "接口不存在: " + path, null);
            System.out.println("[stand-in server] no endpoint " + call.method + " " + path);
        } else {
            synchronized (state) {
                call.member = state.sessionMember(call.token);
                if (route.auth && call.member == null) {
                    answer = Reply.envelope(Reply.NOT_LOGGED_IN, "请先登录", null);
                } else {
                    try {
                        JsonElement data = route.fn.apply(call);
                        answer = Reply.envelope(Reply.OK, call.message, data);
                        if (data != null && data.isJsonObject() && data.getAsJsonObject().has("accessToken")
                                && path.matches("common/(login|wechat/bind(/check)?)")) {
                            headers.put("Set-Cookie", "accessToken="
                                    + data.getAsJsonObject().get("accessToken").getAsString() + "; Path=/; HttpOnly");
                        }
                    } catch (Reply.Failure f) {
                        answer = Reply.envelope(f.code, f.getMessage(), f.data);
                    }
                }
            }
        }
        if (Boolean.getBoolean("standin.log")) {
            System.out.println("[stand-in server] " + call.method + " " + path + " " + call.params + " -> "
                    + answer.get("code") + " " + answer.get("message").getAsString());
        }
        for (Map.Entry<String, String> h : headers.entrySet()) ex.getResponseHeaders().add(h.getKey(), h.getValue());
        send(ex, status, "application/json; charset=UTF-8", gson.toJson(answer).replace("{base}", baseUrl));
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Runs the server until the process ends. With -Dstandin.log=true every call and its answer
     * code is logged. Port from the first argument, else 8089; the flash SDK's server on
     * -Dsdk.port, else 8443.
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("server.port", 8089);
        StandInServer s = start(port, Integer.getInteger("sdk.port", 8443));
        System.out.println("[stand-in server] " + s.endpointCount() + " endpoints on " + s.baseUrl()
                + "  (start the app with -Dapi.base.url=" + s.baseUrl() + ")");
        System.out.println("[stand-in server] flash SDK server on " + s.sdkUrl() + "  (-Dobnoto.sdk.url=" + s.sdkUrl()
                + " -Djavax.net.ssl.trustStore=" + trustStore() + ")");
    }
}
