package com.bralerel.android_vip.main.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Opens a home-screen entry (a core service icon) whose destination is a web page. Extras: "url"
 * the page, "desc" the entry's name, shown as the title. The user's session cookie goes with the
 * page so it can act for the logged-in user.
 */
public class MainCoreWebActivity extends BaseActivity implements MvpView {
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.wv_content)
    WebView webView;
    @BindView(R.id.webview_loading)
    ProgressBar progressBar;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_webview_black;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String desc = intent.getStringExtra("desc");
        titleName.setText(desc == null ? "" : desc);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return !url.startsWith("http");
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                progressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (TextUtils.isEmpty(titleName.getText()) && !TextUtils.isEmpty(title)) {
                    titleName.setText(title);
                }
            }
        });
        if (!TextUtils.isEmpty(url)) {
            String cookie = SharedPrefs.getInstance(this, "bralerel_vip_sp").getString2("accessToken", "");
            if (!TextUtils.isEmpty(cookie)) {
                CookieManager.getInstance().setCookie(url, cookie);
            }
            webView.loadUrl(url);
        }
    }

    @OnClick(R.id.iv_back_image)
    public void onClick(View view) {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void handleMessage(Message message) {

    }
}
