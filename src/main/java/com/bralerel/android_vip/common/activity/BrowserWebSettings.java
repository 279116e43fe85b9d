package com.bralerel.android_vip.common.activity;

import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.widget.agentweb.AgentWebSettings;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;

/**
 * WebView settings of the app's H5 pages: scripts and DOM storage on, no file access, the app's
 * user-agent suffix, pages fitted to the screen.
 */
public class BrowserWebSettings implements AgentWebSettings {

    @Override
    public void toSetting(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setUserAgentString(settings.getUserAgentString() + "; "
                + ImageUrlUtils.getUserAgentSuffix(WEApplication.getInstance()));
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }
}
