// Part of the stand-in for the app's own server (api/gateway/mobile/..., see README "The stand-in server").
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.Map;

/**
 * The endpoints of one of the app's Retrofit service interfaces. Subclasses register their paths
 * (without the api/gateway/mobile/ prefix) in {@link #register()}.
 */
public abstract class ServiceHandler {
    public interface Fn {
        JsonElement apply(Call call);
    }

    static final class Route {
        final boolean auth;
        final Fn fn;

        Route(boolean auth, Fn fn) {
            this.auth = auth;
            this.fn = fn;
        }
    }

    protected State state;
    private Map<String, Route> routes;

    final void attach(State state, Map<String, Route> routes) {
        this.state = state;
        this.routes = routes;
        register();
    }

    protected abstract void register();

    /** Open to everyone. */
    protected void get(String path, Fn fn) {
        routes.put("GET " + path, new Route(false, fn));
    }

    protected void post(String path, Fn fn) {
        routes.put("POST " + path, new Route(false, fn));
    }

    /** Needs the accessToken cookie of a logged-in member, else -4011. */
    protected void getAuth(String path, Fn fn) {
        routes.put("GET " + path, new Route(true, fn));
    }

    protected void postAuth(String path, Fn fn) {
        routes.put("POST " + path, new Route(true, fn));
    }

    // ---- shared builders

    protected static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    protected static JsonElement json(Object v) {
        if (v == null) return com.google.gson.JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return new JsonPrimitive(v.toString());
    }

    /** The field as a string; "" when absent (or when the record is gone, e.g. a cancelled account). */
    protected static String s(JsonObject o, String f) {
        return o != null && o.has(f) && !o.get(f).isJsonNull() ? o.get(f).getAsString() : "";
    }

    protected static int i(JsonObject o, String f) {
        return o != null && o.has(f) && !o.get(f).isJsonNull() ? o.get(f).getAsInt() : 0;
    }

    /** The field as a number with its fraction kept (free hours: 1.5); 0 when absent. */
    protected static double d(JsonObject o, String f) {
        return o != null && o.has(f) && !o.get(f).isJsonNull() ? o.get(f).getAsDouble() : 0;
    }

    protected static JsonArray arr(JsonObject o, String f) {
        if (!o.has(f) || o.get(f).isJsonNull()) o.add(f, new JsonArray());
        return o.getAsJsonArray(f);
    }

    protected static boolean has(JsonArray a, int v) {
        for (JsonElement e : a) if (e.getAsInt() == v) return true;
        return false;
    }

    protected static void remove(JsonArray a, int v) {
        for (int k = a.size() - 1; k >= 0; k--) if (a.get(k).getAsInt() == v) a.remove(k);
    }

    /** One page of a list in the {items, page, pageSize, totalCount, totalPages} wrapper. */
    protected static JsonObject page(JsonArray all, int page, int pageSize) {
        if (page < 1) page = 1;
        if (pageSize < 1) pageSize = 10;
        JsonArray items = new JsonArray();
        for (int k = (page - 1) * pageSize; k < all.size() && k < page * pageSize; k++) items.add(all.get(k));
        return obj("items", items, "page", page, "pageSize", pageSize, "totalCount", all.size(),
                "totalPages", (all.size() + pageSize - 1) / pageSize);
    }

    protected JsonObject member(int id) {
        return state.byId("members", id);
    }

    /** A member as the app's UserBean reads it. */
    protected JsonObject userBean(JsonObject m) {
        JsonObject cmt = state.byId("communities", i(m, "communityId"));
        JsonObject team = state.byId("teams", i(m, "teamId"));
        JsonObject city = cmt == null ? null : state.byId("cities", i(cmt, "cityId"));
        JsonObject industry = state.byId("industries", i(m, "industryId"));
        JsonArray codes = new JsonArray();
        for (JsonElement c : arr(m, "permissions")) codes.add(obj("code", c));
        return obj("id", i(m, "id"), "name", s(m, "name"), "nick", s(m, "nick"), "phone", s(m, "phone"),
                "areaCode", s(m, "areaCode"), "avatar", s(m, "avatar"), "slogan", s(m, "slogan"),
                "gender", s(m, "gender"), "birthday", s(m, "birthday"), "email", s(m, "email"),
                "linkPhone", s(m, "linkPhone"), "job", s(m, "job"), "alreadyDone", i(m, "alreadyDone"),
                "cityId", city == null ? 0 : i(city, "id"), "cityName", city == null ? "" : s(city, "name"),
                "communityId", i(m, "communityId"), "communityName", cmt == null ? "" : s(cmt, "name"),
                "companyId", team == null ? 0 : i(team, "id"), "companyName", team == null ? "" : s(team, "name"),
                "companyValid", team == null ? 0 : 1,
                "industry", industry == null ? null : obj("industryId", i(industry, "id"), "name", s(industry, "name"), "selected", true),
                "leader", team != null && i(team, "leaderId") == i(m, "id") ? 1 : 0,
                "currLevel", i(m, "currLevel"), "currScore", i(m, "currScore"), "unionid", s(m, "unionid"),
                "wechatNick", s(m, "wechatNick"), "userType", s(m, "userType"), "menuAuthCodes", codes,
                "bindCard", arr(m, "cards").size() > 0 ? 1 : 0, "hide", i(m, "hide"),
                "teamId", team == null ? 0 : i(team, "id"), "teamLogo", team == null ? "" : s(team, "logo"),
                "teamName", team == null ? "" : s(team, "name"));
    }

    protected JsonObject communityOf(JsonObject m) {
        return state.byId("communities", i(m, "communityId"));
    }

    /** The first value of the key anywhere in the JSON (a pay SDK nests its result in strings too). */
    protected static String find(JsonElement e, String key) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                if (en.getKey().equals(key) && en.getValue().isJsonPrimitive()) return en.getValue().getAsString();
                String f = find(en.getValue(), key);
                if (f != null) return f;
            }
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                String f = find(x, key);
                if (f != null) return f;
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().trim().startsWith("{")) {
            try {
                return find(new JsonParser().parse(e.getAsString()), key);
            } catch (RuntimeException ignored) {
                return null;
            }
        }
        return null;
    }
}
