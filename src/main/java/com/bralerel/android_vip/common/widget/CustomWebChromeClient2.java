/*
 * Drives a loading view from a WebView's load progress: the view given to the constructor is
 * hidden once progress reaches the threshold and shown again for lower progress, and the default
 * WebChromeClient handling still runs after each update.
 */
package com.bralerel.android_vip.common.widget;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.bralerel.android_vip.krbase.utils.Logger;

public class CustomWebChromeClient2 extends WebChromeClient {
    private static final int HIDE_AT_PROGRESS = 95;
    private View mLoading;

    public CustomWebChromeClient2(View loading) {
        this.mLoading = loading;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Hides once progress reaches 95 or more. Any lower value shows the view again if it was
        // hidden.
        if (newProgress >= HIDE_AT_PROGRESS) {
            // Logs the progress value on every call at or above the threshold.
            Logger.log("TGAasda", newProgress + "");
            mLoading.setVisibility(View.GONE);
        } else {
            if (mLoading.getVisibility() == View.GONE)
                mLoading.setVisibility(View.VISIBLE);
        }

        super.onProgressChanged(view, newProgress);
    }
}
