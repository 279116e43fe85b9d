// Stands in for the app's own server (api/gateway/mobile/..., answers in the common.api.BaseJson
// envelope), which cannot be had here. See README "The stand-in server".
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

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
 * the web pages the app opens by URL.
 */
public class StandInServer {
    public static final String API = "/api/gateway/mobile/";

    private final State state;
    private final Map<String, ServiceHandler.Route> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final WebPages pages;
    private final FileAuthorizationHandler files = new FileAuthorizationHandler();
    private HttpServer http;
    private String baseUrl;

    public StandInServer(State state) {
        this.state = state;
        ServiceHandler[] handlers = {new MainServiceHandler(), new CommunityServiceHandler(),
                new ReserveMainServiceHandler(), new MeetServiceHandler(), new SquareServiceHandler(),
                new UserServiceHandler(), new PaymentServiceHandler(), new CompanyServiceHandler(),
                new BlogServiceHandler(), new CreateTopicApiHandler(), new FeedbackApiHandler(),
                new AccountCancelServiceHandler(), files, new EquityMarketServiceHandler()};
        for (ServiceHandler h : handlers) h.attach(state, routes);
        this.pages = new WebPages(state);
    }

    /** Starts on 127.0.0.1; port 0 takes a free port. */
    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer(State.seeded());
        s.listen(port);
        return s;
    }

    public void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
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
                        answer = Reply.envelope(f.code, f.getMessage(), null);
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
     * code is logged. Port from the first argument, else 8089.
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("server.port", 8089);
        StandInServer s = start(port);
        System.out.println("[stand-in server] " + s.endpointCount() + " endpoints on " + s.baseUrl()
                + "  (start the app with -Dapi.base.url=" + s.baseUrl() + ")");
    }
}
