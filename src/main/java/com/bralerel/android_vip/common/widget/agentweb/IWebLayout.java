package com.bralerel.android_vip.common.widget.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * A page's own frame around its WebView, for AgentWeb to put in the parent.
 */
public interface IWebLayout {

    ViewGroup getLayout();

    WebView getWebView();
}
