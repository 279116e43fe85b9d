/*
 * Builds, in the constructor, a FrameLayout holding a single WebView sized MATCH_PARENT both ways,
 * and hands both out through the IWebLayout getters.
 */
package com.bralerel.android_vip.common;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.bralerel.android_vip.common.widget.agentweb.IWebLayout;

/**
 * The frame of the ad browser page: one WebView filling it.
 */
public class BrowserWebLayout implements IWebLayout {

    private final FrameLayout layout;
    private final WebView webView;

    public BrowserWebLayout(Activity activity) {
        layout = new FrameLayout(activity);
        // The WebView takes the Activity, not the application, as its context.
        webView = new WebView(activity);
        layout.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public ViewGroup getLayout() {
        // Returns the same frame on every call, and getWebView returns the view inside it.
        return layout;
    }

    @Override
    public WebView getWebView() {
        return webView;
    }
}
