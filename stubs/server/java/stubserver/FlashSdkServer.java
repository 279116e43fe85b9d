// Stands in for the obnoto flash SDK's own server (com.obnoto.sdk: CameraConfig, FlashAuthenticator),
// which cannot be had here. StandInServer serves it on a second, HTTPS listener (the SDK speaks HTTPS only).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * The SDK's server: its answers are {"result": 0, "message": ..., "data": ...}, result 0 being
 * success. Every call carries appId, appToken, timestamp and sign (the MD5 of
 * "appId=..&appToken=..&timestamp=..&secretKey=.." with the app's secret, CameraSupport.md5Sign):
 * the app must be one of data.json's flashSdk.apps, the sign must be its own and the timestamp
 * within ten minutes of now. flashSdk.apps names no app: the app's key for the SDK is hidden in its
 * source and not known here, so every call of the app's SDK is refused (4002, 应用未注册).
 * <ul>
 * <li>common/default!whitelist.do: the phone's flash configuration (flashSdk.whitelist), with the
 * MD5 of it as configMD5, so the SDK sees when it changes;</li>
 * <li>flash-auth/record/sdk/info: keeps the phone's report (model, brand, modelId, versions);</li>
 * <li>flash-auth/passport/generate: a new passport code (a number, as the torch flashes it) for
 * this app, app token and timestamp, kept in the state's flashPassports;</li>
 * <li>flash-auth/passport/result: the door's outcome for a passport it issued to the same app,
 * app token and timestamp, once: the app token is the member's encrypted id (des-util/encry of the
 * app's server), and the door of the member's community (flashSdk.doors) opens, which the door log
 * keeps; callback {"2000": message} in data. An unknown or used passport, a token that names no
 * member and a community without such a door each get a failure result with its message.</li>
 * </ul>
 */
public class FlashSdkServer {
    private static final long TEN_MINUTES = 10 * 60 * 1000L;

    private final State state;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final List<JsonObject> reports = new ArrayList<>();

    public FlashSdkServer(State state) {
        this.state = state;
    }

    public void handle(HttpExchange ex) throws IOException {
        JsonObject answer;
        int status = 200;
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            JsonObject body = new JsonParser().parse(read(ex)).getAsJsonObject();
            synchronized (state) {
                switch (path) {
                    case "common/default!whitelist.do":
                        answer = whitelist(body);
                        break;
                    case "flash-auth/record/sdk/info":
                        answer = report(body);
                        break;
                    case "flash-auth/passport/generate":
                        answer = generate(body);
                        break;
                    case "flash-auth/passport/result":
                        answer = result(body);
                        break;
                    default:
                        status = 404;
                        answer = answer(404, "接口不存在: " + path, null);
                }
            }
        } catch (RuntimeException e) {
            status = 400;
            answer = answer(400, "请求格式错误", null);
        }
        if (Boolean.getBoolean("standin.log") || status != 200) {
            System.out.println("[stand-in flash server] " + ex.getRequestURI().getPath() + " -> " + status + " "
                    + answer.get("result") + " " + answer.get("message").getAsString());
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = ex.getRequestBody().read(buffer)) > 0; ) out.write(buffer, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private JsonObject whitelist(JsonObject body) {
        JsonObject refused = check(body);
        if (refused != null) return refused;
        JsonObject config = config().getAsJsonObject("whitelist").deepCopy();
        config.addProperty("configMD5", md5(gson.toJson(config)));
        return answer(0, "成功", config);
    }

    private JsonObject report(JsonObject body) {
        JsonObject refused = check(body);
        if (refused != null) return refused;
        JsonObject report = new JsonObject();
        for (String field : new String[]{"appId", "model", "modelBrand", "modelId", "sdkVersion", "modelVersion"}) {
            report.addProperty(field, text(body, field));
        }
        reports.add(report);
        return answer(0, "成功", null);
    }

    private JsonObject generate(JsonObject body) {
        JsonObject refused = check(body);
        if (refused != null) return refused;
        String code;
        do {
            code = String.valueOf(100000 + random.nextInt(900000));
        } while (passport(code) != null);
        JsonObject passport = new JsonObject();
        passport.addProperty("passportCode", code);
        passport.addProperty("appId", text(body, "appId"));
        passport.addProperty("appToken", text(body, "appToken"));
        passport.addProperty("timestamp", text(body, "timestamp"));
        passport.addProperty("used", false);
        state.list("flashPassports").add(passport);
        JsonObject data = new JsonObject();
        data.addProperty("passportCode", code);
        return answer(0, "成功", data);
    }

    private JsonObject result(JsonObject body) {
        JsonObject refused = check(body);
        if (refused != null) return refused;
        JsonObject passport = passport(text(body, "passportCode"));
        if (passport == null || !text(passport, "appId").equals(text(body, "appId"))
                || !text(passport, "appToken").equals(text(body, "appToken"))
                || !text(passport, "timestamp").equals(text(body, "timestamp"))) {
            return answer(4004, "通行证无效", null);
        }
        if (passport.get("used").getAsBoolean()) return answer(4005, "通行证已使用", null);
        passport.addProperty("used", true);
        JsonObject member = member(text(passport, "appToken"));
        if (member == null) return answer(4006, "会员凭证无效", null);
        int communityId = member.get("communityId").getAsInt();
        for (JsonElement e : config().getAsJsonArray("doors")) {
            JsonObject door = e.getAsJsonObject();
            if (door.get("communityId").getAsInt() == communityId) {
                JsonObject log = new JsonObject();
                log.addProperty("memberId", member.get("id").getAsInt());
                log.addProperty("time", State.now("yyyy-MM-dd HH:mm"));
                state.list("doorLog").add(log);
                JsonObject callback = new JsonObject();
                callback.addProperty("2000", text(door, "name") + "已开门，欢迎" + text(member, "name"));
                JsonObject data = new JsonObject();
                data.addProperty("callback", gson.toJson(callback));
                return answer(0, "开门成功", data);
            }
        }
        JsonObject community = state.byId("communities", communityId);
        return answer(4003, "通行证无权开启" + (community == null ? "" : text(community, "name")) + "的门禁", null);
    }

    /** Null when the call comes from a registered app with its own sign and a current timestamp, else the failure. */
    private JsonObject check(JsonObject body) {
        String appId = text(body, "appId");
        String secret = null;
        for (JsonElement e : config().getAsJsonArray("apps")) {
            if (text(e.getAsJsonObject(), "appId").equals(appId)) secret = text(e.getAsJsonObject(), "appSecret");
        }
        if (appId.isEmpty() || secret == null) return answer(4002, "应用未注册", null);
        long timestamp;
        try {
            timestamp = Long.parseLong(text(body, "timestamp"));
        } catch (NumberFormatException e) {
            return answer(4001, "时间戳错误", null);
        }
        if (Math.abs(System.currentTimeMillis() - timestamp) > TEN_MINUTES) return answer(4001, "请求已过期", null);
        String sign = md5("appId=" + appId + "&appToken=" + text(body, "appToken") + "&timestamp=" + timestamp
                + "&secretKey=" + secret);
        if (!sign.equals(text(body, "sign"))) return answer(4001, "签名错误", null);
        return null;
    }

    /** The passport issued with this code (state's flashPassports), or null. */
    private JsonObject passport(String code) {
        for (JsonElement e : state.list("flashPassports")) {
            if (text(e.getAsJsonObject(), "passportCode").equals(code)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The member an encrypted id of the app's server names ("member:<id>:<time>", Base64), or null. */
    private JsonObject member(String appToken) {
        try {
            String[] parts = new String(Base64.getMimeDecoder().decode(appToken), StandardCharsets.UTF_8).split(":");
            return parts.length == 3 && parts[0].equals("member") ? state.byId("members", Integer.parseInt(parts[1])) : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private JsonObject config() {
        return state.obj("flashSdk");
    }

    private static JsonObject answer(int result, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        o.addProperty("message", message);
        if (data != null) o.add("data", data);
        return o;
    }

    private static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    private static String md5(String content) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(content.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
