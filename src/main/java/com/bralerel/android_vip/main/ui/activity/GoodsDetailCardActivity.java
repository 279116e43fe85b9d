/*
 * Shows a card-type goods detail screen. The goods_id extra is sent to the presenter, and
 * handleMessage receives the GoodsBean, stores it and fills the banner, prices, flow grid and two
 * WebViews. The wrapped HTML in those WebViews routes image taps back to ImageClickBridge for a
 * full-screen preview. Scrolling the content fades the title bar from clear to white. The counter
 * buttons stop at 1 and at the bean's purchase limit, and the buy button turns the count into a
 * total before handing the bean to the order confirmation screen. Sharing goes through ShareSDK to
 * WeChat, with results relayed through a Handler into toasts. Buying and sharing read goodsBean,
 * which only the success branch of handleMessage assigns.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.common.widget.dialog.ShareBottomDialog;
import com.bralerel.android_vip.common.widget.imgpreview.GPreviewBuilder;
import com.bralerel.android_vip.common.widget.imgpreview.enitity.ThumbViewInfo;
import com.bralerel.android_vip.common.widget.krecyclerview.NoScrollRecyclerView;
import com.bralerel.android_vip.common.widget.textview.MoneyTextView;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.utils.ClickTracker;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.krbase.mvp.Presenter;
import com.bralerel.android_vip.krbase.widget.TitleBar;
import com.bralerel.android_vip.main.presenter.EquityMarketPresenter;
import com.bralerel.android_vip.main.model.entity.GoodsBean;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.main.model.entity.UmengAgent;
import com.bralerel.android_vip.main.ui.adapter.GoodsFlowAdapter;
import com.bralerel.android_vip.main.ui.holder.BannerViewHolder;
import com.zhpan.bannerview.BannerViewPager;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One instance is the MVP view (handleMessage, showLoading, hideLoading), the state view's retry
 * listener, the share dialog's WeChat click listener and ShareSDK's result listener, so the detail
 * response, user clicks and share outcomes all arrive here.
 */
public class GoodsDetailCardActivity extends BaseActivity implements PlatformActionListener, MultiStateView.OnRetryClickListener, ShareBottomDialog.WeCahtOnclickLisener, MvpView {

    /**
     * Views injected by ButterKnife from activity_goods_detail_card. llWhiteTitle, ivBackImage,
     * tvGoodsTitle and divTabBar are restyled by the scroll listener. tvCounter holds the quantity
     * as text, which both the counter buttons and the buy button parse.
     */
    @BindView(R.id.goods_rv_banner)
    BannerViewPager goodsRvBanner;
    @BindView(R.id.ll_title)
    TitleBar llTitle;
    @BindView(R.id.iv_back_image)
    ImageView ivBackImage;
    @BindView(R.id.ll_back_image)
    LinearLayout llBackImage;
    @BindView(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @BindView(R.id.ll_right_share)
    LinearLayout llRightShare;
    @BindView(R.id.fl_title)
    FrameLayout flTitle;
    @BindView(R.id.tv_price)
    MoneyTextView tvPrice;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.webview_detail)
    WebView webviewDetail;
    @BindView(R.id.webview_remind)
    WebView webviewRemind;
    @BindView(R.id.btn_buy_now)
    TextView btnBuyNow;
    @BindView(R.id.rv_flow)
    NoScrollRecyclerView rvFlow;
    @BindView(R.id.ll_flow)
    LinearLayout llFlow;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.nsw_content)
    NestedScrollView nswContent;
    @BindView(R.id.ll_right_share_2)
    LinearLayout llRightShare2;
    @BindView(R.id.title_bar_hide)
    TitleBar titleBarHide;
    @BindView(R.id.tv_quanyi)
    TextView tvQuanyi;
    @BindView(R.id.div_tab_bar)
    View divTabBar;
    @BindView(R.id.tv_goods_title_hide)
    TextView tvGoodsTitleHide;
    @BindView(R.id.iv_back_image_hide)
    LinearLayout ivBackImageHide;
    @BindView(R.id.ll_white_title)
    TitleBar llWhiteTitle;
    @BindView(R.id.ll_counter)
    LinearLayout llCounter;
    @BindView(R.id.btn_minus)
    ImageButton btnMinus;
    @BindView(R.id.tv_counter)
    TextView tvCounter;
    @BindView(R.id.btn_add)
    ImageButton btnAdd;


    /**
     * Image URLs shown by the banner and read by its click listener; the same list object is
     * refilled in place, so the listener reads whatever the latest response put there.
     */
    private List<String> bannerImages = new ArrayList<>();
    private Intent intent;
    private ImageLoader imageLoader;
    /**
     * Created on the first showLoading and reused afterwards; hideLoading does nothing while it is
     * still null.
     */
    private CenterLoadDialog loadDialog;

    @Override
    public void handleMessage(com.bralerel.android_vip.krbase.mvp.Message message) {
        // Any message ends the loading state first, whichever branch follows.
        hideLoading();
        switch (message.what) {
            // Success branch: the payload is the GoodsBean, kept in the field that the buy,
            // counter and share code read later.
            case 1:
                goodsBean = (GoodsBean) message.obj;
                if (goodsBean != null) {
                    // The flow grid gets one column per step, so 4 steps lay out as a single row
                    // of 4; with no steps the adapter is never created and the grid stays empty.
                    if (goodsBean.getUseFlow() != null && goodsBean.getUseFlow().size() > 0) {
                        flowList.addAll(goodsBean.getUseFlow());
                        ViewUtils.configRecyclerView(rvFlow, new GridLayoutManager(this, goodsBean.getUseFlow().size()));
                        flowAdapter = new GoodsFlowAdapter(flowList);
                        flowAdapter.bindToRecyclerView(rvFlow);
                    }
                    // Cleared before refilling so the banner list holds exactly this bean's head
                    // pictures.
                    bannerImages.clear();
                    bannerImages.addAll(goodsBean.getGoodsHeadPic());
                    bindGoodsData();
                }
                break;
            // Closes the screen after a 1000 ms delay rather than at once.
            case -1:
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);
                break;

            // There is no break here: this case switches to the error state and then falls through
            // to the network toast of the next case.
            case -999999:
                multiStateView.setViewState(MultiStateView.ViewState.ERROR);
            case -101:
                ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.network_error), R.drawable.icon_kr_net_error);
                break;
            default:
                break;
        }

    }

    @Override
    public void hideLoading() {
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        if (loadDialog == null) {
            loadDialog = new CenterLoadDialog(this);
        }
        loadDialog.show();
    }

    /**
     * One handler for all bound click targets, dispatched by view id; both share buttons open the
     * same dialog.
     */
    @OnClick({R.id.btn_buy_now, R.id.ll_right_share, R.id.ll_back_image, R.id.ll_right_share_2, R.id.btn_add, R.id.btn_minus})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.btn_buy_now:
                // Returns when the login check fails; nothing is written to goodsBean in that
                // case.
                if (!KrPermission.checkLogin(this)) {
                    return;
                }
                // The count is parsed from the counter text, which updateCounter changes one step
                // at a time.
                goodsBean.setCount(Integer.parseInt(tvCounter.getText().toString()));
                BigDecimal decimal_1=new BigDecimal(goodsBean.getPrice());
                BigDecimal decimal_2=new BigDecimal(goodsBean.getCount());
                decimal_1.setScale(2);
                decimal_2.setScale(2);
                // A price of 19.9 and a count of 3 multiply to 59.7, and the 0.00# pattern prints
                // it as 59.70, keeping at least two and at most three decimals.
                String finalPrice = new DecimalFormat("0.00#").format(decimal_1.multiply(decimal_2).doubleValue());
                goodsBean.setFinalPrice(finalPrice);
                // Count, final price and charge detail id are written onto goodsBean before it is
                // put into the Intent, so the extra carries all three.
                goodsBean.setChargeDetailId(goodsBean.getGoodsDetailId());
                //跳转购买
                intent = new Intent(this, GoodsConfirmOrderActivity.class);
                intent.putExtra("goods_bean", goodsBean);
                startActivity(intent);
                break;
            case R.id.ll_back_image:
                finish();
                break;
            case R.id.ll_right_share:
            case R.id.ll_right_share_2:
                // The dialog is built once and reused; this activity is its WeChat listener, which
                // leads to opentWeChatFriend or opentWeChatMoments.
                if (shareDialog == null) {
                    shareDialog = new ShareBottomDialog(this);
                    shareDialog.setOnWeChatOnclickLisener(this);
                }
                shareDialog.show();
                break;
            case R.id.btn_add:
                updateCounter(true);
                break;
            case R.id.btn_minus:
                updateCounter(false);
                break;
        }
    }

    /**
     * true adds one and false removes one. Every step re-enables the opposite button, and a button
     * is disabled only when a step lands on its limit. With getBuyNum 3: going from 1 to 2 enables
     * minus, 2 to 3 disables add, and stepping back down to 1 disables minus again. Limits are
     * tested with ==, so the disabled buttons are what keep the count inside them.
     */
    private void updateCounter(boolean i) {
        if (i) {//添加
            int count = Integer.parseInt(tvCounter.getText().toString()) + 1;
            tvCounter.setText(String.valueOf(count));
            btnMinus.setEnabled(true);
            btnMinus.setImageResource(R.drawable.icon_minus);
            if (count == goodsBean.getBuyNum()) {
                btnAdd.setEnabled(false);
                btnAdd.setImageResource(R.drawable.icon_add_disable);
            }
        } else {//减少
            int count = Integer.parseInt(tvCounter.getText().toString()) - 1;
            tvCounter.setText(String.valueOf(count));
            btnAdd.setEnabled(true);
            btnAdd.setImageResource(R.drawable.icon_add);
            if (count == 1) {
                btnMinus.setEnabled(false);
                btnMinus.setImageResource(R.drawable.icon_minus_disable);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so any use of the flag during the base class's creation
        // already sees false.
        isImmersiveDark = false;
        super.onCreate(savedInstanceState);
    }

    /**
     * Read from the goods_id extra, 0 when absent, and sent with every detail request, retries
     * included.
     */
    private int goodsId;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_goods_detail_card;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        multiStateView.setOnRetryClickListener(this);
        llRightShare.setVisibility(View.GONE);//分享功能关闭
        llRightShare2.setVisibility(View.GONE);
        imageLoader = AppComponent.obtain(this).imageLoader();
        initScrollListener();
        // Minus starts disabled, matching the rule in updateCounter that disables it at a count of
        // 1.
        btnMinus.setEnabled(false);

        intent = getIntent();
        goodsId = intent.getIntExtra("goods_id", 0);
        tvPrice.setScaleF(0.7f);
        // setFlags replaces the paint's flags, so strikethrough and anti-aliasing are set together
        // to keep both.
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // 轮播图配置，点击图片进入大图预览
        goodsRvBanner.setHolderCreator(() -> {
            return createBannerHolder();
        })
                .setPageStyle(2)
                .setPageMargin(0)
                .setIndicatorColor(Color.parseColor("#80FFFFFF"), getResources().getColor(R.color.white))
                .setIndicatorMargin(0, 0, 0, ViewUtils.dp2px(16.0F))
                .setIndicatorRadius(ViewUtils.dp2px(4.0F))
                .setIndicatorGravity(0)
                .setInterval(3000)
                .setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                    // Builds a preview entry for every banner image, each using the banner's
                    // on-screen rectangle as its starting bounds, then opens the previewer at the
                    // tapped position with a numeric indicator.
                    @Override
                    public void onPageClick(int position) {
                        if (bannerImages == null) return;
                        ArrayList<ThumbViewInfo> list = new ArrayList<>();
                        for (int i = 0; i < bannerImages.size(); i++) {
                            ThumbViewInfo info = new ThumbViewInfo(bannerImages.get(i));
                            Rect rect = new Rect();
                            goodsRvBanner.getGlobalVisibleRect(rect);//获得View的左上顶点以及宽高
                            info.setBounds(rect);
                            list.add(info);
                        }
                        GPreviewBuilder.from(GoodsDetailCardActivity.this)
                                .setData(list)
                                .setCurrentIndex(position)
                                .setSingleFling(true)
                                .setType(GPreviewBuilder.IndicatorType.Number)
                                .start();
                    }
                });
        // Created here with the still-empty list; bindGoodsData calls create again once the list
        // holds the head pictures.
        goodsRvBanner.create(bannerImages);

        // 商品详情webView start
        webviewDetail.getSettings().setJavaScriptEnabled(true);// js 交互
        // Registered under the name android, the same name the script from wrapHtml calls
        // clickImage on; the script only runs because JavaScript is enabled just before.
        webviewDetail.addJavascriptInterface(new ImageClickBridge(this), "android");// js映射到本地 java方法
        webviewDetail.getSettings().setDefaultTextEncodingName("utf-8");
        // 商品详情webView end

        // 购买须知webView start
        webviewRemind.getSettings().setJavaScriptEnabled(true);// js 交互
        // The notes WebView gets its own bridge, so images tapped there open the same preview.
        webviewRemind.addJavascriptInterface(new ImageClickBridge(this), "android");// js映射到本地 java方法
        webviewRemind.getSettings().setDefaultTextEncodingName("utf-8");
        // 购买须知webView end

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // Text autosizing applies from KitKat on, and only to the detail WebView; older
            // versions use the normal layout algorithm.
            webviewDetail.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webviewDetail.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }

        // The request is made only after the banner, WebViews and scroll listener are configured.
        requestGoodsDetail();
        // 友盟自定义事件
        UmengAgent.onEvent(this, "click_equity_goods");
    }

    /**
     * Static, so the holder creator lambda needs nothing from the activity to build a page holder.
     */
    private static com.zhpan.bannerview.holder.ViewHolder createBannerHolder() {
        return new BannerViewHolder();
    }

    /**
     * Steps for the flow grid; handleMessage appends to it and the adapter is built on this same
     * list.
     */
    private List<String> flowList = new ArrayList<>();
    private GoodsFlowAdapter flowAdapter;
    private GoodsBean goodsBean = null;
    /**
     * Computed when the activity object is constructed, so the status bar height is read through
     * the application instance rather than this activity; the total is 48 dp plus the status bar.
     */
    private float titleBarHeight = ViewUtils.dp2px(48.0F) + TitleBar.getStatusBarHeight(WEApplication.getInstance());
    /**
     * Scroll distance, in pixels, over which the title bar changes: 200 dp minus the title bar
     * height. The scroll listener splits it into halves and quarters.
     */
    private float scrollThreshold = ViewUtils.dp2px(200.0F) - titleBarHeight;

    /**
     * Needs goodsBean to be set and is called only from the success branch of handleMessage. The
     * name goes to the visible title, the hidden title and the body text, and the banner is
     * recreated with the refilled bannerImages.
     */
    private void bindGoodsData() {
        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
        tvGoodsTitle.setText(goodsBean.getGoodsName());
        tvGoodsTitleHide.setText(goodsBean.getGoodsName());
        tvGoodsName.setText(goodsBean.getGoodsName());
        tvPrice.setTextMoney("¥" + goodsBean.getPrice());
        tvOriginalPrice.setText(" ¥ " + goodsBean.getOfficialPrice() + " ");
        goodsRvBanner.create(bannerImages);
        // With a purchase limit of 1 the add button starts disabled, because updateCounter only
        // disables it when a step reaches the limit.
        if (1 == goodsBean.getBuyNum()) {
            btnAdd.setEnabled(false);
            btnAdd.setImageResource(R.drawable.icon_add_disable);
        }
        // The description is wrapped in a styled div and written back into goodsBean, so the bean
        // later passed to the order screen carries the wrapped HTML.
        String html = "<div style=\"font-size:15px;word-wrap:break-word; color:#333333; line-height:24px\">" + goodsBean.getGoodsDesc() + "</div>";
        goodsBean.setGoodsDesc(html);
        try {
            //webview 加载分多个步骤
            // 第一步：取得格式化数据，加上js、 css 样式等
            // 第二部：格式化过的数据，同web端交互，图片加入点击事件
            webviewDetail.loadDataWithBaseURL(null, wrapHtml(goodsBean.getGoodsDesc()), "text/html", "UTF-8", null);
            // With a null base URL, relative links in the HTML have no base to resolve against;
            // the notes go through the same wrapHtml, so their images are clickable too.
            webviewRemind.loadDataWithBaseURL(null, wrapHtml(goodsBean.getTips()), "text/html", "UTF-8", null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The scroll view takes focus before the listener is attached; the listener only restyles
     * views and never changes the scroll.
     */
    private void initScrollListener() {
        nswContent.requestFocus();
        nswContent.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Three bands, shown for a threshold of 400 px. From 0 to 200 the bar is fully
                // clear, with a white back icon and a hidden title. From 200 to 300 the background
                // fades in while the icons stay white. From 300 to 400 the back icon turns black,
                // the title turns #333333 and the divider shows. From 400 on, everything is fully
                // opaque.
                if (scrollY < scrollThreshold) {// 白色区域
                    if (scrollY <= scrollThreshold / 2) {// 白色区域透明
                        llWhiteTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
                        divTabBar.setVisibility(View.INVISIBLE);
                        ivBackImage.setImageResource(R.drawable.icon_left_white);
                        // #00000000 has zero alpha, hiding the title text without removing the
                        // view.
                        tvGoodsTitle.setTextColor(Color.parseColor("#00000000"));
                    } else {// 白色区域白色
                        if ((scrollY - scrollThreshold / 2) <= (scrollThreshold / 4)) {// 透明
                            divTabBar.setVisibility(View.INVISIBLE);
                            ivBackImage.setImageResource(R.drawable.icon_left_white);
                            tvGoodsTitle.setTextColor(Color.parseColor("#00000000"));
                        } else {// 黑色
                            divTabBar.setVisibility(View.VISIBLE);
                            ivBackImage.setImageResource(R.drawable.icon_left_black);
                            tvGoodsTitle.setTextColor(Color.parseColor("#333333"));
                        }
                        // Alpha rises linearly over the second half: at scrollY 300 with a
                        // threshold of 400 it is (100 / 200) * 255 = 127.5, cast to 127. The clamp
                        // keeps the value inside Color.argb's 0 to 255 range.
                        float alpha = ((scrollY - scrollThreshold / 2) / (scrollThreshold / 2)) * 255;
                        if (alpha > 255) alpha = 255;
                        llWhiteTitle.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    }
                } else {// 白色背景，黑色字体
                    divTabBar.setVisibility(View.VISIBLE);
                    llWhiteTitle.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    ivBackImage.setImageResource(R.drawable.icon_left_black);
                    tvGoodsTitle.setTextColor(Color.parseColor("#333333"));
                }
            }
        });
    }

    /**
     * Bridge object exposed to page JavaScript; the page can call only methods annotated with
     * JavascriptInterface.
     */
    public class ImageClickBridge {
        Context context;

        public ImageClickBridge(Context context) {
            this.context = context;
        }

        /**
         * images holds every img src on the page in document order, and url is the tapped one. The
         * index of the last equal entry becomes the start position, or 0 when none matches. Each
         * entry becomes a preview URL: GIFs are sized to the screen width, others go through
         * formatImageUrl, and an empty entry keeps an empty path. The raw src is stored alongside
         * it, and all bounds are empty rectangles.
         */
        @android.webkit.JavascriptInterface
        public void clickImage(String[] images, String url) {
            String src = url;
            int imageIndex = 0;
            for (int i = 0; i < images.length; i++) {
                String image = images[i];
                if (src.equals(image)) {
                    imageIndex = i;
                }
            }
            ArrayList<ThumbViewInfo> list = new ArrayList<>();
            list.clear();
            for (int i = 0; i < images.length; i++) {
                ThumbViewInfo info = null;
                Rect rect = new Rect();
                String imagePath = "";
                if (!TextUtils.isEmpty(images[i])) {
                    if (images[i].endsWith(".gif")) {
                        imagePath = ClickTracker.formatGifUrl(WEApplication.getInstance(), images[i], ClickTracker.getScreenWidth(WEApplication.getInstance()));
                    } else {
                        imagePath = ClickTracker.formatImageUrl(WEApplication.getInstance(), images[i]);
                    }
                }
                info = new ThumbViewInfo(imagePath, images[i]);
                info.setBounds(rect);
                list.add(info);
            }
            GPreviewBuilder.from(GoodsDetailCardActivity.this)
                    .setData(list)
                    .setCurrentIndex(imageIndex)
                    .setSingleFling(true)
                    .setType(GPreviewBuilder.IndicatorType.Number)
                    .start();
        }
    }

    /**
     * Builds a full page around content. The viewport tag and the img rule make images scale down
     * to the WebView width. The script sets an onclick on every img that passes the array of all
     * src values plus the tapped src to android.clickImage. The script sits after the body, so the
     * images already exist when it runs.
     */
    private static String wrapHtml(String content) {
        return "<html>" +
                "<head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>" +
                "img{" +
                "max-width: 100%; " +
                "width:auto; " +
                "height:auto;" +
                "}" +
                "</style>" +
                "</head>" +
                "<body>" +
                content +
                "</body>" +
                "<script type=\"text/javascript\">" +
                "function registerImageClickAction(){" +
                "     var imgs=document.getElementsByTagName('img');" +
                "     var length=imgs.length;" +
                "     var srcArr=new Array();" +
                "     for(var i=0;i<length;i++){" +
                "       img=imgs[i];" +
                "       srcArr[i]=imgs[i].src;" +
                "       img.onclick=function(){" +
                "            android.clickImage(srcArr,this.src)" +
                "}" +
                "           }" +
                "       }" +
                "registerImageClickAction(); " +
                "</script>" +
                "</html>";
    }

    /**
     * Packs goodsId as the only argument of a Message addressed to this view and passes it to the
     * presenter's detail call.
     */
    private void requestGoodsDetail() {
        ((EquityMarketPresenter) mPresenter).getGoodsDetail(com.bralerel.android_vip.krbase.mvp.Message.obtain(this, new Object[]{goodsId}));
    }

    @Override
    public void onRetryClick(View v) {

    }

    /**
     * Re-sends the detail request with the same goodsId.
     */
    @Override
    public void offNetClick(View view) {
        requestGoodsDetail();
    }

    /**
     * Built on the first share click, and dismissed by both WeChat callbacks before sharing
     * starts.
     */
    private ShareBottomDialog shareDialog;
    /**
     * Description text attached to both share targets.
     */
    String shareText = "我在云舍发现了一个【权益超市】优惠商品，快来抢购吧！";
    String shareUrl = "http://203.0.113.11:5500/index.html";

    @Override
    public void opentWeChatFriend() {
        shareDialog.dismiss();
        shareToWeChat();
    }

    @Override
    public void opentWeChatMoments() {
        shareDialog.dismiss();
        shareToMoments();
    }

    /**
     * Shares a web page card to a WeChat chat, using the goods name as the title and the first
     * head picture as the thumbnail, so it needs goodsBean loaded with a non-empty picture list.
     * The outcome comes back through onComplete, onCancel or onError on this activity.
     */
    private void shareToWeChat() {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_WEBPAGE);
        params.setTitle(goodsBean.getGoodsName());// 标题
        params.setImageUrl(goodsBean.getGoodsHeadPic().get(0));
        params.setText(shareText);//描述
        String finalUrlStr = shareUrl;
        try {
            // The shared link is shareUrl with the encoded deep link as its url parameter. For id
            // 42 that gives "?url=bralerel%3A%2F%2FEquityMarketDetail%3Ftype%3DCARD%26id%3D42". If
            // building or encoding fails, the plain shareUrl is used.
            URI uri = new URI("bralerel://EquityMarketDetail?type=CARD&id=" + goodsBean.getGoodsId());
            finalUrlStr = shareUrl + "?url=" + URLEncoder.encode(String.valueOf(uri), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        params.setUrl(finalUrlStr);
        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        plat.setPlatformActionListener(this);
        plat.share(params);
    }

    /**
     * Same card and link as shareToWeChat, sent to WeChat Moments instead; onComplete tells the
     * two apart by platform name.
     */
    private void shareToMoments() {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_WEBPAGE);
        params.setTitle(goodsBean.getGoodsName());// 标题
        params.setImageUrl(goodsBean.getGoodsHeadPic().get(0));
        params.setText(shareText);//描述
        String finalUrlStr = shareUrl;
        try {
            URI uri = new URI("bralerel://EquityMarketDetail?type=CARD&id=" + goodsBean.getGoodsId());
            finalUrlStr = shareUrl + "?url=" + URLEncoder.encode(String.valueOf(uri), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        params.setUrl(finalUrlStr);
        Platform plat = ShareSDK.getPlatform(WechatMoments.NAME);
        plat.setPlatformActionListener(this);
        plat.share(params);
    }

    /**
     * Maps share outcomes to handler codes: 1 for a chat share, 2 for Moments and 3 for cancel,
     * while onError picks 4 or 5.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        if (platform.getName().equals(Wechat.NAME)) {
            handler.sendEmptyMessage(1);
        } else if (platform.getName().equals(WechatMoments.NAME)) {
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onCancel(Platform platform, int i) {
        handler.sendEmptyMessage(3);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Errors are sorted by the exception's simple class name: the three WeChat missing or
        // unsupported cases become code 4, and anything else becomes code 5.
        Message msg = new Message();
        String name = throwable.getClass().getSimpleName();
        if ("WechatClientNotExistException".equals(name) || "WechatTimelineNotSupportedException".equals(name) || "WechatFavoriteNotSupportedException".equals(name)) {
            msg.what = 4;
        } else {
            msg.what = 5;
        }
        msg.obj = throwable.getMessage();
        handler.sendMessage(msg);
    }

    /**
     * Created while the activity object is constructed, so it is bound to the main thread's looper
     * and shows the toasts there, whatever thread the share callbacks use.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                case 2:
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.share_success), R.drawable.icon_kr_success);
                    break;
                case 3:
                    ToastTools.showShort(WEApplication.getInstance(), getString(R.string.cancle_share));
                    break;
                case 5:
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.share_fail), R.drawable.icon_kr_error);
                    break;
                case 4:
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.uninstal_wechate), R.drawable.icon_kr_net_error);
                    break;
            }
        }
    };

    /**
     * Builds the presenter from the app component; obtainPresenter returns it, which is why
     * requestGoodsDetail can cast mPresenter to EquityMarketPresenter.
     */
    public EquityMarketPresenter createPresenter() {
        return new EquityMarketPresenter(AppComponent.obtain(this));

    }

    @Override
    public Presenter obtainPresenter() {
        return createPresenter();
    }
}
