/*
 * Wipes what web pages stored: cookies (removeAllCookies and flush from Lollipop on,
 * removeAllCookie before), all web storage, the two WebView databases and, through AgentWebConfig,
 * the disk cache folders.
 */
package com.bralerel.android_vip.common.widget.agentweb;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.WebStorage;

import java.io.File;

/**
 * Clearing everything the app's web pages stored: cookies, web storage and the web databases and
 * cache.
 */
public class AgentWebUtils {

    public static void clearWebViewAllCache(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
        } else {
            cookieManager.removeAllCookie();
        }
        WebStorage.getInstance().deleteAllData();
        context.deleteDatabase("webview.db");
        context.deleteDatabase("webviewCache.db");
        AgentWebConfig.clearDiskCache(context);
    }

    /**
     * Works depth first, deleting children before their folder, because a directory that still has
     * files cannot be deleted. A null or missing file returns at once, and for a plain file
     * listFiles gives null, so the file is just deleted.
     */
    static void deleteTree(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }
}
