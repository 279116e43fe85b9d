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

    /** Members the answer of this thread's current call carries beside code, message and data. */
    private static final ThreadLocal<JsonObject> TOP_LEVEL = new ThreadLocal<>();

    /**
     * For a reader that reads the answer's top level rather than its data (the update library's
     * own fields): the next envelope made on this thread carries these members too.
     */
    public static void alsoTopLevel(JsonObject members) {
        TOP_LEVEL.set(members);
    }

    public static JsonObject envelope(int code, String message, JsonElement data) {
        JsonObject o = TOP_LEVEL.get() == null ? new JsonObject() : TOP_LEVEL.get();
        TOP_LEVEL.remove();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    /** Thrown by a handler to answer with an error code and message (and data, where the app reads it). */
    public static class Failure extends RuntimeException {
        public final int code;
        public final JsonElement data;

        public Failure(int code, String message) {
            this(code, message, null);
        }

        public Failure(int code, String message, JsonElement data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    public static Failure fail(String message) {
        return new Failure(ERROR, message);
    }
}
