/*
 * Exposes toString to page script through @JavascriptInterface, returning a fixed name.
 */
package com.bralerel.android_vip.common.widget;

import android.webkit.JavascriptInterface;

public class BrowserAgentInterface {

    public BrowserAgentInterface() {
    }

    @Override
    @JavascriptInterface
    public String toString() {
        return "injectedObject";
    }
}
