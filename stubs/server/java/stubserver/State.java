// Part of the stand-in for the app's own server (api/gateway/mobile/..., see README "The stand-in server").
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.Reader;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The server's data, in memory: the collections of data.json (members, teams, rooms, events, ...)
 * as JSON objects that the handlers read and change, the logged-in sessions and the SMS codes sent.
 */
public class State {
    private final JsonObject root;
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** The uploaded objects: "bucket/key" to {content type, bytes}. */
    private final Map<String, Object[]> uploads = new java.util.concurrent.ConcurrentHashMap<>();

    public State(Reader data) {
        this.root = new JsonParser().parse(data).getAsJsonObject();
    }

    /**
     * The seed beside the server: data.json on the class path. "{month}" in it stands for this
     * month ("yyyy-MM"), so that month-by-month records (the points log) are this month's; "{today}"
     * for today ("yyyy-MM-dd"), so that week-by-week records (this week's boards) are this week's;
     * "{today+N}" for the day N days on, so that what lies ahead (bills due, bookings, events) stays ahead.
     */
    public static State seeded() {
        InputStream in = State.class.getClassLoader().getResourceAsStream("data.json");
        if (in == null) throw new IllegalStateException("data.json is not on the class path");
        java.util.Scanner all = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A");
        String seed = all.hasNext() ? all.next() : "";
        for (int n = 1; n <= 31; n++) seed = seed.replace("{today+" + n + "}", java.time.LocalDate.now().plusDays(n).toString());
        return new State(new java.io.StringReader(seed.replace("{month}", now("yyyy-MM")).replace("{today}", now("yyyy-MM-dd"))));
    }

    public JsonArray list(String name) {
        if (!root.has(name)) root.add(name, new JsonArray());
        return root.getAsJsonArray(name);
    }

    public JsonObject obj(String name) {
        return root.getAsJsonObject(name);
    }

    public JsonObject byId(String list, int id) {
        return find(list, "id", id);
    }

    public JsonObject find(String list, String field, int value) {
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsInt() == value) return o;
        }
        return null;
    }

    /** The record, or the error answer "... 不存在" when there is none with that id. */
    public JsonObject need(String list, int id, String what) {
        JsonObject o = byId(list, id);
        if (o == null) throw Reply.fail(what + "不存在");
        return o;
    }

    public int nextId(String list) {
        int max = 0;
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id")) max = Math.max(max, o.get("id").getAsInt());
        }
        return max + 1;
    }

    // ---- account

    public JsonObject memberByPhone(String phone) {
        for (JsonElement e : list("members")) {
            JsonObject o = e.getAsJsonObject();
            if (phone.equals(o.get("phone").getAsString())) return o;
        }
        return null;
    }

    /** Makes a 4-digit code (the length the app's code field takes) for the phone, keeps it until used and logs it (the "SMS"). */
    public String sendCode(String areaCode, String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(key(areaCode, phone), code);
        System.out.println("[stand-in server] SMS code for +" + key(areaCode, phone).replace("-", " ") + ": " + code);
        return code;
    }

    /** The code last sent to this phone and not used yet, or null. */
    public String pendingCode(String areaCode, String phone) {
        return smsCodes.get(key(areaCode, phone));
    }

    /** Checks the code and uses it up: a code logs in once. */
    public boolean takeCode(String areaCode, String phone, String code) {
        String key = key(areaCode, phone);
        if (code == null || !code.equals(smsCodes.get(key))) return false;
        smsCodes.remove(key);
        return true;
    }

    /** "0086", "+86" and "86" name the same calling code. */
    private static String key(String areaCode, String phone) {
        String area = areaCode == null ? "" : areaCode.trim().replaceFirst("^\\+?0*", "");
        return (area.isEmpty() ? "86" : area) + "-" + phone;
    }

    public String openSession(int memberId) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        sessions.put(sb.toString(), memberId);
        return sb.toString();
    }

    public JsonObject sessionMember(String token) {
        Integer id = token == null ? null : sessions.get(token);
        return id == null ? null : byId("members", id);
    }

    // ---- helpers

    public static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    public static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    /** Keeps an uploaded object under "bucket/key", to be served back at that path. */
    public void keepUpload(String key, String contentType, byte[] bytes) {
        uploads.put(key, new Object[]{contentType, bytes});
    }

    /** The uploaded object kept under "bucket/key" ({content type, bytes}), or null. */
    public Object[] upload(String key) {
        return uploads.get(key);
    }
}
