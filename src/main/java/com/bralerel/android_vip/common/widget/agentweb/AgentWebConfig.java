package com.bralerel.android_vip.common.widget.agentweb;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;

import java.io.File;

/**
 * Cookies and cache shared by the app's web pages.
 */
public class AgentWebConfig {

    /** Gives the pages of url this cookie (e.g. the signed-in token). */
    public static void syncCookie(String url, String cookie) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookie);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        }
    }

    /** Deletes the web pages' disk cache. */
    public static void clearDiskCache(Context context) {
        AgentWebUtils.deleteTree(new File(context.getCacheDir(), "org.chromium.android_webview"));
        AgentWebUtils.deleteTree(new File(context.getCacheDir(), "WebView"));
    }
}
