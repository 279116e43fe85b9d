/*
 * Shows the full detail page for one welfare offer and keeps it in step with the server and with
 * the rest of the app. initData sets up the web view, the sort tabs and the adapters, then
 * loadData asks the presenter for the offer and for the first page of comments. Every presenter
 * reply arrives in handleMessage, keyed by message.what, which binds the offer, appends or
 * replaces comment pages, and applies seeding, follow and tip results to local state. A scroll
 * listener fades the title bar in and requests further comment pages at the bottom. Sharing
 * results come back through the listener callbacks into mHandler, and event-bus subscribers patch
 * the comment list after posts, deletions or tips made on other screens.
 */
package com.bralerel.android_vip.company.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.activity.BrowserAgentActivity;
import com.bralerel.android_vip.common.activity.photoview.PhotoViewsActivity;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.event.TopicToDynamicEvent;
import com.bralerel.android_vip.common.utils.AvatarGenerator;
import com.bralerel.android_vip.common.utils.NumberFormatter;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.BorderRadiusImageView;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.ToastUtil;
import com.bralerel.android_vip.common.widget.TopicSortView;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.common.widget.dialog.ShareBottomDialog;
import com.bralerel.android_vip.common.widget.dialog.TipWelfareDialog;
import com.bralerel.android_vip.common.widget.dialog.TipWelfareErrorDialog;
import com.bralerel.android_vip.common.widget.imgpreview.GPreviewBuilder;
import com.bralerel.android_vip.common.widget.imgpreview.enitity.ThumbViewInfo;
import com.bralerel.android_vip.common.widget.krecyclerview.NoScrollRecyclerView;
import com.bralerel.android_vip.common.widget.loadview.SpinKitView;
import com.bralerel.android_vip.common.widget.mzbanner.MZBannerView;
import com.bralerel.android_vip.common.widget.mzbanner.holder.BannerMeetRoomViewHolder;
import com.bralerel.android_vip.common.widget.mzbanner.holder.MZHolderCreator;
import com.bralerel.android_vip.common.widget.scrollview.HeadZoomScrollView;
import com.bralerel.android_vip.common.widget.stacklayout.CircleImageView;
import com.bralerel.android_vip.common.widget.stacklayout.PileLayout;
import com.bralerel.android_vip.common.widget.textview.MoneyTextView;
import com.bralerel.android_vip.company.model.entity.WelfareDetailBean;
import com.bralerel.android_vip.company.ui.adapter.WelfareTypeAdapter;
import com.bralerel.android_vip.company.welfare.WelfarePresenter;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader;
import com.bralerel.android_vip.krbase.http.imageloader.glide.GlideOptionsBuilder;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.krbase.widget.TitleBar;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.main.model.entity.UmengAgent;
import com.bralerel.android_vip.member.model.entity.FollowResultBean;
import com.bralerel.android_vip.member.model.entity.TopicDetailBean;
import com.bralerel.android_vip.member.model.entity.TopicListBean;
import com.bralerel.android_vip.member.ui.adapter.TopicAdapter;
import com.bralerel.android_vip.member.ui.activity.PostInvitationActivity;
import com.bralerel.android_vip.member.ui.activity.TopicDetailActivity;
import com.bralerel.android_vip.user.ui.activity.UserDetailActivity;
import com.zhouwei.blurlibrary.EasyBlur;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Implements the share result listener, the retry listener of the state view, the share dialog
 * callbacks and the MvpView contract, so all these callbacks land on this one instance.
 */
public class KrWelfareDetailActivity extends BaseActivity implements PlatformActionListener,
        MultiStateView.OnRetryClickListener, ShareBottomDialog.WeCahtOnclickLisener, MvpView {
    /**
     * Turns share result codes into toasts. onComplete, onCancel and onError post codes 1 to 5
     * here instead of touching the UI themselves, so the toast shows on the thread this handler
     * was created on, the one that built the activity.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            String toastMsg;
            int iconResId;
            switch (msg.what) {
                case 1: //成功
                    toastMsg = getString(R.string.share_success);
                    iconResId = R.drawable.icon_kr_success;
                    break;
                case 2:
                    //成功朋友圈
                    toastMsg = getString(R.string.share_success);
                    iconResId = R.drawable.icon_kr_success;
                    break;
                // A cancel shows a plain short toast with no icon, so it returns here and never
                // reaches the icon toast at the end.
                case 3: {
                    //取消
                    toastMsg = getString(R.string.cancle_share);
                    ToastTools.showShort(WEApplication.getInstance(), toastMsg);
                    return;
                }
                // Code 4 is sent by onError when the throwable's class name says the WeChat client
                // is missing or does not support the share.
                case 4:
                    toastMsg = getString(R.string.uninstal_wechate);
                    iconResId = R.drawable.icon_kr_net_error;
                    break;
                case 5:
                    toastMsg = getString(R.string.share_fail);
                    iconResId = R.drawable.icon_kr_error;
                    break;
                // Any code outside 1 to 5 shows nothing.
                default:
                    return;
            }
            // Shared tail for codes 1, 2, 4 and 5, each of which has set both a text and an icon
            // above.
            ToastTools.showKrToast(WEApplication.getInstance(), toastMsg, iconResId);
        }
    };

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.div_tab_bar)
    View divTabBar;
    /**
     * llTitle and llWhiteTitle are two title layers driven by the scroll listener: the white
     * layer's background alpha rises with scrolling while llTitle swaps its top mask and back
     * arrow.
     */
    @BindView(R.id.ll_title)
    TitleBar llTitle;
    @BindView(R.id.ll_white_title)
    TitleBar llWhiteTitle;
    @BindView(R.id.rlWelfare)
    LinearLayout rlWelfare;
    @BindView(R.id.welfare_rv_banner)
    MZBannerView welfareRvBanner;
    @BindView(R.id.wv_event_content)
    WebView wvEventContent;
    @BindView(R.id.iv_welfare_title_photo)
    BorderRadiusImageView ivWelfareTitlePhoto;
    @BindView(R.id.iv_welfare_map_logo)
    ImageView ivWelfareMapLogo;
    @BindView(R.id.rl_seeding)
    RelativeLayout rlSeeding;
    @BindView(R.id.rl_welfare_address_and_phone)
    RelativeLayout rlWelfareAddressAndPhone;
    @BindView(R.id.tv_welfare_title)
    TextView tvWelfareTitle;
    @BindView(R.id.tv_welfare_tips_content)
    TextView tvWelfareTipsContent;
    @BindView(R.id.tv_welfare_goods)
    TextView tvWelfareGoods;
    @BindView(R.id.tv_welfare_goods_title)
    TextView tvWelfareGoodsTitle;
    @BindView(R.id.tv_welfare_detail_name)
    TextView tvWelfareDetailName;
    @BindView(R.id.tv_money_new)
    MoneyTextView tv_money_new;
    @BindView(R.id.tv_money_old)
    MoneyTextView tv_money_old;
    @BindView(R.id.noRecycleView)
    NoScrollRecyclerView noRecycleView;
    @BindView(R.id.seeding_pile_layout)
    PileLayout seedingPileLayout;
    @BindView(R.id.tv_seeded_icon)
    TextView tvSeededIcon;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view_welfare_detail_part2)
    View mWelfare_detail_part2;
    @BindView(R.id.tv_unseeded_empty)
    TextView tvUnseededEmpty;
    @BindView(R.id.tv_seeding_count)
    TextView tvSeedingCount;
    @BindView(R.id.iv_seeding_right_arrow)
    ImageView ivSeedingRightArrow;
    @BindView(R.id.ll_seeding_list)
    LinearLayout llSeedingList;
    @BindView(R.id.tv_banner_current_num)
    TextView tvBannerCurrentNum;
    @BindView(R.id.tv_banner_sun_num)
    TextView tvBannerSunNum;
    @BindView(R.id.tv_notice_tips)
    TextView tvNoticeTips;
    @BindView(R.id.tv_welfare_identity)
    TextView tvWelfareIdentity;
    @BindView(R.id.tv_welfare_popularity)
    TextView tvWelfarePopularity;
    @BindView(R.id.tv_welfare_address)
    TextView tvWelfareAddress;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.tv_welfare_tips)
    TextView tvWelfareTips;
    @BindView(R.id.rv_comment)
    NoScrollRecyclerView rvComment;
    @BindView(R.id.nsw_content)
    HeadZoomScrollView nswContent;
    @BindView(R.id.topic_sort)
    TopicSortView topicSort;
    @BindView(R.id.iv_welfare_seeding)
    ImageView ivWelfareSeeding;
    @BindView(R.id.view_2)
    View view2;
    @BindView(R.id.tv_welfare_sell)
    TextView tvWelfareSell;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    @BindView(R.id.rl_reply_count)
    RelativeLayout rlReplyCount;
    @BindView(R.id.tv_all_reply_count)
    TextView tvAllReplyCount;
    @BindView(R.id.ll_notice_tips)
    LinearLayout llNoticeTips;
    @BindView(R.id.ll_ad)
    LinearLayout llAd;
    @BindView(R.id.iv_back_image)
    ImageView ivBackImage;
    @BindView(R.id.ll_back_image)
    LinearLayout llBackImage;
    @BindView(R.id.iv_welfare_vague_bg)
    ImageView ivWelfareVagueBg;
    @BindView(R.id.wv_loading)
    RelativeLayout wvLoading;
    @BindView(R.id.ll_content_1)
    LinearLayout llContent1;
    @BindView(R.id.ll_welfare_contact)
    LinearLayout llWelfareContact;
    @BindView(R.id.rl_welfare_banner)
    RelativeLayout rlWelfareBanner;
    @BindView(R.id.fl_title)
    FrameLayout flTitle;
    @BindView(R.id.top_back_image)
    LinearLayout topBackImage;
    @BindView(R.id.ll_welfare_seeding)
    LinearLayout llWelfareSeeding;
    @BindView(R.id.iv_welfare_shop_call)
    ImageView ivWelfareShopCall;
    @BindView(R.id.indicator)
    SpinKitView indicator;
    @BindView(R.id.ll_welfare_leave_msg)
    LinearLayout llWelfareLeaveMsg;
    @BindView(R.id.arrow_welfare_sell)
    ImageView arrowWelfareSell;

    /**
     * Passed to the post screen as its EXTERA_FLAG extra.
     */
    private final String tag = "WelfareDetailsActivity";
    private WelfareDetailBean welfare;
    private int welfareId;
    /**
     * Scroll offsets in pixels for the title fade. At or below titleFadeOffset the white title is
     * fully transparent, the alpha then ramps over titleFadeRange, and from titleFadeStart on it
     * is fully opaque. At a density of 2 the values are 208, 96 and 112 px.
     */
    private float titleFadeStart = ViewUtils.dp2px(104);
    private float titleFadeRange = ViewUtils.dp2px(48);
    private float titleFadeOffset = ViewUtils.dp2px(56);
    private ImageLoader imageLoader;
    /**
     * Whether the current user has seeded this offer; set from the detail, flipped by
     * updateSeeding, and read by onSeedingClick to choose between seeding and cancelling.
     */
    private boolean collected;
    /**
     * Hot value shown in the popularity label; taken from the detail and then moved by one on each
     * seeding change without a reload.
     */
    private int popularity;
    /**
     * Guard so reaching the bottom starts only one page request at a time; set by the scroll
     * listener and cleared 500 ms after a page reply.
     */
    private boolean loadingMore = false;
    /**
     * Whether the last page came back full, which the scroll listener needs before it asks for
     * another page.
     */
    private boolean hasMore = true;
    private TopicAdapter commentAdapter;
    private CenterLoadDialog loadDialog;
    private WelfareTypeAdapter tagAdapter;
    private String couponType = "COUPON";
    /**
     * Comment order sent to the server, "TIME" or "HOT", switched by the sort tabs.
     */
    private String sortType = "TIME";
    /**
     * Backing list of the comment adapter; it is changed in place and the adapter is then
     * notified, so it must not be replaced by another list.
     */
    List<TopicDetailBean> comments = new ArrayList<>();
    /**
     * Page number the server last reported. A load-more asks for currentPage + 1; a fresh load
     * first resets it to 0, so it asks for page 1.
     */
    private int currentPage = 0;
    /**
     * Items per page as reported by the server, with 10 used when it reports 0; a page with fewer
     * items than this means there are no more.
     */
    private int pageSize = 10;
    private Intent pageIntent;
    private List<String> bannerUrls = new ArrayList<>();
    private List<String> tagList = new ArrayList<>();
    /**
     * Seeders drawn as the avatar pile; only the first five are drawn.
     */
    private List<WelfareDetailBean.Collector> seeders = new ArrayList<>();
    /**
     * Total seeder count shown in the pile badge, kept apart from seeders.size() and taken from
     * getCollectorCount().
     */
    private int seederCount;
    /**
     * How the offer is received, "OFFLINE" or "ONLINE"; empty until the detail has been bound, and
     * read by onGetWayClick.
     */
    private String getWay = "";
    /**
     * Index of the comment last clicked; follow (6) and tip (-5) replies are applied to the
     * comment at this index.
     */
    private int clickedPosition;
    /**
     * Last comment page reply; the event subscribers change its total count, and it is null until
     * the first page has arrived.
     */
    private TopicListBean commentList;
    private Intent topicIntent;
    private TipWelfareDialog offlineDialog;
    private TipWelfareErrorDialog errorDialog;
    private ShareBottomDialog shareDialog;


    /**
     * isImmersiveDark is set before super.onCreate so it is already in place while the base
     * class's onCreate runs.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        isImmersiveDark = false;
        super.onCreate(savedInstanceState);
    }

    /**
     * Wraps an HTML fragment in a full page: the viewport meta fixes the width to the device and
     * turns off zooming, the style caps images at the page width, and the trailing script collects
     * every img src into srcArr and gives each image a tap handler that calls
     * android.clickImage(srcArr, this.src). The script sits after the body, so all images exist
     * when it runs, and the name "android" must match the interface registered in initData.
     */
    private String wrapHtml(String html) {
        String htmlContent = "<html>" +
                "<head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}" +
                "</style>" +
                "</head>" +
                "<body>" +
                html +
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
        return htmlContent;

    }


    /**
     * Shows the loading dialog, then asks the presenter about this coupon; the reply comes back
     * through handleMessage, which hides the dialog first.
     */
    private void requestDetail(int couponId) {
        showLoading();
        ((WelfarePresenter) mPresenter).postCountPress2(Message.obtain(this, couponId));
    }

    private void openUserDetail(TopicDetailBean comment) {
        topicIntent = new Intent(KrWelfareDetailActivity.this, UserDetailActivity.class);
        topicIntent.putExtra("user_key", comment.getAuthorId());
        topicIntent.putExtra("pic_url", comment.getAvatar());
        topicIntent.putExtra("user_name", comment.getAuthorName());
        startActivity(topicIntent);
    }

    /**
     * Updates the seeding UI locally after a seed or unseed reply, without fetching the detail
     * again. A success adds one to popularity, appends the current user built from SharedPrefs,
     * rebuilds the pile and adds one to the badge; a cancel does the reverse and removes the
     * user's entry by uid.
     */
    private void updateSeeding(boolean seedSuccess) {
        LayoutInflater inflater = LayoutInflater.from(KrWelfareDetailActivity.this);
        if (seedSuccess) {
            popularity++;
            tvWelfarePopularity.setText(WEApplication.getInstance().getString(R.string.welfare_pop_num, NumberFormatter.formatNumber(popularity)));
            tvWelfarePopularity.setVisibility(View.VISIBLE);
            rlSeeding.setVisibility(View.VISIBLE);
            tvUnseededEmpty.setVisibility(View.GONE);
            ivWelfareSeeding.setImageResource(R.drawable.icon_welfare_seeding);
            tvSeedingCount.setText(getString(R.string.welfare_seeded));
            collected = true;
            WelfareDetailBean.Collector collector = new WelfareDetailBean.Collector();
            collector.setAvatar(SharedPrefs.getAvatar());
            collector.setName(SharedPrefs.getUserName());
            collector.setUid(SharedPrefs.getId());
            seeders.add(collector);
            seedingPileLayout.removeAllViews();
            // At most five avatars are drawn; with 7 seeders, count is 5.
            int count = seeders.size() > 5 ? 5 : seeders.size();
            for (int i = 0; i < count; i++) {
                RelativeLayout itemView = (RelativeLayout) inflater.inflate(R.layout.team_count_item, seedingPileLayout, false);
                CircleImageView civImageView = itemView.findViewById(R.id.team_person);
                // Each avatar loads a 34 dp thumbnail, with a generated placeholder drawn from at
                // most two characters of the seeder's name in white text.
                Glide.with(this).load(ImageUrlUtils.getThumbUrl(WEApplication.getInstance(),
                        seeders.get(i).getAvatar(), ViewUtils.dp2px(34)))
                        .apply(new RequestOptions().placeholder(AvatarGenerator.getInstance().setWidth(ViewUtils.dp2px(34)).
                                setHeight(ViewUtils.dp2px(34)).setTextSize(ViewUtils.dp2px(8.3f)).
                                setTextColor(Color.parseColor("#ffffff")).setMaxLength(2, false).createDrawable(seeders.get(i).getName())))
                        .into(civImageView);
                seedingPileLayout.addView(itemView);
            }
            // The count badge is added after the avatars, so it always comes last in the pile.
            View view = inflater.inflate(R.layout.seeders_count, seedingPileLayout, false);
            TextView tvCount = view.findViewById(R.id.tv_seeder_count);
            seederCount++;
            // Counts above 999 are capped in the text, so 1000 shows as "999+".
            tvCount.setText(seederCount > 999 ? "999+" : seederCount + "");
            seedingPileLayout.addView(view);
        } else {
            popularity--;
            // A popularity of zero hides the label instead of showing 0.
            if (popularity == 0) {
                tvWelfarePopularity.setVisibility(View.GONE);
            } else {
                tvWelfarePopularity.setText(WEApplication.getInstance().getString(R.string.welfare_pop_num, NumberFormatter.formatNumber(popularity)));
                tvWelfarePopularity.setVisibility(View.VISIBLE);
            }
            ivWelfareSeeding.setImageResource(R.drawable.icon_welfare_unseeding);
            tvSeedingCount.setText(getString(R.string.welfare_seeding));
            collected = false;
            // Finds the current user's entry by uid; pos stays -1 when the user is not in the
            // list.
            int pos = -1;
            for (int i = 0; i < seeders.size(); i++) {
                if (seeders.get(i).getUid() == SharedPrefs.getId()) {
                    pos = i;
                    break;
                }
            }
            // count is taken before the removal and corrected only when the list has shrunk to
            // five or fewer. With 6 seeders, removing one leaves 5 and count becomes 5; with 7,
            // six remain and count stays 5.
            int count = Math.min(5, seeders.size());
            if (pos != -1) {
                seeders.remove(pos);
                if (seeders.size() <= 5) {
                    count = seeders.size();
                }
            }
            seedingPileLayout.removeAllViews();
            for (int i = 0; i < count; i++) {
                RelativeLayout itemView = (RelativeLayout) inflater.inflate(R.layout.team_count_item, seedingPileLayout, false);
                CircleImageView civImageView = itemView.findViewById(R.id.team_person);
                Glide.with(this).load(ImageUrlUtils.getThumbUrl(WEApplication.getInstance(),
                        seeders.get(i).getAvatar(), ViewUtils.dp2px(34)))
                        .apply(new RequestOptions().placeholder(AvatarGenerator.getInstance().setWidth(ViewUtils.dp2px(34)).
                                setHeight(ViewUtils.dp2px(34)).setTextSize(ViewUtils.dp2px(8.3f)).
                                setTextColor(Color.parseColor("#ffffff")).setMaxLength(2, false).createDrawable(seeders.get(i).getName())))
                        .into(civImageView);
                seedingPileLayout.addView(itemView);
            }
            View view = inflater.inflate(R.layout.seeders_count, seedingPileLayout, false);
            TextView tvCount = (TextView) view.findViewById(R.id.tv_seeder_count);
            seederCount--;
            // The badge never shows a negative number: a seederCount of -1 shows "0".
            tvCount.setText(seederCount > 999 ? "999+" : seederCount > 0 ? seederCount + "" : "0");
            seedingPileLayout.addView(view);
            // The pile shows only while seeders remain; otherwise the empty text takes its place.
            if (seeders != null && seeders.size() > 0) {
                rlSeeding.setVisibility(View.VISIBLE);
                tvUnseededEmpty.setVisibility(View.GONE);
            } else {
                rlSeeding.setVisibility(View.GONE);
                tvUnseededEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A fresh load resets the page so page 1 is requested; a load-more asks for the next page and
     * passes lastId, the topic id of the last comment held. The loadMore flag travels in the
     * message and comes back as objs[0], telling handleMessage whether to clear the list.
     */
    private void loadComments(boolean loadMore, int lastId) {
        if (!loadMore) {
            currentPage = 0;
        }
        ((WelfarePresenter) mPresenter).loadWelfareTopic(Message.obtain(this, loadMore, welfareId, couponType, sortType, currentPage + 1, lastId));
    }

    /**
     * Sets up the vertical comment list and the horizontal tag list, and builds the comment
     * adapter over the shared comments list.
     */
    private void setupAdapters() {
        ViewUtils.configRecyclerView(rvComment, new KrLayoutManager(KrWelfareDetailActivity.this));
        ViewUtils.configRecyclerView(noRecycleView, new KrLayoutManager(KrWelfareDetailActivity.this, KrLayoutManager.HORIZONTAL, false));

        commentAdapter = new TopicAdapter(comments, 1);
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Not logged in means checkLogin returns false and the click is ignored.
                if (!KrPermission.checkLogin(KrWelfareDetailActivity.this)) return;
                // Remembered because the follow and tip replies arrive later and are applied to
                // this index.
                KrWelfareDetailActivity.this.clickedPosition = position;
                TopicDetailBean comment = (TopicDetailBean) adapter.getData().get(position);
                topicIntent = new Intent(KrWelfareDetailActivity.this, TopicDetailActivity.class);
                topicIntent.putExtra("intent_key", comment);
                topicIntent.putExtra("from_page", comment.getSourceType());
                startActivity(topicIntent);
            }
        });
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!KrPermission.checkLogin(KrWelfareDetailActivity.this)) return;
                KrWelfareDetailActivity.this.clickedPosition = position;
                TopicDetailBean comment = (TopicDetailBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.rl_comment:
                        topicIntent = new Intent(KrWelfareDetailActivity.this, TopicDetailActivity.class);
                        topicIntent.putExtra("intent_key", comment);
                        // from_button tells the topic screen it was opened from the comment
                        // button, not from a tap on the whole item.
                        topicIntent.putExtra("from_button", 1);
                        topicIntent.putExtra("from_page", comment.getSourceType());
                        startActivity(topicIntent);
                        break;
                    case R.id.rl_follow:
                        // The fast-click guard keeps double taps from sending two follow requests.
                        // The requested state is the opposite of the current one: followed 1 sends
                        // 0, anything else sends 1.
                        if (ViewUtils.isFastClick()) return;
                        ((WelfarePresenter) mPresenter).followWelfare(Message.obtain(KrWelfareDetailActivity.this, comment.getAuthorId(), comments.get(clickedPosition).getFollowed() == 1 ? 0 : 1));
                        break;
                    case R.id.rl_tip:
                        // A tip of 0 means not yet tipped, so a tip is added; otherwise it is
                        // cancelled. Both replies come back as -5, which flips the local state.
                        if (comment.getTip() == 0) {
                            ((WelfarePresenter) mPresenter).toggleWelfareTip(Message.obtain(KrWelfareDetailActivity.this, comment.getTopicId()+""));
                        } else {
                            ((WelfarePresenter) mPresenter).cancelWelfareTip(Message.obtain(KrWelfareDetailActivity.this, comment.getTopicId()+""));
                        }
                        break;
                    // Tapping the author's name or avatar opens the author's profile.
                    case R.id.tv_author_name:
                    case R.id.dynamic_item_image:
                        openUserDetail(comment);
                        break;
                }
            }
        });
        commentAdapter.bindToRecyclerView(rvComment);
    }

    /**
     * Logs an analytics event, then opens the dialer with the number filled in through
     * ACTION_DIAL; the call is only placed if the user confirms it in the dialer.
     */
    private void dialPhone(String phoneNum) {
        UmengAgent.onEvent(this, "click_team_call");
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * With changeTitle true the static titleBar is hidden and the two fading title layers are
     * used; with false the static bar shows and the fading layers are hidden. The listener always
     * also handles load-more at the bottom.
     */
    private void setupScrollListener(boolean changeTitle) {
        if (changeTitle) {
            titleBar.setVisibility(View.GONE);
        } else {
            titleBar.setVisibility(View.VISIBLE);
            flTitle.setVisibility(View.GONE);
            llTitle.setVisibility(View.GONE);
        }
        nswContent.requestFocus();
        nswContent.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (changeTitle) {
                    // Three zones by scroll offset: fully transparent up to titleFadeOffset,
                    // fading between titleFadeOffset and titleFadeStart, fully opaque from
                    // titleFadeStart on.
                    if (scrollY < titleFadeStart) {
                        if (scrollY <= titleFadeOffset) {
                            llWhiteTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
                            divTabBar.setVisibility(View.INVISIBLE);
                            ivBackImage.setImageResource(R.drawable.icon_left_white);
                            llTitle.setBackgroundResource(R.drawable.bg_topmask);
                            tvWelfareDetailName.setTextColor(Color.parseColor("#00000000"));
                        } else {
                            divTabBar.setVisibility(View.VISIBLE);
                            // For the first half-offset past titleFadeOffset the white arrow, mask
                            // and hidden name stay; beyond that the arrow turns black and the name
                            // dark. With an offset of 112 px the switch comes after scrollY 168.
                            if (scrollY - titleFadeOffset <= titleFadeOffset / 2) {
                                ivBackImage.setImageResource(R.drawable.icon_left_white);
                                llTitle.setBackgroundResource(R.drawable.bg_topmask);
                                tvWelfareDetailName.setTextColor(Color.parseColor("#00000000"));
                            } else {
                                ivBackImage.setImageResource(R.drawable.icon_left_black);
                                llTitle.setBackground(null);
                                tvWelfareDetailName.setTextColor(Color.parseColor("#333333"));
                            }
                            // Alpha rises linearly and is clamped at 255. With offset 112 and
                            // range 96, scrollY 160 gives 48 / 96 * 255 = 127.5, cast to 127.
                            float ratio = (scrollY - titleFadeOffset) / titleFadeRange * 255;
                            llWhiteTitle.setBackgroundColor(Color.argb(ratio > 255 ? 255 : (int) ratio, 255, 255, 255));
                        }
                    } else {
                        divTabBar.setVisibility(View.VISIBLE);
                        llWhiteTitle.setBackgroundColor(Color.argb(255, 255, 255, 255));
                        ivBackImage.setImageResource(R.drawable.icon_left_black);
                        llTitle.setBackground(null);
                        tvWelfareDetailName.setTextColor(Color.parseColor("#333333"));
                    }
                }
                // The child's height minus the viewport's height is the largest possible scrollY,
                // so reaching it means the bottom. loadingMore is set before the check and reset
                // when there is nothing to load; otherwise it stays set until the page reply
                // clears it.
                if (nswContent.getChildAt(0).getHeight() - nswContent.getHeight() <= scrollY &&
                        loadingMore == false) {
                    loadingMore = true;
                    if (comments != null && comments.size() > 0 && hasMore) {
                        loadComments(true, comments.get(comments.size() - 1).getTopicId());
                    } else {
                        loadingMore = false;
                    }
                }
            }
        });
    }

    /**
     * Opens the cover image full size in the preview, starting from the on-screen rectangle of the
     * thumbnail as its bounds.
     */
    private void previewCover() {
        ArrayList<ThumbViewInfo> mThumbViewInfos = new ArrayList<>();
        mThumbViewInfos.clear();
        ThumbViewInfo info = new ThumbViewInfo(ImageUrlUtils.getFullUrl(WEApplication.getInstance(), welfare.getCoverImg()));
        Rect bounds = new Rect();
        ivWelfareTitlePhoto.getGlobalVisibleRect(bounds);
        info.setBounds(bounds);
        mThumbViewInfos.add(info);
        GPreviewBuilder.from(this)
                .setData(mThumbViewInfos)
                .setCurrentIndex(0)
                .setSingleFling(true)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start();
    }

    /**
     * Runs when handleMessage receives code 101. "OFFLINE" shows a dialog that is created once and
     * reused, with its content set after it is shown; "ONLINE" with a jump URL opens the in-app
     * browser with URL, cover and description. Any other value does nothing.
     */
    private void onGetWayClick() {
        if (getWay.equals("OFFLINE")) {
            if (offlineDialog == null) {
                offlineDialog = new TipWelfareDialog(this);
            }
            offlineDialog.show();
            if (welfare != null) {
                offlineDialog.setContent(welfare.getMerchantLogo());
            }
        } else if (getWay.equals("ONLINE") && !TextUtils.isEmpty(welfare.getJumpUrl())) {
            Intent intent = new Intent(this, BrowserAgentActivity.class);
            intent.putExtra("url", welfare.getJumpUrl());
            intent.putExtra("cover_img", welfare.getCoverImg());
            intent.putExtra("desc", welfare.getDescr());
            startActivity(intent);
        }
    }

    private void onSeedingClick() {
        if (collected) {
            requestCancelSeeding();
        } else {
            UmengAgent.onEvent(this, "click_team_seeding");
            requestSeeding();
        }
    }

    /**
     * Pads the bottom of rlWelfare so the comment header can be scrolled up near the top even when
     * there are few comments. The visible height is taken as the screen height minus 124 dp; with
     * a 1920 px screen at density 3 that is 1548, and 600 px of comments plus a 150 px header give
     * 798 px of padding. With no comments the empty text's height is also taken off.
     */
    private void adjustCommentPadding() {
        if (nswContent == null || rvComment == null) return;
        int viewHeight = ViewUtils.getScreenHeight() - ViewUtils.dp2px(48 + 76);
        int commentsHeight = rvComment.computeVerticalScrollRange();
        int rlReplyCountHeight = rlReplyCount.getHeight();
        if (commentsHeight + rlReplyCountHeight < viewHeight) {
            if (comments != null && comments.size() > 0) {
                rlWelfare.setPadding(0, 0, 0, viewHeight - (commentsHeight + rlReplyCountHeight));
            } else {
                rlWelfare.setPadding(0, 0, 0, viewHeight - (commentsHeight + rlReplyCountHeight) - tvEmpty.getHeight());
            }
        } else {
            rlWelfare.setPadding(0, 0, 0, 0);
        }
        rlWelfare.requestLayout();
        // Posted so the scroll runs after the layout pass started by requestLayout, putting the
        // header 48 dp below the top.
        nswContent.post(new Runnable() {
            @Override
            public void run() {
                nswContent.scrollTo(0, (int) rlReplyCount.getY() - ViewUtils.dp2px(48));
            }
        });
    }

    /**
     * Fills every section of the page from welfare and shows or hides each part according to which
     * fields are empty; runs only after a non-null detail has arrived.
     */
    private void bindWelfareDetail() {
        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
        if (welfare.getCollected() == 1) {
            collected = true;
        } else {
            collected = false;
        }
        // With neither a sale price nor a face value the whole price row, arrow included, is
        // hidden.
        if (TextUtils.isEmpty(welfare.getSalePriceStr()) && TextUtils.isEmpty(welfare.getFaceValue())) {
            tvWelfareSell.setVisibility(View.GONE);
            tv_money_new.setVisibility(View.GONE);
            arrowWelfareSell.setVisibility(View.GONE);
        } else {
            // Discount type 2 shows the sale price beside the original price struck through; every
            // other type shows the face value as text.
            if (welfare.getCouponDiscountTypeValue() == 2) {
                tv_money_new.setVisibility(View.VISIBLE);
                tv_money_old.setVisibility(View.VISIBLE);
                tvWelfareSell.setVisibility(View.GONE);
                tv_money_new.setTextMoney(welfare.getSalePriceStr());
                tv_money_old.setTextMoney(welfare.getPriceStr());
                // setFlags replaces all paint flags, so anti-aliasing is set again together with
                // the strike-through.
                tv_money_old.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                tvWelfareSell.setVisibility(View.VISIBLE);
                tv_money_new.setVisibility(View.GONE);
                tv_money_old.setVisibility(View.GONE);
                tvWelfareSell.setText(welfare.getFaceValue());
            }
            arrowWelfareSell.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(welfare.getTitle())) {
            tvWelfareGoodsTitle.setText(welfare.getTitle());
            tvWelfareGoodsTitle.setVisibility(View.VISIBLE);
        } else {
            tvWelfareGoodsTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(welfare.getDescribe())) {
            tvWelfareGoods.setText(welfare.getDescribe());
            tvWelfareGoods.setVisibility(View.VISIBLE);
        } else {
            tvWelfareGoods.setVisibility(View.GONE);
        }
        popularity = welfare.getHotValue();

        if (!TextUtils.isEmpty(welfare.getAddress())) {
            tvWelfareAddress.setText(welfare.getAddress());
            tvWelfareAddress.setVisibility(View.VISIBLE);
        } else {
            tvWelfareAddress.setVisibility(View.GONE);
        }

        // The map icon shows only when both coordinates are non-empty and neither is "0".
        if (TextUtils.isEmpty(welfare.getLatitude()) || "0".equals(welfare.getLatitude())
                || TextUtils.isEmpty(welfare.getLongitude()) || "0".equals(welfare.getLongitude())) {
            ivWelfareMapLogo.setVisibility(View.GONE);
        } else {
            ivWelfareMapLogo.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(welfare.getPhone())) {
            ivWelfareShopCall.setVisibility(View.VISIBLE);
        } else {
            ivWelfareShopCall.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(welfare.getUseRule())) {
            tvWelfareTipsContent.setText(welfare.getUseRule());
            tvWelfareTipsContent.setVisibility(View.VISIBLE);
        } else {
            tvWelfareTipsContent.setVisibility(View.GONE);
        }
        // The address and phone row hides only when both are empty.
        if (TextUtils.isEmpty(welfare.getAddress()) && TextUtils.isEmpty(welfare.getPhone())) {
            rlWelfareAddressAndPhone.setVisibility(View.GONE);
        } else {
            rlWelfareAddressAndPhone.setVisibility(View.VISIBLE);
        }

        // The second detail block hides only when address, usage rule and phone are all empty.
        if (TextUtils.isEmpty(welfare.getAddress())
                && TextUtils.isEmpty(welfare.getUseRule())
                && TextUtils.isEmpty(welfare.getPhone())
        ) {
            mWelfare_detail_part2.setVisibility(View.GONE);
        } else {
            mWelfare_detail_part2.setVisibility(View.VISIBLE);
        }
        ivWelfareTitlePhoto.setVisibility(View.VISIBLE);
        imageLoader.loadImage(this, GlideOptionsBuilder.builder()
                .placeholder(R.drawable.def_dynamic_small)
                .errorPic(R.drawable.def_dynamic_small)
                .url(ImageUrlUtils.getThumbUrl(WEApplication.getInstance(), welfare.getCoverImg(), ViewUtils.dp2px(80)))
                .imageView(ivWelfareTitlePhoto)
                .build());
        setupScrollListener(true);
        //处理轮播图
        bannerUrls.clear();
        bannerUrls.addAll(welfare.getCouponImgs());
        // Offer images go into the banner; without any, the blurred cover is used as the
        // background instead.
        if (bannerUrls != null && bannerUrls.size() != 0) {
            llAd.setVisibility(View.VISIBLE);
            ivWelfareVagueBg.setVisibility(View.GONE);
            rlWelfareBanner.setVisibility(View.VISIBLE);
            tvBannerSunNum.setText(bannerUrls.size() + "");
            tvBannerCurrentNum.setText("1");
            welfareRvBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                @Override
                public void onPageClick(View view, int i) {
                    // Tapping a banner page opens that image full size.
                    if (bannerUrls != null && !TextUtils.isEmpty(bannerUrls.get(i))) {
                        PhotoViewsActivity.start(KrWelfareDetailActivity.this,
                                ImageUrlUtils.getFullUrl(WEApplication.getInstance(), bannerUrls.get(i)), 0);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                }
            });
            welfareRvBanner.addPageChangeLisnter(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Page positions start at 0, so position 0 shows "1" in the counter.
                    if (tvBannerCurrentNum != null) {
                        tvBannerCurrentNum.setText((position + 1) + "");
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            welfareRvBanner.setIndicatorVisible(false);
            welfareRvBanner.setPages(bannerUrls, new MZHolderCreator<BannerMeetRoomViewHolder>() {
                @Override
                public BannerMeetRoomViewHolder createViewHolder() {
                    return new BannerMeetRoomViewHolder();
                }
            });
            // A single image hides llAd and locks swiping; two or more allow swiping and start
            // autoplay.
            if (bannerUrls.size() == 1) {
                llAd.setVisibility(View.GONE);
                welfareRvBanner.setNoScroll(true);
            } else {
                welfareRvBanner.setNoScroll(false);
                welfareRvBanner.start();
            }
        } else {
            if (!TextUtils.isEmpty(welfare.getCoverImg())) {
                String url;
                // GIF covers use the GIF thumbnail URL; other covers use the normal thumbnail,
                // both 80 dp wide.
                if (welfare.getCoverImg().endsWith(".gif")) {
                    url = ImageUrlUtils.getGifThumbUrl(WEApplication.getInstance(), welfare.getCoverImg(), ViewUtils.dp2px(80));
                } else {
                    url = ImageUrlUtils.getThumbUrl(WEApplication.getInstance(), welfare.getCoverImg(), ViewUtils.dp2px(80));
                }
                // DATA caches the downloaded source on disk. Once loaded, the first frame of a GIF
                // or the bitmap of a plain image is blurred with radius 8 and scale 2; any other
                // drawable type is skipped.
                Glide.with(this).load(url)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                Bitmap bitmap;
                                if (resource instanceof GifDrawable) {
                                    bitmap = EasyBlur.with(KrWelfareDetailActivity.this)
                                            .bitmap(((GifDrawable) resource).getFirstFrame())
                                            .radius(8)
                                            .scale(2)
                                            .blur();
                                } else if (resource instanceof BitmapDrawable) {
                                    bitmap = EasyBlur.with(KrWelfareDetailActivity.this)
                                            .bitmap(((BitmapDrawable) resource).getBitmap())
                                            .radius(8)
                                            .scale(2)
                                            .blur();
                                } else return;
                                ivWelfareVagueBg.setImageBitmap(bitmap);
                            }
                        });
            }
            ivWelfareVagueBg.setVisibility(View.VISIBLE);
            rlWelfareBanner.setVisibility(View.GONE);
        }

        // Tag chips show only when the offer has tags; tagList is filled and a new adapter is set.
        if (welfare.getTag() != null && welfare.getTag().size() > 0) {
            tagList.addAll(welfare.getTag());
            tagAdapter = new WelfareTypeAdapter(tagList);
            noRecycleView.setAdapter(tagAdapter);
            noRecycleView.setVisibility(View.VISIBLE);
        } else {
            noRecycleView.setVisibility(View.GONE);
        }


        // Seeders and their total come from the detail; updateSeeding changes both afterwards.
        seeders.addAll(welfare.getCollectors());
        seederCount = welfare.getCollectorCount();
        getWay = welfare.getGetWay();
        // A published offer gets a clickable button whose text depends on getWay, and an unknown
        // getWay hides it; an unpublished one gets a grey, unclickable "sold out" button.
        if (welfare.getPublish() == 1) {
            tvWelfareIdentity.setClickable(true);
            if (getWay.equals("OFFLINE")) {
                tvWelfareIdentity.setText(R.string.welfare_show_kr_identification);
            } else if (getWay.equals("ONLINE")) {
                tvWelfareIdentity.setText(R.string.immediately_receive);
            } else {
                tvWelfareIdentity.setVisibility(View.GONE);
            }
        } else {
            tvWelfareIdentity.setBackgroundResource(R.color.gray_cc);
            tvWelfareIdentity.setText(getString(R.string.sold_out));
            tvWelfareIdentity.setTextColor(getResources().getColor(R.color.white));
            tvWelfareIdentity.setClickable(false);
        }

        if (welfare.getCollected() == 0) {
            ivWelfareSeeding.setImageResource(R.drawable.icon_welfare_unseeding);
            tvSeedingCount.setText(getString(R.string.welfare_seeding));
        } else {
            ivWelfareSeeding.setImageResource(R.drawable.icon_welfare_seeding);
            tvSeedingCount.setText(getString(R.string.welfare_seeded));
        }
        // The detail HTML is wrapped in a styled div, written back into welfare, then wrapped
        // again as a full page; a null base URL is passed, and any exception is printed and
        // otherwise ignored.
        String html = "<div style=\"font-size:15px;word-wrap:break-word; color:#333333; line-height:24px\">" +
                welfare.getCouponDetail() +
                "</div>";
        welfare.setCouponDetail(html);
        try {
            wvEventContent.loadDataWithBaseURL(null, wrapHtml(welfare.getCouponDetail()), "text/html", "UTF-8", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the detail and the first comment page together; also used when the user retries
     * after a network failure.
     */
    private void loadData() {
        ((WelfarePresenter) mPresenter).loadWelfareDetail(Message.obtain(this, welfareId));
        loadComments(false, 0);
    }

    /**
     * A success reply arrives as 3 and the other outcome as -4; both run updateSeeding(true).
     */
    private void requestSeeding() {
        ((WelfarePresenter) mPresenter).seedWelfare(Message.obtain(this, welfareId));
    }

    /**
     * A success reply arrives as 4 and the other outcome as -3; both run updateSeeding(false).
     */
    private void requestCancelSeeding() {
        ((WelfarePresenter) mPresenter).unseedWelfare(Message.obtain(this, welfareId));
    }

    /**
     * Shares the offer as a web page with title, cover, description and share URL; setting this
     * activity as the listener sends the result to onComplete, onCancel or onError.
     */
    private void shareToWechat() {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        shareParams.setTitle(welfare.getTitle());
        shareParams.setImageUrl(welfare.getCoverImg());
        shareParams.setText(welfare.getDescribe());
        shareParams.setUrl(welfare.getShareUrl());

        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        plat.setPlatformActionListener(this);
        plat.share(shareParams);
    }

    /**
     * Same share sent to the Moments platform; onComplete tells the two apart by platform name.
     */
    private void shareToMoments() {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        shareParams.setTitle(welfare.getTitle());
        shareParams.setImageUrl(welfare.getCoverImg());
        shareParams.setText(welfare.getDescribe());
        shareParams.setUrl(welfare.getShareUrl());

        Platform plat = ShareSDK.getPlatform(WechatMoments.NAME);
        plat.setPlatformActionListener(this);
        plat.share(shareParams);
    }

    /**
     * One click handler for all bound views, dispatched on the view id.
     */
    @OnClick({R.id.ll_welfare_leave_msg, R.id.ll_welfare_seeding, R.id.rl_seeding, R.id.ll_back_image,
            R.id.top_back_image, R.id.iv_welfare_shop_call, R.id.iv_welfare_map_logo, R.id.ll_share,
            R.id.tv_welfare_identity, R.id.iv_welfare_title_photo, R.id.tv_welfare_detail_name})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_welfare_title_photo:
                previewCover();
                break;
            case R.id.tv_welfare_identity:
                // checkAll with "CouponBase" must pass, else the click is dropped. The receive
                // flow does not start here: requestDetail asks the server first, and handleMessage
                // acts on the reply.
                if (!KrPermission.checkAll(this, "CouponBase")) return;
                UmengAgent.onEvent(this, "click_welfare_identity");
                requestDetail(welfare.getCouponId());
                break;
            case R.id.iv_welfare_map_logo:
                // Opens the map screen with the coordinates, merchant name and address.
                Intent intent = new Intent(this, KrBaiduMapActivity.class);
                intent.putExtra("latitude", welfare.getLatitude());
                intent.putExtra("longitude", welfare.getLongitude());
                intent.putExtra("destination", welfare.getMerchantName());
                intent.putExtra("address", welfare.getAddress());
                startActivity(intent);
                break;
            case R.id.iv_welfare_shop_call:
                if (ViewUtils.isFastClick()) return;
                if (!TextUtils.isEmpty(welfare.getPhone())) {
                    dialPhone(welfare.getPhone());
                }
                break;
            case R.id.ll_share:
                // The share dialog is created once and reused, with this activity as its callback.
                if (shareDialog == null) {
                    shareDialog = new ShareBottomDialog(this);
                    shareDialog.setOnWeChatOnclickLisener(this);
                }
                shareDialog.show();
                break;
            case R.id.rl_seeding:
                // Opens the seeder list with the offer id and the current total.
                Intent intent1 = new Intent(this, WelfareSeederListActivity.class);
                intent1.putExtra("extra_seeder_id", welfareId);
                intent1.putExtra("extra_welfare_seeded_count", seederCount);
                startActivity(intent1);
                break;
            case R.id.ll_welfare_seeding:
                if (!KrPermission.checkAll(this, "CouponBase")) return;
                if (ViewUtils.isFastClick()) return;
                onSeedingClick();
                break;
            case R.id.ll_back_image:
            case R.id.top_back_image:
                finish();
                break;
            case R.id.ll_welfare_leave_msg: //留言跳到发帖界面
                if (!KrPermission.checkAll(this, "CouponBase")) return;
                // Opens the post screen with the offer id, this page's tag and the offer title.
                pageIntent = new Intent(this, PostInvitationActivity.class);
                pageIntent.putExtra("extra_acticity_id", welfareId);
                pageIntent.putExtra("EXTERA_FLAG", tag);
                pageIntent.putExtra("extra_acticity_title", welfare.getTitle());
                startActivity(pageIntent);
                break;
            case R.id.tv_welfare_detail_name:
                // Tapping the title name scrolls back to the top.
                nswContent.scrollTo(0, 0);
                break;
        }
    }


    public WelfarePresenter createPresenter() {
        return new WelfarePresenter(PresenterFactory.obtainAppComponent(this));
    }

    /**
     * Every presenter reply hides the loading dialog first, then is handled by its code.
     */
    @Override
    public void handleMessage(Message message) {
        hideLoading();
        switch (message.what) {
            case 1:
                welfare = (WelfareDetailBean) message.obj;
                if (welfare != null) {
                    bindWelfareDetail();
                }
                break;
            case 2:
                // loadingMore is cleared only 500 ms after the page arrives, so scroll-to-bottom
                // events during that time request nothing.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingMore = false;
                    }
                }, 500);
                commentList = (TopicListBean) message.obj;
                pageSize = commentList.getPageSize() == 0 ? 10 : commentList.getPageSize();
                currentPage = commentList.getPage();
                if (commentList.getTotalCount() > 0) {
                    tvAllReplyCount.setText(getResources().getString(R.string.welfare_all_message, NumberFormatter.formatNumber(commentList.getTotalCount())));
                } else {
                    tvAllReplyCount.setText(getResources().getString(R.string.welfare_all_message2));
                }
                // objs[0] is the loadMore flag sent by loadComments; false means a fresh load,
                // which clears the list before the new items are added.
                boolean reset = !(boolean) message.objs[0];
                if (reset) {
                    comments.clear();
                    if (commentList.getItems() == null || commentList.getItems().size() == 0) {
                        tvEmpty.setVisibility(View.VISIBLE);
                        llNoticeTips.setVisibility(View.GONE);
                        rlLoading.setVisibility(View.GONE);
                        hasMore = false;
                    } else {
                        tvEmpty.setVisibility(View.GONE);
                        // A full page means more may follow and shows the loading row. With
                        // pageSize 10, 10 items set hasMore and 7 clear it.
                        if (commentList.getItems().size() >= pageSize) {
                            hasMore = true;
                            llNoticeTips.setVisibility(View.GONE);
                            rlLoading.setVisibility(View.VISIBLE);
                        } else {
                            hasMore = false;
                            llNoticeTips.setVisibility(View.GONE);
                            rlLoading.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // For a load-more, an empty or short page shows the end-of-list notice and
                    // stops further requests.
                    if (commentList.getItems() == null || commentList.getItems().size() == 0) {
                        llNoticeTips.setVisibility(View.VISIBLE);
                        rlLoading.setVisibility(View.GONE);
                        hasMore = false;
                    } else if (commentList.getItems().size() >= pageSize) {
                        hasMore = true;
                    } else {
                        hasMore = false;
                        llNoticeTips.setVisibility(View.VISIBLE);
                        rlLoading.setVisibility(View.GONE);
                    }
                }
                // Items are appended only after the flags are set, and the whole list is then
                // refreshed.
                if (commentList.getItems() != null) {
                    comments.addAll(commentList.getItems());
                }
                commentAdapter.notifyDataSetChanged();
                break;
            case 3:
                // Codes 3 and 4 confirm seeding and cancelling with a toast; -4 and -3 run the
                // same local updates without one.
                ToastUtil.showToast(getString(R.string.seeding_success));
                updateSeeding(true);
                break;
            case 4:
                ToastUtil.showToast(getString(R.string.cancle_seeding));
                updateSeeding(false);
                break;
            case 5:
                break;
            case -1:
                break;
            case -2:
                // Code -2 is shown like an empty comment list and stops further loading.
                tvEmpty.setVisibility(View.VISIBLE);
                llNoticeTips.setVisibility(View.GONE);
                rlLoading.setVisibility(View.GONE);
                hasMore = false;
                break;
            case -4:
                updateSeeding(true);
                break;
            case -3:
                updateSeeding(false);
                break;
            case -5:
                // Code -5 flips the tip state of the comment at clickedPosition and moves its tip
                // count by one to match.
                TopicDetailBean detail = comments.get(clickedPosition);
                if (detail.getTip() == 1) {
                    detail.setTip(0);
                    detail.setTipCount(detail.getTipCount() - 1);
                } else {
                    detail.setTip(1);
                    detail.setTipCount(detail.getTipCount() + 1);
                }
                commentAdapter.setData(clickedPosition, detail);
                break;
            case -6:
                break;
            case -101:
                ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.network_error), R.drawable.icon_kr_net_error);
                break;
            // Code -999999 switches the page to its error state and shows the network toast.
            case -999999:
                multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.network_error), R.drawable.icon_kr_net_error);
                break;
            case 101:
                onGetWayClick();
                break;
            // Code -301 shows a not-found toast and closes the page one second later.
            case -301:
                ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.welfare_not_exist), R.drawable.icon_kr_error);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);
                break;
            // Code 102 shows the error dialog, created once and reused.
            case 102:
                if (errorDialog == null) {
                    errorDialog = new TipWelfareErrorDialog(this);
                }
                errorDialog.show();
                break;

            // Code 6 stores the follow state from the server on the clicked comment; the toast
            // text follows that state.
            case 6:
                FollowResultBean bean = (FollowResultBean) message.obj;
                //成功，刷新列表
                TopicDetailBean comment = comments.get(clickedPosition);
                comment.setFollowed(bean.getFollowed());

                ToastTools.showKrToast(WEApplication.getInstance(), getString(comment.getFollowed() == 1 ? R.string.attention_success : R.string.cancle_success), R.drawable.icon_kr_success);

                commentAdapter.setData(clickedPosition, comment);
                break;
        }

    }

    @Override
    public void hideLoading() {
        // Does nothing when no dialog was ever created.
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
    }

    /**
     * Order matters here: the JS interface must be named "android" because the script built by
     * wrapHtml calls that name, and setupAdapters must run before loadData because comment replies
     * notify commentAdapter. The welfare id defaults to 0 when the extra is missing.
     */
    @Override
    public void initData(Bundle bundle) {
        multiStateView.setOnRetryClickListener(this);
        imageLoader = PresenterFactory.obtainAppComponent(this).imageLoader();
        pageIntent = getIntent();
        welfareId = pageIntent.getIntExtra("extra_welfare_id", 0);

        wvEventContent.getSettings().setJavaScriptEnabled(true); //打开JS权限
        wvEventContent.addJavascriptInterface(new ImageClickInterface(this), "android");
        wvEventContent.getSettings().setDefaultTextEncodingName("utf-8");
        wvLoading.setVisibility(View.VISIBLE);
        // The web view's loading overlay is hidden after one second, whether or not the page has
        // loaded.
        wvEventContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (wvLoading != null) {
                    wvLoading.setVisibility(View.GONE);
                }
            }
        }, 1000l);
        final WebSettings settings = wvEventContent.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {    //19
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        topicSort.setListener(new TopicSortView.OnTabClickListener() {
            @Override
            public void onClick(int i, int j) {
                // Tab 1 means newest first; any other tab means by heat. Changing the order
                // reloads from page 1.
                sortType = i == 1 ? "TIME" : "HOT";
                loadComments(false, 0);
            }

            @Override
            public void onShow() {
                // When the sort popup is asked for, the comment header is first scrolled to the
                // top and the popup shown 100 ms later.
                adjustCommentPadding();
                nswContent.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (topicSort == null) return;
                        topicSort.showPop();
                    }
                }, 100);
            }
        });
        setupAdapters();
        loadData();
    }

    @Override
    public int initView(Bundle bundle) {
        return R.layout.activity_welfare_details;
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    /**
     * Retry after a network failure reloads both the detail and the comments.
     */
    @Override
    public void offNetClick(View view) {
        loadData();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        //取消分享
        mHandler.sendEmptyMessage(3);
    }

    /**
     * Code 1 for WeChat friends, 2 for Moments; any other platform shows nothing.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        if (platform.getName().equals(Wechat.NAME)) {
            mHandler.sendEmptyMessage(1);
            //成功分享Wechat
        } else if (platform.getName().equals(WechatMoments.NAME)) {
            mHandler.sendEmptyMessage(2);
            //成功分享WX朋友圈
        }
    }

    /**
     * Failures are sorted by the throwable's simple class name: the three WeChat support errors
     * become code 4, everything else code 5.
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

        android.os.Message msg = new android.os.Message();
        String classSimpleName = throwable.getClass().getSimpleName();
        if ("WechatClientNotExistException".equals(classSimpleName) ||
                "WechatTimelineNotSupportedException".equals(classSimpleName) ||
                "WechatFavoriteNotSupportedException".equals(classSimpleName)) {
            msg.what = 4;
        } else {
            msg.what = 5;
        }
        msg.obj = throwable.getMessage();
        mHandler.sendMessage(msg);
    }

    /**
     * Applies changes made on other screens to the matching comment, found by topic id; no match
     * means nothing changes. A deleted topic is removed and the total lowered; otherwise a deleted
     * reply lowers the reply count and clears the default reply if it matches. isTip 1 adds a tip
     * only when not already tipped and isTip 2 removes one only when tipped, so a repeated event
     * does not count twice.
     */
    @Subscriber
    public void onEvent(TopicToDynamicEvent event) {
        if (event == null) return;
        int pos = -1;
        for (int i = 0; i < comments.size(); i++) {
            TopicDetailBean comment = comments.get(i);
            if (event.getTopicId() == comment.getTopicId()) {
                pos = i;
                break;
            }
        }
        if (pos != -1) {
            if (event.isDeleteTopic()) {
                commentAdapter.remove(pos);
                if (comments != null && comments.size() == 0) {
                    tvEmpty.setVisibility(View.VISIBLE);
                } else {
                    tvEmpty.setVisibility(View.GONE);
                }
                commentList.setTotalCount(commentList.getTotalCount() - 1);
                if (commentList.getTotalCount() > 0) {
                    tvAllReplyCount.setText(getResources().getString(R.string.event_all_comment2,
                            NumberFormatter.formatNumber(commentList.getTotalCount())));
                } else {
                    tvAllReplyCount.setText(getResources().getString(R.string.event_all_comment));
                }
                return;
            } else {
                TopicDetailBean detail = comments.get(pos);
                if (event.isDeleteReply()) {
                    if (detail.getDefaultReply() != null && event.getReplyId() == detail.getDefaultReply().getReplyId()) {
                        detail.setDefaultReply(null);
                    }
                    detail.setReplyCount(detail.getReplyCount() - 1);
                    commentAdapter.setData(pos, detail);
                }
                if (event.getIsTip() == 1 && detail.getTip() != 1) {
                    detail.setTip(1);
                    detail.setTipCount(detail.getTipCount() + 1);
                } else if (event.getIsTip() == 2 && detail.getTip() == 1) {
                    detail.setTip(0);
                    detail.setTipCount(detail.getTipCount() - 1);
                } else {
                    return;
                }
                commentAdapter.setData(pos, detail);
            }
        }
    }

    /**
     * A newly posted comment raises the total by one and is put at the head of the list.
     */
    @Subscriber
    public void onEvent(TopicDetailBean topic) {
        commentList.setTotalCount(commentList.getTotalCount() + 1);
        if (commentList.getTotalCount() > 0) {
            tvAllReplyCount.setText(getResources().getString(R.string.welfare_all_message, NumberFormatter.formatNumber(commentList.getTotalCount())));
        } else {
            tvAllReplyCount.setText(getResources().getString(R.string.welfare_all_message2));
        }

        tvEmpty.setVisibility(View.GONE);
        comments.add(0, topic);
        commentAdapter.notifyDataSetChanged();
        // Padding is adjusted 100 ms later, after the list has had time to lay out the new row.
        rvComment.postDelayed(new Runnable() {
            @Override
            public void run() {
                adjustCommentPadding();
            }
        }, 100);
    }

    @Override
    public void onRetryClick(View view) {
    }

    @Override
    public void opentWeChatFriend() {
        // The dialog is dismissed before the share starts.
        shareDialog.dismiss();
        shareToWechat();
    }

    @Override
    public void opentWeChatMoments() {
        shareDialog.dismiss();
        shareToMoments();

    }

    @Override
    public void showLoading() {
        // The dialog is created once and reused for every request.
        if (loadDialog == null) {
            loadDialog = new CenterLoadDialog(this);
        }
        loadDialog.show();
    }

    public class ImageClickInterface {

        Context context;

        public ImageClickInterface(Context context) {
            this.context = context;
        }

        /**
         * Joins all image URLs into one string, each followed by ";", and finds the index of the
         * tapped URL. For ["a", "b"] with "b" tapped it passes "a;b;" and 1; the loop does not
         * stop at a match, so with duplicate URLs the last match wins.
         */
        @JavascriptInterface
        public void clickImage(String[] imgs, String click) {
            String srcs = "";
            int currentIndex = 0;
            for (int i = 0; i < imgs.length; i++) {
                srcs += imgs[i] + ";";
                if (click.equals(imgs[i])) {
                    currentIndex = i;
                }
            }
            PhotoViewsActivity.start(KrWelfareDetailActivity.this, srcs, currentIndex);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }
}
