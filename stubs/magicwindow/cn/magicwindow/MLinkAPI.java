/*
 * Stand-in for MagicWindow's cn.magicwindow.MLinkAPI (not served by any registry; the service that
 * resolves short links cannot be reached here). router() takes the key from the link's last path
 * segment (for example vipapp://mlink/MW_TEAM_DETAIL?teamId=3) and its query parameters as the
 * parameter map, and runs the callback registered for that key, or the default one.
 */
package cn.magicwindow;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import cn.magicwindow.mlink.MLinkCallback;

public class MLinkAPI {
    private final Map<String, MLinkCallback> routes = new HashMap<>();
    private MLinkCallback defaultRoute;

    MLinkAPI() {
    }

    public synchronized void registerDefault(MLinkCallback callback) {
        defaultRoute = callback;
    }

    public synchronized void register(String key, MLinkCallback callback) {
        routes.put(key, callback);
    }

    public void router(Context context, Uri uri) {
        if (uri == null) return;
        MLinkCallback callback;
        synchronized (this) {
            callback = routes.get(uri.getLastPathSegment());
            if (callback == null) callback = defaultRoute;
        }
        if (callback == null) return;
        Map<String, String> params = new HashMap<>();
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) params.put(name, uri.getQueryParameter(name));
        }
        callback.execute(params, uri, context);
    }
}
