// Part of the stand-in for the app's own server (api/gateway/mobile/..., see README "The stand-in server").
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/** The BaseJson envelope: code 1 is success, -1 an error the screen shows, -4011 "not logged in". */
public final class Reply {
    public static final int OK = 1;
    public static final int ERROR = -1;
    public static final int NOT_LOGGED_IN = -4011;

    private Reply() {
    }

    public static JsonObject envelope(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    /** Thrown by a handler to answer with an error code and message. */
    public static class Failure extends RuntimeException {
        public final int code;

        public Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static Failure fail(String message) {
        return new Failure(ERROR, message);
    }
}
