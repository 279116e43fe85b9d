/*
 * Drives the home screen: one vertical list whose header views hold a banner pager, a ten-icon
 * grid, a to-do strip, welfare and event carousels with scrolling notice lines and a separator,
 * followed by story rows and a footer. initData builds those views, hooks scrolling and calls
 * loadHomeData, which fires five presenter requests. Each reply comes back into handleMessage
 * under its what code and goes to an update method that refills a shared list and notifies the
 * matching adapter. EventBus subscribers reload data, set the unread badge, or show the sign-in
 * strip and the guide. Icon, banner and to-do taps open screens by URL prefix or type, and
 * push-token binding runs through FlashHelper, whose result returns in onSuccess.
 */
package com.bralerel.android_vip.main.ui.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.hubert.guide.model.HighLight;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.activity.BrowserAgentActivity;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.adapter.SpaceItemDecoration;
import com.bralerel.android_vip.common.event.AppNetWorkChangeEvent;
import com.bralerel.android_vip.common.event.LittleRocketEvent;
import com.bralerel.android_vip.common.event.MainUpdateEvent;
import com.bralerel.android_vip.common.event.MeetingRoomNoPayFlag;
import com.bralerel.android_vip.common.event.MsgRedDotEvent;
import com.bralerel.android_vip.common.event.PermissionChangeEvent;
import com.bralerel.android_vip.common.event.RedDotEvent;
import com.bralerel.android_vip.common.event.SignShowEvent;
import com.bralerel.android_vip.common.event.TabSelectedEvent;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.utils.UrlParamParser;
import com.bralerel.android_vip.common.utils.activity.state.ActivityStateChecker;
import com.bralerel.android_vip.common.utils.floatswitch.FloatWindowHelper;
import com.bralerel.android_vip.common.widget.NoticeEventView;
import com.bralerel.android_vip.common.widget.NoticeWelfareView;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.common.widget.dialog.MaterialDialog;
import com.bralerel.android_vip.common.widget.dialog.VipDialog;
import com.bralerel.android_vip.common.widget.krecyclerview.NoScrollRecyclerView;
import com.bralerel.android_vip.common.widget.qumi.layout.QMUIFrameLayout;
import com.bralerel.android_vip.common.widget.refresh.layout.SmartRefreshLayout;
import com.bralerel.android_vip.common.widget.refresh.layout.api.RefreshLayout;
import com.bralerel.android_vip.common.widget.refresh.layout.listener.OnRefreshListener;
import com.bralerel.android_vip.company.model.entity.CityListBean;
import com.bralerel.android_vip.company.model.entity.WelfareDetailBean;
import com.bralerel.android_vip.company.ui.activity.KrWelfareDetailActivity;
import com.bralerel.android_vip.company.ui.activity.WelfareActivity;
import com.bralerel.android_vip.krbase.base.BaseFragment;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.krbase.widget.TitleBar;
import com.bralerel.android_vip.main.model.entity.ActivityInfoBean;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.main.model.entity.MainBannerBean;
import com.bralerel.android_vip.main.model.entity.MainHomeBean;
import com.bralerel.android_vip.main.model.entity.MainNewBean;
import com.bralerel.android_vip.main.model.entity.TodoInfoBean;
import com.bralerel.android_vip.main.model.entity.UmengAgent;
import com.bralerel.android_vip.main.presenter.MainPresenter;
import com.bralerel.android_vip.main.ui.activity.CommonToolsActivity;
import com.bralerel.android_vip.main.ui.activity.CommunityGuideActivity;
import com.bralerel.android_vip.main.ui.activity.EventDetailsActivity;
import com.bralerel.android_vip.main.ui.activity.EventListActivity;
import com.bralerel.android_vip.main.ui.activity.FeedBackPanelActivity;
import com.bralerel.android_vip.main.ui.activity.FlashActivity;
import com.bralerel.android_vip.main.ui.activity.InviteVisitorActivity;
import com.bralerel.android_vip.main.ui.activity.KrDynamicListActivity;
import com.bralerel.android_vip.main.ui.activity.MainCoreWebActivity;
import com.bralerel.android_vip.main.ui.activity.ReserveRoomActivity;
import com.bralerel.android_vip.main.ui.activity.ScanActivity;
import com.bralerel.android_vip.main.ui.activity.TodoListActivity;
import com.bralerel.android_vip.main.ui.adapter.EventAdapter;
import com.bralerel.android_vip.main.ui.adapter.MainCoreAdapter;
import com.bralerel.android_vip.main.ui.adapter.TodoAdapter2;
import com.bralerel.android_vip.main.ui.adapter.WelfareAdapter;
import com.bralerel.android_vip.main.ui.holder.MainBannerHolder;
import com.bralerel.android_vip.main.ui.widget.TodoHorCheckMoreLayout;
import com.bralerel.android_vip.member.model.entity.KrStoryListBean;
import com.bralerel.android_vip.member.ui.adapter.StoryAdapter;
import com.bralerel.android_vip.user.model.entity.UserEventReservation;
import com.bralerel.android_vip.user.ui.activity.BillsDetailActivity;
import com.bralerel.android_vip.user.ui.activity.MessageCenterActivity;
import com.bralerel.android_vip.user.ui.activity.MyVisitorActivity;
import com.bralerel.android_vip.user.ui.activity.ReservationDetailsActivity;
import com.obnoto.sdk.FlashHelper;
import com.obnoto.sdk.callback.FlashListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Receives every presenter reply in handleMessage, as the presenter's MvpView, and the
 * push-binding result in onSuccess, as FlashHelper's FlashListener. Header views are created in
 * code and kept in fields so the update methods can reach them later.
 */
public class MainFragment extends BaseFragment implements MvpView, FlashListener {

    @BindView(R.id.tv_bralerel_txt)
    ImageView tvBralerelTxt;
    @BindView(R.id.red_dot_msg)
    TextView redDotMsg;
    @BindView(R.id.ll_sign_layout)
    LinearLayout llSignLayout;
    @BindView(R.id.rl_main_message)
    RelativeLayout rlMainMessage;
    @BindView(R.id.rl_main_tools)
    RelativeLayout rlMainPost;
    @BindView(R.id.tv_main_tools)
    TextView tvMainPost;
    @BindView(R.id.iv_main_tools)
    ImageView ivMainPost;
    @BindView(R.id.iv_scan_small)
    ImageView ivScanSmall;
    @BindView(R.id.tv_scan_small)
    TextView tvScanSmall;
    @BindView(R.id.rl_scan_small)
    RelativeLayout rlScanSmall;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.var_sign_layout)
    LinearLayout varSignLayout;
    @BindView(R.id.main_recyclerview)
    RecyclerView mainRecyclerview;
    @BindView(R.id.tv_sign_value)
    TextView tvSignValue;
    /**
     * Owns the main list: the six header views and the footer are attached to it, and its rows are
     * the entries of stories.
     */
    private StoryAdapter storyAdapter;
    /**
     * Last banner reply. The notice click handlers read couponNews and activityNews from it at tap
     * time, so they see whatever reply is stored when the tap happens.
     */
    private MainBannerBean bannerData = new MainBannerBean();
    /**
     * Starts as an empty bean rather than null, and a home reply with a null body leaves the
     * previous value in place, so the sign check and the refresh listener find a bean.
     */
    private MainNewBean homeData = new MainNewBean();
    /**
     * Backing list shared with storyAdapter; updateStories only clears and refills it, so the
     * adapter keeps seeing the same list object.
     */
    private List<KrStoryListBean.StoryBean> stories = new ArrayList<>();
    /**
     * Shared with welfareAdapter the same way; updateWelfare refills it and the click handler
     * indexes it by position.
     */
    private List<WelfareDetailBean> welfareList = new ArrayList<>();
    /**
     * Shared with eventAdapter; updateEvents refills it and event taps read the activity id from
     * it by position.
     */
    private List<ActivityInfoBean> activityList = new ArrayList<>();
    private CenterLoadDialog loadingDialog;
    /**
     * Pages handed to bannerViewPager.create. Banner clicks index into this list, so it has to
     * match the pages the pager was built from.
     */
    private List<MainBannerBean.BannersBean> banners = new ArrayList<>();
    private boolean hasHomeData = false; //标志是否加载了主页数据，用来判断是否显示签到动画

    /**
     * storyPage and pageSize are taken from each story reply. pageSize is also sent with the next
     * story request, and a reply page size of 0 falls back to 10.
     */
    private int storyPage = 0;
    private int pageSize = 10;
    /**
     * Coupon type handed to WelfareActivity by the welfare "more" link.
     */
    private String welfareType = "USERLIFE";
    private String bannerTargetUrl;

    /**
     * City and community ids, re-read from SharedPrefs only in loadHomeData. loadTodos,
     * loadEvents, loadWelfare, the "more" links and bill to-dos reuse the values from the last
     * read. They stay 0 until loadHomeData gets past its presenter check.
     */
    private int cityId;
    private int companyId;
    private int pageCounter = 0;

    private int retryCount = 0;
    private View bannerHeader, todoHeader, welfareHeader, eventHeader, footerView;
    private NoScrollRecyclerView iconRecyclerView;
    private MainCoreAdapter iconAdapter;
    private BannerViewPager bannerViewPager;
    private QMUIFrameLayout welfareRunLayout, eventRunLayout;
    private NoticeWelfareView welfareNoticeView;
    private NoticeEventView eventNoticeView;
    private LinearLayout welfareMoreLayout, eventMoreLayout, separatorMoreLayout;
    private RecyclerView welfareRecyclerView;
    private RelativeLayout welfareLoadingView;
    private LinearLayout welfareErrorView;
    private WelfareAdapter welfareAdapter;
    private RecyclerView eventRecyclerView;
    private RelativeLayout eventLoadingView, todoMovedView, todoLoadingView;
    private LinearLayout eventErrorView, todoHeaderLayout;
    private EventAdapter eventAdapter;
    //添加一行todo栏布局
    private TextView todoTitleView;
    private LinearLayout todoErrorView, todoMoreLayout;
    private RecyclerView todoRecyclerView;
    private TodoHorCheckMoreLayout todoCheckMoreLayout;
    private TodoAdapter2 todoAdapter;
    /**
     * Holds the ten fixed entries built in createIconView. The icon click handler indexes it by
     * grid position.
     */
    private List<MainHomeBean.IconInfoBean> iconList = new ArrayList<>();
    List<TodoInfoBean> todoList = new ArrayList<>();
    /**
     * Created in initData with this fragment as listener. bindPushToken uses it to send the token.
     */
    private FlashHelper pushHelper;
    /**
     * Starts as the value stored in SharedPrefs and is replaced by the token carried in a code
     * 1021 reply.
     */
    private String token;
    /**
     * Running sum of vertical scroll deltas from the main list. It is reset to 0 whenever the list
     * is back at its top.
     */
    private int scrollDistance;
    /**
     * Last visibility sent in a LittleRocketEvent. Each crossing of the threshold then posts once,
     * instead of on every scroll frame.
     */
    private boolean rocketVisible = false;
    /**
     * Count shown in the message badge. MsgRedDotEvent replaces it and RedDotEvent adds to it.
     */
    private int redDotCount;
    /**
     * Created lazily on the first scan or flash request and reused for every later one.
     */
    private RxPermissions permissions;
    /**
     * True from the start of the sign strip's slide-in until the delayed slide-out. Repeated
     * SignShowEvents during that window don't start the animation again.
     */
    private boolean signAnimating = false;
    /**
     * True only while the guide is on screen. onShowed sets it and onRemoved clears it.
     */
    private boolean guideShown = false;
    private ArrayList<CityListBean.City> cityList = new ArrayList<>();

    /**
     * Shows the tapped banner position in a short toast. createBannerView passes it as a page
     * click listener.
     */
    private void showPositionToast(int position) {
        ToastTools.showShort(getActivity(), "position:" + position);
    }

    /**
     * Applies a welfare reply (code 3). The list is cleared before the check, so an empty or null
     * reply empties the carousel and hides the whole welfare header. A non-empty reply shows the
     * header, hides the loading and error views, rewinds to the first card and redraws.
     */
    private void updateWelfare(Message message) {
        List<WelfareDetailBean> welfares = (List<WelfareDetailBean>) message.obj;
        welfareList.clear();
        if (welfares != null && welfares.size() > 0) {
            welfareHeader.setVisibility(View.VISIBLE);
            welfareList.addAll(welfares);
            welfareLoadingView.setVisibility(View.GONE);
            welfareErrorView.setVisibility(View.GONE);
            welfareRecyclerView.scrollToPosition(0);
            welfareAdapter.notifyDataSetChanged();
        } else {
            welfareHeader.setVisibility(View.GONE);
        }
    }

    private void setIconClickListener(MainCoreAdapter iconAdapter) {
        iconAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MainHomeBean.IconInfoBean bean = iconList.get(position);
                Intent intent;
                String destUrl = bean.getDestUrl();
                // An icon with no destination does nothing.
                if (TextUtils.isEmpty(destUrl)) {
                    return;
                }
                if (bean.getDestUrl().startsWith("bralerel://meetingorder")) {//预定
                    UmengAgent.onEvent(getActivity(), "click_meetroom_icon");
                    intent = new Intent(getActivity(), ReserveRoomActivity.class);
                } else if (bean.getDestUrl().startsWith("bralerel://visiter")) {//访客
                    // The visitor entry also needs the VisitorBase permission.
                    // KrPermission.checkAll decides, and a false result stops here.
                    if (!KrPermission.checkAll(getActivity(), "VisitorBase")) {
                        return;
                    }
                    UmengAgent.onEvent(getActivity(), "Visitor_entry");
                    intent = new Intent(getActivity(), InviteVisitorActivity.class);
                } else if (bean.getDestUrl().startsWith("bralerel://scan")) {//扫一扫
                    if (!KrPermission.checkLogin(getActivity())) {
                        return;
                    }
                    // Nothing is started here. The presenter is given the shared RxPermissions
                    // instance, and its answer comes back through handleMessage on this fragment.
                    if (permissions == null) {
                        permissions = new RxPermissions(getActivity());
                    }
                    UmengAgent.onEvent(getActivity(), "click_rich_scan_icon");
                    ((MainPresenter) presenter).requestScanPermission(Message.obtain(MainFragment.this, new Object[]{true, permissions}));
                    return;
                } else if (bean.getDestUrl().startsWith("bralerel://flash")) {
                    if (!KrPermission.checkLogin(getActivity())) {
                        return;
                    }
                    // The flash entry checks connectivity first. Offline, it shows the
                    // network-error toast and skips the storage permission request.
                    boolean hasNet = ImageUrlUtils.isNetworkConnected(WEApplication.getInstance());
                    if (!hasNet) {
                        ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.network_error), R.drawable.icon_kr_net_error);
                        return;
                    }
                    if (permissions == null) {
                        permissions = new RxPermissions(getActivity());
                    }
                    ((MainPresenter) presenter).requestStoragePermission(Message.obtain(MainFragment.this, new Object[]{true, permissions}));
                    return;
                } else if (bean.getDestUrl().startsWith("bralerel://communitysteward")) {//小管家
                    if (!KrPermission.checkLogin(getActivity())) {
                        return;
                    }
                    UmengAgent.onEvent(getActivity(), "clcik_community_guide");
                    intent = new Intent(getActivity(), CommunityGuideActivity.class);
                } else if (bean.getDestUrl().startsWith("bralerel://more")) {//更多
                    intent = new Intent(getActivity(), CommonToolsActivity.class);
                } else if (bean.getDestUrl().startsWith("bralerel://shop")) {
                    if (!KrPermission.checkLogin(getActivity())) {
                        return;
                    }
                    // isFastClick drops rapid repeat taps, so a double tap does not send a second
                    // shop URL request. The URL itself arrives in handleMessage under code 1001.
                    if (ViewUtils.isFastClick())
                        return;
                    ((MainPresenter) presenter).getShopUrl2(Message.obtain(MainFragment.this));
                    return;
                } else if (bean.getDestUrl().startsWith("bralerel://problemfeedback")) {//问题反馈
                    UmengAgent.onEvent(getActivity(), "get_feed_back_panel");
                    intent = new Intent(getActivity(), FeedBackPanelActivity.class);
                } else if (bean.getDestUrl().startsWith("bralerel://usertrack")) {//会员等级
                    UmengAgent.onEvent(getActivity(), "click_member_flow");
                    // The member-level entry shows a dialog instead of opening an activity.
                    VipDialog vipDialog = new VipDialog(getActivity());
                    vipDialog.show();
                    return;
                } else if (bean.getDestUrl().startsWith("wxmp://")) {//小程序
                    UmengAgent.onEvent(getActivity(), "get_feed_wx_program");
                    UrlParamParser urlParamParser = new UrlParamParser();
                    urlParamParser.parseWxParams(destUrl);
                    String originalId = urlParamParser.getParam("originalId");
                    if (!TextUtils.isEmpty(originalId)) {
                        showWxMiniProgramDialog(originalId, "");
                    }
                    return;
                } else {
                    //容错 防止错误配置
                    if (!bean.getDestUrl().startsWith("bralerel://")) {
                        intent = new Intent(getActivity(), MainCoreWebActivity.class);
                        intent.putExtra("url", bean.getDestUrl());
                        intent.putExtra("desc", bean.getIconName());
                        startActivity(intent);
                        return;
                    } else {
                        ToastTools.showKrToast(WEApplication.getInstance(), getResources().getString(R.string.error_api_500), R.drawable.icon_kr_net_error);
                        return;
                    }
                }
                // Reached only by the five branches that set intent without returning: meeting
                // order, visitor, community steward, more and feedback.
                startActivity(intent);
            }
        });
    }

    /**
     * @param originalId 原始Id
     * @param path       路径
     */
    private void showWxMiniProgramDialog(final String originalId, final String path) {
        // Without WeChat installed, the user only gets a toast asking for it, and no dialog is
        // built.
        if (!ViewUtils.isWxInstalled(WEApplication.getInstance())) {
            ToastTools.showShort(WEApplication.getInstance(), getString(R.string.please_install_wx));
            return;
        }

        // The dialog uses its own layout. The first line always shows the notice text, and the
        // second line stays hidden unless the manufacturer check below passes.
        final MaterialDialog dialog = new MaterialDialog(getActivity());
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.layout_material_dialog_weixin, null);
        TextView content1_message = inflate.findViewById(R.id.content1_message);
        TextView content2_message = inflate.findViewById(R.id.content2_message);
        content1_message.setText("即将跳转微信小程序，请确保微信已登陆！");
        // On devices whose Build.MANUFACTURER matches the literal, the second line is shown.
        // Tapping it opens the overlay-permission settings for the package in the URI, but only
        // when overlay permission is missing and on API 23 or later, where that settings action
        // exists.
        if ("huawei".equalsIgnoreCase(Build.MANUFACTURER)) {//华为手机
            content2_message.setVisibility(View.VISIBLE);
            content2_message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!FloatWindowHelper.hasOverlayPermission(getActivity())) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                            intent.setData(Uri.parse("package:com.tencent.mm"));
                            startActivity(intent);
                        }
                    }
                }
            });
        }
        dialog.setView(inflate)//
                .setPositiveButton(getString(R.string.btn_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On those devices the dialog stays open for ten seconds (10 * 1000 ms)
                        // after confirming; elsewhere it closes at once. In both cases
                        // launchWxMiniProgram runs immediately, not after the delay.
                        if ("huawei".equalsIgnoreCase(Build.MANUFACTURER)) {//华为手机
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                }
                            }, 10 * 1000);
                        } else {
                            dialog.dismiss();
                        }
                        launchWxMiniProgram(originalId, path);
                    }
                })//
                .setNegativeButton(getString(R.string.btn_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })//
                .setCanceledOnTouchOutside(true)
                .show();
    }

    // 打开微信小程序
    private void launchWxMiniProgram(String originalId, String path) {
        // Builds a launch request for the release build of the mini program whose original id goes
        // into userName. path is set only when non-empty. sendReq hands the request to the WeChat
        // app through the open SDK.
        com.tencent.mm.opensdk.openapi.IWXAPI api = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(WEApplication.getInstance(), "YOUR_WECHAT_APP_ID");
        com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram.Req request = new com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram.Req();
        request.userName = originalId;
        if (!TextUtils.isEmpty(path)) {
            request.path = path;
        }
        request.miniprogramType = com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(request);
    }

    /**
     * Sends the five home requests back to back: home data with to-dos, banners, welfare, events
     * and stories. Replies arrive separately in handleMessage, can finish in any order, and each
     * updates its own section. Stories are requested from page 1 with the current pageSize.
     * isFirstLoad travels in the home request's message, and only the PermissionChangeEvent path
     * passes true.
     */
    private void loadHomeData(boolean isFirstLoad) {
        // With no presenter the reload is dropped before the ids are read, so cityId and companyId
        // keep their earlier values.
        if (presenter == null) {
            return;
        }
        // The ids are re-read on every reload, so a city or community change made elsewhere is
        // picked up by this call and by the retry methods after it.
        cityId = SharedPrefs.getUserCityId();
        companyId = SharedPrefs.getUserCommunityId();
        ((MainPresenter) presenter).getMainNew2(Message.obtain(this, new Object[]{companyId, isFirstLoad}));
        //发现页面banner数据
        ((MainPresenter) presenter).getBanner2(Message.obtain(this, new Object[]{cityId}));
        //发现福利板块 数据
        ((MainPresenter) presenter).getMainWelfare2(Message.obtain(this, new Object[]{cityId, companyId}));
        //发现活动板块 数据
        ((MainPresenter) presenter).getMainEvent2(Message.obtain(this, new Object[]{cityId, companyId}));
        //Kr日志数据
        ((MainPresenter) presenter).getKrDynamic2(Message.obtain(this, new Object[]{false, 1, pageSize}));
    }

    /**
     * Applies an event reply (code 4) the same way updateWelfare applies welfare. The list is
     * cleared first, so an empty or null reply hides the whole event header. A non-empty reply
     * hides the loading and error views, rewinds and redraws.
     */
    private void updateEvents(Message message) {
        List<ActivityInfoBean> events = (List<ActivityInfoBean>) message.obj;
        activityList.clear();
        if (events != null && events.size() > 0) {
            eventHeader.setVisibility(View.VISIBLE);
            activityList.addAll(events);

            eventLoadingView.setVisibility(View.GONE);
            eventErrorView.setVisibility(View.GONE);
            eventRecyclerView.scrollToPosition(0);
            eventAdapter.notifyDataSetChanged();
        } else {
            eventHeader.setVisibility(View.GONE);
        }
    }

    /**
     * Dismisses any loading dialog first, then shows msg in a one-button dialog that also closes
     * on a touch outside it.
     */
    private void showErrorDialog(String msg) {
        hideLoading();
        final MaterialDialog dialog = new MaterialDialog(getActivity());
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.layout_material_dialog_content1, null);
        TextView content1_message = inflate.findViewById(R.id.content1_message);
        content1_message.setText(msg);
        dialog.setView(inflate)//
                .setPositiveButton(getString(R.string.btn_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })//
                .setCanceledOnTouchOutside(true)
                .show();
    }

    /**
     * Inflates fragment_main without attaching it to container. The ButterKnife fields above are
     * bound to this layout.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    /**
     * Builds a new MainPresenter from the app component. obtainPresenter delegates here.
     */
    public MainPresenter createPresenter() {
        return new MainPresenter(PresenterFactory.getAppComponent(getActivity()));
    }

    /**
     * Order matters. The fallback banner must be in banners before setupMainList, because
     * createBannerView passes that list to bannerViewPager.create. The header views must exist
     * before loadHomeData, because its replies write into them.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // Seeds one fallback banner so the pager has a page before the first banner reply.
        // updateBanners adds the same entry again when a reply has no banners.
        banners.add(new MainBannerBean.BannersBean(-1, "", "", "https://mp.weixin.qq.com/s/YOUR_ARTICLE_ID"));
        token = SharedPrefs.getIdEncrypt();
        // Registers this fragment as the FlashListener, so the binding result later reaches
        // onSuccess.
        pushHelper = new FlashHelper(WEApplication.getInstance(), false, null, this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // homeData starts as an empty bean, and a home reply with a null body keeps the
                // previous data, so every pull-to-refresh requests data.
                if (homeData != null) {
                    loadHomeData(false);
                } else {
                    refreshlayout.finishRefresh(false);
                }
            }
        });
        // 初始化签到位置
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) varSignLayout.getLayoutParams();
        // varSignLayout takes the status bar's height. showSignAnimation adds that same height to
        // its start offset, so the two stay in step.
        layoutParams.height = TitleBar.getStatusBarHeight(getActivity());
        varSignLayout.setLayoutParams(layoutParams);
        setupMainList();
        setupScrollListener();
        loadHomeData(false);
    }

    /**
     * Handles the push-binding result given as a JSON string. With code 0 the callback field is
     * split on colons: the first piece is checked for 2000 and the second, with quotes and closing
     * braces removed, becomes the text. For example {"2000":"done"} gives the pieces {"2000" and
     * "done"}, so the success toast reads done. Any other code shows the message field in the
     * error dialog.
     */
    @Override
    public void onSuccess(String response) {

        hideLoading();
        // A result that arrives after the activity is destroyed is dropped before any toast or
        // dialog is built.
        if (ActivityStateChecker.isDestroyed(getActivity()))
            return;
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = (int) jsonObject.opt("code");
            String message = (String) jsonObject.opt("message");

            // Any parse problem ends in the catch and the generic server-error dialog: invalid
            // JSON, a missing code (casting null to int throws), or a callback without a colon
            // (callback[1] does not exist).
            if (code == 0) {
                String data = (String) jsonObject.opt("callback");
                String[] callback = data.split(":");
                String sharCode = callback[0];
                data = callback[1].replaceAll("\"", "");
                data = data.replace("}", "");
                if (sharCode.contains("2000")) {
                    ToastTools.showKrToast2(WEApplication.getInstance(), data, R.drawable.icon_kr_success);
                } else {
                    showErrorDialog(data);
                }
            } else {
                showErrorDialog(message);
            }

        } catch (Exception e) {
            e.printStackTrace();
            showErrorDialog(getString(R.string.error_api_500));
        }
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    /**
     * FlashHelper's start callback needs no action here. onEnd below is empty as well.
     */
    @Override
    public void onFlashStart() {
    }

    @Override
    public void onEnd() {

    }

    /**
     * Retries the to-dos by requesting the whole home payload again with the sign flag off. The
     * reply goes through case 1 like any other home reply.
     */
    public void loadTodos() {
        ((MainPresenter) presenter).getMainNew2(Message.obtain(this, new Object[]{companyId, false}));
    }

    /**
     * Retry hook for the event error view. It reuses cityId and companyId from the last
     * loadHomeData.
     */
    public void loadEvents() {
        ((MainPresenter) presenter).getMainEvent2(Message.obtain(this, new Object[]{cityId, companyId}));
    }

    /**
     * Retry hook for the welfare error view, with the same ids as loadEvents.
     */
    public void loadWelfare() {
        ((MainPresenter) presenter).getMainWelfare2(Message.obtain(this, new Object[]{cityId, companyId}));
    }

    /**
     * Single entry point for presenter replies, keyed by what. Positive small codes carry section
     * data, negative codes mark a failed section, and 101, 102, 1001 and 1021 carry follow-up
     * actions. Every code first dismisses the loading dialog.
     */
    @Override
    public void handleMessage(Message msg) {
        hideLoading();
        switch (msg.what) {
            case 1://首页数据
                // The refresh spinner is finished even when the body is null; in that case the
                // previous homeData and to-dos stay.
                refreshLayout.finishRefresh();
                if (msg.obj != null) {
                    homeData = (MainNewBean) msg.obj;
                    hasHomeData = true;
                    updateTodos();
                    //msg.args[1] 标志是否需要判断签到动画，为true判断，false不判断，主要用在onEvent(PermissionChangeEvent event)回调中
                    if ((boolean) msg.args[1]) {
                        // Waits three seconds, then calls the SignShowEvent handler directly
                        // instead of posting it on the bus.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //显示签到动画
                                onEvent(new SignShowEvent());
                            }
                        }, 3000);
                    }
                }
                break;
            case -3:
                // After a failed welfare load the loading view goes away. The error view appears
                // only when no cards are held, so a failed refresh keeps the old cards on screen.
                welfareLoadingView.setVisibility(View.GONE);
                if (welfareList.size() == 0) {
                    welfareErrorView.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                //横幅
                if (msg.obj != null) {
                    // A null banner body leaves bannerData, the pager and the notice lines as they
                    // were.
                    bannerData = (MainBannerBean) msg.obj;
                    updateBanners();
                }
                break;
            case 3:
                //活动福利
                updateWelfare(msg);
                break;
            case 4:
                //活动
                updateEvents(msg);
                break;
            case 5:
                updateStories(msg);
                break;
            case -4://获取活动数据失败
                // Event failures follow the welfare rule: the error view appears only when the
                // carousel is empty.
                eventLoadingView.setVisibility(View.GONE);
                if (activityList.size() == 0) {
                    eventErrorView.setVisibility(View.VISIBLE);
                }
                break;
            case -5://获取首页信息失败
                // A failed home request ends the spinner in its failed state. The to-do strip
                // keeps its last content.
                refreshLayout.finishRefresh(false);
                break;
            case 101:
                startActivity(new Intent(getActivity(), ScanActivity.class));
                break;
            case 102:
                startActivity(new Intent(getActivity(), FlashActivity.class));
                break;
            case 1001:
                // 积分商城
                String myUrl = (String) msg.obj;
                // An empty shop URL stops here without opening anything.
                if (TextUtils.isEmpty(myUrl))
                    return;
                Intent intent = new Intent(getActivity(), BrowserAgentActivity.class);
                intent.putExtra("url", myUrl);
                intent.putExtra("type", "SHOP");
                startActivity(intent);
                break;
            case 1021:
                // The token field takes the reply value before the check. An empty one shows an
                // error and is neither bound nor saved. A non-empty one is bound through
                // FlashHelper first and then stored in SharedPrefs.
                token = (String) msg.obj;
                if (TextUtils.isEmpty(token)) {
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.error_api_500), R.drawable.icon_kr_error);
                    return;
                }
                bindPushToken();
                SharedPrefs.setIdEncrypt(token);
                break;
            case -999999://访问网络失败
                refreshLayout.finishRefresh(false);
                // A general network failure ends the refresh spinner and shows the network-error
                // toast. Sections keep their current content.
                ToastTools.showKrToast(WEApplication.getInstance(), getActivity().getResources().getString(R.string.network_error), R.drawable.icon_kr_net_error);
                break;
        }
    }

    /**
     * Replaces the story rows with the reply's items, and a null item list leaves no rows. For
     * example, a reply with pageSize 0 and page 1 sets pageSize to 10 and storyPage to 1.
     */
    private void updateStories(Message msg) {
        KrStoryListBean krStoryListBean = (KrStoryListBean) msg.obj;
        pageSize = krStoryListBean.getPageSize() == 0 ? 10 : krStoryListBean.getPageSize();
        storyPage = krStoryListBean.getPage();
        stories.clear();
        if (krStoryListBean.getItems() != null) {
            stories.addAll(krStoryListBean.getItems());
        }
        storyAdapter.notifyDataSetChanged();
    }

    /**
     * Refreshes the pager from the last banner reply. When banners are present, the header is
     * shown and the pager is rebuilt from them. Otherwise banners goes back to the single fallback
     * entry and the pager is not rebuilt here. The notice lines are scheduled in both cases.
     */
    private void updateBanners() {
        banners.clear();
        if (bannerData.getBanners() != null && bannerData.getBanners().size() > 0) {
            bannerHeader.setVisibility(View.VISIBLE);
            banners.addAll(bannerData.getBanners());
            bannerViewPager.create(banners);
        } else {
            //数据为空时，手动添加一条数据
            banners.add(new MainBannerBean.BannersBean(-1, "", "", "https://mp.weixin.qq.com/s/YOUR_ARTICLE_ID"));
        }
        showDelayedNotices();
    }

    /**
     * Schedules the welfare notice line after 1 s and the event line after 2 s. A line is hidden
     * when its list is null or empty. A single notice is shown without flipping, and two or more
     * flip through. The runnables read bannerData when they run, so a reply stored in between
     * wins.
     */
    private void showDelayedNotices() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (bannerData.getCouponNews() != null && bannerData.getCouponNews().size() > 0) {
                    welfareRunLayout.setVisibility(View.VISIBLE);
                    welfareNoticeView.addNotice(bannerData.getCouponNews());
                    if (bannerData.getCouponNews().size() == 1) {
                        welfareNoticeView.stopFlipping();
                    } else {
                        welfareNoticeView.startFlipping();
                    }
                } else {
                    welfareRunLayout.setVisibility(View.GONE);
                }
            }
        }, 1000);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (bannerData.getActivityNews() != null && bannerData.getActivityNews().size() > 0) {
                    eventRunLayout.setVisibility(View.VISIBLE);
                    eventNoticeView.addNotice(bannerData.getActivityNews());
                    if (bannerData.getActivityNews().size() == 1) {
                        eventNoticeView.stopFlipping();
                    } else {
                        eventNoticeView.startFlipping();
                    }
                } else {
                    eventRunLayout.setVisibility(View.GONE);
                }
            }
        }, 2000);
    }

    /**
     * Builds the main list: story rows with their click handler, then the header views and the
     * footer, then binding to mainRecyclerview. The fields set by the create methods are what the
     * update methods write into later.
     */
    private void setupMainList() {
        ViewUtils.setupRecyclerView(mainRecyclerview, new KrLayoutManager(getActivity()));
        storyAdapter = new StoryAdapter(stories);
        storyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // isFastClick drops rapid repeat taps so one story does not open twice.
                if (ViewUtils.isFastClick())
                    return;
                // The story read mark is posted only for logged-in users, but the article opens in
                // either case, with is_calculate set to true.
                if (KrPermission.isLogin()) {
                    ((MainPresenter) presenter).postKrNewRed(Message.obtain(MainFragment.this, new Object[]{stories.get(position).getNewsId()}));
                }
                Intent intent = new Intent(getActivity(), BrowserAgentActivity.class);
                intent.putExtra("url", stories.get(position).getJumpUrl());
                intent.putExtra("cover_img", stories.get(position).getCoverImg());
                intent.putExtra("desc", stories.get(position).getNewsDesc());
                intent.putExtra("is_calculate", true);
                startActivity(intent);
            }
        });
        // The header order on screen follows the addHeaderView calls below: banner, icons, to-dos,
        // welfare, events, then separator.
        bannerHeader = createBannerView();
        todoHeader = createTodoView();
        welfareHeader = createWelfareView();
        eventHeader = createEventView();
        footerView = createFooterView();
        storyAdapter.addHeaderView(bannerHeader);
        storyAdapter.addHeaderView(createIconView());
        storyAdapter.addHeaderView(todoHeader);
        storyAdapter.addHeaderView(welfareHeader);
        storyAdapter.addHeaderView(eventHeader);
        storyAdapter.addHeaderView(createSeparatorView());
        storyAdapter.addFooterView(footerView);
        // Bound only after every header and the footer have been added.
        storyAdapter.bindToRecyclerView(mainRecyclerview);
    }

    /**
     * Builds the ten fixed entry icons in a five-column grid, so they form two rows. Taps are
     * resolved by position in iconList, so the order here is the order of the grid. setupMainList
     * calls it once; each call would append ten more entries.
     */
    private View createIconView() {
        iconRecyclerView = (NoScrollRecyclerView) getLayoutInflater().inflate(R.layout.item_home_entrance_vp, (ViewGroup) mainRecyclerview.getParent(), false);
        iconRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        //写死的图标
        iconList.add(new MainHomeBean.IconInfoBean("bralerel://meetingorder", getActivity().getResources().getString(R.string.core_meetingorder), "NATIVE", ""));
        iconList.add(new MainHomeBean.IconInfoBean("bralerel://visiter", getActivity().getResources().getString(R.string.my_visitor), "NATIVE", ""));
        iconList.add(new MainHomeBean.IconInfoBean("https://m.cowork.example/community", getActivity().getResources().getString(R.string.core_look), "HTML", ""));
        iconList.add(new MainHomeBean.IconInfoBean("wxmp://originalId=YOUR_MINI_PROGRAM_ID_1", getActivity().getResources().getString(R.string.core_seat), "NATIVE", ""));
        iconList.add(new MainHomeBean.IconInfoBean("bralerel://shop", "积分商城", "NATIVE", ""));
        iconList.add(new MainHomeBean.IconInfoBean("bralerel://flash", getResources().getString(R.string.core_flash), "NATIVE", ""));
        iconList.add(new MainHomeBean.IconInfoBean("bralerel://scan", getActivity().getResources().getString(R.string.core_scan), "NATIVE", ""));
        iconList.add(new MainHomeBean.IconInfoBean("wxmp://originalId=YOUR_MINI_PROGRAM_ID_2", getActivity().getResources().getString(R.string.tool_recommend), "NATIVE", ""));
        iconList.add(new MainHomeBean.IconInfoBean("bralerel://communitysteward", getActivity().getResources().getString(R.string.core_communitysteward), "NATIVE", ""));
        iconList.add(new MainHomeBean.IconInfoBean("bralerel://more", getActivity().getResources().getString(R.string.btn_more), "NATIVE", ""));
        iconAdapter = new MainCoreAdapter(iconList);
        setIconClickListener(iconAdapter);
        iconRecyclerView.setAdapter(iconAdapter);
        return iconRecyclerView;
    }


    private View createBannerView() {
        // Inflated against the list's parent without attaching, so the layout params suit that
        // parent; the adapter then adds the view as a header.
        View header = getLayoutInflater().inflate(R.layout.main_banner, (ViewGroup) mainRecyclerview.getParent(), false);
        bannerViewPager = header.findViewById(R.id.banner_view);
        // Each page gets a new MainBannerHolder. Pages sit 6 dp apart with 10 dp of each neighbour
        // showing, and turn automatically every 3000 ms.
        bannerViewPager.setHolderCreator(MainFragment::createBannerHolder)
                .setPageStyle(2)
                .setIndicatorColor(getResources().getColor(R.color.white70), getResources().getColor(R.color.colorPrimary))
                .setIndicatorMargin(0, 0, ViewUtils.dp(47), ViewUtils.dp(12))
                .setIndicatorRadius(ViewUtils.dp(3.5f))
                .setIndicatorGravity(4)
                .setOnPageClickListener(this::showPositionToast)
                .setPageMargin(com.zhpan.bannerview.utils.BannerUtils.dp2px(6f))
                .setRevealWidth(com.zhpan.bannerview.utils.BannerUtils.dp2px(10f))
                .setInterval(3000);
        bannerViewPager.setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
            @Override
            public void onPageClick(int position) {
                //banner交互埋点
                ((MainPresenter) presenter).postBannerClick(Message.obtain(MainFragment.this, new Object[]{"RECOMMENDBANNER", banners.get(position).getBannerId()}));
                bannerTargetUrl = banners.get(position).getTargetUrl();
                Intent intent;
                // https also starts with http, so both plain web schemes skip this branch and go
                // to the in-app browser.
                if (!bannerTargetUrl.startsWith("http")) {
                    if (bannerTargetUrl.startsWith("KrAppPush://ACTIVITY")) {
                        //活动详情
                        intent = new Intent(getActivity(), EventDetailsActivity.class);
                        UrlParamParser parser = new UrlParamParser();
                        parser.parseQuery(bannerTargetUrl);
                        // The id has to be present and numeric, since Integer.valueOf parses it.
                        // For example, a query of id=12 puts 12 into EXTRA_NOTICE_ID. Without an
                        // id the tap does nothing.
                        if (TextUtils.isEmpty(parser.getParam("id"))) {
                            return;
                        } else {
                            intent.putExtra("EXTRA_NOTICE_ID", Integer.valueOf(parser.getParam("id")));
                        }
                        startActivity(intent);
                        return;
                    } else if (bannerTargetUrl.startsWith("KrAppPush://SHOP")) {
                        //积分商城
                        if (ViewUtils.isFastClick())
                            return;
                        ((MainPresenter) presenter).getShopUrl2(Message.obtain(MainFragment.this));
                        return;
                    } else if (bannerTargetUrl.startsWith("KrAppPush://COUPON")) {
                        //优惠券
                        intent = new Intent(getActivity(), KrWelfareDetailActivity.class);
                        UrlParamParser parser = new UrlParamParser();
                        parser.parseQuery(bannerTargetUrl);
                        if (TextUtils.isEmpty(parser.getParam("id"))) {
                            return;
                        } else {
                            // Coupon targets follow the same rule and pass the parsed number as
                            // extra_welfare_id to the welfare detail screen.
                            intent.putExtra("extra_welfare_id", Integer.valueOf(parser.getParam("id")));
                        }
                        startActivity(intent);
                        return;
                    } else if (bannerTargetUrl.startsWith("KrAppPush://")) {
                        ToastTools.showKrToast(WEApplication.getInstance(), "请升级App！", R.drawable.icon_kr_net_error);
                        return;
                    } else if (bannerTargetUrl.startsWith("wxmp://")) {
                        //小程序
                        UrlParamParser urlParamParser = new UrlParamParser();
                        urlParamParser.parseWxParams(bannerTargetUrl);
                        String originalId = urlParamParser.getParam("originalId");
                        // Unlike icons, banners pass on a path from the URL, so a mini program can
                        // open on a specific page.
                        String path = urlParamParser.getParam("path");
                        showWxMiniProgramDialog(originalId, path);
                        return;
                    } else {
                        //http,https都没有，走内置浏览器
                        if (TextUtils.isEmpty(bannerTargetUrl)) {
                            return;
                        }
                        bannerTargetUrl = "http://" + bannerTargetUrl;
                        // A target containing the literal in this check is not opened. The same
                        // test repeats in the http branch.
                        if (bannerTargetUrl.contains("laifuzg")) {
                            return;
                        } else
                            intent = new Intent(getActivity(), BrowserAgentActivity.class);
                    }
                } else {
                    if (bannerTargetUrl.contains("laifuzg")) {
                        return;
                    } else
                        intent = new Intent(getActivity(), BrowserAgentActivity.class);

                }
                // Only the two browser branches reach here. The intent carries the final URL and
                // the banner image as the cover.
                intent.putExtra("url", bannerTargetUrl);
                intent.putExtra("cover_img", banners.get(position).getImgUrl());
                startActivity(intent);
            }
        });
        bannerViewPager.create(banners);
        return header;
    }

    /**
     * Used as the pager's holder creator, so each page gets its own MainBannerHolder.
     */
    private static com.zhpan.bannerview.holder.ViewHolder createBannerHolder() {
        return new MainBannerHolder();
    }

    /**
     * Inflates the welfare header and wires its carousel, notice line, "more" link and retry view.
     * The adapter shares welfareList, so updateWelfare only has to refill it and notify.
     */
    private View createWelfareView() {
        View header = getLayoutInflater().inflate(R.layout.main_welfare_layout, (ViewGroup) mainRecyclerview.getParent(), false);
        welfareRunLayout = header.findViewById(R.id.run_welfare_layout);
        welfareNoticeView = header.findViewById(R.id.welfare_notice_view);
        welfareMoreLayout = header.findViewById(R.id.ll_welfare_more);
        welfareRecyclerView = header.findViewById(R.id.rv_welfare);
        welfareLoadingView = header.findViewById(R.id.welfare_loading);
        welfareErrorView = header.findViewById(R.id.welfare_error);

        // The welfare cards scroll sideways.
        KrLayoutManager layoutManager = new KrLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        welfareRecyclerView.setLayoutManager(layoutManager);
        welfareRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 0, 0, 0, ViewUtils.dp(17), ViewUtils.dp(17)));

        welfareAdapter = new WelfareAdapter(welfareList);
        welfareAdapter.bindToRecyclerView(welfareRecyclerView);

        welfareNoticeView.setOnNoticeClickListener(new NoticeWelfareView.OnNoticeClickListener() {
            @Override
            public void onNotieClick(int position, MainBannerBean.CouponNewsBean bean) {
                UmengAgent.onEvent(getActivity(), "discover_welfare_runtextevent");
                Intent intent = new Intent(getActivity(), KrWelfareDetailActivity.class);
                // The id comes from the current bannerData by position, not from the bean the view
                // passes in.
                intent.putExtra("extra_welfare_id", bannerData.getCouponNews().get(position).getId());
                startActivity(intent);
            }
        });

        welfareMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengAgent.onEvent(getActivity(), "discover_more_welfare_service");
                Intent intent = new Intent(getActivity(), WelfareActivity.class);
                intent.putExtra(WelfareActivity.EXTRA_CITY_ID, cityId);
                // The list screen gets the city from the last loadHomeData and the fixed
                // welfareType.
                intent.putExtra(WelfareActivity.EXTRA_COUPON_TYPE, welfareType);
                startActivity(intent);
            }
        });
        welfareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), KrWelfareDetailActivity.class);
                // The card tap opens the coupon detail using the couponId held at that position of
                // welfareList.
                intent.putExtra("extra_welfare_id", welfareList.get(position).getCouponId());
                startActivity(intent);
            }
        });

        welfareErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The error view is swapped for the loading view before requesting again.
                // handleMessage settles both once the reply or failure arrives.
                welfareErrorView.setVisibility(View.GONE);
                welfareLoadingView.setVisibility(View.VISIBLE);
                loadWelfare();
            }
        });
        return header;
    }

    /**
     * Inflates the event header and wires it the same way as the welfare header. Its adapter
     * shares activityList.
     */
    private View createEventView() {
        View header = getLayoutInflater().inflate(R.layout.main_event_layout, (ViewGroup) mainRecyclerview.getParent(), false);
        eventRunLayout = header.findViewById(R.id.run_event_layout);
        eventNoticeView = header.findViewById(R.id.event_notice_view);
        eventMoreLayout = header.findViewById(R.id.ll_event_more);
        eventRecyclerView = header.findViewById(R.id.rv_event);
        eventLoadingView = header.findViewById(R.id.event_loading);
        eventErrorView = header.findViewById(R.id.event_error);

        KrLayoutManager layoutManager = new KrLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        eventRecyclerView.setLayoutManager(layoutManager);
        eventRecyclerView.addItemDecoration(new SpaceItemDecoration(ViewUtils.dp(3), ViewUtils.dp(6), ViewUtils.dp(3), ViewUtils.dp(6), 0, 0, ViewUtils.dp(17), ViewUtils.dp(17)));

        eventAdapter = new EventAdapter(activityList);
        eventAdapter.bindToRecyclerView(eventRecyclerView);
        eventNoticeView.setOnNoticeClickListener(new NoticeEventView.OnNoticeClickListener() {
            @Override
            public void onNotieClick(int position, MainBannerBean.ActivityNewsBean bean) {
                UmengAgent.onEvent(getActivity(), "discover_event_runtextevent");
                Intent intent = new Intent(getActivity(), EventDetailsActivity.class);
                // As with welfare notices, the id is read from the current bannerData by position.
                intent.putExtra("EXTRA_NOTICE_ID", bannerData.getActivityNews().get(position).getId());
                startActivity(intent);
            }
        });
        eventMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengAgent.onEvent(getActivity(), "discover_more_event");
                Intent intent = new Intent(getActivity(), EventListActivity.class);
                // The event list screen gets the city id from the last loadHomeData.
                intent.putExtra("extra_event_city_id", cityId);
                startActivity(intent);
            }

        });
        eventAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //埋点发现事件
                UmengAgent.onEvent(getActivity(), "discover_event_detail");
                Intent intent = new Intent(getActivity(), EventDetailsActivity.class);
                // The card opens EventDetailsActivity with the activityId held at that position.
                intent.putExtra("EXTRA_NOTICE_ID", activityList.get(position).getActivityId());
                startActivity(intent);
            }
        });
        eventErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same retry pattern as welfare: hide the error view, show loading, request events
                // again.
                eventErrorView.setVisibility(View.GONE);
                eventLoadingView.setVisibility(View.VISIBLE);
                loadEvents();
            }
        });
        return header;
    }

    private View createSeparatorView() {
        // The separator's "more" link opens the full story list in KrDynamicListActivity.
        View sv = getLayoutInflater().inflate(R.layout.main_separator_layout, (ViewGroup) mainRecyclerview.getParent(), false);
        separatorMoreLayout = sv.findViewById(R.id.ll_separator_more);
        separatorMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), KrDynamicListActivity.class);
                startActivity(intent);
            }
        });
        return sv;
    }

    private View createTodoView() {
        View header = getLayoutInflater().inflate(R.layout.main_todo_layout, (ViewGroup) mainRecyclerview.getParent(), false);
        todoTitleView = header.findViewById(R.id.header_todo_title);
        todoErrorView = header.findViewById(R.id.todo_error);
        todoHeaderLayout = header.findViewById(R.id.ll_header_todo);
        todoLoadingView = header.findViewById(R.id.todo_loading);
        todoMoreLayout = header.findViewById(R.id.ll_todo_more);
        todoCheckMoreLayout = header.findViewById(R.id.pulto_right_view);
        todoMovedView = header.findViewById(R.id.moved_view);
        todoCheckMoreLayout.setMoveViews(todoMovedView);
        todoRecyclerView = header.findViewById(R.id.rv_todo);

        KrLayoutManager layoutManager = new KrLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        todoRecyclerView.setLayoutManager(layoutManager);
        todoRecyclerView.addItemDecoration(new SpaceItemDecoration(ViewUtils.dp(3), ViewUtils.dp(6), ViewUtils.dp(3), ViewUtils.dp(24), 0, ViewUtils.dp(0), ViewUtils.dp(17), ViewUtils.dp(17)));

        todoAdapter = new TodoAdapter2(todoList);
        todoAdapter.bindToRecyclerView(todoRecyclerView);
        todoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null bean at the tapped position does nothing.
                TodoInfoBean bean = todoList.get(position);
                if (bean == null)
                    return;
                //判断是否登录
                if (!KrPermission.checkLogin(getActivity())) {
                    return;
                }

                // Only the four known types open a screen, and any other type returns before
                // startActivity. BILL passes companyId and the to-do id as the bill key. MEETING
                // and ACTIVITY pass the to-do id. VISITER opens the visitor list without an id.
                switch (bean.getTodoType()) {
                    case "BILL"://待办跳转账单
                        UmengAgent.onEvent(getActivity(), "maine_bill_doto_detail");
                        pendingIntent = new Intent(getActivity(), BillsDetailActivity.class);
                        pendingIntent.putExtra("cmtId", companyId);
                        pendingIntent.putExtra("bill_key", bean.getTodoId());
                        break;
                    case "MEETING"://待办跳转预定
                        UmengAgent.onEvent(getActivity(), "maine_meet_doto_detail");
                        pendingIntent = new Intent(getActivity(), ReservationDetailsActivity.class);
                        pendingIntent.putExtra("EXTRA_RESEVATION_ID", bean.getTodoId());
                        break;
                    case "VISITER"://待办跳转自己的访客
                        UmengAgent.onEvent(getActivity(), "Agency_entry");
                        pendingIntent = new Intent(getActivity(), MyVisitorActivity.class);
                        break;
                    case "ACTIVITY"://待办跳转活动详情
                        UmengAgent.onEvent(getActivity(), "maine_event_doto_detail");
                        pendingIntent = new Intent(getActivity(), EventDetailsActivity.class);
                        pendingIntent.putExtra("EXTRA_NOTICE_ID", bean.getTodoId());
                        break;
                    default:
                        return;
                }
                startActivity(pendingIntent);
            }
        });
        todoMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TodoListActivity.class);
                startActivity(intent);
            }
        });

        todoCheckMoreLayout.setOnPullToLeftListener(new TodoHorCheckMoreLayout.TodoOnPullToLeftListener() {
            @Override
            public void onPullToLeft() {
                Intent intent = new Intent(getActivity(), TodoListActivity.class);
                startActivity(intent);
            }
        });
        todoErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check-more layout is hidden along with the error view while loading.
                // updateTodos shows it again when the reply has items.
                todoErrorView.setVisibility(View.GONE);
                todoCheckMoreLayout.setVisibility(View.GONE);
                todoLoadingView.setVisibility(View.VISIBLE);
                loadTodos();
            }
        });
        return header;
    }

    /**
     * Holds the intent chosen by the last to-do tap. Every branch that reaches startActivity
     * assigns it first, so an earlier value is never reopened.
     */
    private Intent pendingIntent;

    private View createFooterView() {
        return getLayoutInflater().inflate(R.layout.quick_footer_main, (ViewGroup) mainRecyclerview.getParent(), false);
    }

    private void updateTodos() {

        if (homeData.getTodoInfo() != null && homeData.getTodoInfo().size() > 0) {
            todoHeaderLayout.setVisibility(View.VISIBLE);
            todoList.clear();
            todoCheckMoreLayout.setVisibility(View.VISIBLE);
            todoLoadingView.setVisibility(View.GONE);
            todoErrorView.setVisibility(View.GONE);
            todoRecyclerView.scrollToPosition(0);
            todoList.addAll(homeData.getTodoInfo());
            todoAdapter.notifyDataSetChanged();
            todoTitleView.setText(getActivity().getString(R.string.todo) + " (" + homeData.getTodoCount() + ")");
        } else {
            todoHeaderLayout.setVisibility(View.GONE);
        }

    }

    private String pendingRoute = "", pendingTarget = "", pendingLabel = "";

    /**
     * Shows or hides the return-to-top control through LittleRocketEvent. For example, on a 1920
     * px screen the threshold is 960 px: once the summed scroll passes it, true is posted once.
     * Scrolling back below it, or reaching the top, posts false once.
     */
    private void setupScrollListener() {
        mainRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // If the bound list field has been cleared, the callback ends early.
                if (mainRecyclerview == null) {
                    return;
                }
                //scroll by touch.
                scrollDistance += dy;
                //reset scroll distance while pull scroll to top.
                if (recyclerView.computeVerticalScrollOffset() == 0) {
                    scrollDistance = 0;
                }
                if (scrollDistance > ViewUtils.getScreenHeight() / 2) {
                    if (!rocketVisible) {
                        EventBus.getDefault().post(new LittleRocketEvent(true));
                        rocketVisible = true;
                    }
                } else {
                    if (rocketVisible) {
                        EventBus.getDefault().post(new LittleRocketEvent(false));
                        rocketVisible = false;
                    }
                }
            }
        });
    }

    // 签到滑出动画
    private void hideSignAnimation() {
        // Slides the strip up by its own height and fades it out over 250 ms. Its visibility is
        // left as is, so it ends transparent and offset rather than gone.
        if (llSignLayout == null) {
            return;
        }
        ObjectAnimator tranlation = ObjectAnimator.ofFloat(llSignLayout, View.TRANSLATION_Y, 0f, -llSignLayout.getHeight());
        ObjectAnimator alpha = ObjectAnimator.ofFloat(llSignLayout, View.ALPHA, 1.0f, 0f);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(250);
        set.playTogether(tranlation, alpha);
        set.start();
    }

    // 签到滑入动画
    private void showSignAnimation() {
        // Starts the strip 46 dp plus the status bar height above its place, then slides it down
        // and fades it in over 300 ms. Visibility is set first so the animation can be seen.
        if (llSignLayout == null) {
            return;
        }
        llSignLayout.setVisibility(View.VISIBLE);
        ObjectAnimator tranlation = ObjectAnimator.ofFloat(llSignLayout, View.TRANSLATION_Y, -(ViewUtils.dp(46) + TitleBar.getStatusBarHeight(getActivity())), 0f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(llSignLayout, View.ALPHA, 0f, 1.0f);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(300);
        set.playTogether(tranlation, alpha);
        set.start();
    }

    /**
     * Shows the loading dialog, which onSuccess later dismisses. FlashHelper is set up with init2
     * before the token is sent with sendFlash2.
     */
    private void bindPushToken() {
        showLoading();
        pushHelper.init2();
        pushHelper.sendFlash2(token);
    }

    @Override
    public void hideLoading() {
        // The dialog is created lazily in showLoading, so it may not exist yet.
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Stops automatic paging only when the pager and at least one notice view exist and there is
     * more than one banner. A lone fallback page has nothing to loop. onPause calls it.
     */
    public void pauseBanner() {
        if (bannerViewPager != null && (eventNoticeView != null || welfareNoticeView != null)) {
            if (banners != null && banners.size() > 1) {
                bannerViewPager.stopLoop();
            }
        }
    }

    /**
     * The counterpart of pauseBanner, under the same conditions, called from onResume.
     */
    public void resumeBanner() {
        if (bannerViewPager != null && (eventNoticeView != null || welfareNoticeView != null)) {
            if (banners != null && banners.size() > 1) {
                bannerViewPager.startLoop();
            }
        }
    }

    @OnClick({R.id.rl_main_message, R.id.rl_main_tools, R.id.rl_scan_small, R.id.tv_bralerel_txt})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_main_message:
                if (!KrPermission.checkLogin(getActivity())) {
                    return;
                }
                intent = new Intent(getActivity(), MessageCenterActivity.class);
                break;
            case R.id.rl_main_tools:
                intent = new Intent(getActivity(), CommonToolsActivity.class);
                break;
            case R.id.rl_scan_small:
                if (!KrPermission.checkLogin(getActivity())) {
                    return;
                }
                if (permissions == null) {
                    permissions = new RxPermissions(getActivity());
                }
                UmengAgent.onEvent(getActivity(), "click_rich_scan_icon");
                ((MainPresenter) presenter).requestScanPermission(Message.obtain(this, new Object[]{true, permissions}));
                return;
            default:
                return;
        }
        startActivity(intent);
    }

    @Subscriber
    public void onEvent(AppNetWorkChangeEvent event) {
        // Any network change reloads every home section.
        loadHomeData(false);
    }

    @Subscriber
    public void onEvent(MainUpdateEvent event) {
        // An explicit update event reloads every home section.
        loadHomeData(false);
    }

    @Subscriber
    public void onEvent(MeetingRoomNoPayFlag flag) {
        // Only flag value 0 triggers a reload; other values are ignored.
        if (flag.getFlag() == 0) {
            loadHomeData(false);
        }
    }

    @Subscriber
    public void onEvent(RedDotEvent event) {
        if (null != event) {
            switch (event.getRedDotType()) {
                case FOUR:
                    switch (event.getType4()) {
                        case 1:
                            redDotCount = redDotCount + event.getType4RedCount();
                            break;
                        case 2:
                            redDotCount = redDotCount + event.getType4TipRedCount();
                            break;
                        case 6:
                            redDotCount = redDotCount + event.getType4Follow();
                            break;
                        case 7:
                            redDotCount = redDotCount + event.getType4Notice();
                            break;
                        default:
                            break;
                    }
                    redDotMsg.setText(redDotCount + "");
                    redDotMsg.setVisibility(View.VISIBLE);
                    redDotMsg.setBackgroundResource(R.drawable.shape_red_dot_line_ffffff);
                    if (redDotCount <= 0) {
                        redDotMsg.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Subscriber
    public void onEvent(MsgRedDotEvent event) {
        redDotCount = event.num;
        if (redDotCount != 0) {
            redDotMsg.setVisibility(View.VISIBLE);
            redDotMsg.setText(redDotCount + "");
            redDotMsg.setBackgroundResource(R.drawable.shape_red_dot_line_ffffff);
        }
        if (redDotCount <= 0) {
            redDotMsg.setVisibility(View.GONE);
        }
        if (redDotCount > 99) {
            redDotMsg.setText("99+");
            redDotMsg.setVisibility(View.VISIBLE);
            redDotMsg.setBackgroundResource(R.drawable.shape_red_dot_line_ffffff);
        }
    }

    @Subscriber
    public void onEvent(TabSelectedEvent event) {
        switch (event.position) {
            case 0:
                if (mainRecyclerview.computeVerticalScrollOffset() > 0) {
                    mainRecyclerview.scrollToPosition(0);
                    tvMainPost.setAlpha(1f);
                    tvScanSmall.setAlpha(1f);
                } else {
                    refreshLayout.autoRefresh();
                }
                break;
            default:
                break;
        }
    }

    @Subscriber
    public void onEvent(UserEventReservation event) {
        // A reservation change can alter the to-dos, so the whole home payload is reloaded.
        loadHomeData(false);
    }

    // 权限发生改变时刷新主页数据，并判断是否显示签到动画
    @Subscriber
    public void onEvent(PermissionChangeEvent event) {
        // While offline only the network toast is shown, and no request is made.
        if (!ImageUrlUtils.isNetworkConnected(WEApplication.getInstance())) {
            ToastTools.showKrToast(WEApplication.getInstance(), getResources().getString(R.string.network_error), R.drawable.icon_kr_net_error);
        } else {
            loadHomeData(true);
        }
    }

    // 签到提示事件
    @Subscriber
    public void onEvent(SignShowEvent event) {
        // 判断是否显示签到入场动画
        if (event != null && homeData != null && tvSignValue != null && hasHomeData) {
            // The strip appears only when the last home reply has signed equal to 0, with the sign
            // score as its text. It slides out again after 3 s, and signAnimating blocks
            // overlapping runs meanwhile.
            if (homeData.getSigned() == 0) {
                tvSignValue.setText("" + homeData.getSignScore());
                if (!signAnimating) {
                    signAnimating = true;
                    showSignAnimation();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideSignAnimation();
                            signAnimating = false;
                        }
                    }, 3000);
                }
            }
        }
        // The guide block does not depend on home data and runs on every SignShowEvent unless a
        // guide is on screen. It steps through three pages: the message button circled, the tools
        // button circled, then a closing page. Each page closes only through its own button, since
        // everywhere-cancel is off.
        if (!guideShown) {
            com.app.hubert.guide.NewbieGuide.with(this)
                    .setLabel("main_guide")
                    .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance()
                            .addHighLight(rlMainMessage, HighLight.Shape.CIRCLE)
                            .setEverywhereCancelable(false)
                            .setLayoutRes(R.layout.view_guide_first, new int[]{R.id.btn_first_ok}))
                    .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance()
                            .addHighLight(rlMainPost, HighLight.Shape.CIRCLE)
                            .setEverywhereCancelable(false)
                            .setLayoutRes(R.layout.view_guide_second, new int[]{R.id.btn_second_ok}))
                    .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance()
                            .setEverywhereCancelable(false)
                            .setLayoutRes(R.layout.view_guide_end, new int[]{R.id.btn_end_ok}))
                    .setOnGuideChangedListener(new com.app.hubert.guide.listener.OnGuideChangedListener() {
                        @Override
                        public void onShowed(com.app.hubert.guide.core.Controller controller) {
                            // Set when a guide appears and cleared when it is removed. It prevents
                            // a second guide only while one is showing.
                            guideShown = true;
                        }

                        @Override
                        public void onRemoved(com.app.hubert.guide.core.Controller controller) {
                            guideShown = false;
                        }
                    })
                    .show();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        pauseBanner();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeBanner();
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new CenterLoadDialog(getActivity());
        }
        loadingDialog.show();
    }
}
