/*
 * Holds the one title callback a page sets through AgentWeb's builder and relays titles to it.
 */
package com.bralerel.android_vip.common.widget.agentweb;

import android.webkit.WebView;

/**
 * The callbacks an AgentWeb page hears from its WebView's chrome.
 */
public class ChromeClientCallbackManager {

    public interface ReceivedTitleCallback {
        void onReceivedTitle(WebView view, String title);
    }

    private ReceivedTitleCallback receivedTitleCallback;

    public void setReceivedTitleCallback(ReceivedTitleCallback callback) {
        this.receivedTitleCallback = callback;
    }

    /**
     * Package-private, so it is fired by AgentWeb's chrome wrapper; with no callback set, the
     * title is dropped.
     */
    void onReceivedTitle(WebView view, String title) {
        if (receivedTitleCallback != null) {
            receivedTitleCallback.onReceivedTitle(view, title);
        }
    }
}
