// Part of the stand-in for the app's own server (api/gateway/mobile/..., see README "The stand-in server").
package stubserver.handlers;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import stubserver.Beans;
import stubserver.Call;
import stubserver.Reply;

/**
 * file/authorization, called outside the Retrofit interfaces by common.utils.OssUploader's signer:
 * the upload signature "OSS keyId:base64(HMAC-SHA1(secret, canonicalString))" for the member, with
 * the made-up key pair of data.json "oss". With the app pointed at this server the OSS client
 * uploads here too: {@link #store} keeps what it PUTs under /bucket/key when the request carries
 * that signature, and gives it back on a GET.
 */
public class FileAuthorizationHandler extends Beans {
    @Override
    protected void register() {
        getAuth("file/authorization", this::sign);
        postAuth("file/authorization", this::sign);
    }

    private com.google.gson.JsonElement sign(Call c) {
        return obj("authorization", authorization(c.need("canonicalString")));
    }

    private String authorization(String canonical) {
        String keyId = state.obj("oss").get("accessKeyId").getAsString();
        String secret = state.obj("oss").get("accessKeySecret").getAsString();
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String signature = Base64.getEncoder().encodeToString(mac.doFinal(canonical.getBytes(StandardCharsets.UTF_8)));
            return "OSS " + keyId + ":" + signature;
        } catch (java.security.GeneralSecurityException e) {
            throw Reply.fail("签名失败");
        }
    }

    /**
     * The object store: a PUT of /bucket/key whose Authorization is the signature of its
     * canonical string (verb, Content-MD5, Content-Type, Date, x-oss-* headers, resource) keeps
     * the body, a GET of a kept object returns it. False for every other request.
     */
    public boolean store(HttpExchange ex, String path) throws IOException {
        String key = path.substring(1);
        if ("GET".equals(ex.getRequestMethod()) && state.upload(key) != null) {
            Object[] o = state.upload(key);
            ex.getResponseHeaders().set("Content-Type", (String) o[0]);
            ex.sendResponseHeaders(200, ((byte[]) o[1]).length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write((byte[]) o[1]);
            }
            return true;
        }
        if (!"PUT".equals(ex.getRequestMethod()) || key.indexOf('/') <= 0) return false;
        Map<String, String> ossHeaders = new TreeMap<>();
        for (Map.Entry<String, java.util.List<String>> h : ex.getRequestHeaders().entrySet()) {
            if (h.getKey().toLowerCase().startsWith("x-oss-")) ossHeaders.put(h.getKey().toLowerCase(), h.getValue().get(0).trim());
        }
        StringBuilder canonical = new StringBuilder("PUT\n").append(header(ex, "Content-MD5")).append('\n')
                .append(header(ex, "Content-Type")).append('\n').append(header(ex, "Date")).append('\n');
        for (Map.Entry<String, String> h : ossHeaders.entrySet()) canonical.append(h.getKey()).append(':').append(h.getValue()).append('\n');
        canonical.append(path);
        java.io.ByteArrayOutputStream received = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) received.write(buf, 0, n);
        byte[] body = received.toByteArray();
        if (!authorization(canonical.toString()).equals(header(ex, "Authorization"))) {
            byte[] error = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>SignatureDoesNotMatch</Code>"
                    + "<Message>The request signature we calculated does not match the signature you provided.</Message></Error>")
                    .getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/xml");
            ex.sendResponseHeaders(403, error.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(error);
            }
            return true;
        }
        state.keepUpload(key, header(ex, "Content-Type"), body);
        try {
            byte[] md5 = java.security.MessageDigest.getInstance("MD5").digest(body);
            StringBuilder hex = new StringBuilder();
            for (byte b : md5) hex.append(String.format("%02X", b));
            exactHeader(ex, "ETag", "\"" + hex + "\"");
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        exactHeader(ex, "x-oss-request-id", "standin-" + key.hashCode());
        ex.sendResponseHeaders(200, -1);
        return true;
    }

    /**
     * A response header written with its name as given: the OSS client reads "ETag" and
     * "x-oss-request-id" by their exact names, while the JDK server's Headers would write them as
     * "Etag" and "X-oss-request-id". So the value goes straight into the map the server writes out.
     */
    @SuppressWarnings("unchecked")
    private static void exactHeader(HttpExchange ex, String name, String value) {
        try {
            Class<?> unsafeType = Class.forName("sun.misc.Unsafe");
            java.lang.reflect.Field theUnsafe = unsafeType.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            Object unsafe = theUnsafe.get(null);
            long offset = (Long) unsafeType.getMethod("objectFieldOffset", java.lang.reflect.Field.class)
                    .invoke(unsafe, com.sun.net.httpserver.Headers.class.getDeclaredField("map"));
            Map<String, java.util.List<String>> map = (Map<String, java.util.List<String>>) unsafeType
                    .getMethod("getObject", Object.class, long.class).invoke(unsafe, ex.getResponseHeaders(), offset);
            map.put(name, java.util.Collections.singletonList(value));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String header(HttpExchange ex, String name) {
        String v = ex.getRequestHeaders().getFirst(name);
        return v == null ? "" : v;
    }
}
