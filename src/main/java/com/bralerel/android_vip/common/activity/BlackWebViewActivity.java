/*
 * Shows a web page in a WebView under a back button, a title and a progress bar, and lets the page
 * ask for itself to be shared to WeChat. initData reads the "url" and "FROM_PAGE" extras and
 * installs the clients through setupWebView. It then tunes the settings, copies the stored access
 * token into a cookie through syncCookies and loads the url. When the page navigates to a url
 * containing the share marker, parseShareParams fills the four share fields and shows a bottom
 * dialog, whose choices send through ShareSDK. ShareSDK's listener callbacks post codes 1 to 5 to
 * the Handler, which shows the matching toast.
 */
package com.bralerel.android_vip.common.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.bralerel.android_vip.krbase.mvp.IPresenter;
import com.bralerel.android_vip.krbase.mvp.IView;
import com.bralerel.android_vip.krbase.utils.AppComponentUtils;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.main.presenter.MainPresenter;

import java.net.URLDecoder;
import java.util.HashMap;

public class BlackWebViewActivity extends BaseActivity
        implements IView, PlatformActionListener,
        ShareBottomDialog.WeCahtOnclickLisener {

    @BindView(R.id.iv_back_image)
    LinearLayout iv_back_image;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.wv_content)
    WebView mWebView;
    @BindView(R.id.webview_loading)
    ProgressBar progressbar;
    /**
     * Last url passed to shouldOverrideUrlLoading; stays null until the page first navigates, so
     * before that the back button finishes the screen and the hardware back key is left to the
     * system.
     */
    private String currentUrl;
    /**
     * Page to open, from the "url" extra; null if the extra is absent.
     */
    private String url;

    /**
     * From the "FROM_PAGE" extra, 0 when absent.
     */
    private int fromPage = 0;

    private ShareBottomDialog shareDialog;

    /**
     * The four share fields are set together by parseShareParams and read by shareToWechat and
     * shareToWechatMoments; they stay null until the page sends a share request.
     */
    private String shareTitle;//分享的标题
    private String shareDescription;//分享的描述
    private String shareImageUrl;//分享的图片url
    private String shareUrl;//分享的url

    /**
     * Built on the activity's thread, so it runs on that thread's looper and shows toasts there
     * whatever thread the share callbacks use; codes 1 and 2 show the same success toast, and
     * unknown codes do nothing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message message) {
            switch (message.what) {
                case 1://微信好友分享成功
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.share_success), R.drawable.icon_kr_success);
                    break;
                case 2://微信朋友圈分享成功
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.share_success), R.drawable.icon_kr_success);
                    break;
                case 3://分享取消
                    ToastTools.showShort(WEApplication.getInstance(), getString(R.string.cancle_share));
                    break;
                case 4://没有安装微信
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.uninstal_wechate), R.drawable.icon_kr_net_error);
                    break;
                case 5://分享失败
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.share_fail), R.drawable.icon_kr_error);
                    break;
            }
        }
    };


    /**
     * Layout resource inflated for this screen.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_webview_black;
    }

    /**
     * With network, steps back through WebView history when there is any and a url has been
     * recorded, otherwise destroys the WebView and finishes; without network it finishes at once.
     */
    @OnClick({R.id.iv_back_image})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_back_image:
                if (ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
                    // The whole condition reduces to currentUrl being non-empty and canGoBack
                    // being true, so the bundled 404 page is stepped back from like any other
                    // page.
                    if (!TextUtils.isEmpty(currentUrl) &&
                            ((currentUrl.contains("404.html") && mWebView.canGoBack()) || mWebView.canGoBack())) {
                        mWebView.goBack();
                        return;
                    } else {
                        mWebView.destroy();
                        finish();
                    }
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * Order matters: the clients are installed and the cookie is set before loadUrl, so the first
     * request carries the token and its progress, title and errors reach the handlers.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
            fromPage = intent.getIntExtra("FROM_PAGE", 0);
        }
        setupWebView();
        WebSettings webSettings = mWebView.getSettings();
        String userAgentString = webSettings.getUserAgentString();
        String userAgentSuffix = ImageUrlUtils.getUserAgentSuffix(WEApplication.getInstance());
        // Appends to the default agent with "; " between, e.g. "<default agent>; <suffix>".
        webSettings.setUserAgentString(userAgentString + "; " + userAgentSuffix);
        //去掉滚动条
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        //关联JS代码
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);//禁止文件访问
        //设置WebView加载页面优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 设置支持多窗口
        webSettings.setSupportMultipleWindows(true);
        // Mixed content mode exists only from API 21, so older versions keep the WebView default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // UI自适应 根据标签中的UI调整页面适配
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        String cacheDirPath = getFilesDir().getAbsolutePath() + "/webcache";
        webSettings.setDatabasePath(cacheDirPath);
        webSettings.setAppCachePath(cacheDirPath);
        webSettings.setAppCacheEnabled(true);
        syncCookies(url);
        mWebView.loadUrl(url);
    }

    /**
     * 设置webview基本信息
     */
    private void setupWebView() {
        // Progress 100 hides the bar; any other value, e.g. 40, makes it visible again if hidden
        // and sets it to 40.
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    progressbar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    if (progressbar.getVisibility() == View.GONE) {
                        progressbar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    }
                    progressbar.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReachedMaxAppCacheSize(long spaceNeeded, long quota, WebStorage.QuotaUpdater quotaUpdater) {
                // Grants twice what the page asks, e.g. 1 MB needed gives a 2 MB quota.
                quotaUpdater.updateQuota(spaceNeeded * 2);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title)) {
                    if (title_name == null) {
                        return;
                    }
                    title_name.setText("" + title);
                } else {
                    if (title_name == null) {
                        return;
                    }
                    title_name.setText(getString(R.string.app_name));
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Any load error replaces the page with the bundled asset, whose url contains
                // "404.html".
                view.loadUrl("file:///android_asset/web-error/404.html");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load of a page whose certificate check fails.
                handler.cancel();// 证书校验失败时取消加载

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TextUtils.isEmpty(url)) {
                    currentUrl = url;
                }
                if (url.contains("https://krapp/share")) {//网页发起的分享请求
                    parseShareParams(url);
                    return true;
                }
                return false;
            }
        });

        //给WebView绑定一个key监听，
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
                    finish();
                    return false;
                }
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    //按下返回键时
                    if (keyCode == KeyEvent.KEYCODE_BACK && !TextUtils.isEmpty(currentUrl)) {
                        if ((currentUrl.contains("404.html") && mWebView.canGoBack()) || mWebView.canGoBack()) {
                            mWebView.goBack();
                            return true;

                        }else{
                            finish();
                            return false;
                        }

                    }
                }
                return false;
            }
        });
    }


    /**
     * Session cookies are removed first, then the token stored under "accessToken" (empty if none)
     * is set for the fixed domain, so the page sees only the current login.
     */
    private void syncCookies(String url) {
        SharedPrefs sp = SharedPrefs.getInstance(this, "bralerel_vip_sp");
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        String headerToken = sp.getString2("accessToken", "");
        cookieManager.setCookie(".members.example", headerToken);
        // flush persists cookies from API 21 on; older versions need CookieSyncManager to write
        // them out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }

  @JavascriptInterface
  public void actionFromJs(){

  }

    /**
     * Builds a new MainPresenter on each call; obtainPresenter simply returns it.
     */
    public MainPresenter createPresenter() {
        return new MainPresenter(AppComponentUtils.create(this));
    }

    @Override
    public IPresenter obtainPresenter() {
        return createPresenter();
    }

    @Override
    public void handleMessage(com.bralerel.android_vip.krbase.mvp.Message message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            if (mWebView != null) {
                mWebView.destroy();
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * 解析分享的参数
     *
     * @param url 分享请求的url
     */
    private void parseShareParams(String url) {
        shareTitle = URLDecoder.decode(getQueryParameter(url, "title"));
        shareDescription = URLDecoder.decode(getQueryParameter(url, "description"));
        shareImageUrl = URLDecoder.decode(getQueryParameter(url, "logo"));
        shareUrl = URLDecoder.decode(getQueryParameter(url, "url"));

        if (shareDialog == null) {
            shareDialog = new ShareBottomDialog(BlackWebViewActivity.this);
            shareDialog.setOnWeChatOnclickLisener(this);
        }
        shareDialog.show();
    }

    /** 解析url中的参数 */
    public String getQueryParameter(String url, String name) {
        String token = url.substring(url.indexOf("?") + 1);
        String[] split = token.split("&");
        String tokenValue = "";
        for (String s : split) {
            if (s.startsWith(name + "=")) {
                tokenValue = s.substring(name.length() + 1);
                break;
            }
        }
        return tokenValue;
    }

    @Override
    public void opentWeChatFriend() {//点击分享微信好友
        shareDialog.dismiss();
        shareToWechat();
    }

    @Override
    public void opentWeChatMoments() {//点击分享微信朋友圈
        shareDialog.dismiss();
        shareToWechatMoments();
    }


    /**
     * 分享到微信好友
     */
    private void shareToWechat() {

        Platform.ShareParams weChatParams = new Platform.ShareParams();
        weChatParams.setShareType(Platform.SHARE_WEBPAGE);
        weChatParams.setTitle(shareTitle);
        weChatParams.setImageUrl(shareImageUrl);
        weChatParams.setText(shareDescription);
        weChatParams.setUrl(shareUrl);

        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(this);
        wechat.share(weChatParams);
    }

    /**
     * 分享到微信朋友圈
     */
    private void shareToWechatMoments() {

        Platform.ShareParams weChatParams = new Platform.ShareParams();
        weChatParams.setShareType(Platform.SHARE_WEBPAGE);
        weChatParams.setTitle(shareTitle);
        weChatParams.setImageUrl(shareImageUrl);
        weChatParams.setText(shareDescription);
        weChatParams.setUrl(shareUrl);

        Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        wechatMoments.setPlatformActionListener(this);
        wechatMoments.share(weChatParams);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        if (platform.getName().equals(Wechat.NAME)) {//微信好友
            handler.sendEmptyMessage(1);
        } else if (platform.getName().equals(WechatMoments.NAME)) {//微信朋友圈
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

        Message msg = new Message();
        String exp = throwable.getClass().getSimpleName();
        if ("WechatClientNotExistException".equals(exp) ||
                "WechatTimelineNotSupportedException".equals(exp) ||
                "WechatFavoriteNotSupportedException".equals(exp)) {
            msg.what = 4;

        } else {
            msg.what = 5;

        }
        msg.obj = throwable.getMessage();
        handler.sendMessage(msg);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        handler.sendEmptyMessage(3);
    }


}
