/*
 * Stand-in for JPush's cn.jpush.android.api.TagAliasCallback (not served by any registry; the push
 * service cannot be reached here): told the result of setting an alias or tags (0 = success).
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
