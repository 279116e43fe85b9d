/*
 * Builds an in-app web page from options gathered by Builder: createAgentWeb runs the constructor,
 * which puts a frame into the chosen parent, fills it with the page's own web layout or a new
 * WebView, and can add a thin loading bar. It then sets up the WebView's settings and clients. A
 * wrapping chrome client drives the bar, sends the title to the callback manager, and holds one
 * file-picker callback until uploadFileResult answers it. go loads a URL, and WebLifeCycle lets
 * the screen pause, resume and destroy the same WebView.
 */
package com.bralerel.android_vip.common.widget.agentweb;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * An in-app web page put into a parent view: a WebView (or the page's own web layout) with a thin
 * loading bar on top, the page's clients and settings, the title reported to a callback, file
 * picking for upload fields, and the WebView following the screen's life cycle.
 */
public class AgentWeb {

    /** How far the page is trusted; strict pages may not read local files. */
    public enum SecurityType {
        strict
    }

    /**
     * The request code both starts the chooser and lets uploadFileResult recognise its answer;
     * results with any other code are ignored.
     */
    private static final int REQUEST_FILE_CHOOSER = 0x2AB;

    private final Activity activity;
    private final WebView webView;
    /**
     * The upload field's pending callback; at most one is held, and it is cleared once answered.
     */
    private ValueCallback<Uri[]> filePathCallback;

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    private AgentWeb(final Builder builder) {
        this.activity = builder.activity;
        FrameLayout frame = new FrameLayout(activity);
        // With a web layout, its WebView is the one that gets configured, and the whole layout,
        // not the WebView alone, goes into the frame.
        if (builder.webLayout != null) {
            webView = builder.webLayout.getWebView();
            frame.addView(builder.webLayout.getLayout(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            webView = new WebView(activity);
            frame.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        final ProgressBar indicator;
        if (builder.useIndicator) {
            // The horizontal style draws a bar; a maximum of 100 matches the 0 to 100 progress
            // that WebView reports.
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            // A colour of 0 leaves the bar drawable's own tint.
            if (builder.indicatorColor != 0) {
                indicator.getProgressDrawable().setColorFilter(builder.indicatorColor, PorterDuff.Mode.SRC_IN);
            }
            // The bar is 2dp high: on a screen of density 3 that is 6 pixels.
            int height = (int) (2 * activity.getResources().getDisplayMetrics().density);
            frame.addView(indicator, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
        } else {
            indicator = null;
        }
        // setAgentWebParent must have been called, since the frame goes into that parent with the
        // caller's layout params.
        builder.parent.addView(frame, builder.layoutParams);

        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are turned on for every page, whatever its security type.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Only strict changes anything: it turns off file-URL access. With no type set, the
        // WebView's defaults stay.
        if (builder.securityType == SecurityType.strict) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        // Custom settings run after the defaults above, so they can override them.
        if (builder.agentWebSettings != null) {
            builder.agentWebSettings.toSetting(webView);
        }
        // Without a client of its own, a plain WebViewClient is set, so links load inside this
        // WebView instead of being handed to another app.
        webView.setWebViewClient(builder.webViewClient != null ? builder.webViewClient : new WebViewClient());
        final WebChromeClient pageChrome = builder.webChromeClient;
        // The wrapper handles each chrome event first and then passes it on to the page's own
        // client, so the bar and title work while the page still hears everything.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (indicator != null) {
                    indicator.setProgress(newProgress);
                    // The bar hides at 100 and shows again when a new load reports less.
                    indicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
                if (pageChrome != null) {
                    pageChrome.onProgressChanged(view, newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                builder.callbackManager.onReceivedTitle(view, title);
                if (pageChrome != null) {
                    pageChrome.onReceivedTitle(view, title);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // An earlier request that got no answer is answered with null first, so the page's
                // older upload field is not left waiting.
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                }
                filePathCallback = callback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                // Returning true tells the WebView the chooser is handled and the callback will be
                // answered later, in uploadFileResult.
                activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_FILE_CHOOSER);
                return true;
            }
        });
    }

    /**
     * Returns the same instance and does nothing else.
     */
    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        webView.loadUrl(url);
        return this;
    }

    /**
     * Each call makes a new WebCreator, but all of them wrap the same WebView.
     */
    public WebCreator getWebCreator() {
        return new WebCreator();
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    /** Hands the file picked for an upload field back to the page (from onActivityResult). */
    public void uploadFileResult(int requestCode, int resultCode, Intent data) {
        // The activity can pass every result here, because other request codes, or results with
        // nothing pending, return at once.
        if (requestCode != REQUEST_FILE_CHOOSER || filePathCallback == null) {
            return;
        }
        // A cancelled pick or one with no data gives null, which tells the page nothing was
        // chosen.
        Uri uri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        filePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
        // Cleared so a later result cannot answer the same field twice.
        filePathCallback = null;
    }

    /** Gives the page's WebView. */
    public class WebCreator {
        public WebView get() {
            return webView;
        }
    }

    /** Pauses, resumes and releases the WebView with its screen. */
    public class WebLifeCycle {
        public void onResume() {
            webView.onResume();
            webView.resumeTimers();
        }

        public void onPause() {
            webView.onPause();
            // pauseTimers pauses JavaScript timers for every WebView in the process, not only this
            // one.
            webView.pauseTimers();
        }

        public void onDestroy() {
            // Loading stops and the WebView is taken out of its parent before destroy is called.
            webView.stopLoading();
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
    }

    public static class Builder {
        private final Activity activity;
        /**
         * One manager per builder; the constructor's chrome wrapper reads it for titles.
         */
        private final ChromeClientCallbackManager callbackManager = new ChromeClientCallbackManager();
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean useIndicator = false;
        private int indicatorColor;
        private WebChromeClient webChromeClient;
        private WebViewClient webViewClient;
        private AgentWebSettings agentWebSettings;
        /**
         * Stays null unless set, which keeps the WebView's file-access defaults.
         */
        private SecurityType securityType;
        private IWebLayout webLayout;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** A thin loading bar over the top of the page. */
        public Builder useDefaultIndicator() {
            this.useIndicator = true;
            return this;
        }

        public Builder setIndicatorColor(int color) {
            this.indicatorColor = color;
            return this;
        }

        public Builder setReceivedTitleCallback(ChromeClientCallbackManager.ReceivedTitleCallback callback) {
            callbackManager.setReceivedTitleCallback(callback);
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient client) {
            this.webChromeClient = client;
            return this;
        }

        public Builder setWebViewClient(WebViewClient client) {
            this.webViewClient = client;
            return this;
        }

        public Builder setAgentWebSettings(AgentWebSettings settings) {
            this.agentWebSettings = settings;
            return this;
        }

        public Builder setSecurityType(SecurityType type) {
            this.securityType = type;
            return this;
        }

        public Builder setWebLayout(IWebLayout layout) {
            this.webLayout = layout;
            return this;
        }

        /**
         * Each call builds a new AgentWeb and adds another frame to the parent.
         */
        public AgentWeb createAgentWeb() {
            return new AgentWeb(this);
        }
    }
}
