/*
 * Stand-in for JPush's cn.jpush.android.api.JPushInterface (not served by any registry; the push
 * service cannot be reached here). init, the alias and the tags are kept in memory; a callback is
 * told the result with the alias and tags now held (code 0), or code 6001 before init. No push
 * arrives from outside: the app's receiver gets only broadcasts sent on this machine.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    /** Result code of a call made before init. */
    static final int NOT_INITED = 6001;

    private static volatile boolean inited;
    private static String alias;
    private static Set<String> tags = Collections.emptySet();

    public static void setDebugMode(boolean debugMode) {
    }

    public static void init(Context context) {
        if (context == null) throw new IllegalArgumentException("context must not be null");
        inited = true;
    }

    public static void setAlias(Context context, String newAlias, TagAliasCallback callback) {
        String held;
        Set<String> heldTags;
        synchronized (JPushInterface.class) {
            if (inited) alias = newAlias;
            held = alias;
            heldTags = tags;
        }
        if (callback != null) callback.gotResult(inited ? 0 : NOT_INITED, held, heldTags);
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        synchronized (JPushInterface.class) {
            if (inited) alias = newAlias;
        }
    }

    public static void deleteAlias(Context context, int sequence) {
        synchronized (JPushInterface.class) {
            if (inited) alias = null;
        }
    }

    public static void setTags(Context context, Set<String> newTags, TagAliasCallback callback) {
        String held;
        Set<String> heldTags;
        synchronized (JPushInterface.class) {
            if (inited) {
                tags = newTags == null ? Collections.<String>emptySet()
                        : Collections.unmodifiableSet(new LinkedHashSet<>(newTags));
            }
            held = alias;
            heldTags = tags;
        }
        if (callback != null) callback.gotResult(inited ? 0 : NOT_INITED, held, heldTags);
    }
}
