package com.bralerel.android_vip.common.widget.agentweb;

import android.webkit.WebView;

/**
 * Settings a page applies to its WebView before the first load.
 */
public interface AgentWebSettings {

    void toSetting(WebView webView);
}
