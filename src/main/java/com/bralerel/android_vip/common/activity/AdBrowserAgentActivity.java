/*
 * Shows the web page named in the launching Intent inside an embedded AgentWeb view. The title bar
 * follows the page title, and an optional share button sends the page to WeChat friends or Moments
 * through ShareSDK. initData reads the url, share flag, cover image and description from the
 * Intent and adjusts the title bar. For the app's own hosts it also syncs the stored access token
 * as a cookie, then builds the AgentWeb and loads the url. Back presses step through web history
 * before closing the screen. ShareSDK callbacks post a result code from 1 to 5 to the handler,
 * which shows the matching toast.
 */
package com.bralerel.android_vip.common.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.bralerel.android_vip.common.utils.SpUtils;
import com.bralerel.android_vip.common.BrowserWebLayout;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.agentweb.AgentWeb;
import com.bralerel.android_vip.common.widget.agentweb.AgentWebConfig;
import com.bralerel.android_vip.common.widget.agentweb.ChromeClientCallbackManager;
import com.bralerel.android_vip.common.widget.dialog.ShareBottomDialog;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.factory.ModelFactory;
import com.bralerel.android_vip.krbase.mvp.BasePresenter;
import com.bralerel.android_vip.krbase.mvp.IBaseView;
import com.bralerel.android_vip.main.presenter.BrowserPresenter;

import java.util.HashMap;

/**
 * Acts as its own ShareSDK result listener and share-dialog listener; the IBaseView loading and
 * message hooks are left empty.
 */
public class AdBrowserAgentActivity extends BaseActivity implements PlatformActionListener,ShareBottomDialog.WeCahtOnclickLisener ,IBaseView {


    @BindView(R.id.ll_webview)
    LinearLayout llWebview;
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    private String url;
    @BindView(R.id.title_name)
    TextView titleName;
    /**
     * Starts as the app name and is replaced by every received page title; whatever it holds when
     * the user shares becomes the share title.
     */
    private String title;
    /**
     * Holds the most recent url passed to shouldOverrideUrlLoading.
     */
    private String lastUrl;
    private String coverImage;
    private String desc;
    @BindView(R.id.title_bar)
    LinearLayout llContent;
    @BindView(R.id.ll_back_white_image)
    LinearLayout llBackWhiteImage;
    @BindView(R.id.ll_right_share)
    LinearLayout ll_right_share;
    /**
     * Defaults to true, so the share button stays visible unless the Intent sends "is_show" as
     * false.
     */
    private boolean showShare = true;

    protected AgentWeb agentWeb;
    private ShareBottomDialog shareDialog;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_browser_agent;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Fallback share title in case the page never reports a title.
        title = getResources().getString(R.string.app_name);
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
            showShare = intent.getBooleanExtra("is_show", true);
            if (!showShare) {
                ll_right_share.setVisibility(View.GONE);
            }
            coverImage = intent.getStringExtra("cover_img");
            // A missing or empty "cover_img" extra falls back to a fixed hosted image, so the
            // share card always has a thumbnail.
            if (TextUtils.isEmpty(coverImage)) {
                coverImage = "https://cowork-upload.example/app/common/public/img/2020/06/15/07sp802z8h8qjmTu.png";
            }

            desc = intent.getStringExtra("desc");
            if (TextUtils.isEmpty(desc)) {
                // A missing or empty "desc" extra falls back to a fixed description string.
                desc = "星河工场-联合办公";
            }
            // Turns a missing url into an empty string so the contains check below cannot throw on
            // null.
            if (TextUtils.isEmpty(url)) url = "";
            // Matches "fullscreen" anywhere in the url, path or query; for example
            // "…/page?mode=fullscreen" qualifies. It hides the title bar, shows the floating back
            // button and zeroes the container's top margin so the page reaches the top. The cast
            // requires the container's parent to be a RelativeLayout.
            if (url.contains("fullscreen")){
                llBackWhiteImage.setVisibility(View.VISIBLE);
                llContent.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llWebview.getLayoutParams();
                layoutParams.topMargin = 0;
                llWebview.setLayoutParams(layoutParams);
            }
        }
        // Opens the preferences file that holds the stored access token.
        SpUtils spUtils = SpUtils.getInstance(this, "bralerel_vip_sp");
        // An empty url parses to a null host, so no cookie is synced; hosts are compared with
        // exact, case-sensitive equals.
        String host = Uri.parse(url).getHost();
        // The token goes only to the app's own servers, never to a third-party page.
        if (host != null && (host.equals(Uri.parse(SharedPrefs.getBaseUrl()).getHost())
                || host.equals(Uri.parse(SharedPrefs.getApiUrl(this)).getHost()))) {
            // With no stored token the default empty string is passed.
            AgentWebConfig.syncCookie(url, spUtils.getString("accessToken", ""));
        }

        Resources resources = WEApplication.getInstance().getResources();
        // Colour used for the page-load progress indicator.
        int color = resources.getColor(R.color.kr_yellow);
        // Wires the title callback, both clients, the settings, strict security and the custom
        // layout, then creates the view and immediately loads url. agentWeb is set only here, and
        // the lifecycle and click handlers below dereference it.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(llWebview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setIndicatorColor(color)
                .setReceivedTitleCallback(receivedTitleCallback)
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .setAgentWebSettings(new BrowserWebSettings())
                .setSecurityType(AgentWeb.SecurityType.strict)
                .setWebLayout(new BrowserWebLayout(this))
                .createAgentWeb().ready().go(url);

        // Handles the hardware Back key on the WebView itself. With history it goes back and
        // consumes the event. Without history it finishes the activity and returns false, so the
        // event still propagates.
        agentWeb.getWebCreator().get().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only key-down is handled, so one press does not act twice on down and up.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // 判断是否是返回键
                    if (keyCode == KeyEvent.KEYCODE_BACK && agentWeb.getWebCreator().get().canGoBack()) {
                        agentWeb.getWebCreator().get().goBack(); //后退
                        return true;
                    }else if (keyCode == KeyEvent.KEYCODE_BACK ) {
                        finish();
                    }
                }
                return false;
            }
        });
    }
    @OnClick({R.id.iv_back_image, R.id.ll_back_white_image,R.id.ll_right_share})
    public void onClick(View view) {
        // Both back views follow the same history-first rule as the hardware Back key.
        switch (view.getId()) {
            case R.id.ll_back_white_image:
            case R.id.iv_back_image:
                if (agentWeb.getWebCreator().get().canGoBack()) {
                    agentWeb.getWebCreator().get().goBack();
                } else {
                    AdBrowserAgentActivity.this.finish();
                }
                break;
            case R.id.ll_right_share:
                //微信分享
                if (shareDialog == null) {
                    shareDialog = new ShareBottomDialog(this);
                    shareDialog.setOnWeChatOnclickLisener(this);
                }
                shareDialog.show();
                break;
        }
    }

    private WebViewClient webViewClient = new WebViewClient() {
        /**
         * 記錄最後加載的 url，再交給默認處理。
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Records the url, then leaves the loading decision to the default behaviour.
            lastUrl = url;
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("Info", "BaseWebActivity onPageStarted");
        }

    };


    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    };

    private ChromeClientCallbackManager.ReceivedTitleCallback receivedTitleCallback = new ChromeClientCallbackManager.ReceivedTitleCallback() {
        @Override
        public void onReceivedTitle(WebView view, String receivedTitle) {
            if (titleName != null) {
                // Keeps the visible title and the share title in step; if the view is already
                // unbound, only the share title is updated.
                titleName.setText(receivedTitle);
                title = receivedTitle;
            } else {
                title = receivedTitle;
            }
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the activity lifecycle to AgentWeb so the WebView pauses, resumes and is
        // destroyed with the screen.
        agentWeb.getWebLifeCycle().onResume(); //恢复
    }

    @Override
    protected void onPause() {
        super.onPause();
        agentWeb.getWebLifeCycle().onPause(); //暂停
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the result to AgentWeb first, so a file chooser opened by the page receives the
        // picked file.
        agentWeb.uploadFileResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        agentWeb.getWebLifeCycle().onDestroy();
    }


    // 微信朋友
    private void shareToWechatFriends() {
        // Shares the url from the Intent, not lastUrl, so the launched page is shared even after
        // the user navigates elsewhere; title is whatever the page last reported.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(title);
        sp.setImageUrl(coverImage);
        sp.setText(desc);
        sp.setUrl(url);
        Platform weChatPlatform = ShareSDK.getPlatform(Wechat.NAME);
        weChatPlatform.setPlatformActionListener(this);
        weChatPlatform.share(sp);
    }

    /**
     * Same parameters as the friends share, sent to the Moments platform instead.
     */
    private void shareToWechatMoments() {

        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(title);
        sp.setImageUrl(coverImage);
        sp.setText(desc);
        sp.setUrl(url);
        Platform weChatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        weChatMoments.setPlatformActionListener(this);
        weChatMoments.share(sp);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        // Friends maps to code 1 and Moments to code 2, and both show the success toast; any other
        // platform name posts nothing.
        if (platform.getName().equals(Wechat.NAME)) {
            handler.sendEmptyMessage(1);
        } else if (platform.getName().equals(WechatMoments.NAME)) {
            // WechatMoments
            handler.sendEmptyMessage(2);
        }
    }
    /**
     * Result codes: 1 and 2 mean success, 3 cancelled, 4 WeChat client missing or feature
     * unsupported, 5 any other failure.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.share_success), R.drawable.icon_kr_success);
                }
                break;
                case 2: {

                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.share_success), R.drawable.icon_kr_success);
                }
                break;
                case 3: {
                    ToastTools.showShort(WEApplication.getInstance(), getString(R.string.cancle_share));
                }
                break;
                case 4: {
                    // 未安装客户端
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.uninstal_wechate),R.drawable.icon_kr_net_error);
                }
                break;
                case 5: {
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.share_fail),R.drawable.icon_kr_error);
                }
                break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCancel(Platform platform, int action) {
        // Every cancellation, whatever the platform, maps to code 3.
        handler.sendEmptyMessage(3);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        Message msg = new Message();
        // Matches on the exception's simple class name only, so any class with one of these names
        // counts, whatever its package.
        String simpleName = throwable.getClass().getSimpleName();
        if ("WechatClientNotExistException".equals(simpleName)
                || "WechatTimelineNotSupportedException".equals(simpleName)
                || "WechatFavoriteNotSupportedException".equals(simpleName)) {
            msg.what = 4;
        } else {
            msg.what = 5;
        }
        msg.obj = throwable.getMessage();
        handler.sendMessage(msg);
    }

    public BrowserPresenter createPresenter() {
        // Builds a presenter from ModelFactory; each call returns a new instance.
        return new BrowserPresenter(ModelFactory.create(this));
    }

    @Override
    public BasePresenter obtainPresenter() {
        return createPresenter();
    }

    @Override
    public void showLoading() {
    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void handleMessage(com.bralerel.android_vip.krbase.mvp.Message message) {

    }

    @Override
    public void opentWeChatFriend() {
        // Safe to dereference here, because this callback comes from the dialog created in
        // onClick; it is dismissed before the share starts.
        shareDialog.dismiss();
        shareToWechatFriends();
    }

    @Override
    public void opentWeChatMoments() {
        shareDialog.dismiss();
        shareToWechatMoments();
    }
}
