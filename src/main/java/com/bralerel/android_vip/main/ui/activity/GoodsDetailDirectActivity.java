/*
 * Shows one direct-recharge goods item and lets the user buy or share it. initData builds two
 * three-column grids, one for recharge types and one for the values of the selected type, and sets
 * up two WebViews, then asks the presenter for the goods detail. The presenter answers through
 * handleMessage, which fills the type and value lists, selects the first of each and calls
 * bindGoodsInfo to show the logo, name and HTML text. The buy button reads the selected indices
 * and the phone number, copies the chosen value into the GoodsBean and opens the order
 * confirmation screen. Share results from ShareSDK reach the UI through shareHandler.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseRecyclerAdapter;
import com.bralerel.android_vip.common.adapter.SpaceItemDecoration;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.common.widget.dialog.ShareBottomDialog;
import com.bralerel.android_vip.common.widget.imgpreview.GPreviewBuilder;
import com.bralerel.android_vip.common.widget.imgpreview.enitity.ThumbViewInfo;
import com.bralerel.android_vip.common.widget.krecyclerview.NoScrollRecyclerView;
import com.bralerel.android_vip.common.widget.stacklayout.CircleImageView;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.utils.ClickTracker;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.krbase.mvp.Presenter;
import com.bralerel.android_vip.krbase.widget.TitleBar;
import com.bralerel.android_vip.main.presenter.EquityMarketPresenter;
import com.bralerel.android_vip.main.model.entity.GoodsBean;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.main.model.entity.UmengAgent;
import com.bralerel.android_vip.main.ui.adapter.RechargeTypeAdapter;
import com.bralerel.android_vip.main.ui.adapter.RechargeValueAdapter;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as the view for EquityMarketPresenter, as the retry listener of the state view, as the
 * receiver of the share dialog's two WeChat choices and as the ShareSDK callback listener.
 */
public class GoodsDetailDirectActivity extends BaseActivity implements PlatformActionListener, MultiStateView.OnRetryClickListener, ShareBottomDialog.WeCahtOnclickLisener, MvpView {

    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.ll_right_share)
    LinearLayout llRightShare;
    @BindView(R.id.iv_pic)
    CircleImageView ivPic;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.rv_type)
    NoScrollRecyclerView rvType;
    @BindView(R.id.rv_value)
    NoScrollRecyclerView rvValue;
    @BindView(R.id.webview_detail)
    WebView webviewDetail;
    @BindView(R.id.webview_remind)
    WebView webviewRemind;
    @BindView(R.id.nsw_content)
    NestedScrollView nswContent;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.div_tab_bar)
    View divTabBar;
    @BindView(R.id.btn_buy_now)
    TextView btnBuyNow;
    @BindView(R.id.ll_click)
    LinearLayout llClick;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;

    /**
     * Read from the "goods_id" extra; it is 0 when the extra is missing, and every detail request
     * sends it.
     */
    private int goodsId;
    private ShareBottomDialog shareDialog;
    private CenterLoadDialog loadDialog;
    /**
     * Stays null until handleMessage receives a detail result; the buy branch checks for null, and
     * the sharing and logo preview code read it directly.
     */
    private GoodsBean goodsBean = null;
    private Intent intent;

    private RechargeTypeAdapter typeAdapter;
    private RechargeValueAdapter valueAdapter;
    /**
     * Holds the types of the loaded goods. detailList always holds the values of the type at
     * selectedTypeIndex, so both adapters render these lists directly and must be notified after
     * each change.
     */
    private List<GoodsBean.GoodsRechargeTypeVosBean> rechargeTypes = new ArrayList<>();
    private List<GoodsBean.GoodsDetailVosBean> detailList = new ArrayList<>();
    /**
     * Indices into rechargeTypes and into the selected type's goodsDetailVos. The buy button reads
     * the price and spec at these two indices.
     */
    private int selectedTypeIndex = 0;
    private int selectedValueIndex = 0;

    /**
     * Gives BaseActivity the layout to inflate for this screen.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_goods_detail_direct;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定ButterKnife
        ButterKnife.bind(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        multiStateView.setOnRetryClickListener(this);
        llRightShare.setVisibility(View.GONE);
        intent = getIntent();
        // A missing extra gives goods id 0, which is still sent to the presenter.
        goodsId = intent.getIntExtra("goods_id", 0);
        // Both grids use three columns and the same item spacing.
        ViewUtils.configRecyclerView(rvType, new GridLayoutManager(this, 3));
        ViewUtils.configRecyclerView(rvValue, new GridLayoutManager(this, 3));
        rvType.addItemDecoration(new SpaceItemDecoration(ViewUtils.dp2px(8.0F), 0, ViewUtils.dp2px(8.0F), 0, 0, 0));
        rvValue.addItemDecoration(new SpaceItemDecoration(ViewUtils.dp2px(8.0F), 0, ViewUtils.dp2px(8.0F), 0, 0, 0));
        typeAdapter = new RechargeTypeAdapter(rechargeTypes);
        valueAdapter = new RechargeValueAdapter(detailList);
        // Choosing a type clears every type and value flag, marks the new type, refills detailList
        // with that type's values and preselects the first one, so the value index always restarts
        // at 0. A type with no values leaves the value grid empty.
        typeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                for (GoodsBean.GoodsRechargeTypeVosBean bean : rechargeTypes) {
                    bean.setSelected(false);
                }
                for (GoodsBean.GoodsDetailVosBean bean : detailList) {
                    bean.setSelected(false);
                }
                selectedTypeIndex = position;
                rechargeTypes.get(position).setSelected(true);
                selectedValueIndex = 0;
                detailList.clear();
                // Null and empty value lists both leave detailList empty, which avoids calling
                // get(0) on an empty list.
                if (rechargeTypes.get(position).getGoodsDetailVos() != null && rechargeTypes.get(position).getGoodsDetailVos().size() > 0) {
                    detailList.addAll(rechargeTypes.get(position).getGoodsDetailVos());
                    detailList.get(0).setSelected(true);
                }
                typeAdapter.notifyDataSetChanged();
                valueAdapter.notifyDataSetChanged();
                ClickTracker.hideSoftKeyboard(GoodsDetailDirectActivity.this, view);
            }
        });
        // Choosing a value only moves the value selection; the type stays as it is.
        valueAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                for (GoodsBean.GoodsDetailVosBean bean : detailList) {
                    bean.setSelected(false);
                }
                selectedValueIndex = position;
                detailList.get(position).setSelected(true);
                valueAdapter.notifyDataSetChanged();
                ClickTracker.hideSoftKeyboard(GoodsDetailDirectActivity.this, view);
            }
        });
        typeAdapter.bindToRecyclerView(rvType);
        valueAdapter.bindToRecyclerView(rvValue);
        //图片点击事件
        webviewDetail.getSettings().setJavaScriptEnabled(true);
        // The name "android" is the object that the script from buildHtml calls, so image taps in
        // the page reach JavascriptImageBridge.clickImage.
        webviewDetail.addJavascriptInterface(new JavascriptImageBridge(this), "android");
        webviewDetail.getSettings().setDefaultTextEncodingName("utf-8");

        webviewRemind.getSettings().setJavaScriptEnabled(true);
        webviewRemind.addJavascriptInterface(new JavascriptImageBridge(this), "android");
        webviewRemind.getSettings().setDefaultTextEncodingName("utf-8");

        // TEXT_AUTOSIZING exists only from API 19 (KitKat), so older devices fall back to NORMAL
        // layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webviewDetail.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            webviewRemind.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webviewDetail.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            webviewRemind.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        // The screen stays empty until the presenter replies through handleMessage.
        loadGoodsDetail();
        UmengAgent.onEvent(this, "click_equity_goods");
    }

    @OnClick({R.id.iv_back_image, R.id.ll_right_share, R.id.iv_pic, R.id.btn_buy_now, R.id.ll_click})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_image://跳转回原页面
                finish();
                break;
            case R.id.ll_right_share://分享
                // The share dialog is created once and reused, and this activity receives the
                // user's WeChat choice through opentWeChatFriend or opentWeChatMoments.
                if (shareDialog == null) {
                    shareDialog = new ShareBottomDialog(this);
                    shareDialog.setOnWeChatOnclickLisener(this);
                }
                shareDialog.show();
                break;
            // Opens the full-size viewer with the brand logo as its only image. The empty Rect
            // gives the viewer no start bounds to animate from.
            case R.id.iv_pic://放大查看图片
                ArrayList<ThumbViewInfo> photos = new ArrayList<>();
                ThumbViewInfo info = new ThumbViewInfo(ClickTracker.getImageUrl(WEApplication.getInstance(), goodsBean.getBrandLogo()));
                info.setBounds(new Rect());
                photos.add(info);
                GPreviewBuilder.from(this)
                        .setData(photos)
                        .setCurrentIndex(0)
                        .setSingleFling(true)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .start();
                break;
            case R.id.btn_buy_now:
                String errorMsg = null;
                // A user who is not logged in leaves here with no toast; KrPermission.checkLogin
                // decides what is shown instead.
                if (!KrPermission.checkLogin(GoodsDetailDirectActivity.this)) {
                    return;
                }
                // Checks run in order: an empty number, then a number that fails isValidPhone,
                // then a missing goods or selection. Only the first two show a message.
                String phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    errorMsg = "请输入充值手机号";
                } else if (!isValidPhone(phone)) {
                    errorMsg = "请输入正确的手机号";
                } else if (goodsBean == null || selectedTypeIndex >= rechargeTypes.size()
                        || rechargeTypes.get(selectedTypeIndex).getGoodsDetailVos() == null
                        || selectedValueIndex >= rechargeTypes.get(selectedTypeIndex).getGoodsDetailVos().size()) {
                    // Nothing to buy without a loaded type that has a value at the selected index.
                } else {
                    // The chosen value's price is used as both the price and the final price. The
                    // bean then carries the type, the detail id, the spec as the charge value and
                    // the phone number.
                    goodsBean.setPrice(rechargeTypes.get(selectedTypeIndex).getGoodsDetailVos().get(selectedValueIndex).getPrice());
                    goodsBean.setFinalPrice(rechargeTypes.get(selectedTypeIndex).getGoodsDetailVos().get(selectedValueIndex).getPrice());
                    goodsBean.setOfficialPrice(rechargeTypes.get(selectedTypeIndex).getGoodsDetailVos().get(selectedValueIndex).getOfficialPrice());
                    goodsBean.setChargeType(rechargeTypes.get(selectedTypeIndex).getRechargeType());
                    goodsBean.setChargeDetailId(rechargeTypes.get(selectedTypeIndex).getGoodsDetailVos().get(selectedValueIndex).getGoodsDetailId());
                    goodsBean.setChargeValue(rechargeTypes.get(selectedTypeIndex).getGoodsDetailVos().get(selectedValueIndex).getSpec());
                    goodsBean.setPhone(phone);
                    intent = new Intent(this, GoodsConfirmOrderActivity.class);
                    // GoodsBean goes to the confirmation screen as an Intent extra under the key
                    // "goods_bean".
                    intent.putExtra("goods_bean", goodsBean);
                    startActivity(intent);
                }
                if (errorMsg != null) {
                    ToastTools.showShort(this, errorMsg);
                }
                break;
            case R.id.ll_click:
                ClickTracker.hideSoftKeyboard(this, view);
                break;
            default:
                break;
        }
    }

    /**
     * Gives BaseActivity the presenter for this view; loadGoodsDetail later casts mPresenter to
     * EquityMarketPresenter.
     */
    @Override
    public Presenter obtainPresenter() {
        return createPresenter();
    }

    public EquityMarketPresenter createPresenter() {
        return new EquityMarketPresenter(AppComponent.obtain(this));
    }

    /**
     * Reuses one loading dialog across requests.
     */
    @Override
    public void showLoading() {
        if (null == loadDialog) {
            loadDialog = new CenterLoadDialog(this);
        }
        loadDialog.show();

    }

    @Override
    public void hideLoading() {
        if (null != loadDialog) {
            loadDialog.dismiss();
        }
    }

    @Override
    public void handleMessage(com.bralerel.android_vip.krbase.mvp.Message message) {
        // Every reply first closes the loading dialog, whatever its code.
        hideLoading();
        switch (message.what) {
            // Only this code switches the state view to ERROR, which lets the user retry through
            // onRetryClick or offNetClick; code -101 shows the same toast but keeps the current
            // view.
            case -999999://无网络
                multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.network_error), R.drawable.icon_kr_net_error);
                break;
            case -101:
                ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.network_error), R.drawable.icon_kr_net_error);
                break;
            case -1:
                // On code -1 the screen closes after a 1000 ms delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);
                break;
            case 1://查询详情
                // A null result leaves the screen unchanged. Otherwise both lists are rebuilt and
                // the first type and its first value are selected, as a type click would do for
                // position 0.
                goodsBean = (GoodsBean) message.obj;
                if (goodsBean != null) {
                    rechargeTypes.clear();
                    detailList.clear();
                    if (goodsBean.getGoodsRechargeTypeVos() != null && goodsBean.getGoodsRechargeTypeVos().size() > 0) {
                        rechargeTypes.addAll(goodsBean.getGoodsRechargeTypeVos());
                        rechargeTypes.get(0).setSelected(true);
                        if (rechargeTypes.get(0).getGoodsDetailVos() != null && rechargeTypes.get(0).getGoodsDetailVos().size() > 0) {
                            detailList.addAll(rechargeTypes.get(0).getGoodsDetailVos());
                            detailList.get(0).setSelected(true);
                        }
                    }

                    typeAdapter.notifyDataSetChanged();
                    valueAdapter.notifyDataSetChanged();
                    bindGoodsInfo();
                }
                break;
        }
    }

    /**
     * 查询商品详情
     */
    private void loadGoodsDetail() {
        ((EquityMarketPresenter) mPresenter).getGoodsDetail(com.bralerel.android_vip.krbase.mvp.Message.obtain(this, new Object[]{goodsId}));
    }

    /**
     * Requires goodsBean to be non-null, which handleMessage checks before calling it. Shows the
     * content state, loads the logo sized to 60dp with a fallback drawable, and puts the brand
     * name in both the header and the title.
     */
    private void bindGoodsInfo() {
        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
        String finalUrl = ClickTracker.getSizedImageUrl(WEApplication.getInstance(), goodsBean.getBrandLogo(), ViewUtils.dp2px(60.0F));
        Glide.with(WEApplication.getInstance()).load(finalUrl).apply(
                new RequestOptions()
                        .error(R.drawable.def_photo_bg)
        ).into(ivPic);
        tvGoodsName.setText(goodsBean.getBrandName());
        titleName.setText(goodsBean.getBrandName());
        // The description and tips are wrapped in a styled div, and the wrapped text replaces the
        // bean's own fields.
        goodsBean.setGoodsDesc("<div style=\"font-size:15px;word-wrap:break-word; color:#333333; line-height:24px\">" + goodsBean.getGoodsDesc() + "</div>");
        goodsBean.setTips("<div style=\"font-size:15px;word-wrap:break-word; color:#333333; line-height:24px\">" + goodsBean.getTips() + "</div>");
        try {
            // The content is passed as plain text with a UTF-8 encoding, not Base64.
            webviewDetail.loadDataWithBaseURL(null, buildHtml(goodsBean.getGoodsDesc()), "text/html", "UTF-8", null);
            webviewRemind.loadDataWithBaseURL(null, buildHtml(goodsBean.getTips()), "text/html", "UTF-8", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps body content in a page with a device-width viewport and CSS that keeps images within
     * the screen width. The script comes after the body so the images already exist when it runs.
     * It then gives each img a click handler that sends every image src, plus the tapped one, to
     * android.clickImage.
     */
    private String buildHtml(String content) {
        StringBuilder sb = new StringBuilder();
        sb.append("<html><head>")
                .append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> ")
                .append("<style>img{max-width: 100%; width:auto; height:auto;}</style>")
                .append("</head>");
        sb.append("<body>");
        sb.append(content);
        sb.append("</body>");
        sb.append("<script type=\"text/javascript\">"
                + "function registerImageClickAction(){"
                + "     var imgs=document.getElementsByTagName('img');"
                + "     var length=imgs.length;"
                + "     var srcArr=new Array();"
                + "     for(var i=0;i<length;i++){"
                + "       img=imgs[i];"
                + "       srcArr[i]=imgs[i].src;"
                + "       img.onclick=function(){"
                + "            android.clickImage(srcArr,this.src)}"
                + "           }"
                + "       }"
                + "registerImageClickAction(); "
                + "</script>"
                + "</html>");
        return sb.toString();
    }

    /**
     * 图片点击
     */
    public class JavascriptImageBridge {

        Context context;

        public JavascriptImageBridge(Context context) {
            this.context = context;
        }

        /**
         * Both arrays come from the page script: the src of every image and the src of the tapped
         * one.
         */
        @JavascriptInterface
        public void clickImage(String[] urls, String url) {
            int index = 0;
            // The scan does not stop at a match, so with duplicates the last match wins. For urls
            // [a.png, b.gif, a.png] and a tap on a.png the index is 2; if nothing matches it stays
            // 0.
            for (int i = 0; i < urls.length; i++) {
                String substring = urls[i];
                if (url.equals(substring)) {
                    index = i;
                }
            }
            ArrayList<ThumbViewInfo> photos = new ArrayList<>();
            photos.clear();
            // Builds one viewer entry per image, so the index found above still points at the
            // tapped image. GIFs get a URL sized to the screen width, other images a plain image
            // URL, and an empty src gives an empty display URL. The raw src is kept as the entry's
            // second value.
            for (int i = 0; i < urls.length; i++) {
                String tempUrl = "";
                if (!TextUtils.isEmpty(urls[i])) {
                    if (urls[i].endsWith(".gif")) {
                        tempUrl = ClickTracker.getGifUrl(WEApplication.getInstance(), urls[i], ClickTracker.getScreenWidth(WEApplication.getInstance()));
                    } else {
                        tempUrl = ClickTracker.getImageUrl(WEApplication.getInstance(), urls[i]);
                    }
                }
                ThumbViewInfo info = new ThumbViewInfo(tempUrl, urls[i]);
                info.setBounds(new Rect());
                photos.add(info);
            }
            GPreviewBuilder.from(GoodsDetailDirectActivity.this)
                    .setData(photos)
                    .setCurrentIndex(index)
                    .setSingleFling(true)
                    .setType(GPreviewBuilder.IndicatorType.Number)
                    .start();

        }
    }

    /**
     * Requires exactly 11 digits: a 1, then a digit from 3 to 9, then nine more digits.
     * "13812345678" passes, while "12812345678" fails on its second digit and a 10-digit number
     * fails on length.
     */
    public static boolean isValidPhone(String number) {
        String patten = "^(1[3-9][0-9])\\d{8}$";
        Pattern pattern = Pattern.compile(patten);
        Matcher matcher = pattern.matcher(number);
        return matcher.matches();
    }

    /**
     * Both share methods use this text as the message body and shareUrl as the base of the shared
     * link.
     */
    String shareText = "我在云帆社区发现了一个【权益超市】优惠商品，快来抢购吧！";
    String shareUrl = "http://203.0.113.10:5500/index.html";

    /**
     * 分享到微信
     */
    private void shareToWechat() {
        Platform.ShareParams wechat = new Platform.ShareParams();
        wechat.setShareType(Platform.SHARE_WEBPAGE);
        wechat.setTitle(goodsBean.getBrandName() + "-充值优惠");
        wechat.setImageUrl(goodsBean.getBrandLogo());
        wechat.setText(shareText);
        String url = shareUrl;
        try {
            // Builds a deep link carrying the goods id and URL-encodes all of it as the url query
            // parameter. For id 12 this appends
            // "?url=bralerel%3A%2F%2FEquityMarketDetail%3Ftype%3DDIRECT%26id%3D12". If encoding
            // throws, the bare shareUrl is shared.
            url = shareUrl + "?url=" + URLEncoder.encode(new URI("bralerel://EquityMarketDetail?type=DIRECT&id=" + goodsBean.getGoodsId()).toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        wechat.setUrl(url);

        Platform wechatPlatform = ShareSDK.getPlatform(Wechat.NAME);
        // 微信监听回调
        wechatPlatform.setPlatformActionListener(this);
        wechatPlatform.share(wechat);
    }

    /**
     * 分享到微信朋友圈
     */
    private void shareToWechatMoments() {
        Platform.ShareParams wechatMoments = new Platform.ShareParams();
        wechatMoments.setShareType(Platform.SHARE_WEBPAGE);
        wechatMoments.setTitle(goodsBean.getBrandName() + "-充值优惠");
        wechatMoments.setImageUrl(goodsBean.getBrandLogo());
        wechatMoments.setText(shareText);
        String url = shareUrl;
        try {
            // Builds the same encoded deep link as shareToWechat, and likewise falls back to the
            // bare shareUrl if encoding fails.
            url = shareUrl + "?url=" + URLEncoder.encode(new URI("bralerel://EquityMarketDetail?type=DIRECT&id=" + goodsBean.getGoodsId()).toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        wechatMoments.setUrl(url);

        Platform wechatPlatform = ShareSDK.getPlatform(WechatMoments.NAME);
        // 微信监听回调
        wechatPlatform.setPlatformActionListener(this);
        wechatPlatform.share(wechatMoments);
    }

    /**
     * Both retry paths repeat the same detail request.
     */
    @Override
    public void onRetryClick(View view) {
        loadGoodsDetail();
    }

    @Override
    public void offNetClick(View view) {
        loadGoodsDetail();
    }

    /**
     * Created with no Looper argument while the activity is built, so it runs on the main thread;
     * the ShareSDK callbacks post here so that the toasts are shown from that thread. Codes 1 and
     * 2 both show success, 3 cancel, 4 a missing or unsupported WeChat client, and 5 any other
     * failure.
     */
    Handler shareHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://success
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.share_success), R.drawable.icon_kr_success);
                    break;
                case 2: //分享到微信朋友圈
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.share_success), R.drawable.icon_kr_success);
                    break;
                case 3: //cancel
                    ToastTools.showShort(WEApplication.getInstance(), getString(R.string.cancle_share));
                    break;
                case 4://uninstal
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.uninstal_wechate), R.drawable.icon_kr_net_error);
                    break;
                case 5://error
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.share_fail), R.drawable.icon_kr_error);
                    break;
            }
        }
    };

    /**
     * Only the share dialog calls this, so shareDialog was already created in Onclick.
     */
    @Override
    public void opentWeChatFriend() {
        shareDialog.dismiss();
        shareToWechat();
    }

    @Override
    public void opentWeChatMoments() {
        shareDialog.dismiss();
        shareToWechatMoments();
    }

    /* 微信监听回调 */

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Tells the two WeChat targets apart by platform name; a platform with another name posts
        // nothing.
        if (platform.getName().equals(Wechat.NAME)) {
            shareHandler.sendEmptyMessage(1);
        } else if (platform.getName().equals(WechatMoments.NAME)) {
            shareHandler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Message msg = new Message();
        // Matches by the exception's simple class name, so these classes need not be imported.
        // Only these three names give code 4; any other error gives code 5.
        String nameSuperclass = throwable.getClass().getSimpleName();
        if ("WechatClientNotExistException".equals(nameSuperclass)
                || "WechatTimelineNotSupportedException".equals(nameSuperclass)
                || "WechatFavoriteNotSupportedException".equals(nameSuperclass)) {
            msg.what = 4;
        } else {
            msg.what = 5;
        }
        msg.obj = throwable.getMessage();
        shareHandler.sendMessage(msg);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // A cancel from either WeChat target posts the same code 3.
        shareHandler.sendEmptyMessage(3);
    }


}
