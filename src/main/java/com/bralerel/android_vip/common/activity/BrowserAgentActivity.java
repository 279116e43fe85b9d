/*
 * initData reads the extras, creates a WebView in code inside ll_webview, applies the settings,
 * sets the token cookie and then loads the url. The title starts as the app name and is replaced
 * by each non-empty title the page reports, so a share uses the last one received. Share results
 * from ShareSDK reach the handler as codes 1, 3, 4 or 5, and the code picks the toast. onDestroy
 * detaches and destroys the WebView.
 */
package com.bralerel.android_vip.common.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.ShareBottomDialog;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;

import java.util.HashMap;

/**
 * The in-app browser for every H5 page: opens the "url" extra in a WebView with the user's
 * accessToken cookie, shows the page title, goes back through the page history before closing,
 * and shares the page to WeChat ("cover_img" and "desc" extras) unless "is_show" or
 * "IS_SHOW_SHARE" is false.
 */
public class BrowserAgentActivity extends BaseActivity implements View.OnClickListener,
        PlatformActionListener, ShareBottomDialog.WeCahtOnclickLisener {

    LinearLayout llWebview;
    TextView titleName;
    LinearLayout llRightShare;
    WebView mWebView;

    private String url;
    private String title;
    private String coverImage;
    private String desc;
    private ShareBottomDialog shareDialog;

    /**
     * Turns the codes sent by the share callbacks into toasts: 1 success, 3 cancelled, 4 WeChat
     * missing or unsupported, 5 other failure. The handler is created with the activity, so the
     * toasts show on that thread whichever thread ShareSDK calls back on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.share_success), R.drawable.icon_kr_success);
                    break;
                case 3:
                    ToastTools.showShort(WEApplication.getInstance(), getString(R.string.cancle_share));
                    break;
                case 4:
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.uninstal_wechate), R.drawable.icon_kr_net_error);
                    break;
                case 5:
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.share_fail), R.drawable.icon_kr_error);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int initView(Bundle savedInstanceState) {
        // The layout must contain ll_webview, title_name, ll_right_share and iv_back_image,
        // because initData looks them up by id.
        return R.layout.activity_browser_agent;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        llWebview = (LinearLayout) findViewById(R.id.ll_webview);
        titleName = (TextView) findViewById(R.id.title_name);
        llRightShare = (LinearLayout) findViewById(R.id.ll_right_share);
        findViewById(R.id.iv_back_image).setOnClickListener(this);
        llRightShare.setOnClickListener(this);

        // Default title until the page reports one; the share also uses it as the share title.
        title = getString(R.string.app_name);
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        // A missing url becomes empty, so syncCookie sets no cookie and loadUrl gets a non-null
        // string.
        if (url == null) url = "";
        coverImage = intent.getStringExtra("cover_img");
        desc = intent.getStringExtra("desc");
        // Either flag set to false hides the share button, and both default to true when absent.
        if (!intent.getBooleanExtra("is_show", true) || !intent.getBooleanExtra("IS_SHOW_SHARE", true)) {
            llRightShare.setVisibility(View.GONE);
        }

        // The WebView is created here instead of in the layout, so onDestroy can remove it and
        // destroy it.
        mWebView = new WebView(this);
        llWebview.addView(mWebView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        WebSettings webSettings = mWebView.getSettings();
        // Appends the app's suffix to the default user agent, in the same way BrowserWebSettings
        // does.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "; "
                + ImageUrlUtils.getUserAgentSuffix(WEApplication.getInstance()));
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another browser app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String receivedTitle) {
                if (!TextUtils.isEmpty(receivedTitle)) {
                    title = receivedTitle;
                    titleName.setText(receivedTitle);
                }
            }
        });
        // The cookie is set before loadUrl, so the first request already carries it.
        syncCookie(url);
        mWebView.loadUrl(url);
    }

    /** Gives the page the user's session, as the app's own requests send it. */
    private void syncCookie(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // This is empty when no token is stored, and then no cookie is set.
        String token = SharedPrefs.getInstance(this, "bralerel_vip_sp").getString2("accessToken", "");
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(url)) {
            cookieManager.setCookie(url, token);
            // flush exists from API 21 on and writes the cookie store to disk.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.flush();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_image:
                // The toolbar back arrow behaves the same way as the system back key.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.ll_right_share:
                // The dialog is created on the first tap and reused on later taps.
                if (shareDialog == null) {
                    shareDialog = new ShareBottomDialog(this);
                    shareDialog.setOnWeChatOnclickLisener(this);
                }
                shareDialog.show();
                break;
        }
    }

    @Override
    public void opentWeChatFriend() {
        shareDialog.dismiss();
        share(Wechat.NAME);
    }

    @Override
    public void opentWeChatMoments() {
        shareDialog.dismiss();
        share(WechatMoments.NAME);
    }

    /**
     * Shares the page as a web link, using the last page title, the cover image and desc extras,
     * and the url that was first loaded, not the page the user navigated to.
     */
    private void share(String platformName) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(title);
        sp.setImageUrl(coverImage);
        sp.setText(desc);
        sp.setUrl(url);
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(this);
        platform.share(sp);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        // Uses the exception's class name to tell a missing or unsupported WeChat, which sends
        // code 4, from every other error, which sends code 5.
        String simpleName = throwable.getClass().getSimpleName();
        handler.sendEmptyMessage("WechatClientNotExistException".equals(simpleName)
                || "WechatTimelineNotSupportedException".equals(simpleName) ? 4 : 5);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        handler.sendEmptyMessage(3);
    }

    /** Back goes through the page history first. */
    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The WebView is removed from its parent first, so it is detached from the window
            // before destroy.
            llWebview.removeView(mWebView);
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        // No presenter, because this page does all its work through the WebView and ShareSDK.
        return null;
    }
}
