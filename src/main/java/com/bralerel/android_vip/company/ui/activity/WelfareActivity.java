/*
 * Shows a paged list of welfare or coupon cards that can be filtered by tag, sort order and a
 * two-column city/community picker. It talks to WelfarePresenter only through Message objects, and
 * the results come back to handleMessage, which branches on msg.what. initData reads the coupon
 * type from the intent and the saved location, builds the views, asks for the city list and makes
 * a permission request. Both permission callbacks start location, and the location fix triggers
 * the first list reload. The request filters (cityId, communityId, tagId, sortType, latitude,
 * longitude) and the paging counters page and pageSize are fields shared by every request builder.
 */
package com.bralerel.android_vip.company.ui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.adapter.SpaceItemDecoration;
import com.bralerel.android_vip.common.utils.LocationHelper;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.SuperSwipeRefreshLayout;
import com.bralerel.android_vip.common.widget.WelfareSortView;
import com.bralerel.android_vip.common.widget.loadview.SpinKitView;
import com.bralerel.android_vip.common.widget.loadview.WelfareLoadMoreView;
import com.bralerel.android_vip.company.model.entity.RefreshWelfareFragmentEvent;
import com.bralerel.android_vip.company.model.entity.WelfareDetailBean;
import com.bralerel.android_vip.company.model.entity.WelfareHomeBean;
import com.bralerel.android_vip.company.ui.adapter.WelfareCardAdapter;
import com.bralerel.android_vip.company.ui.adapter.WelfareTagAdapter;
import com.bralerel.android_vip.company.welfare.WelfarePresenter;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.Logger;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.utils.permission.PermissionHelper;
import com.bralerel.android_vip.krbase.utils.permission.callback.PermissionCallbacks;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.krbase.widget.TitleBar;
import com.bralerel.android_vip.main.model.entity.CityLocationBean;
import com.bralerel.android_vip.main.model.entity.CommunityLocationBean;
import com.bralerel.android_vip.main.ui.adapter.CityLocationAdapter2;
import com.bralerel.android_vip.main.ui.adapter.CommunityLocationAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 福利列表页
 */
public class WelfareActivity extends BaseActivity<WelfarePresenter> implements MultiStateView.OnRetryClickListener, PermissionCallbacks, MvpView{

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_title_welfare)
    TextView tvTitleWelfare;
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.swipe_refresh)
    SuperSwipeRefreshLayout swipeRefresh;
    @BindView(R.id.welfare_sort)
    WelfareSortView welfareSort;
    @BindView(R.id.rw_type)
    RecyclerView rwType;
    @BindView(R.id.rw_list)
    RecyclerView rwList;
    @BindView(R.id.tv_location)
    TextView tvLocation;//城市和社区名字
    @BindView(R.id.div_tab_bar)
    ImageView divTabBar;
    /**
     * Full-screen overlay that is visible only while the picker is expanded; a tap on it collapses
     * the panel through Onclick.
     */
    @BindView(R.id.switch_view_click)
    View switchViewClick;
    /**
     * Container for the city (left) and community (right) lists; it slides down from above its own
     * height when expanded.
     */
    @BindView(R.id.rl_left_right)
    RelativeLayout rlLeftRight;
    @BindView(R.id.rv_left)
    RecyclerView rvLeft;
    @BindView(R.id.rv_right)
    RecyclerView rvRight;

    /**
     * Created in createHeaderView, so this is null until setupSwipeRefresh has run; the refresh
     * and response paths use it without a null check.
     */
    private TextView headerText;
    private SpinKitView headerLoadView;

    /**
     * 福利列表
     */
    private List<WelfareDetailBean> welfareList = new ArrayList<>();
    /**
     * Shares the welfareList instance, so every change to that list must be followed by a notify
     * call on this adapter.
     */
    private WelfareCardAdapter welfareAdapter;

    /**
     * 标签列表
     */
    private List<WelfareHomeBean.TagsBean> tagList = new ArrayList<>();
    private WelfareTagAdapter tagAdapter;

    /** 已加载的页码 */
    private int page = 0;
    /**
     * Starts at 10, then is taken from each response; a response page size of 0 is replaced by 15.
     */
    private int pageSize = 10;
    /**
     * 定位的城市id
     */
    private int cityId=0;
    /**
     * 定位的城市名字
     */
    private String cityName="";
    /**
     * Id 0 is the synthetic "all" community that handleMessage case 0 inserts into every city.
     */
    private int communityId=0;
    private String communityName="";
    /**
     * Empty until a location fix arrives; the string form of the coordinates is sent with every
     * list request.
     */
    private String latitude="";
    private String longitude="";
    /**
     * 标签id
     */
    private int tagId = 0;
    /**
     * 排序类型
     */
    private int sortType = 1;
    //定位
    private CityLocationAdapter2 cityAdapter;
    private CommunityLocationAdapter communityAdapter;
    /**
     * Current picker state; flipped by the location label and forced to false by the overlay and
     * by a community choice.
     */
    private boolean locationExpanded;
    //切换动画
    private RotateAnimation arrowRotateAnim;
    /**
     * Rebuilt on every toggle, so each expand or collapse starts fresh animators with the current
     * panel height.
     */
    private ObjectAnimator slideAnim, fadeAnim;
    public static String EXTRA_CITY_ID="CITY_ID";
    public static String EXTRA_LATITUDE="LATITUDE";
    public static String EXTRA_LONGITUDE="LONGITUDE";
    /**
     * Intent key for the coupon type, which initData reads and sends with every list request.
     */
    public static String EXTRA_COUPON_TYPE="COUPONTYPE";
    /**
     * initData overwrites this default with the intent extra whenever an intent is present.
     */
    private String couponType="USERLIFE";

    /**
     * Replaced in handleMessage case 0 by the response's own list, with a nationwide entry
     * inserted at index 0.
     */
    private List<CityLocationBean.ItemBean> cityItems = new ArrayList<>();
    /**
     * communityAdapter holds this same instance, so it is refilled with clear/addAll instead of
     * being reassigned.
     */
    private List<CommunityLocationBean> communities = new ArrayList<>();
    /**
     * Kept so the community click handler can clear the selected flags across getCmtList().
     */
    private CityLocationBean cityLocation;
    /**
     * City highlighted in the picker. It differs from cityId, which changes only when a community
     * is actually chosen; it is -1 before initData.
     */
    private int selectedCityId = -1;
    private String selectedCityName = "";
    private WelfareHomeBean homeBean;

    /**
     * Sends the args array in a fixed order: isLoadMore, cityId, communityId, couponType,
     * latitude, longitude, sortType, tagId, page + 1, pageSize. page holds the last page loaded,
     * so after page 2 a load-more asks for 3, and a fresh load resets to 0 and asks for 1.
     */
    private void loadList(boolean isLoadMore){
        if (mPresenter == null) return;
        if (!isLoadMore) {
            page = 0;
        }
        // handleMessage reads args[0] back as the load-more flag, so it must stay first in the
        // array.
        mPresenter.retryWelfareHome(Message.obtainWithArgs(this,new Object[]{isLoadMore,cityId,communityId,couponType,latitude,longitude,sortType,tagId,page + 1,pageSize}));
    }

    private void loadCityList() {
        // handleMessage case 0 takes the resulting CityLocationBean and builds the picker data
        // from it.
        mPresenter.loadPrepareList(Message.obtain(this));
    }

    private void toggleLocationPanel(boolean expand) {
        // Does nothing until the city list has arrived, so the panel cannot open empty.
        if (cityItems == null || cityItems.size() == 0) {
            return;
        }
        // Reruns setupLocationPanel on every toggle, collapse included, which rebinds new adapters
        // to the same lists.
        setupLocationPanel();

        rlLeftRight.setVisibility(View.VISIBLE);
        int totalHeight = rlLeftRight.getHeight();
        // Before the first layout pass getHeight() returns 0, so the slide distance is estimated
        // at 50dp per city; for example, 6 cities give 300dp.
        if (totalHeight == 0) {
            totalHeight = cityItems.size() * ViewUtils.dp2px(50f);
        }
        if (expand) {
            // Shows the overlay so a tap outside the panel collapses it.
            switchViewClick.setVisibility(View.VISIBLE);
            arrowRotateAnim = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            arrowRotateAnim.setFillAfter(true);
            // Moves the panel from one full height above its resting place down to 0 while it
            // fades in.
            slideAnim = ObjectAnimator.ofFloat(rlLeftRight, View.TRANSLATION_Y, -totalHeight, 0);
            fadeAnim = ObjectAnimator.ofFloat(rlLeftRight, View.ALPHA, 0f, 1f);
        } else {
            switchViewClick.setVisibility(View.GONE);
            arrowRotateAnim = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            arrowRotateAnim.setFillAfter(true);
            slideAnim = ObjectAnimator.ofFloat(rlLeftRight, View.TRANSLATION_Y, 0, -totalHeight);
            fadeAnim = ObjectAnimator.ofFloat(rlLeftRight, View.ALPHA, 1f, 0f);
            // Only the collapse path hides the view, and only after the fade ends; an invisible
            // panel with GONE left unset would still catch touches.
            fadeAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The bound view may already be cleared if the activity goes away before the
                    // 200ms fade finishes.
                    if (rlLeftRight != null) {
                        rlLeftRight.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }

        arrowRotateAnim.setDuration(150);
        slideAnim.setDuration(200);
        fadeAnim.setDuration(200);

        // Slide and fade run at the same time with the same 200ms duration, so they finish
        // together.
        slideAnim.start();
        fadeAnim.start();
    }

    private void setupRecyclerViews() {
        // The card list uses a default vertical layout manager, while the tag strip below gets a
        // horizontal one.
        ViewUtils.configRecyclerView(rwList, new KrLayoutManager(this));
        KrLayoutManager headerlayoutManager = new KrLayoutManager(this);
        headerlayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        ViewUtils.configRecyclerView(rwType, headerlayoutManager);
        rwType.addItemDecoration(new SpaceItemDecoration(ViewUtils.dp2px(5f), 0, ViewUtils.dp2px(5f), 0 , 0, 0, ViewUtils.dp2px(11f), ViewUtils.dp2px(11f)));
        tagAdapter = new WelfareTagAdapter(tagList);
        // Tags act as a single choice that can be toggled: tapping the selected tag clears the
        // filter (tagId 0), and tapping any other tag clears all flags and selects only that one.
        tagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(tagList == null || tagList.size() <= 0) return;
                WelfareHomeBean.TagsBean tag = tagList.get(position);
                boolean isSelect = tag.isSelect();
                if(isSelect){
                    tagId = 0;
                    tag.setSelect(false);//未选中
                }else{
                   // 添加被选中标签，传参
                    tagId = tag.getTagId();
                    for(WelfareHomeBean.TagsBean bean : tagList){
                        bean.setSelect(false);
                    }
                    tag.setSelect(true);
                }
                // Redraws the tags, shows the loading state, returns the list to the top and
                // requests page 1 with the new tagId.
                tagAdapter.notifyDataSetChanged();
                showLoading();
                rwList.scrollToPosition(0);
                loadList(false);
            }
        });

        welfareAdapter = new WelfareCardAdapter(welfareList);
        welfareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only cards with publish equal to 1 open the detail page; the coupon id is passed
                // under "extra_welfare_id".
                WelfareDetailBean bean = welfareList.get(position);
                if(bean.getPublish() != 1){
                    return;
                }
                    Intent intent = new Intent(WelfareActivity.this, KrWelfareDetailActivity.class);
                    intent.putExtra("extra_welfare_id", bean.getCouponId());
                    startActivity(intent);
            }
        });
        welfareAdapter.setLoadMoreView(new WelfareLoadMoreView());
        // The adapter calls this near the end of the list; loadList(true) asks for page + 1, and
        // case 2 appends the result.
        welfareAdapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadList(true);
            }
        });
        // Binding happens after the listeners are attached, so the first bound state already has
        // click and load-more handling.
        tagAdapter.bindToRecyclerView(rwType);
        welfareAdapter.bindToRecyclerView(rwList);
    }

    /**
     * 下拉刷新设置
     */
    private void setupSwipeRefresh() {
        swipeRefresh.setHeaderView(createHeaderView());
        swipeRefresh.setTargetScrollWithLayout(true);
        swipeRefresh.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Swaps the pull hint text for the spinner while the request runs.
                headerText.setVisibility(View.GONE);
                headerLoadView.setVisibility(View.VISIBLE);
                // When offline, it shows the failure text and stops the refresh after 650ms. There
                // is no return here, so the reload below still runs.
                if(ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance()) == false){
                    if (headerLoadView != null) headerLoadView.setVisibility(View.GONE);
                    headerText.setText(getString(R.string.btn_refresh_fail_retry));
                    headerText.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(swipeRefresh != null) swipeRefresh.setRefreshing(false);
                        }
                    }, 650);
                }
                // setupRecyclerViews creates welfareAdapter, and a pull can only happen after
                // initData has run both setups.
                if (welfareAdapter != null) {
                    // A pull refresh drops the tag filter; the tag highlights are replaced when
                    // case 1 reloads tagList.
                    tagId=0;
                    reloadWelfare();
                }else{
                    multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    if(swipeRefresh != null) swipeRefresh.setRefreshing(false);
                    headerLoadView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
                // The hint switches to "release to refresh" once the pull passes the layout's
                // threshold, and back otherwise.
                headerText.setText(getString(enable?R.string.relax_fresh:R.string.pull_fresh));
                headerText.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * 下拉刷新头部
     */
    private View createHeaderView() {
        // Header starts with the pull hint shown and the spinner hidden; onRefresh and
        // handleMessage swap the two.
        View view = LayoutInflater.from(swipeRefresh.getContext()).inflate(R.layout.layout_head, null);
        headerLoadView = (SpinKitView) view.findViewById(R.id.pb_view);
        headerText = (TextView) view.findViewById(R.id.text_view);
        headerText.setText(getString(R.string.pull_fresh));
        headerLoadView.setVisibility(View.GONE);
        return view;
    }

    /**
     * 刷新福利列表
     */
    private void reloadWelfare() {
        // Unlike loadList, this uses loadWelfareHome and always sends isLoadMore false for page 1.
        if (mPresenter == null) {
            return;
        }
        // Resets page so the request asks for page 0 + 1 = 1.
        page = 0;
        mPresenter.loadWelfareHome(Message.obtainWithArgs(this,new Object[]{false,cityId,communityId, couponType,latitude,longitude,sortType,tagId,page + 1,pageSize}));
    }
    private void setupScrollListener() {
        // The divider under the tab bar appears only when the list is scrolled away from its top;
        // computeVerticalScrollOffset() is 0 at the top.
        rwList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (divTabBar ==null) return;
                if (recyclerView.computeVerticalScrollOffset() > 0) {
                    divTabBar.setVisibility(View.VISIBLE);
                }else {
                    divTabBar.setVisibility(View.GONE);
                }
            }
        });
    }
    private void requestCameraPermission() {
        String data = getString(R.string.prompt_request_camara);
        // Uses request code 9527 with an empty permission array; the granted and denied callbacks
        // both call startLocation, so loading goes on either way.
        PermissionHelper.requestPermissions(this, data, 9527, new String[]{});
    }
    /**
     * 开始定位
     */
    private void startLocation() {
        // A new helper is made on each call; the listener captures it so it can stop its own
        // client.
        final LocationHelper helper = new LocationHelper(this);
        try{
            helper.registerListener(new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    // The coordinates are turned into strings, saved to SharedPrefs, and copied
                    // into the fields that every later request sends.
                    String longitude = bdLocation.getLongitude()+"";
                    String latitude = bdLocation.getLatitude()+"";
                    Logger.log("百度定位-->经度：" + longitude);
                    Logger.log(latitude+"");
                    SharedPrefs.setLatitude(latitude);
                    SharedPrefs.setLongitude(longitude);
                    WelfareActivity.this.latitude=latitude;
                    WelfareActivity.this.longitude=longitude;
                    // Stops the client after the first fix, so one location gives one reload.
                    if(helper != null && helper.locationClient != null){
                        helper.locationClient.stop();
                        helper.locationClient = null;
                    }
                    reloadWelfare();
                }
            });
            // If registering or starting throws, the catch still reloads, without coordinates if
            // none were stored yet.
            helper.locationClient.start();
        }catch (Exception e){
            reloadWelfare();
        }
    }

    /**
     * 设置城市选择框
     */
    private void setupLocationPanel() {
        // Rebuilds the right column from selectedCityId and marks that city selected; the selected
        // flags on the beans stay set across calls.
        communities.clear();
        for (CityLocationBean.ItemBean bean : cityItems) {
            if (bean.getId() == selectedCityId) {
                communities.addAll(bean.getCommunitys());
                bean.setSelected(true);
                break;
            }
        }
        // Highlights the committed communityId, which may be 0 for the "all" entry.
        for (CommunityLocationBean c : communities) {
            if (communityId == c.getId()) {
                c.setSelected(true);
                break;
            }
        }

        ViewUtils.configRecyclerView(rvLeft, new KrLayoutManager(this));
        ViewUtils.configRecyclerView(rvRight, new KrLayoutManager(this));
        // New adapters are created on every call, but they wrap the same cityItems and communities
        // lists.
        cityAdapter = new CityLocationAdapter2(R.layout.item_event_location_city_, cityItems);
        communityAdapter = new CommunityLocationAdapter(R.layout.item_event_location__community, communities);
        cityAdapter.bindToRecyclerView(rvLeft);
        communityAdapter.bindToRecyclerView(rvRight);
        cityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (cityItems.get(position) == null) {
                    return;
                }
                // Choosing a different city only moves the highlight and refills the right column;
                // cityId and the list stay unchanged until a community is chosen.
                if (selectedCityId != cityItems.get(position).getId()) {
                    for (CityLocationBean.ItemBean cn : cityItems) {
                        cn.setSelected(false);
                    }
                    selectedCityId = cityItems.get(position).getId();
                    selectedCityName = cityItems.get(position).getName();
                    cityItems.get(position).setSelected(true);
                    cityAdapter.notifyDataSetChanged();

                    // communities is refilled in place so communityAdapter, which holds this list,
                    // sees the new entries.
                    communities.clear();
                    for (CityLocationBean.ItemBean bean : cityItems) {
                        if (bean.getId() == selectedCityId) {
                            communities.addAll(bean.getCommunitys());
                            break;
                        }
                    }
                    communityAdapter.notifyDataSetChanged();
                }

            }
        });
        communityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (communities.get(position) == null) {
                    return;
                }

                // Clears the selected flags over the full community list in cityLocation rather
                // than only the visible column.
                for (CommunityLocationBean cn : cityLocation.getCmtList()) {
                    cn.setSelected(false);
                }
                // Commits the community together with the pending city, so cityId changes only
                // here.
                communityId = communities.get(position).getId();
                communityName = communities.get(position).getName();
                cityId = selectedCityId;
                cityName = selectedCityName;

            // 设置定位栏
                if (cityName.equals(communityName)){
                    tvLocation.setText(cityName);
                }else{
                    tvLocation.setText(cityName + "" + communityName);
                }

                    // 清除选中标签，
                    tagId =0;
                    // 加载福利集合
                    showLoading();
                    rwType.scrollToPosition(0);
                    rwList.scrollToPosition(0);
                    reloadWelfare();
                // Collapses the panel after the choice, keeping locationExpanded in step with the
                // panel.
                locationExpanded = false;
                toggleLocationPanel(false);
            }
        });
    }

    @OnClick({R.id.iv_back_image, R.id.switch_view_click, R.id.tv_location})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_image:
                //回退
                finish();
                break;
            case R.id.switch_view_click:
                locationExpanded = false;
                toggleLocationPanel(locationExpanded);
                break;
            case R.id.tv_location:
                locationExpanded = !locationExpanded;
                toggleLocationPanel(locationExpanded);
                break;
        }
    }

    @Override
    public void hideLoading() {
        // handleMessage calls this first for every message, and each branch then sets its own
        // final view state.
        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
    }

    @Override
    public void showLoading() {
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
    }

    @Override
    public int initView(Bundle bundle) {
        return R.layout.activity_welfare_list;
    }

    @Override
    public void initData(Bundle bundle) {
        multiStateView.setOnRetryClickListener(this);

        if (getIntent()!=null){
            // The extra can be absent, which makes couponType null; the title check below then
            // falls through to the member title.
            couponType =getIntent().getStringExtra(EXTRA_COUPON_TYPE);
        }

        // "ENTERPRISESERVICE" selects the company-service title; any other value, null included,
        // selects the member-welfare title.
        if ("ENTERPRISESERVICE".equals(couponType)) {
            tvTitleWelfare.setText(R.string.company_service);
        }else {
            tvTitleWelfare.setText(R.string.member_welfare);
        }

        // Starts from the user's saved location, and the picker's highlight starts on the same
        // city.
        cityId= SharedPrefs.getUserCityId();
        cityName= SharedPrefs.getUserCityName();
        communityId = SharedPrefs.getUserCommunityId();
        communityName = SharedPrefs.getUserCommunityName();
        selectedCityId = cityId;
        selectedCityName = cityName;

       // The label stays empty when no city is saved or the saved name is the "please select"
       // placeholder.
       if (!"".equals(cityName) && !"please select".equals(cityName)){
           tvLocation.setText(cityName + "" + communityName);
       }else {
           tvLocation.setText("");
       }


        welfareSort.setListener(new WelfareSortView.OnTabClickListener() {
            @Override
            public void onClick(int newSort, int type) {
                // A sort change does not request data here; it posts a
                // RefreshWelfareFragmentEvent, which onEvent below handles.
                sortType = newSort;
                EventBus.getDefault().post(new RefreshWelfareFragmentEvent(sortType));
            }

            @Override
            public void onShow() {
                if(welfareSort != null) welfareSort.showPop();
            }
        });
        setupSwipeRefresh();
        setupRecyclerViews();
        setupScrollListener();
        loadCityList();
        // The location flow started from the permission callbacks is what makes the first list
        // request here.
        requestCameraPermission();
    }

    @Override
    public void handleMessage(Message msg) {
        boolean isLoadMore;
        hideLoading();
        switch (msg.what){
            // Result of a full refresh: the header shows success and the refresh stops after
            // 650ms, so the message stays readable.
            case 1:
                //下拉成功
                if (headerLoadView != null) headerLoadView.setVisibility(View.GONE);
                headerText.setText(getString(R.string.btn_refresh_success));
                headerText.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(swipeRefresh != null) swipeRefresh.setRefreshing(false);
                    }
                }, 650);
                homeBean = (WelfareHomeBean) msg.obj;
                //局部刷新布局
                //标签
                if(homeBean.getTags() != null && homeBean.getTags().size() > 0){
                    tagList.clear();
                    tagList.addAll(homeBean.getTags());
                    tagAdapter.notifyDataSetChanged();
                    rwType.setVisibility(View.VISIBLE);
                }else{
                    rwType.setVisibility(View.GONE);
                }
                //内容
                pageSize = homeBean.getPageSize() == 0? 15:homeBean.getPageSize();
                page = homeBean.getPage();
                if(homeBean.getItems() == null || homeBean.getItems().size() == 0){
                    multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    welfareAdapter.notifyDataSetChanged();
                    return;
                }
                multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                welfareList.clear();
                welfareList.addAll(homeBean.getItems());
                // A page shorter than pageSize means no more pages. For example, with pageSize 10
                // and 7 items, the total of 7 is under 10, so loadMoreEnd(true) is used; a full
                // page of 10 calls loadMoreComplete and load-more stays on.
                if (homeBean.getItems().size() < pageSize){
                    if (welfareList.size() < pageSize){
                        welfareAdapter.loadMoreEnd(true);
                        welfareAdapter.notifyDataSetChanged();
                        return;
                    }
                    welfareAdapter.loadMoreEnd();
                    welfareAdapter.notifyDataSetChanged();
                }else {
                    welfareAdapter.loadMoreComplete();
                    welfareAdapter.notifyDataSetChanged();
                }
                break;
            case 2:
                //列表数据
                homeBean = (WelfareHomeBean) msg.obj;
                pageSize = homeBean.getPageSize() == 0? 15:homeBean.getPageSize();
                page = homeBean.getPage();
                // args[0] is the isLoadMore value placed first in the request array by loadList or
                // reloadWelfare.
                isLoadMore = (boolean)msg.args[0];

                if(homeBean.getItems() == null || homeBean.getItems().size() == 0){
                    // An empty load-more page ends paging and keeps the existing cards, while an
                    // empty fresh load shows the EMPTY state.
                    if(isLoadMore){
                        welfareAdapter.loadMoreEnd();
                        welfareAdapter.notifyDataSetChanged();
                    }else{
                        multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                        welfareAdapter.notifyDataSetChanged();
                    }
                    return;
                }
                multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                // A fresh load replaces the list and a load-more appends to it.
                if(!isLoadMore){
                    welfareList.clear();
                }
                welfareList.addAll(homeBean.getItems());
                if (homeBean.getItems().size() < pageSize){
                    // For example, with pageSize 10 and two full pages loaded, a third page of 4
                    // gives 24 items, which is not under 10, so plain loadMoreEnd() is used.
                    if (welfareList.size() < pageSize){
                        welfareAdapter.loadMoreEnd(true);
                        welfareAdapter.notifyDataSetChanged();
                        return;
                    }
                    welfareAdapter.loadMoreEnd();
                    welfareAdapter.notifyDataSetChanged();
                }else {
                    welfareAdapter.loadMoreComplete();
                    welfareAdapter.notifyDataSetChanged();
                }
                break;
            case -999999:
                // Failure path: it reads args[0], so the failed Message must still carry the
                // request args.
                isLoadMore = (boolean)msg.args[0];
                // A load-more failure only marks the adapter footer as failed and leaves the
                // refresh header alone.
                if(isLoadMore){
                    welfareAdapter.loadMoreFail();
                    return;
                }
                if (headerLoadView != null) headerLoadView.setVisibility(View.GONE);
                headerText.setText(getString(R.string.btn_refresh_fail_retry));
                headerText.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(swipeRefresh != null) swipeRefresh.setRefreshing(false);
                    }
                }, 650);
                // When cards are already shown, the failure keeps them visible; the ERROR state is
                // used only when the list is empty.
                if(welfareList != null && welfareList.size() > 0){
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                }else{
                    multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                }
                break;
            case -2:
            case -1:
                multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                break;
            case 0:
                cityLocation = (CityLocationBean) msg.obj;
                if (cityLocation==null){
                    return;
                }
                // The response's own list is used and changed in place, not copied.
                cityItems = cityLocation.getItems();

                // A synthetic nationwide city with id 0 and a single "all" community with id 0 is
                // built; it is added only when real cities exist.
                CityLocationBean.ItemBean citys= new CityLocationBean.ItemBean();
                citys.setName(getResources().getString(R.string.the_whole_nation));
                citys.setId(0);
                List<CommunityLocationBean> cmtList = new ArrayList();
                CommunityLocationBean cmtBean = new CommunityLocationBean();
                cmtBean.setId(0);
                cmtBean.setName(getResources().getString(R.string.all_part));
                cmtList.add(cmtBean);
                citys.setCommunitys(cmtList);
                if (cityItems != null && cityItems.size() > 0){
                    cityItems.add(0,citys);
                }

                // Every real city (id not 0) gets an "all communities" entry with id 0 at the top
                // of its communities, so picking it sends communityId 0. The nationwide entry is
                // skipped because it already has one.
                for (int i = 0; i < cityItems.size(); i++) {
                    if(cityItems.get(i).getId() != 0){
                        CommunityLocationBean rightBean = new CommunityLocationBean();
                        rightBean.setId(0);
                        rightBean.setName(getResources().getString(R.string.discover_event_all_community));
                        List<CommunityLocationBean> ss = cityItems.get(i).getCommunitys();
                        ss.add(0,rightBean);
                        cityItems.get(i).setCommunitys(ss);
                    }
                }
                break;

        }
    }

    @Override
    public WelfarePresenter obtainPresenter() {
        return new WelfarePresenter(PresenterFactory.fromContext(this));
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        startLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the results to PermissionHelper, which calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onRetryClick(View v) {
    }

    @Override
    public void offNetClick(View v) {
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        if (mPresenter == null) {
            return;
        }
        page = 0;
        startLocation();
    }
    @Subscriber
    public void onEvent(RefreshWelfareFragmentEvent event) {
        if (event!=null){
            sortType=event.sortType;
            rwList.scrollToPosition(0);
            headerText.setVisibility(View.GONE);
            headerLoadView.setVisibility(View.VISIBLE);
            swipeRefresh.setRefreshingAnim(true);

        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        startLocation();
    }

}
