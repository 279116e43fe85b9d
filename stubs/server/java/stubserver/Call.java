// Part of the stand-in for the app's own server (api/gateway/mobile/..., see README "The stand-in server").
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request: its path (without the api/gateway/mobile/ prefix), the query and form parameters
 * and the member whose accessToken cookie came with it.
 */
public class Call {
    public final String method;
    public final String path;
    public final Map<String, List<String>> params = new LinkedHashMap<>();
    public final String token;
    /** The message of a successful answer; a handler may set its own. */
    public String message = "成功";
    /** The logged-in member, or null. */
    public JsonObject member;
    /** The app's User-Agent ("package/version (Linux; ...)"), or null. */
    public final String userAgent;
    /** The file parts of a multipart request by name: {content type, bytes}. */
    public final Map<String, Object[]> files = new LinkedHashMap<>();

    Call(HttpExchange exchange, String path) throws IOException {
        this.method = exchange.getRequestMethod();
        this.path = path;
        parseUrlEncoded(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0 && type != null) {
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("application/json")) {
                add("_body", new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/")) {
                parseMultipart(new String(body, StandardCharsets.ISO_8859_1), type);
            }
        }
        this.token = tokenOf(exchange.getRequestHeaders().get("Cookie"));
        this.userAgent = exchange.getRequestHeaders().getFirst("User-Agent");
    }

    /**
     * The app sends back what it stored: the whole Set-Cookie value ("accessToken=...; Path=/") that
     * its cookie interceptors keep, or, once the login presenter has saved LoginBean.accessToken
     * over it, the bare token. So the token is the accessToken piece of the Cookie header, else a
     * piece without a name.
     */
    static String tokenOf(List<String> cookies) {
        if (cookies == null) return null;
        String bare = null;
        for (String header : cookies) {
            for (String piece : header.split("[;,]")) {
                String p = piece.trim();
                if (p.startsWith("accessToken=") && p.length() > "accessToken=".length()) {
                    return p.substring("accessToken=".length());
                }
                if (bare == null && !p.isEmpty() && !p.contains("=")) bare = p;
            }
        }
        return bare;
    }

    private void parseUrlEncoded(String raw) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            add(k, v);
        }
    }

    private void parseMultipart(String body, String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = "--" + type.substring(b + 9).replace("\"", "");
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!m.find()) continue;
            String value = part.substring(headEnd + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            if (head.contains("filename=")) {
                add(m.group(1), "file:" + value.length());
                java.util.regex.Matcher partType = java.util.regex.Pattern.compile("Content-Type: *([^\\r\\n]*)").matcher(head);
                files.put(m.group(1), new Object[]{partType.find() ? partType.group(1).trim() : "application/octet-stream",
                        value.getBytes(StandardCharsets.ISO_8859_1)});
            } else {
                add(m.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private void add(String k, String v) {
        params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    public String str(String name) {
        List<String> v = params.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    public String str(String name, String def) {
        String v = str(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public int num(String name, int def) {
        String v = str(name);
        if (v == null || v.isEmpty()) return def;
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new Reply.Failure(-1, "参数错误: " + name);
        }
    }

    /** A parameter that must be there; without it the call gets the error answer. */
    public String need(String name) {
        String v = str(name);
        if (v == null || v.trim().isEmpty()) throw new Reply.Failure(-1, "缺少参数: " + name);
        return v.trim();
    }

    public int needNum(String name) {
        need(name);
        return num(name, 0);
    }

    public List<String> all(String name) {
        List<String> v = params.get(name);
        return v == null ? new ArrayList<>() : v;
    }

    public int memberId() {
        return member == null ? 0 : member.get("id").getAsInt();
    }
}
