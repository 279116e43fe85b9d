package com.bralerel.android_vip.main.ui.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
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
import com.bralerel.android_vip.common.event.ReplyToDynamicEvent;
import com.bralerel.android_vip.common.event.SignShowEvent;
import com.bralerel.android_vip.common.event.TabSelectedEvent;
import com.bralerel.android_vip.common.event.TopicToDynamicEvent;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.utils.UrlParamParser;
import com.bralerel.android_vip.common.widget.CagegoryViewPagerAdapter;
import com.bralerel.android_vip.common.widget.IndicatorView;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.common.widget.krecyclerview.NoScrollRecyclerView;
import com.bralerel.android_vip.common.widget.loadview.KrLoadMoreView;
import com.bralerel.android_vip.common.widget.refresh.layout.SmartRefreshLayout;
import com.bralerel.android_vip.common.widget.refresh.layout.api.RefreshLayout;
import com.bralerel.android_vip.common.widget.refresh.layout.listener.OnRefreshListener;
import com.bralerel.android_vip.company.ui.activity.KrWelfareDetailActivity;
import com.bralerel.android_vip.krbase.base.BaseFragment;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.krbase.widget.TitleBar;
import com.bralerel.android_vip.main.model.entity.EventRedFour;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.main.model.entity.MainHomeBean;
import com.bralerel.android_vip.main.model.entity.TodoInfoBean;
import com.bralerel.android_vip.main.model.entity.UmengAgent;
import com.bralerel.android_vip.main.presenter.MainPresenter;
import com.bralerel.android_vip.main.ui.activity.CommonToolsActivity;
import com.bralerel.android_vip.main.ui.activity.CommunityGuideActivity;
import com.bralerel.android_vip.main.ui.activity.EventDetailsActivity;
import com.bralerel.android_vip.main.ui.activity.FeedBackPanelActivity;
import com.bralerel.android_vip.main.ui.activity.InviteVisitorActivity;
import com.bralerel.android_vip.main.ui.activity.MainCoreWebActivity;
import com.bralerel.android_vip.main.ui.activity.ReserveRoomActivity;
import com.bralerel.android_vip.main.ui.activity.ScanActivity;
import com.bralerel.android_vip.main.ui.activity.TalkpointDetailsActivity;
import com.bralerel.android_vip.main.ui.activity.TodoListActivity;
import com.bralerel.android_vip.main.ui.adapter.IconAdapter;
import com.bralerel.android_vip.main.ui.adapter.TodoAdapter2;
import com.bralerel.android_vip.main.ui.adapter.TopicDynamicAdapter;
import com.bralerel.android_vip.main.ui.holder.MainBannerHolder;
import com.bralerel.android_vip.main.ui.widget.TodoHorCheckMoreLayout;
import com.bralerel.android_vip.member.model.entity.FollowResultBean;
import com.bralerel.android_vip.member.model.entity.TalkpointBean;
import com.bralerel.android_vip.member.model.entity.TalkpointListBean;
import com.bralerel.android_vip.member.model.entity.TopicDetailBean;
import com.bralerel.android_vip.member.model.entity.TopicListBean;
import com.bralerel.android_vip.member.ui.adapter.TalkpointAdapter;
import com.bralerel.android_vip.member.ui.activity.PostInvitationActivity;
import com.bralerel.android_vip.member.ui.activity.TalkpointListActivity;
import com.bralerel.android_vip.member.ui.activity.TeamDetailsActivity;
import com.bralerel.android_vip.member.ui.activity.TopicDetailActivity;
import com.bralerel.android_vip.member.ui.view.HideDynamicTabLayout;
import com.bralerel.android_vip.user.model.entity.UserEventReservation;
import com.bralerel.android_vip.user.ui.activity.BillsDetailActivity;
import com.bralerel.android_vip.user.ui.activity.MessageCenterActivity;
import com.bralerel.android_vip.user.ui.activity.MyVisitorActivity;
import com.bralerel.android_vip.user.ui.activity.ReservationDetailsActivity;
import com.bralerel.android_vip.user.ui.activity.UserDetailActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MainFragment2 extends BaseFragment implements MvpView {

    /**
     * Scroll offset in pixels at which the scan and tools labels are fully faded; set to 154dp in
     * initData and used as the divisor of the fade.
     */
    float bannerHeight;
    /**
     * Scroll offsets below this device touch slop keep the labels fully opaque, so tiny drags do
     * not start the fade.
     */
    float touchSlop;
    /**
     * Filter tab row inside the feed title header; its twin hideDynamicTablayout comes from the
     * fragment layout and is pinned at the top once the headers scroll away, and each row's
     * listener copies its selection into the other.
     */
    private HideDynamicTabLayout dynamicTabLayout;
    @BindView(R.id.hide_dynamic_tablayout)
    HideDynamicTabLayout hideDynamicTablayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.red_dot_msg)
    TextView redDotMsg;
    @BindView(R.id.ll_sign_layout)
    LinearLayout llSignLayout;
    @BindView(R.id.rl_scan_small)
    RelativeLayout rlScanSmall;
    @BindView(R.id.tv_scan_small)
    TextView tvScanSmall;
    @BindView(R.id.iv_scan_small)
    ImageView ivScanSmall;
    @BindView(R.id.main_recyclerview)
    RecyclerView mainRecyclerview;
    @BindView(R.id.var_sign_layout)
    LinearLayout varSignLayout;
    @BindView(R.id.tv_sign_value)
    TextView tvSignValue;
    private NoScrollRecyclerView talkpointRecyclerView;
    private RelativeLayout talkpointLoadingLayout;
    private LinearLayout talkpointHeaderLayout, talkpointErrorLayout, talkpointMoreLayout;
    private TalkpointAdapter talkpointAdapter;
    private TextView talkpointRefreshBtn;
    private TopicDynamicAdapter topicAdapter;
    private LinearLayout emptyLayout;
    private RelativeLayout netErrorLayout;
    @BindView(R.id.iv_main_tools)
    ImageView ivMainPost;
    @BindView(R.id.rl_main_message)
    RelativeLayout rlMainMessage;
    @BindView(R.id.rl_main_tools)
    RelativeLayout rlMainPost;
    @BindView(R.id.tv_bralerel_txt)
    ImageView tvBralerelTxt;
    @BindView(R.id.tv_main_tools)
    TextView tvMainPost;
    /**
     * Each adapter holds one of these list instances, so code clears and refills them rather than
     * assigning new lists; a new list would leave the adapter showing the old one.
     */
    List<MainHomeBean.IconInfoBean> iconInfos = new ArrayList<>();
    List<TopicDetailBean> topicList = new ArrayList<>();
    List<TodoInfoBean> todoList = new ArrayList<>();
    List<TalkpointBean> talkpointList = new ArrayList<>();
    private TodoAdapter2 todoAdapter;
    private RecyclerView todoRecyclerView;
    private TextView todoTitle;
    private TodoHorCheckMoreLayout todoCheckMoreLayout;
    private RelativeLayout todoLoadingLayout;
    private LinearLayout todoHeaderLayout, todoErrorLayout, todoMoreLayout;
    /**
     * currentPage is the last feed page received and requests ask for currentPage + 1; pageSize
     * stays 0 until the first feed reply sets it; clickedPosition is the data index of the last
     * tapped feed row, read back when follow, tip or detail results arrive.
     */
    private int redDotCount,currentPage,sortType,dynamicTypeFilter,pageSize,clickedPosition,headerHeight;
    private RelativeLayout todoMovedView;
    private RxPermissions rxPermissions;
    private MainHomeBean homeData;
    private CenterLoadDialog loadingDialog;
    private Intent topicIntent, todoIntent;
    /**
     * signAnimating blocks a second sign popup while one is on screen; rocketShown keeps the last
     * LittleRocketEvent value so only changes are posted; isGuideShowing is set by the guide
     * listener; homeLoaded turns true after the first non-null home reply.
     */
    private boolean signAnimating,rocketShown,isGuideShowing,homeLoaded;
    private IndicatorView indicatorView;
    private CagegoryViewPagerAdapter categoryAdapter;
    private RelativeLayout coreLayout;
    private BannerViewPager bannerView;
    private ViewPager corePager;
    private View coreHeaderView, todoHeaderView, talkpointHeaderView, dynamicTitleView, footerView;
    /**
     * Running sum of vertical scroll deltas, reset to 0 whenever the list is back at the top;
     * compared against the header height and half the screen height.
     */
    private int scrollOffset;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main2, container, false);
    }

    /**
     * A new MainPresenter is created on every call, built from the host activity.
     */
    public MainPresenter newPresenter() {
        return new MainPresenter(PresenterFactory.create(getActivity()));
    }

    /**
     * Hands the base class a fresh presenter; the base class keeps it in the presenter field that
     * every request method checks for null.
     */
    @Override
    public BasePresenter2 obtainPresenter() {
        return newPresenter();
    }

    /**
     * Order matters here: initRecyclerView creates the header views, adapters and bannerView that
     * the scroll listener and handleMessage touch, so it must run before addScrollListener and
     * before the first load whose reply binds into those views.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // Pull-to-refresh reloads only after home data has arrived once; before that the refresh
        // ends at once as failed, and the footer error view is the way to retry.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (homeData != null) {
                    loadHomeData(false, false);
                } else {
                    refreshLayout.finishRefresh(false);
                }
            }
        });

        // Gives the spacer view the status bar height so the content below it starts under the
        // status bar rather than behind it.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) varSignLayout.getLayoutParams();
        params.height = TitleBar.getStatusBarHeight(getActivity());
        varSignLayout.setLayoutParams(params);

        touchSlop = ViewConfiguration.get(getActivity()).getScaledTouchSlop();
        hideDynamicTablayout.setLineStatus(0);

        bannerHeight = ViewUtils.dp(154);

        initRecyclerView();

        addScrollListener();

        // First load: isFirst is true and isNetworkChange false.
        loadHomeData(true, false);
    }

    /**
     * Click handler for banner pages; shows the tapped page index in a short toast.
     */
    private void showPosition(int pos) {
        ToastTools.showShort(getActivity(), "position:" + pos);
    }

    /**
     * Applies one feed page reply. msg.args[0] is the isAdd flag placed first by loadTopics and
     * loadHomeData; a pageSize of 0 in the reply falls back to 10. Load-more state is decided
     * before the new items are added, so topicList.size() is still the old size: with pageSize 10,
     * an initial load of 4 items into an empty list calls loadMoreEnd(true), while a load-more of
     * 3 items onto 10 existing rows calls loadMoreEnd().
     */
    private void onTopicLoaded(Message msg) {
        TopicListBean data = (TopicListBean) msg.obj;
        if (data == null) return;
        pageSize = data.getPageSize() == 0 ? 10 : data.getPageSize();
        currentPage = data.getPage();
        boolean isAdd = (boolean) (msg.args[0]); // 判断是加载更多还是第一次
        if (data.getItems() != null) {
            if (data.getItems().size() < pageSize) {
                if (topicList.size() < pageSize) {
                    topicAdapter.loadMoreEnd(true);
                } else {
                    topicAdapter.loadMoreEnd();
                }
            } else {
                topicAdapter.loadMoreComplete();
            }
        }
        // Load-more appends; a refresh re-enables load-more, replaces the whole list and shows the
        // empty layout when the reply has no items or a null item list.
        if (isAdd) {
            if (data.getItems() != null) {
                topicList.addAll(data.getItems());
            }
        } else {
            topicAdapter.setEnableLoadMore(true);
            topicList.clear();
            if (data.getItems() != null) { //判断请求回来的数据的是否为null
                topicList.addAll(data.getItems());
                if (topicList.size() != 0) {
                    emptyLayout.setVisibility(View.GONE);
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }

        // The footer uses a fixed 10, not pageSize: 1 to 9 rows show it, while an empty list or 10
        // or more rows hide it.
        if (topicList != null && topicList.size() > 0 && topicList.size() < 10) {
            footerView.setVisibility(View.VISIBLE);
        } else {
            footerView.setVisibility(View.GONE);
        }

        topicAdapter.notifyDataSetChanged();
    }

    /**
     * Routes an icon tap by the prefix of its destination URL, tested in order with startsWith; an
     * empty URL does nothing. Native links open their activities, with the visitor and steward
     * links gated on the KrPermission checks returning true.
     */
    private void setIconListener(IconAdapter adapter) {
        adapter.setOnItemClickListener(new IconAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, MainHomeBean.IconInfoBean item) {
                String linkUrl = item.getDestUrl();

                if (TextUtils.isEmpty(linkUrl)) return;

                Intent intent;

                if (linkUrl.startsWith("bralerel://meetingorder")) {
                    UmengAgent.onEvent(getActivity(), "click_meetroom_icon");
                    intent = new Intent(getActivity(), ReserveRoomActivity.class);
                    startActivity(intent);
                } else if (linkUrl.startsWith("bralerel://visiter")) {
                    if(KrPermission.checkAll(getActivity(),"VisitorBase")) {
                        UmengAgent.onEvent(getActivity(), "Visitor_entry");
                        intent = new Intent(getActivity(), InviteVisitorActivity.class);
                        startActivity(intent);
                    }
                } else if (linkUrl.startsWith("bralerel://communitysteward")) {
                    if(KrPermission.checkLogin(getActivity())) {
                        UmengAgent.onEvent(getActivity(), "clcik_community_guide");
                        intent = new Intent(getActivity(), CommunityGuideActivity.class);
                        startActivity(intent);
                    }
                } else if (linkUrl.startsWith("bralerel://problemfeedback")) {
                    UmengAgent.onEvent(getActivity(), "get_feed_back_panel");
                    intent = new Intent(getActivity(), FeedBackPanelActivity.class);
                    startActivity(intent);
                } else if (linkUrl.startsWith("wxmp://")) {
                    UmengAgent.onEvent(getActivity(), "get_feed_wx_program");
                    UrlParamParser parser = new UrlParamParser();
                    parser.parseWxParams(linkUrl);
                    String userName = parser.getParam("originalId");
                    if (!TextUtils.isEmpty(userName)) {
                        if (!ViewUtils.isWxInstalled(WEApplication.getInstance())) {
                            ToastTools.showShort(WEApplication.getInstance(), getString(R.string.please_install_wx));
                            return;
                        }
                        launchWxMiniProgram(userName);
                    }
                } else {
                    if (iconInfos == null) return;
                    intent = new Intent(getActivity(), MainCoreWebActivity.class);
                    intent.putExtra("url", item.getDestUrl());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Opens the author's profile, passing the author id, avatar URL and author name as extras; the
     * intent is also kept in topicIntent.
     */
    private void openUserDetail(TopicDetailBean item) {
        UmengAgent.onEvent(getActivity(), "click_user_avtar");
        topicIntent = new Intent(getActivity(), UserDetailActivity.class);
        topicIntent.putExtra("user_key", item.getAuthorId());
        topicIntent.putExtra("pic_url", item.getAvatar());
        topicIntent.putExtra("user_name", item.getAuthorName());
        startActivity(topicIntent);
    }

    /**
     * Makes a new holder for each request; the banner's holder creator calls this.
     */
    private static com.zhpan.bannerview.holder.ViewHolder createBannerHolder() {
        return new MainBannerHolder();
    }

    /**
     * 启动微信小程序
     */
    private void launchWxMiniProgram(String shortUrl) {
        // A new API object is built for each launch, and the request names the mini program by the
        // originalId that setIconListener parsed from the wxmp link, in its release build type.
        com.tencent.mm.opensdk.openapi.IWXAPI api = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(WEApplication.getInstance(), "YOUR_WECHAT_APP_ID");
        com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram.Req req = new com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram.Req();
        req.userName = shortUrl; // 小程序原始id
        req.miniprogramType = com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    /**
     * Requests one feed page. dynamicTypeFilter 2 maps to MY_COMMUNITY, 3 to FOLLOWED and anything
     * else to ALL; sortType 1 maps to TIME, 2 to HOT and anything else to ALL. The argument order
     * of the message matters: isAddNew goes first because onTopicLoaded reads it back as args[0].
     */
    private void loadTopics(boolean isAddNew, int topicId) {
        if (presenter == null) return;

        String typeFilterParam;
        switch (dynamicTypeFilter){
            case 2:
                typeFilterParam = "MY_COMMUNITY";
                UmengAgent.onEvent(getActivity(),"my_community");
                break;
            case 3:
                typeFilterParam = "FOLLOWED";
                UmengAgent.onEvent(getActivity(),"my_community_followed");
                break;
            case 1:
            default:
                typeFilterParam = "ALL";
                break;
        }

        String sortParam;
        switch (sortType){
            case 1:
                sortParam = "TIME";

                break;
            case 2:
                sortParam = "HOT";
                UmengAgent.onEvent(getActivity(),"my_hot_dynamic");
                break;
            case 0:
            default:
                sortParam = "ALL";
                break;
        }

        // A refresh resets currentPage to 0 so the request asks for page 1 and shows the loading
        // dialog; load-more keeps the page and asks for the next one. Example: after page 3
        // arrived, load-more requests page 4.
        if (!isAddNew) {
            currentPage = 0;
            showLoading();
        }

        ((MainPresenter) presenter).getDynamicList2(Message.obtain(this,
                isAddNew,
                typeFilterParam,
                sortParam,
                currentPage + 1,
                pageSize,
                topicId));
    }

    /**
     * Sends two requests: home data for the stored community id, and the first feed page with the
     * current filter and sort but no loading dialog. handleMessage case 1 reads msg.args[2] as a
     * boolean, and here the third argument is isNetworkChange.
     */
    private void loadHomeData(boolean isFirst, boolean isNetworkChange) {
        if (presenter == null) return;
        ((MainPresenter) presenter)
                .getCommunityHome2(Message.obtain(this, SharedPrefs.getUserCommunityId(), isFirst, isNetworkChange));

        // Same mapping as in loadTopics, minus the event calls, so a full reload keeps the
        // selected filter and sort.
        String typeFilterParam;
        switch (dynamicTypeFilter){
            case 2:
                typeFilterParam = "MY_COMMUNITY";
                break;
            case 3:
                typeFilterParam = "FOLLOWED";
                break;
            case 1:
            default:
                typeFilterParam = "ALL";
                break;
        }

        String sortParam;
        switch (sortType){
            case 1:
                sortParam = "TIME";
                break;
            case 2:
                sortParam = "HOT";
                break;
            case 0:
            default:
                sortParam = "ALL";
                break;
        }

        // Always restarts the feed at page 1 with topic id 0, discarding the load-more position.
        currentPage = 0;
        ((MainPresenter) presenter).getDynamicList2(Message.obtain(this,
                false,
                typeFilterParam,
                sortParam,
                currentPage + 1,
                pageSize,0));
    }

    /**
     * Binds a non-null homeData into the headers; callers check for null first. With no server
     * icons the seven built-in defaults refill iconInfos and the existing icon pages are kept;
     * with server icons the list is filled from the reply and the pages are rebuilt. The footer
     * error view is hidden because the load succeeded.
     */
    private void bindHomeData() {
        if(netErrorLayout != null){
            netErrorLayout.setVisibility(View.GONE);
        }
        iconInfos.clear();
        List<MainHomeBean.IconInfoBean> localIcons = new ArrayList<>();
        if (homeData.getIconInfo() == null || homeData.getIconInfo().size() == 0) {
            localIcons.add(new MainHomeBean.IconInfoBean("bralerel://meetingorder", getActivity().getResources().getString(R.string.core_meetingorder), "NATIVE", ""));
            localIcons.add(new MainHomeBean.IconInfoBean("http://print.vendor.example/vendors/Print/index.html", getActivity().getResources().getString(R.string.core_cloudprint), "HTML", ""));
            localIcons.add(new MainHomeBean.IconInfoBean("bralerel://visiter", getActivity().getResources().getString(R.string.my_visitor), "NATIVE", ""));
            localIcons.add(new MainHomeBean.IconInfoBean("bralerel://problemfeedback", getActivity().getResources().getString(R.string.core_problemfeedback), "NATIVE", ""));
            localIcons.add(new MainHomeBean.IconInfoBean("bralerel://communitysteward", getActivity().getResources().getString(R.string.core_communitysteward), "NATIVE", ""));
            localIcons.add(new MainHomeBean.IconInfoBean("bralerel://look", getActivity().getResources().getString(R.string.core_look), "HTML", ""));
            localIcons.add(new MainHomeBean.IconInfoBean("bralerel://flexiblestation?type=wmapp", getActivity().getResources().getString(R.string.core_seat), "NATIVE", ""));

            iconInfos.clear();
            iconInfos.addAll(localIcons);
        } else {
            iconInfos.addAll(homeData.getIconInfo());
            setupCorePages();
        }

        bindTodoList();

        // Talkpoints from home data replace the current list only when non-empty; otherwise the
        // whole talkpoint section is hidden.
        if (homeData.getTalkpoints() != null && homeData.getTalkpoints().size() > 0) {
            talkpointList.clear();
            talkpointList.addAll(homeData.getTalkpoints());
            bindTalkpoints();
        } else {
            talkpointHeaderLayout.setVisibility(View.GONE);
        }
    }

    public void requestTodos() {
    }

    /**
     * Fetches a new set of talkpoint cards; handleMessage treats 102 as the reply and -102 as the
     * failure.
     */
    public void requestTalkpoints() {
        ((MainPresenter) presenter).getTalkpointCard2(Message.obtain(this));
    }

    /**
     * Builds the feed adapter with its click handlers, creates the header and footer views in
     * their fixed order, and binds the adapter to the main list.
     */
    private void initRecyclerView() {
        ViewUtils.setLayoutManager(mainRecyclerview, new KrLayoutManager(getActivity()));

        topicAdapter = new TopicDynamicAdapter(topicList);

        // A row tap needs login, records clickedPosition, and opens the topic detail for result so
        // onActivityResult can act on that same row.
        topicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(!KrPermission.checkLogin(getActivity())) return;
                clickedPosition = position;
                TopicDetailBean item = (TopicDetailBean) adapter.getData().get(position);
                topicIntent = new Intent(getActivity(), TopicDetailActivity.class);
                topicIntent.putExtra("intent_key", item);
                topicIntent.putExtra("from_page", item.getSourceType());
                startActivityForResult(topicIntent, 101);
            }
        });

        // Handles taps on views inside a row; clickedPosition is recorded first because the follow
        // and tip replies in handleMessage update that index.
        topicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                clickedPosition = position;
                final TopicDetailBean item = (TopicDetailBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_author_name:
                    case R.id.dynamic_item_image:
                        openUserDetail(item);
                        break;
                    case R.id.rl_comment:
                        if(!KrPermission.checkLogin(getActivity())) return;
                        UmengAgent.onEvent(getActivity(), "click_dynamic_detail");
                        topicIntent = new Intent(getActivity(), TopicDetailActivity.class);
                        topicIntent.putExtra("intent_key", item);
                        topicIntent.putExtra("from_button", 1);
                        topicIntent.putExtra("from_page", item.getSourceType());
                        startActivityForResult(topicIntent, 101);
                        break;
                    case R.id.rl_follow:
                        if(!KrPermission.checkAll(getActivity(),"TweetBase")) return;
                        if(ViewUtils.isFastClick()) return;
                        UmengAgent.onEvent(getActivity(), "click_personal_followed");
                        // Sends the opposite of the current follow state: followed 1 sends 0,
                        // anything else sends 1; case 6 in handleMessage writes the returned state
                        // back to the row.
                        if (presenter != null) {
                            //关注用户
                            int follow = (item.getFollowed() == 1) ? 0 : 1;
                            ((MainPresenter) presenter).followTopic(Message.obtain(MainFragment2.this, item.getAuthorId(), follow));
                        }
                        break;
                    case R.id.rl_tip:
                        UmengAgent.onEvent(getActivity(), "click_favour");
                        if (presenter != null) {
                            // The row has already turned to its new state: a tip value of 1
                            // sends a new tip; any other value cancels the existing one.
                            if (item.getTip() == 1) {
                                ((MainPresenter) presenter).toggleTopicTip(Message.obtain(MainFragment2.this, "" + item.getTopicId()));
                            } else {
                                ((MainPresenter) presenter).cancelTip(Message.obtain(MainFragment2.this, "" + item.getTopicId()));
                            }
                        }
                        break;
                    // Opens the source item of a shared card by source type; the four known types
                    // each pass the source id under their own extra key.
                    case R.id.rl_event_item:
                        if(!KrPermission.checkLogin(getActivity())) return;
                        if ("ACTIVITY".equals(item.getSourceType())) {
                            UmengAgent.onEvent(getActivity(), "main_dynamic_event_detail");
                            topicIntent = new Intent(getActivity(), EventDetailsActivity.class);
                            topicIntent.putExtra("EXTRA_NOTICE_ID", item.getSource().getSourceId());
                        } else if ("TALKPOINT".equals(item.getSourceType())) {
                            UmengAgent.onEvent(getActivity(), "main_dynamic_talk_detail");
                            topicIntent = new Intent(getActivity(), TalkpointDetailsActivity.class);
                            topicIntent.putExtra("key_id", item.getSource().getSourceId());
                        } else if ("COUPON".equals(item.getSourceType())) {
                            UmengAgent.onEvent(getActivity(), "main_dynamic_welfare_detail");
                            topicIntent = new Intent(getActivity(), KrWelfareDetailActivity.class);
                            topicIntent.putExtra("extra_welfare_id", item.getSource().getSourceId());
                        } else if("TEAMMSG".equals(item.getSourceType())){
                            UmengAgent.onEvent(getActivity(), "main_dynamic_team_detail");
                            topicIntent = new Intent(getActivity(), TeamDetailsActivity.class);
                            topicIntent.putExtra("teamId", "" + item.getSource().getSourceId());
                        } else {
                            // Unknown source types leave the switch here, so topicIntent from an
                            // earlier tap is not started again.
                            break;
                        }
                        startActivity(topicIntent);
                        break;
                }
            }
        });

        coreHeaderView = createCoreView();
        todoHeaderView = createTodoView();
        talkpointHeaderView = createTalkpointView();
        dynamicTitleView = createDynamicTitleView();
        footerView = createFooterView();

        topicAdapter.addHeaderView(createBannerView(), 0);
        topicAdapter.addHeaderView(coreHeaderView, 1);
        topicAdapter.addHeaderView(todoHeaderView, 2);
        topicAdapter.addHeaderView(talkpointHeaderView, 3);
        topicAdapter.addHeaderView(dynamicTitleView, 4);
        topicAdapter.addFooterView(footerView);
        topicAdapter.setLoadMoreView(new KrLoadMoreView());
        topicAdapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The id of the last loaded topic is sent along with the next page number.
                loadTopics(true, topicList.get(topicList.size() - 1).getTopicId());
            }
        });
        topicAdapter.bindToRecyclerView(mainRecyclerview);

    }

    /**
     * Inflates the icon grid header with the list's parent only for layout params, not attaching
     * it. At first creation iconInfos is still empty, so the seven built-in entries fill it and
     * show until home data arrives.
     */
    private View createCoreView() {
        coreLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.main_core, (ViewGroup) mainRecyclerview.getParent(), false);
        corePager = (ViewPager) coreLayout.findViewById(R.id.main_core_viewpager);
        indicatorView = (IndicatorView) coreLayout.findViewById(R.id.main_core_indicator);
        if (iconInfos == null || iconInfos.size() == 0) {
            iconInfos.add(new MainHomeBean.IconInfoBean("bralerel://meetingorder", getActivity().getResources().getString(R.string.core_meetingorder), "NATIVE", ""));
            iconInfos.add(new MainHomeBean.IconInfoBean("http://print.vendor.example/vendors/Print/index.html", getActivity().getResources().getString(R.string.core_cloudprint), "HTML", ""));
            iconInfos.add(new MainHomeBean.IconInfoBean("bralerel://visiter", getActivity().getResources().getString(R.string.my_visitor), "NATIVE", ""));
            iconInfos.add(new MainHomeBean.IconInfoBean("bralerel://problemfeedback", getActivity().getResources().getString(R.string.core_problemfeedback), "NATIVE", ""));
            iconInfos.add(new MainHomeBean.IconInfoBean("bralerel://communitysteward", getActivity().getResources().getString(R.string.core_communitysteward), "NATIVE", ""));
            iconInfos.add(new MainHomeBean.IconInfoBean("bralerel://look", getActivity().getResources().getString(R.string.core_look), "HTML", ""));
            iconInfos.add(new MainHomeBean.IconInfoBean("bralerel://flexiblestation?type=wmapp", getActivity().getResources().getString(R.string.core_seat), "NATIVE", ""));
        }

        // Keeps the dot indicator in step with the swiped page.
        corePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicatorView.setCurrentIndicator(position);
            }
        });
        setupCorePages();
        return coreLayout;
    }

    /**
     * Builds the banner header from a fixed list of six image URLs; it turns pages every 5000 ms,
     * and a tap shows the page index via showPosition. Looping is stopped and started in onPause
     * and onResume.
     */
    private View createBannerView() {
        List<String> mUrls = new ArrayList<>();
        mUrls.add("https://cdn.cnbj1.fds.api.mi-img.com/mi-mall/6bd4174b8c5aad67a64864a5716ad152.jpg?w=2452&h=920");
        mUrls.add("https://cdn.cnbj1.fds.api.mi-img.com/mi-mall/755aca9487082e7698e16f17cfb70839.jpg?w=2452&h=920");
        mUrls.add("https://cdn.cnbj1.fds.api.mi-img.com/mi-mall/2f424f55554befb780ee50a761b2a768.jpg?w=2452&h=920");
        mUrls.add("https://cdn.cnbj1.fds.api.mi-img.com/mi-mall/1947569266905afe6abfff3456751bc4.jpg?w=2452&h=920");
        mUrls.add("https://cdn.cnbj1.fds.api.mi-img.com/mi-mall/a4aa0cbfad7de34618c4bebdbdeee4e1.jpg?w=2452&h=920");
        mUrls.add("https://i1.mifile.cn/f/i/2019/mixalphas/index.jpg");
        View bannerLayout = getLayoutInflater().inflate(R.layout.main_banner, (ViewGroup) mainRecyclerview.getParent(), false);
        bannerView = (BannerViewPager) bannerLayout.findViewById(R.id.banner_view);
        bannerView.setHolderCreator(() -> createBannerHolder())
                .setPageStyle(2)
                .setIndicatorColor(getResources().getColor(R.color.white70), getResources().getColor(R.color.colorPrimary))
                .setIndicatorMargin(0, 0, ViewUtils.dp(47f),
                        ViewUtils.dp(12f)).setIndicatorRadius(ViewUtils.dp(3.5f))
                .setIndicatorGravity(4)
                .setOnPageClickListener(pos -> showPosition(pos))
                .setPageMargin(com.zhpan.bannerview.utils.BannerUtils.dp2px(6f))
                .setRevealWidth(com.zhpan.bannerview.utils.BannerUtils.dp2px(10f))
                .setInterval(5000)
        ;
        bannerView.create(mUrls);
        return bannerLayout;
    }

    /**
     * Splits iconInfos into pages of 8, each a 4-column grid, so two rows per page. Each
     * IconAdapter gets the whole list with its page index and the page size 8. Example: 7 icons
     * give ceil(0.875) = 1 page and a hidden indicator; 11 icons give 2 pages and an indicator
     * with 2 dots.
     */
    private void setupCorePages() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        int pageCount = (int) Math.ceil(1.0 * iconInfos.size() / 8);

        List<View> pages = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            NoScrollRecyclerView page = (NoScrollRecyclerView) inflater.inflate(R.layout.item_home_entrance_vp, corePager, false);
            page.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            IconAdapter iconAdapter = new IconAdapter(getActivity(), iconInfos, i, 8);
            // Every page adapter gets the same URL routing from setIconListener.
            setIconListener(iconAdapter);
            page.setAdapter(iconAdapter);
            pages.add(page);
        }

        categoryAdapter = new CagegoryViewPagerAdapter(pages);
        corePager.setAdapter(categoryAdapter);
        // The indicator is shown only when there are more than 8 icons, that is, more than one
        // page.
        if (iconInfos.size() > 8) {
            indicatorView.setVisibility(View.VISIBLE);
            indicatorView.setIndicatorCount(corePager.getAdapter().getCount());
            indicatorView.setCurrentIndicator(corePager.getCurrentItem());
        } else {
            indicatorView.setVisibility(View.GONE);
        }
    }

    private View createTodoView() {
        View todoLayout = getLayoutInflater().inflate(R.layout.main_todo_layout, (ViewGroup) mainRecyclerview.getParent(), false);

        todoTitle = (TextView) todoLayout.findViewById(R.id.header_todo_title);
        todoErrorLayout = (LinearLayout) todoLayout.findViewById(R.id.todo_error);
        todoHeaderLayout = (LinearLayout) todoLayout.findViewById(R.id.ll_header_todo);
        todoLoadingLayout = (RelativeLayout) todoLayout.findViewById(R.id.todo_loading);
        todoMoreLayout = (LinearLayout) todoLayout.findViewById(R.id.ll_todo_more);
        todoCheckMoreLayout = (TodoHorCheckMoreLayout) todoLayout.findViewById(R.id.pulto_right_view);
        todoMovedView = (RelativeLayout) todoLayout.findViewById(R.id.moved_view);

        // The pull-to-left layout is given the moved view to shift while the strip is dragged past
        // its end.
        todoCheckMoreLayout.setMoveViews(todoMovedView);

        todoRecyclerView = (RecyclerView) todoLayout.findViewById(R.id.rv_todo);
        KrLayoutManager layoutManager = new KrLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        todoRecyclerView.setLayoutManager(layoutManager);
        todoRecyclerView.addItemDecoration(new SpaceItemDecoration(ViewUtils.dp(3), ViewUtils.dp(6), ViewUtils.dp(3), ViewUtils.dp(24), 0, ViewUtils.dp(0), ViewUtils.dp(17), ViewUtils.dp(17)));

        todoAdapter = new TodoAdapter2(todoList);
        todoAdapter.bindToRecyclerView(todoRecyclerView);

        todoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TodoInfoBean item = todoList.get(position);
                if (item == null) return;
                if(!KrPermission.checkLogin(getActivity())) return;
                switch (item.getTodoType()) {
                    case "BILL":
                        UmengAgent.onEvent(getActivity(), "maine_bill_doto_detail");
                        todoIntent = new Intent(getActivity(), BillsDetailActivity.class);
                        todoIntent.putExtra("cmtId", SharedPrefs.getUserCommunityId());
                        todoIntent.putExtra("bill_key", item.getTodoId());
                        break;
                    case "MEETING":
                        UmengAgent.onEvent(getActivity(), "maine_meet_doto_detail");
                        todoIntent = new Intent(getActivity(), ReservationDetailsActivity.class);
                        todoIntent.putExtra("EXTRA_RESEVATION_ID", item.getTodoId());
                        break;
                    case "ACTIVITY":
                        UmengAgent.onEvent(getActivity(), "maine_event_doto_detail");
                        todoIntent = new Intent(getActivity(), EventDetailsActivity.class);
                        todoIntent.putExtra("EXTRA_NOTICE_ID", item.getTodoId());
                        break;
                    case "VISITER":
                        UmengAgent.onEvent(getActivity(), "Agency_entry");
                        todoIntent = new Intent(getActivity(), MyVisitorActivity.class);
                }
                startActivity(todoIntent);
            }
        });

        todoMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

        todoErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                todoErrorLayout.setVisibility(View.GONE);
                todoCheckMoreLayout.setVisibility(View.GONE);
                todoLoadingLayout.setVisibility(View.VISIBLE);
                requestTodos();
            }
        });
        return todoLayout;
    }

    /**
     * Builds the two-column talkpoint card grid. The loading view starts hidden; a card tap opens
     * its detail for result 301, and onActivityResult then refetches the cards. The refresh button
     * and the error view both call requestTalkpoints, and the error view also shows loading first.
     */
    private View createTalkpointView() {
        View talkpointLayout = getLayoutInflater().inflate(R.layout.main_talkpoint_layout, (ViewGroup) mainRecyclerview.getParent(), false);

        talkpointHeaderLayout = (LinearLayout) talkpointLayout.findViewById(R.id.ll_header_talk);
        talkpointMoreLayout = (LinearLayout) talkpointLayout.findViewById(R.id.ll_talkpoint_more);
        talkpointLoadingLayout = (RelativeLayout) talkpointLayout.findViewById(R.id.talkpoint_loading);
        talkpointErrorLayout = (LinearLayout) talkpointLayout.findViewById(R.id.talkpoint_error);
        talkpointRecyclerView = (NoScrollRecyclerView) talkpointLayout.findViewById(R.id.rv_talkpoint);
        talkpointRefreshBtn = (TextView) talkpointLayout.findViewById(R.id.btn_refresh_talkpoint);

        talkpointLoadingLayout.setVisibility(View.GONE);

        ViewUtils.setLayoutManager(talkpointRecyclerView, new GridLayoutManager(getActivity(), 2));

        talkpointRecyclerView.addItemDecoration(new SpaceItemDecoration(ViewUtils.dp(2.5f), ViewUtils.dp(3f), ViewUtils.dp(2.5f), ViewUtils.dp(7f), 0, 0));
        talkpointAdapter = new TalkpointAdapter(talkpointList);

        talkpointAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(!KrPermission.checkLogin(getActivity())) return;
                UmengAgent.onEvent(getActivity(), "btn_talkpoint_detail");
                Intent intent = new Intent(getActivity(), TalkpointDetailsActivity.class);
                intent.putExtra("key_id", talkpointList.get(position).getTalkpointId());
                startActivityForResult(intent, 301);
            }
        });

        talkpointAdapter.bindToRecyclerView(talkpointRecyclerView);

        talkpointRefreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengAgent.onEvent(getActivity(), "btn_refresh_talkpoint");
                requestTalkpoints();
            }
        });

        talkpointMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!KrPermission.checkLogin(getActivity())) return;
                UmengAgent.onEvent(getActivity(), "btn_more_talkpoint_list");
                Intent intent = new Intent(getActivity(), TalkpointListActivity.class);
                startActivity(intent);
            }
        });

        talkpointErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                talkpointErrorLayout.setVisibility(View.GONE);
                talkpointLoadingLayout.setVisibility(View.VISIBLE);
                talkpointRefreshBtn.setVisibility(View.VISIBLE);
                requestTalkpoints();
            }
        });

        return talkpointLayout;
    }

    /**
     * Builds the feed title header with the inline filter tabs and the empty-feed layout. Both tab
     * rows share one rule: typeIndex 0 sets the type filter and any other index sets the sort,
     * then the other row's text is updated so both show the same choice, and the feed reloads from
     * page 1.
     */
    private View createDynamicTitleView() {
        View dynamicTitleView = getLayoutInflater().inflate(R.layout.square_dynamic_card_title_layout, (ViewGroup) mainRecyclerview.getParent(), false);
        emptyLayout = (LinearLayout) dynamicTitleView.findViewById(R.id.ll_empty);

        dynamicTabLayout = (HideDynamicTabLayout) dynamicTitleView.findViewById(R.id.show_dynamic_tablayout);
        dynamicTabLayout.setListener(new HideDynamicTabLayout.TabListener() {
            @Override
            public void onTabClick() {

            }

            @Override
            public void onTabSelected(int typeIndex, int dataValue, int selectedIndex) {
                if (typeIndex == 0) {
                    dynamicTypeFilter = dataValue;
                } else {
                    sortType = dataValue;
                }
                if(hideDynamicTablayout != null){
                    hideDynamicTablayout.updateTabText(typeIndex,dataValue,selectedIndex);
                }
                loadTopics(false,0); //刷新数据
            }
        });

        hideDynamicTablayout.setListener(new HideDynamicTabLayout.TabListener() {
            @Override
            public void onTabClick() {

            }

            @Override
            public void onTabSelected(int typeIndex, int dataValue, int selectedIndex) {
                if (typeIndex == 0) {
                    dynamicTypeFilter = dataValue;
                } else {
                    sortType = dataValue;
                }
                if(dynamicTabLayout != null){
                    dynamicTabLayout.updateTabText(typeIndex,dataValue,selectedIndex);
                }
                loadTopics(false,0); //刷新数据
            }
        });

        return dynamicTitleView;
    }

    /**
     * Builds the footer holding the network error view; tapping it starts an auto refresh, which
     * reaches the refresh listener and so reloads only when home data already exists.
     */
    private View createFooterView() {
        View footerView = getLayoutInflater().inflate(R.layout.adapter_main_footer_item, (ViewGroup) mainRecyclerview.getParent(), false);
        netErrorLayout = (RelativeLayout) footerView.findViewById(R.id.net_error_layout);
        netErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.autoRefresh();
            }
        });
        return footerView;
    }

    private void bindTodoList() {
        if (homeData.getTodoInfo() != null && homeData.getTodoInfo().size() > 0) {
            todoHeaderLayout.setVisibility(View.VISIBLE);
            todoList.clear();
            todoCheckMoreLayout.setVisibility(View.VISIBLE);
            todoLoadingLayout.setVisibility(View.GONE);
            todoErrorLayout.setVisibility(View.GONE);
            todoRecyclerView.scrollToPosition(0);
            todoList.addAll(homeData.getTodoInfo());
            todoAdapter.notifyDataSetChanged();
            todoTitle.setText(getActivity().getString(R.string.todo) + " (" + homeData.getTodoCount() + ")");
        } else {
            todoHeaderLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The section shows only when talkpointList is non-empty and home data's own talkpoint list
     * has 1 to 3 entries. This check also applies after a 102 reply, so a home list of 4 entries
     * keeps the section hidden whatever the refresh returned.
     */
    private void bindTalkpoints() {
        if (talkpointList != null && talkpointList.size() > 0 && homeData.getTalkpoints() != null && homeData.getTalkpoints().size() <= 3) {
            talkpointHeaderLayout.setVisibility(View.VISIBLE);
            talkpointRefreshBtn.setVisibility(View.VISIBLE);
            talkpointLoadingLayout.setVisibility(View.GONE);
            talkpointErrorLayout.setVisibility(View.GONE);
            talkpointAdapter.notifyDataSetChanged();
        } else {
            talkpointHeaderLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Every reply first hides the loading dialog, then is dispatched on msg.what.
     */
    @Override
    public void handleMessage(Message msg) {
        hideLoading();
        switch (msg.what) {
            // A feed page reply.
            case 2:
                onTopicLoaded(msg);
                break;
            case 1:   //主页面数据
                refreshLayout.finishRefresh();
                // homeData is replaced even with null, and a null reply leaves homeData null, so
                // later pull-to-refresh ends as failed until a load succeeds.
                homeData = (MainHomeBean) msg.obj;
                if (homeData != null) {
                    homeLoaded = true;
                    bindHomeData();
                    // When args[2] is true, which loadHomeData sets from isNetworkChange, the sign
                    // popup and guide check run 3000 ms later through onEvent(SignShowEvent).
                    if ((boolean) msg.args[2]) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onEvent(new SignShowEvent());
                            }
                        }, 3000);
                    }
                }

                break;
            // Failure: the refresh ends as failed with no other change.
            case -1:
                refreshLayout.finishRefresh(false);
                break;
            // The footer error view is shown only when earlier home data had server icons;
            // otherwise the method returns after ending the refresh.
            case 1000:
                refreshLayout.finishRefresh(false);
                if (homeData == null || homeData.getIconInfo() == null || homeData.getIconInfo().size() == 0 || netErrorLayout == null) {
                    return;
                }
                netErrorLayout.setVisibility(View.VISIBLE);
                break;
            // Same as 1000, plus a network error toast shown in every case.
            case -999999:
                refreshLayout.finishRefresh(false);
                ToastTools.showKrToast(WEApplication.getInstance(), getActivity().getResources().getString(R.string.network_error), R.drawable.icon_kr_net_error);
                if (homeData == null || homeData.getIconInfo() == null || homeData.getIconInfo().size() == 0 || netErrorLayout == null) {
                    return;
                }
                netErrorLayout.setVisibility(View.VISIBLE);
                break;
            // Follow reply: the returned follow state is written to the row at clickedPosition, a
            // success toast matches the new state, and that row is redrawn.
            case 6:
                FollowResultBean result = (FollowResultBean) msg.obj;
                final TopicDetailBean topic_follow = topicList.get(clickedPosition);
                topic_follow.setFollowed(result.getFollowed());
                ToastTools.showKrToast(getActivity(), topic_follow.getFollowed() == 1 ? WEApplication.getInstance().getString(R.string.attention_success) : WEApplication.getInstance().getString(R.string.cancle_success), R.drawable.icon_kr_success);
                topicAdapter.setData(clickedPosition, topic_follow);
                break;
            // Reply code that opens the scanner; onClick sends the request for rl_scan_small.
            case 101:
                startActivity(new Intent(getActivity(), ScanActivity.class));
                break;
            // Tip reply: flips the row's tip flag and moves the count by one. Example: tip 1 with
            // count 5 becomes tip 0 with count 4.
            case -3:
                TopicDetailBean bean = topicList.get(clickedPosition);
                int tip = bean.getTip();
                int tipCount = bean.getTipCount();
                if (tip == 1) {
                    bean.setTip(0);
                    bean.setTipCount(tipCount - 1);
                } else {
                    bean.setTip(1);
                    bean.setTipCount(tipCount + 1);
                }
                topicAdapter.setData(clickedPosition, bean);
                break;
            // New talkpoint cards: a null or empty reply hides the section, otherwise the list is
            // replaced and bindTalkpoints decides visibility.
            case 102:
                TalkpointListBean data = (TalkpointListBean) msg.obj;
                if (data == null || data.getTalkpoints().size() <= 0) {
                    talkpointHeaderLayout.setVisibility(View.GONE);
                } else {
                    talkpointList.clear();
                    talkpointList.addAll(data.getTalkpoints());
                    bindTalkpoints();
                }
                break;
            // A talkpoint failure shows the error view only when no cards are shown; existing
            // cards stay on screen untouched.
            case -102:
                if (talkpointList == null || talkpointList.size() == 0) {
                    talkpointErrorLayout.setVisibility(View.VISIBLE);
                    talkpointLoadingLayout.setVisibility(View.GONE);
                    talkpointRefreshBtn.setVisibility(View.GONE);
                }
                break;

        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Dispatches on resultCode, not requestCode: a detail screen returning 101 removes the row at
     * clickedPosition from the feed, and 301 refetches the talkpoint cards.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 101:
                topicAdapter.remove(clickedPosition);
                break;
            case 301:
                requestTalkpoints();
                break;
        }
    }

    @OnClick({R.id.rl_main_message, R.id.rl_main_tools, R.id.rl_scan_small, R.id.tv_bralerel_txt})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.rl_main_message:
                if(!KrPermission.checkLogin(getActivity())) return;
                intent = new Intent(getActivity(), MessageCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_main_tools:
                intent = new Intent(getActivity(), CommonToolsActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_scan_small:
                if(!KrPermission.checkLogin(getActivity())) return;
                // The RxPermissions helper is created on first use and reused for later scan taps.
                if (rxPermissions == null) {
                    rxPermissions = new RxPermissions(getActivity());
                }
                UmengAgent.onEvent(getActivity(), "click_rich_scan_icon");
                ((MainPresenter) presenter).requestScanPermission(Message.obtain(this, true, rxPermissions));
                break;
            case R.id.tv_bralerel_txt:
                if(!KrPermission.checkAll(getActivity(),"TweetBase")) return;
                intent = new Intent(getActivity(), PostInvitationActivity.class);
                // The posting screen is told it was opened from here through the EXTERA_FLAG
                // extra.
                intent.putExtra("EXTERA_FLAG", "MainFragment");
                startActivity(intent);
                break;
        }
    }

    /**
     * A network change triggers a full reload with isFirst true.
     */
    @Subscriber
    public void onEvent(AppNetWorkChangeEvent event) {
        loadHomeData(true, false);
    }

    @Subscriber
    public void onEvent(MainUpdateEvent event) {
        loadHomeData(false, false);
    }

    /**
     * Only flag 0 reloads the home data; other flags are ignored.
     */
    @Subscriber
    public void onEvent(MeetingRoomNoPayFlag event) {
        if (event.getFlag() == 0) {
            loadHomeData(true, false);
        }
    }

    /**
     * Sets the message badge to the event's absolute count: 0 or less hides it, 1 to 99 shows the
     * number, over 99 shows "99+". Example: 150 shows "99+".
     */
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

    /**
     * Offline, the footer error view and a toast are shown; online, home data reloads with
     * isNetworkChange true, which schedules the delayed sign check.
     */
    @Subscriber
    public void onEvent(PermissionChangeEvent event) {
        if (!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
            netErrorLayout.setVisibility(View.VISIBLE);
            ToastTools.showKrToast(WEApplication.getInstance(), getResources().getString(R.string.network_error), R.drawable.icon_kr_net_error);
        } else {
            loadHomeData(true, true);
        }
    }

    /**
     * Adds to the current badge count instead of replacing it, only for FOUR events; subtypes 1,
     * 2, 6 and 7 add their own counters, others add nothing but still redraw. There is no 99+ cap
     * here. Example: count 3 plus a subtype 1 count of 2 shows 5.
     */
    @Subscriber
    public void onEvent(RedDotEvent event) {
        if (event == null) return;
        switch (event.getRedDotType()) {
            case FOUR:
                switch (event.getType4()) {
                    case 1:
                        redDotCount += event.getType4RedCount();
                        break;
                    case 2:
                        redDotCount += event.getType4TipRedCount();
                        break;
                    case 6:
                        redDotCount += event.getType4Follow();
                        break;
                    case 7:
                        redDotCount += event.getType4Notice();
                        break;
                }
                redDotMsg.setText(redDotCount + "");
                redDotMsg.setVisibility(View.VISIBLE);
                redDotMsg.setBackgroundResource(R.drawable.shape_red_dot_line_ffffff);
                if (redDotCount <= 0) {
                    redDotMsg.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Patches the first feed row with the event's topic id: its reply preview becomes the new
     * reply and its reply count grows by one. A missing bean or no matching row changes nothing.
     */
    @Subscriber
    public void onEvent(ReplyToDynamicEvent event) {
        if (event == null || event.getmBean() == null) {
            return;
        }

        int targetIndex = -1;
        for (int i = 0; i < topicList.size(); i++) {
            final TopicDetailBean item = topicList.get(i);
            if (event.getTopicId() == item.getTopicId()) {
                targetIndex = i;
                break;
            }
        }
        if (targetIndex != -1) {
            TopicDetailBean.DefaultReplyBean reply = new TopicDetailBean.DefaultReplyBean();
            reply.setReplyContent(event.getmBean().getReplyContent());
            reply.setReplyUser(event.getmBean().getReplyerName());
            reply.setReplyId(event.getmBean().getReplyId());
            final TopicDetailBean item = topicList.get(targetIndex);
            item.setDefaultReply(reply);
            item.setReplyCount(item.getReplyCount() + 1);
            topicAdapter.setData(targetIndex, item);
        }
    }

    /**
     * When home data says not signed, shows the sign score popup and hides it 3000 ms later;
     * signAnimating blocks a second popup meanwhile. Every event then posts EventRedFour and
     * builds the three-page newbie guide, highlighting the message and tools buttons, unless a
     * guide is showing; pages close only through their own buttons.
     */
    @Subscriber
    public void onEvent(SignShowEvent event) {
        if (event != null && homeData != null && tvSignValue != null && homeLoaded) {
            if (homeData.getSigned() == 0) {
                tvSignValue.setText(homeData.getSignScore() + "");
                if (!signAnimating) {
                    signAnimating = true;
                    showSignLayout();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideSignLayout();
                            signAnimating = false;
                        }
                    }, 3000);
                }
            }
        }
        if (isGuideShowing) return;
        EventBus.getDefault().post(new EventRedFour());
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
                        isGuideShowing = true;
                    }

                    @Override
                    public void onRemoved(com.app.hubert.guide.core.Controller controller) {
                        isGuideShowing = false;
                    }
                }).show();
    }

    /**
     * Only a reselect of tab 0 is handled: when scrolled, the list jumps to the top and the labels
     * are restored to full opacity; already at the top, a refresh starts.
     */
    @Subscriber
    public void onEvent(TabSelectedEvent event) {
        switch (event.position) {
            case 0:
                break;
            default:
                return;
        }
        if(mainRecyclerview.computeVerticalScrollOffset() > 0){
            mainRecyclerview.scrollToPosition(0);
            tvMainPost.setAlpha(1.0f);
            tvScanSmall.setAlpha(1.0f);
        }else{
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Patches the matching feed row for changes made elsewhere: delete removes it; a deleted reply
     * clears the preview when the ids match and lowers the count; isTip 1 sets the tip and adds
     * one unless already tipped; isTip 2 removes a tip and subtracts one; other values stop
     * without a further update.
     */
    @Subscriber
    public void onEvent(TopicToDynamicEvent event) {
        if (event == null) return;

        int targetIndex = -1;
        for (int i = 0; i < topicList.size(); i++) {
            final TopicDetailBean item = topicList.get(i);
            if (event.getTopicId() == item.getTopicId()) {
                targetIndex = i;
                break;
            }
        }

        if (targetIndex != -1) {
            if (event.isDeleteTopic()) {
                topicAdapter.remove(targetIndex);
                return;
            }

            TopicDetailBean item = topicList.get(targetIndex);

            if (event.isDeleteReply()) {
                if (item.getDefaultReply() != null && event.getReplyId() == item.getDefaultReply().getReplyId()) {
                    item.setDefaultReply(null);
                }
                item.setReplyCount(item.getReplyCount() - 1);
                topicAdapter.setData(targetIndex, item);
            }


            if (event.getIsTip() == 1) {
                if (item.getTip() == 1) return;
                item.setTip(1);
                item.setTipCount(item.getTipCount() + 1);
            } else if (event.getIsTip() == 2) {
                if (item.getTip() == 1) {
                    item.setTip(0);
                    item.setTipCount(item.getTipCount() - 1);
                } else {
                    return;
                }
            } else {
                return;
            }

            topicAdapter.setData(targetIndex, item);
        }
    }

    /**
     * A posted topic is put at the top of the feed and the whole adapter is refreshed.
     */
    @Subscriber
    public void onEvent(TopicDetailBean bean) {
        topicList.add(0, bean);
        topicAdapter.notifyDataSetChanged();
    }

    @Subscriber
    public void onEvent(UserEventReservation bean) {
        loadHomeData(false, false);
    }

    /**
     * Two offsets are used: computeVerticalScrollOffset drives the label fade, while the summed
     * scrollOffset drives the pinned tab row and the rocket event.
     */
    private void addScrollListener() {
        mainRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mainRecyclerview == null) return;
                float offset = recyclerView.computeVerticalScrollOffset();
                scrollOffset += dy;

                int currentOffset = recyclerView.computeVerticalScrollOffset();
                // Resets the summed offset at the very top so rounding or missed deltas cannot
                // leave it drifting away from zero.
                if (currentOffset == 0) {
                    scrollOffset = 0;
                }

                headerHeight = calcHeaderHeight();

                if (scrollOffset >= headerHeight) {
                    hideDynamicTablayout.setVisibility(View.VISIBLE);
                } else {
                    hideDynamicTablayout.setVisibility(View.GONE);
                }

                // The labels fade linearly between touchSlop and bannerHeight. Example: with
                // bannerHeight 462 px, an offset of 231 px gives alpha 1 - 231/462 = 0.5.
                if (offset >= bannerHeight) {
                    tvScanSmall.setAlpha(0.0f);
                    tvMainPost.setAlpha(0.0f);
                } else if (offset >= touchSlop) {
                    float alpha = 1 - offset / bannerHeight;
                    tvScanSmall.setAlpha(alpha);
                    tvMainPost.setAlpha(alpha);
                } else {
                    tvScanSmall.setAlpha(1.0f);
                    tvMainPost.setAlpha(1.0f);
                }

                // Posts LittleRocketEvent only when crossing half the screen height in either
                // direction; rocketShown suppresses repeats.
                if (scrollOffset > ViewUtils.getScreenHeight() / 2) {
                    if (rocketShown) return;
                    EventBus.getDefault().post(new LittleRocketEvent(true));
                    rocketShown = true;
                } else {
                    if (!rocketShown) return;
                    EventBus.getDefault().post(new LittleRocketEvent(false));
                    rocketShown = false;
                }
            }
        });
    }

    private int calcHeaderHeight() {
        headerHeight = bannerView.getHeight()+coreHeaderView.getHeight()+(todoHeaderView.getVisibility()==View.VISIBLE?todoHeaderView.getHeight():0)+(talkpointHeaderView.getVisibility()==View.VISIBLE?talkpointHeaderView.getHeight():0);
        return headerHeight;
    }

    /**
     * Slides the sign popup up by its own height while fading it out over 250 ms; the view stays
     * VISIBLE with alpha 0.
     */
    private void hideSignLayout(){
        if (llSignLayout == null) return;
        ObjectAnimator move = ObjectAnimator.ofFloat(llSignLayout, View.TRANSLATION_Y, 0, -llSignLayout.getHeight());
        ObjectAnimator alpha = ObjectAnimator.ofFloat(llSignLayout, View.ALPHA, 1f, 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(250);
        animatorSet.playTogether(move, alpha);
        animatorSet.start();
    }

    /**
     * Makes the popup visible, then slides it down from 46dp plus the status bar height above its
     * place while fading it in over 300 ms.
     */
    private void showSignLayout(){
        if (llSignLayout == null) return;
        llSignLayout.setVisibility(View.VISIBLE);
        ObjectAnimator move = ObjectAnimator.ofFloat(llSignLayout, View.TRANSLATION_Y, -(ViewUtils.dp(46)+ TitleBar.getStatusBarHeight(getActivity())), 0);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(llSignLayout, View.ALPHA, 0f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        animatorSet.playTogether(move, alpha);
        animatorSet.start();
    }

    /**
     * The dialog is created on first use and reused for later loads.
     */
    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new CenterLoadDialog(getActivity());
        }
        loadingDialog.show();
    }

    /**
     * Stops the banner's auto-loop while the fragment is paused; onResume starts it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(bannerView != null){
            bannerView.stopLoop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(bannerView != null){
            bannerView.startLoop();
        }
    }
}
