/*
 * Drives a city-based discover screen: a top banner carousel with a fading background pager, two
 * auto-scrolling news tickers, a two-tab welfare pager and an event pager whose community tab
 * depends on login or member status. Loading is a chain. initData asks the presenter for the
 * welfare city list, and the reply (what 3) starts a location fix. The location callback picks the
 * city, builds the event tabs once, requests the home data and posts ChangeLocationEvent. The home
 * reply (what 1) fills the banners, and startRunBanners fills the tickers after fixed delays.
 * Presenter replies and a self-sent no-network message all arrive in handleMessage, keyed by
 * msg.what, while pull-to-refresh, tab reselection and the city picker result re-enter the chain
 * at locateAndLoad.
 */
package com.bralerel.android_vip.company.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.bralerel.android_vip.common.activity.BrowserAgentActivity;
import com.bralerel.android_vip.common.adapter.FragmentListAdapter;
import com.bralerel.android_vip.common.event.AppNetWorkChangeEvent;
import com.bralerel.android_vip.common.event.PermissionChangeEvent;
import com.bralerel.android_vip.common.event.TabSelectedEvent;
import com.bralerel.android_vip.common.utils.LocationHelper;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.utils.UrlParamParser;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.banner.transformer.FadePageTransformer;
import com.bralerel.android_vip.common.widget.banner.transformer.UpFadePageTransformer;
import com.bralerel.android_vip.common.widget.banner.transformer.ZoomPageTransformer;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.common.widget.indicator.MagicIndicator;
import com.bralerel.android_vip.common.widget.indicator.ViewPagerHelper;
import com.bralerel.android_vip.common.widget.indicator.buildins.commonnavigator.CommonNavigator;
import com.bralerel.android_vip.common.widget.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.bralerel.android_vip.common.widget.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.bralerel.android_vip.common.widget.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.bralerel.android_vip.common.widget.indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.bralerel.android_vip.common.widget.indicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView;
import com.bralerel.android_vip.common.widget.mzbanner.FixedSpeedScroller;
import com.bralerel.android_vip.common.widget.mzbanner.MZBannerView;
import com.bralerel.android_vip.common.widget.mzbanner.holder.DiscoverBannerViewHolder;
import com.bralerel.android_vip.common.widget.mzbanner.holder.MZHolderCreator;
import com.bralerel.android_vip.common.widget.mzbanner.holder.MZViewHolder;
import com.bralerel.android_vip.common.widget.mzbanner.holder.RunEventViewHolder;
import com.bralerel.android_vip.common.widget.mzbanner.holder.RunWelfareViewHolder;
import com.bralerel.android_vip.company.model.entity.ChangeLocationEvent;
import com.bralerel.android_vip.company.model.entity.CityBundleBean;
import com.bralerel.android_vip.company.model.entity.CityListBean;
import com.bralerel.android_vip.company.model.entity.DiscoverHomeBean;
import com.bralerel.android_vip.company.model.entity.LaifuRsultBean;
import com.bralerel.android_vip.company.ui.activity.KrWelfareDetailActivity;
import com.bralerel.android_vip.company.ui.activity.WelfareActivity;
import com.bralerel.android_vip.company.ui.activity.WelfareLocationCityActivity;
import com.bralerel.android_vip.company.ui.adapter.CompanyFragmentAdapter;
import com.bralerel.android_vip.company.welfare.WelfarePresenter;
import com.bralerel.android_vip.krbase.base.BaseFragment;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.Logger;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.main.model.entity.UmengAgent;
import com.bralerel.android_vip.main.ui.activity.EventDetailsActivity;
import com.bralerel.android_vip.main.ui.activity.EventListActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 发现模块
 */
public class DiscoverFragment extends BaseFragment implements MultiStateView.OnRetryClickListener, MvpView {
    @BindView(R.id.discover_rv_banner)
    MZBannerView discoverRvBanner;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.rl_discover_banner)
    RelativeLayout discoverBanner_layout;
    @BindView(R.id.div_tab_bar)
    View divTabBar;
    /**
     * Background pager that follows the foreground banner position from onPageSelected; its alpha
     * is driven by the scroll listener so it fades as the banner scrolls away.
     */
    @BindView(R.id.banner_bg)
    ViewPager bannerBg;
    @BindView(R.id.sv_container)
    NestedScrollView svContainer;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.tv_banner_current_num)
    TextView tvBannerCurrentNum;
    @BindView(R.id.tv_banner_sun_num)
    TextView tvBannerSunNum;
    /**
     * Vertical ticker of activity news; it is filled one second after home data arrives, and its
     * clicks index discoverHome.getActivityNews() by position.
     */
    @BindView(R.id.run_event_viewpager)
    MZBannerView runEventViewpager;
    /**
     * Vertical ticker of coupon news; it is filled two seconds after home data arrives, and its
     * clicks index discoverHome.getCouponNews() by position.
     */
    @BindView(R.id.run_welfare_viewpager)
    MZBannerView runWelfareViewpager;
    @BindView(R.id.tv_welfare_right_title)
    TextView tvWelfareRightTitle;
    @BindView(R.id.discover_welfare_indicator)
    MagicIndicator discoverWelfareIndicator;
    @BindView(R.id.viewpager_main_discover_welfare)
    ViewPager viewpagerMainDiscoverWelfare;
    @BindView(R.id.discover_event_indicator)
    MagicIndicator discoverEventIndicator;
    @BindView(R.id.tv_event_right_title)
    TextView tvEventRightTitle;
    @BindView(R.id.viewpager_main_discover_event)
    ViewPager viewpagerMainDiscoverEvent;
    @BindView(R.id.rl_top_title)
    RelativeLayout rlTopTitle;
    @BindView(R.id.tv_city_title)
    TextView tvCityTitle;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.title_1)
    TextView title1;
    @BindView(R.id.ll_discover_num)
    LinearLayout llDiscoverNum;
    @BindView(R.id.fl_bg_discover)
    FrameLayout flBgDiscover;
    /**
     * Adapter of the event pager; it is created once in setupEventTabs, and PermissionChangeEvent
     * later inserts or removes the community page at index 0.
     */
    private CompanyFragmentAdapter eventPagerAdapter;
    private PagerAdapter bannerAdapter;
    private String[] welfareTitles;
    private String[] eventTitles;
    private List<Fragment> welfareFragments;
    /**
     * Welfare cities from the last non-null city-list reply; null or empty means none loaded yet,
     * which several handleMessage branches treat as the condition for the error state.
     */
    private ArrayList<CityListBean.City> cityList;
    private FragmentListAdapter welfarePagerAdapter;
    /**
     * Holds the current location client; locateAndLoad stops and discards any previous client
     * before starting a new one, so only one fix is pending at a time.
     */
    private LocationHelper locationHelper;
    /**
     * Latitude and longitude stay null until the first location callback and are then kept as
     * decimal strings built from the double values.
     */
    private String cityName, latitude, longitude;
    private CommonNavigator welfareNavigator;
    private DiscoverWelfareFragment userLifeFragment;
    private DiscoverWelfareFragment enterpriseServiceFragment;
    private CommonNavigator eventNavigator;
    /**
     * cityId 0 means no city known yet; lastCityId is 0 until the first location callback
     * finishes, which lets that callback build the event tabs exactly once.
     */
    private int cityId, lastCityId;
    /**
     * Number of event tabs, 3 with the community tab and 2 without; it maps pager positions to
     * enter types and decides which way PermissionChangeEvent toggles.
     */
    private int eventTabCount;
    /**
     * Position the banner had before the current onPageSelected call, used to spot a wrap between
     * the first and last banner.
     */
    private int lastBannerPosition;

    private ImageLoader imageLoader;
    private CenterLoadDialog loadDialog;
    /**
     * True once the user picked a city (from prefs or the picker); while true, the location
     * callback keeps cityId and cityName instead of deriving them from the fix.
     */
    private boolean hasSelectedCity;
    private DiscoverHomeBean discoverHome;
    /**
     * Banner list reused across reloads: handleMessage clears and refills it, and the click
     * listener indexes it by page position.
     */
    private List<DiscoverHomeBean.BannersBean> banners = new ArrayList<>();
    private List<DiscoverHomeBean.ActivityNewsBean> activityNewsList = new ArrayList<>();
    private List<DiscoverHomeBean.CouponNewsBean> couponNewsList = new ArrayList<>();
    /**
     * Enter type passed to the event list screen; it stays null until the event pager fires its
     * first onPageSelected.
     */
    private String eventEnterType;

    /**
     * 是否是深色模式
     */
    private boolean titleDark;
    /**
     * 无轮播图
     */
    private boolean noBanner;
    private static int titleNormalColor = R.color.gray6;//tabLayout 文字颜色
    private static int titleSelectedColor = R.color.black1;//tabLayout 选择后文字颜色

    private void launchMiniProgram(String originalId, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(WEApplication.getInstance(), "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // 填小程序原始id
        req.userName = originalId;
        //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.path = path;
        //拉起小程序的类型
        req.miniprogramType = 0;
        api.sendReq(req);
    }

    /**
     * Last clicked banner URL, shared between the banner click handler and handleMessage case 101,
     * which appends the returned token to it and opens it.
     */
    private String bannerUrl;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_discover, container, false);
    }


    /**
     * Only request code 101, the city picker opened from rl_top_title, is handled; a cancelled
     * picker that returns no Intent leaves the city untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 101://城市选择
                cityId = data.getIntExtra("cityId", 0);
                cityName = data.getStringExtra("cityName");
                // A picker result normally sets this true, so the next location fix keeps the
                // picked city instead of replacing it with the located one.
                hasSelectedCity = data.getBooleanExtra("isSelect", false);
                tvCityTitle.setText(cityName);
                // The spinner is shown at once, and the reload runs 500 ms later through
                // locateAndLoad, which uses the new cityId for the home request and the
                // ChangeLocationEvent.
                swipeRefresh.setRefreshing(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        locateAndLoad();
                    }
                }, 500);
                break;
        }
    }

    /**
     * The returned presenter is kept by the base class; request methods below read it through the
     * inherited presenter field and cast it back to WelfarePresenter.
     */
    @Override
    public WelfarePresenter obtainPresenter() {
        return new WelfarePresenter(PresenterFactory.getInstance(getActivity()));
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The value from getAppComponent is kept as the image loader.
        imageLoader = PresenterFactory.getInstance(getActivity()).getAppComponent();
        multiStateView.setOnRetryClickListener(this);
        // The saved city wins over the located one; a saved id of 0 means nothing was saved, so
        // hasSelectedCity stays false and location decides the city.
        cityId = SharedPrefs.getWelfareCityId();
        cityName = SharedPrefs.getWelfareCityName();
        if (cityId != 0) {
            tvCityTitle.setText(cityName);
            hasSelectedCity = true;
        } else {
            hasSelectedCity = false;
        }
        setupSwipeRefresh();
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(true);
        }
        //延迟加载TabLayout
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Welfare tabs are built with the cityId, latitude and longitude current at this
                // moment; latitude and longitude are usually still null here because no fix has
                // arrived yet.
                setupWelfareTabs();
            }
        }, 100);

        // Listeners must be attached before any data arrives, since the home reply starts the
        // banner, and its page changes drive bannerBg and the page counter.
        initBannerListeners();
        bannerBg.setPageTransformer(true, new FadePageTransformer());
        bannerBg.setAdapter(bannerAdapter);
        // Both tickers advance every 2500 ms with a 500 ms slide; the indicators are hidden
        // because the top banner shows its own current and total counter.
        runEventViewpager.setDelayedTime(2500);
        runWelfareViewpager.setDelayedTime(2500);
        runEventViewpager.setDuration(500);
        runWelfareViewpager.setDuration(500);
        discoverRvBanner.setIndicatorVisible(false);
        runEventViewpager.setIndicatorVisible(false);
        runWelfareViewpager.setIndicatorVisible(false);
        discoverRvBanner.getViewPager().setPageTransformer(true, new ZoomPageTransformer());
        runEventViewpager.getViewPager().setPageTransformer(true, new UpFadePageTransformer());
        runWelfareViewpager.getViewPager().setPageTransformer(true, new UpFadePageTransformer());
        // Starts the load chain; everything else (location, home data, tickers) follows from the
        // city-list reply handled in case 3.
        requestWelfareCities();
        // 无网状态下 默认为北京
        if (!ImageUrlUtils.isNetworkConnected(WEApplication.getInstance())) {
            cityName = getString(R.string.beijing);
            cityId = 1;
            tvCityTitle.setText(cityName);
        }
    }

    /**
     * Fills the two tickers from discoverHome, one second and two seconds later; each runnable
     * first checks that its view is still bound, because the fragment view may be gone by the time
     * it runs.
     */
    private void startRunBanners() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (runEventViewpager == null) {
                    return;
                }
                // An empty or missing list hides the ticker; a single item is shown without
                // scrolling or autoplay, since auto-advancing one page would only repeat it.
                if (discoverHome.getActivityNews() != null && discoverHome.getActivityNews().size() > 0) {
                    if (runEventViewpager == null) {
                        return;
                    }
                    runEventViewpager.setVisibility(View.VISIBLE);
                    // The list is cleared and refilled in place so the same instance is handed to
                    // setPages on every reload.
                    activityNewsList.clear();
                    activityNewsList.addAll(discoverHome.getActivityNews());
                    runEventViewpager.setPages(activityNewsList, new MZHolderCreator() {
                        @Override
                        public MZViewHolder createViewHolder() {
                            return new RunEventViewHolder();
                        }
                    });
                    if (activityNewsList.size() == 1) {
                        runEventViewpager.setNoScroll(true);
                    } else {
                        runEventViewpager.setNoScroll(false);
                        runEventViewpager.start();
                    }
                } else {
                    if (runEventViewpager != null) {
                        runEventViewpager.setVisibility(View.GONE);
                    }
                }
            }
        }, 1000);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (runWelfareViewpager == null) {
                    return;
                }
                // Same rules as the event ticker: hide when empty, freeze when there is exactly
                // one item, otherwise autoplay.
                if (discoverHome.getCouponNews() != null && discoverHome.getCouponNews().size() > 0) {
                    runWelfareViewpager.setVisibility(View.VISIBLE);
                    couponNewsList.clear();
                    couponNewsList.addAll(discoverHome.getCouponNews());
                    runWelfareViewpager.setPages(couponNewsList, new MZHolderCreator() {
                        @Override
                        public MZViewHolder createViewHolder() {
                            return new RunWelfareViewHolder();
                        }
                    });
                    if (couponNewsList.size() == 1) {
                        runWelfareViewpager.setNoScroll(true);
                    } else {
                        runWelfareViewpager.setNoScroll(false);
                        runWelfareViewpager.start();
                    }
                } else {
                    runWelfareViewpager.setVisibility(View.GONE);
                }
            }
        }, 2000);
    }

    // 初始化活动TabLayout
    private void setupEventTabs() {
        // Tab order is community, local, line; without the DiscoverBase permission the community
        // entry is left out, so the titles array, the tab list and eventTabCount all hold 2
        // entries instead of 3.
        List<DiscoverEventTab> discoverEventTabs = new ArrayList<>();
        if (KrPermission.checkLoginOrMember("DiscoverBase")) {
            eventTitles = new String[]{getString(R.string.discover_event_community), getString(R.string.discover_event_local), getString(R.string.discover_event_line)};
            discoverEventTabs.add(new DiscoverEventTab(cityId, "community"));
            eventTabCount = 3;
        } else {
            eventTitles = new String[]{getString(R.string.discover_event_local), getString(R.string.discover_event_line)};
            eventTabCount = 2;
        }
        discoverEventTabs.add(new DiscoverEventTab(cityId, "local"));
        discoverEventTabs.add(new DiscoverEventTab(cityId, "line"));
        eventNavigator = new CommonNavigator(getActivity());
        eventNavigator.setAdapter(new EventTitleAdapter());
        discoverEventIndicator.setNavigator(eventNavigator);
        // This adapter uses getFragmentManager() while the welfare adapter uses the activity's
        // support manager; PermissionChangeEvent edits this adapter's list in place later.
        eventPagerAdapter = new CompanyFragmentAdapter(getFragmentManager(), discoverEventTabs);
        viewpagerMainDiscoverEvent.setAdapter(eventPagerAdapter);
        // An offscreen limit of 2 keeps all three event pages alive, so switching tabs does not
        // rebuild them.
        viewpagerMainDiscoverEvent.setOffscreenPageLimit(2);
        ViewPagerHelper.bind(discoverEventIndicator, viewpagerMainDiscoverEvent);
    }

    //初始化福利 TabLayout 福利
    private void setupWelfareTabs() {
        welfareTitles = new String[]{getString(R.string.vip_welfare), getString(R.string.company_welfare)};
        welfareNavigator = new CommonNavigator(getActivity());
        welfareNavigator.setAdapter(new WelfareTitleAdapter());
        discoverWelfareIndicator.setNavigator(welfareNavigator);
        ViewPagerHelper.bind(discoverWelfareIndicator, viewpagerMainDiscoverWelfare);
        welfareFragments = new ArrayList<>();
        //兴趣生活福利
        if (userLifeFragment == null) {
            userLifeFragment = DiscoverWelfareFragment.newInstance(new CityBundleBean("USERLIFE", cityId, latitude, longitude));
        }
        //企业服务福利
        if (enterpriseServiceFragment == null) {
            enterpriseServiceFragment = DiscoverWelfareFragment.newInstance(new CityBundleBean("ENTERPRISESERVICE", cityId, latitude, longitude));
        }
        welfareFragments.add(userLifeFragment);
        welfareFragments.add(enterpriseServiceFragment);
        // The activity's support fragment manager owns these pages, not the fragment's own
        // manager.
        welfarePagerAdapter = new FragmentListAdapter(getActivity().getSupportFragmentManager(), welfareFragments);
        viewpagerMainDiscoverWelfare.setAdapter(welfarePagerAdapter);
    }

    //设置下拉刷新
    private void setupSwipeRefresh() {
        swipeRefresh.setColorSchemeColors(Color.parseColor("#282624"));
        // A pull waits 500 ms before reloading; reloading goes through locateAndLoad, so every
        // refresh also takes a new location fix.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //延迟加载
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        locateAndLoad();
                    }
                }, 500);
            }
        });
    }

    //请求发现页首页数据
    private void requestDiscoverHome() {
        if (presenter == null) {
            return;
        }
        ((WelfarePresenter) presenter).loadDiscoverHome(Message.obtain(this, cityId));
    }

    //请求福利城市列表
    private void requestWelfareCities() {
        ((WelfarePresenter) presenter).loadCouponCityList(Message.obtain(this));
    }

    /**
     * 定位并加载数据
     */
    private void locateAndLoad() {
        if (!ImageUrlUtils.isNetworkConnected(WEApplication.getInstance())) {
            Message msg = Message.obtain(this);
            msg.what = -999999;
            msg.args = new Object[]{false};
            msg.sendToTarget();
            return;
        }

        // Stopping and clearing the old client keeps an earlier request from delivering a second
        // callback after the new one starts.
        if (locationHelper != null && locationHelper.locationClient != null) {
            locationHelper.locationClient.stop();
            locationHelper.locationClient = null;
        }
        locationHelper = new LocationHelper(getActivity());
        try {
            locationHelper.setLocationListener(new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    // A callback arriving after the fragment is detached is dropped, because
                    // getString and the views below need a live activity.
                    if (getActivity() == null) {
                        return;
                    }
                    longitude = location.getLongitude() + "";
                    latitude = location.getLatitude() + "";
                    Logger.log("福利定位-->经度：" + longitude);
                    Logger.log("福利定位-->纬度：" + latitude);
                    SharedPrefs.setLatitude(latitude);
                    SharedPrefs.setLongitude(longitude);
                    // Only one fix is wanted, so the client is stopped and cleared as soon as the
                    // first location arrives.
                    if (locationHelper != null && locationHelper.locationClient != null) {
                        locationHelper.locationClient.stop();
                        locationHelper.locationClient = null;
                    }
                    // Matching is by containment: a located name like Shanghai City matches a list
                    // entry Shanghai. Each non-matching entry before a hit sets the Beijing
                    // fallback, and a later hit overwrites it, so Beijing with id 1 remains only
                    // when no entry is contained. If location gives no city name, the city is left
                    // as it was unless the list is empty.
                    if (!hasSelectedCity) {
                        cityName = location.getCity();
                        if (cityName != null && cityList != null) {
                            for (CityListBean.City city : cityList) {
                                if (cityName.contains(city.getName())) {
                                    cityName = city.getName();
                                    cityId = city.getCityId();
                                    break;
                                } else {
                                    cityName = getString(R.string.beijing);
                                    cityId = 1;
                                }
                            }
                        }
                        if (cityList == null || cityList.size() == 0) {
                            cityName = getString(R.string.beijing);
                            cityId = 1;
                        }
                        if (tvCityTitle != null)
                            tvCityTitle.setText(cityName);
                    }
                    // The event tabs need a cityId, so they are built here on the first callback;
                    // later callbacks do not rebuild them, and existing tabs keep the city they
                    // were created with.
                    if (lastCityId == 0)
                        setupEventTabs();
                    lastCityId = cityId;
                    requestDiscoverHome();
                    // Other listeners learn the new city and coordinates only through this
                    // broadcast.
                    EventBus.getDefault().post(new ChangeLocationEvent(cityId, latitude, longitude));
                }
            });
            // Any exception while attaching the listener or starting the client is caught, and
            // then no location callback, home request or broadcast follows.
            locationHelper.locationClient.start();
        } catch (Exception e) {
        }
    }


    /**
     * Height of the banner block, read again on every scroll event; it is 0 while the banner is
     * GONE.
     */
    private float scrollThreshold;

    private void initBannerListeners() {
        try {
            // Swaps the private mScroller of bannerBg for a FixedSpeedScroller with an 800 ms
            // linear-out-slow-in duration, so background transitions are slower than the
            // foreground banner; if the field cannot be found or set, the error is printed and the
            // default scroller stays.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            FixedSpeedScroller fixedSpeedScroller = new FixedSpeedScroller(WEApplication.getInstance(), new LinearOutSlowInInterpolator());
            fixedSpeedScroller.setmDuration(800);
            field.setAccessible(true);
            try {
                field.set(bannerBg, fixedSpeedScroller);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        discoverRvBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                if (!KrPermission.checkLogin(getActivity())) {
                    return;
                }
                ((WelfarePresenter) presenter).recordStatistics(Message.obtain(DiscoverFragment.this, "RECOMMENDBANNER", banners.get(position).getBannerId()));
                bannerUrl = banners.get(position).getTargetUrl();
                if (bannerUrl.startsWith("http")) {
                    // The token reply comes back as what 101, and handleMessage then appends it to
                    // bannerUrl; that is why the URL is stored in a field and not in a local.
                    if (bannerUrl.contains("laifuzg")) {
                        ((WelfarePresenter) presenter).loadLaifu(Message.obtain(DiscoverFragment.this, "http://203.0.113.10:3344/api/Service/GetToken?type=partner&MemberID=" + SharedPrefs.getId()));
                        return;
                    }
                } else {
                    if (bannerUrl.startsWith("KrAppPush://ACTIVITY")) {
                        Intent intent = new Intent(getActivity(), EventDetailsActivity.class);
                        UrlParamParser parser = new UrlParamParser();
                        parser.parseQuery(bannerUrl);
                        // An empty or missing id parameter ignores the click; a present id must be
                        // a decimal integer for Integer.valueOf.
                        if (TextUtils.isEmpty(parser.getParam("id"))) {
                            return;
                        }
                        intent.putExtra("EXTRA_NOTICE_ID", Integer.valueOf(parser.getParam("id")));
                        startActivity(intent);
                        return;
                    } else if (bannerUrl.startsWith("KrAppPush://COUPON")) {
                        Intent intent = new Intent(getActivity(), KrWelfareDetailActivity.class);
                        UrlParamParser parser = new UrlParamParser();
                        parser.parseQuery(bannerUrl);
                        if (TextUtils.isEmpty(parser.getParam("id"))) {
                            return;
                        }
                        intent.putExtra("extra_welfare_id", Integer.valueOf(parser.getParam("id")));
                        startActivity(intent);
                        return;
                    } else if (bannerUrl.startsWith("wxmp://")) {
                        UrlParamParser parser = new UrlParamParser();
                        parser.parseWxParams(bannerUrl);
                        launchMiniProgram(parser.getParam("originalId"), parser.getParam("path"));
                        return;
                    }
                    // Plain addresses without a scheme, for example a bare host and path, become
                    // http URLs before the laifuzg check and the browser launch.
                    bannerUrl = "http://" + bannerUrl;
                }
                if (bannerUrl.contains("laifuzg")) {
                    ((WelfarePresenter) presenter).loadLaifu(Message.obtain(DiscoverFragment.this, "http://203.0.113.10:3344/api/Service/GetToken?type=partner&MemberID=" + SharedPrefs.getId()));
                    return;
                }
                Intent intent = new Intent(getActivity(), BrowserAgentActivity.class);
                intent.putExtra("url", bannerUrl);
                startActivity(intent);
            }
        });
        // Both ticker listeners read the item id from discoverHome by page position, so they rely
        // on the ticker still showing the lists from the latest home reply.
        runEventViewpager.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                if (!KrPermission.checkLogin(getActivity())) {
                    return;
                }
                UmengAgent.onEvent(getActivity(), "discover_event_runtextevent");
                Intent i = new Intent(getActivity(), EventDetailsActivity.class);
                i.putExtra("EXTRA_NOTICE_ID", discoverHome.getActivityNews().get(position).getId());
                startActivity(i);
            }
        });
        runWelfareViewpager.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                if (!KrPermission.checkLogin(getActivity())) {
                    return;
                }
                UmengAgent.onEvent(getActivity(), "discover_welfare_runtextevent");
                Intent i = new Intent(getActivity(), KrWelfareDetailActivity.class);
                i.putExtra("extra_welfare_id", discoverHome.getCouponNews().get(position).getId());
                startActivity(i);
            }
        });
        discoverRvBanner.addPageChangeLisnter(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Keeps the one-based counter and the background pager in step with the banner. With
            // more than 2 banners, moving between the first and last position, for example from 4
            // to 0 out of 5, jumps the background without animation so it does not slide past
            // every page in between.
            @Override
            public void onPageSelected(int position) {
                if (tvBannerCurrentNum != null)
                    tvBannerCurrentNum.setText((position + 1) + "");
                if (bannerBg != null) {
                    if (banners.size() > 2 && (lastBannerPosition == 0 || lastBannerPosition == banners.size() - 1) && (position == 0 || position == banners.size() - 1)) {
                        bannerBg.setCurrentItem(position, false);
                    } else {
                        bannerBg.setCurrentItem(position);
                    }
                }
                lastBannerPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewpagerMainDiscoverEvent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With only 2 tabs the community page is absent, so the position is shifted by
                // one: position 0 becomes 1 (localevent) and position 1 becomes 2 (onlineevent).
                switch (eventTabCount == 3 ? position : position + 1) {
                    case 0:
                        eventEnterType = "communityevent";
                        break;
                    case 1:
                        eventEnterType = "localevent";
                        break;
                    case 2:
                        eventEnterType = "onlineevent";
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Recolours the title bar as the page scrolls: over the top half of the banner height the
        // title is white, past half it turns dark and the divider shows; once past the banner, or
        // when there is no banner, it is dark on a fully opaque white bar.
        svContainer.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                scrollThreshold = discoverBanner_layout.getHeight();

                if (scrollY < scrollThreshold && !noBanner) {
                    //渐变
                    if (scrollY <= scrollThreshold / 2) {//白色
                        titleDark = false;
                        ivArrow.setImageResource(R.drawable.icon_right_lower_white2);
                        title1.setTextColor(getResources().getColor(R.color.white));
                        tvCityTitle.setTextColor(getResources().getColor(R.color.white));
                        divTabBar.setVisibility(View.GONE);
                    } else {
                        divTabBar.setVisibility(View.VISIBLE);
                        titleDark = true;
                        ivArrow.setImageResource(R.drawable.icon_right_lower_black2);
                        title1.setTextColor(getResources().getColor(R.color.black3));
                        tvCityTitle.setTextColor(getResources().getColor(R.color.black3));
                    }

                    // value is negative inside this branch, and bannerBg uses its absolute value:
                    // with a banner height of 400 and scrollY 100, value is -0.75, so the
                    // background alpha is 0.75, reaching 0 as scrollY nears 400.
                    float value = (scrollY - scrollThreshold) / scrollThreshold;
                    float alpha = 255 * value;
                    alpha = alpha > 255 ? 255 : alpha;

                    llTitle.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    bannerBg.setAlpha(Math.abs(value));
                } else {
                    titleDark = true;
                    if (scrollY <= scrollThreshold / 2) {
                        divTabBar.setVisibility(View.GONE);
                    } else {
                        divTabBar.setVisibility(View.VISIBLE);
                    }
                    llTitle.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    bannerBg.setAlpha(0);
                    ivArrow.setImageResource(R.drawable.icon_right_lower_black2);
                    title1.setTextColor(getResources().getColor(R.color.black3));
                    tvCityTitle.setTextColor(getResources().getColor(R.color.black3));
                }
            }
        });
    }

    //无轮播图状态
    private void showNoBannerState() {
        titleDark = true;
        divTabBar.setVisibility(View.GONE);
        llTitle.setBackgroundColor(Color.argb(255, 255, 255, 255));
        bannerBg.setAlpha(0);
        ivArrow.setImageResource(R.drawable.icon_right_lower_black2);
        title1.setTextColor(getResources().getColor(R.color.black3));
        tvCityTitle.setTextColor(getResources().getColor(R.color.black3));
    }


    @Override
    public void handleMessage(Message msg) {
        if (multiStateView == null) {
            return;
        }
        hideLoading();

        switch (msg.what) {
            case -1:
                break;
            // The error screen replaces content only if no city list was ever loaded; with a list
            // already shown, the old content stays and only the spinner stops.
            case -999999://无网络
                if (cityList == null || cityList.size() == 0) {
                    multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                }
                if (swipeRefresh == null) {
                    return;
                }
                swipeRefresh.setRefreshing(false);
                break;
            // Shows the error state only when no city list is loaded; it returns without stopping
            // the refresh spinner.
            case -3:
                if (cityList == null || cityList.size() == 0)
                    multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                return;
            case 1://福利
                // A null DiscoverHomeBean keeps the previous banners and leaves the spinner
                // running, because the method returns before setRefreshing(false).
                discoverHome = (DiscoverHomeBean) msg.obj;
                if (discoverHome == null) {
                    return;
                }
                banners.clear();
                if (discoverHome.getBanners() != null)
                    banners.addAll(discoverHome.getBanners());
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) multiStateView.getLayoutParams();
                // With no banners the banner block is hidden and the content gets a 10 dp top
                // margin; otherwise the margin is reset to 0 and the counter starts at 1 of
                // banners.size().
                if (banners == null || banners.size() == 0) {//无数据
                    discoverBanner_layout.setVisibility(View.GONE);
                    noBanner = true;
                    showNoBannerState();
                    layoutParams.topMargin = ViewUtils.dp2px(10f);
                } else {
                    layoutParams.topMargin = 0;
                    noBanner = false;
                    discoverBanner_layout.setVisibility(View.VISIBLE);
                    tvBannerSunNum.setText(banners.size() + "");
                    tvBannerCurrentNum.setText("1");
                    if (bannerAdapter != null)
                        bannerAdapter.notifyDataSetChanged();
                    discoverRvBanner.setPages(banners, new MZHolderCreator() {
                        @Override
                        public MZViewHolder createViewHolder() {
                            return new DiscoverBannerViewHolder();
                        }
                    });
                    // A single banner hides the counter and disables swiping and autoplay.
                    if (banners.size() == 1) {
                        llDiscoverNum.setVisibility(View.GONE);
                        discoverRvBanner.setNoScroll(true);
                    } else {
                        llDiscoverNum.setVisibility(View.VISIBLE);
                        discoverRvBanner.setNoScroll(false);
                        discoverRvBanner.start();
                    }
                }
                multiStateView.setLayoutParams(layoutParams);
                // The tickers are refreshed after the banner, on every home reply, including one
                // without banners.
                startRunBanners();
                if (swipeRefresh == null) {
                    return;
                }
                swipeRefresh.setRefreshing(false);
                break;
            case 3://福利城市列表
                // A null body keeps any list loaded earlier; only when none exists does the error
                // state show. A non-null body replaces the list and continues the chain with a
                // fresh location fix.
                CityListBean holder = (CityListBean) msg.obj;
                if (holder != null) {
                    cityList = holder.getCityList();
                    locateAndLoad();
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                } else if (cityList == null || cityList.size() == 0) {
                    multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                }
                break;
            case 101:
                // Adds customerId and the returned signature as the token to the stored banner
                // URL, using & when a query already exists; otherwise one trailing slash is
                // removed first, so a URL ending in /page/ becomes /page?customerId=...&token=....
                // Then it opens the result in the browser.
                LaifuRsultBean bean = (LaifuRsultBean) msg.obj;
                if (bean != null) {
                    if (bannerUrl.contains("?")) {
                        bannerUrl = bannerUrl + "&customerId=" + SharedPrefs.getId() + "&token=" + bean.getSignature();
                    } else {
                        if (bannerUrl.endsWith("/"))
                            bannerUrl = bannerUrl.substring(0, bannerUrl.length() - 1);
                        bannerUrl = bannerUrl + "?customerId=" + SharedPrefs.getId() + "&token=" + bean.getSignature();
                    }
                    ToastTools.showShort(getActivity(), bannerUrl);
                    Intent intent = new Intent(getActivity(), BrowserAgentActivity.class);
                    intent.putExtra("url", bannerUrl);
                    startActivity(intent);
                }
                break;
        }
    }


    /**
     * The dialog is created lazily on first use and reused afterwards.
     */
    @Override
    public void showLoading() {
        if (loadDialog == null)
            loadDialog = new CenterLoadDialog(getActivity());
        loadDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadDialog != null)
            loadDialog.dismiss();
    }

    @Override
    public void onRetryClick(View view) {

    }

    /**
     * Retry from the no-network state shows the loading view and restarts the chain from the
     * city-list request.
     */
    @Override
    public void offNetClick(View view) {
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        requestWelfareCities();
    }

    /**
     * The event link needs login and passes the city, its name and the current enter type; the
     * welfare link passes the city and coordinates without a login check; the city title opens the
     * picker with request code 101.
     */
    @OnClick({R.id.tv_welfare_right_title, R.id.tv_event_right_title, R.id.rl_top_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_event_right_title:
                if (!KrPermission.checkLogin(getActivity())) {
                    return;
                }
                UmengAgent.onEvent(getActivity(), "discover_more_event");
                Intent i = new Intent(getActivity(), EventListActivity.class);
                i.putExtra("extra_event_city_id", cityId);
                i.putExtra("extra_event_enter_type", eventEnterType);
                i.putExtra("extra_event_city_name", cityName);
                startActivity(i);
                break;
            case R.id.tv_welfare_right_title:
                UmengAgent.onEvent(getActivity(), "discover_more_welfare_service");
                Intent welfareI = new Intent(getActivity(), WelfareActivity.class);
                welfareI.putExtra(WelfareActivity.EXTRA_CITY_ID, cityId);
                welfareI.putExtra(WelfareActivity.EXTRA_LATITUDE, latitude);
                welfareI.putExtra(WelfareActivity.EXTRA_LONGITUDE, longitude);
                startActivity(welfareI);
                break;
            case R.id.rl_top_title:
                // With no city name there is nothing to show in the picker yet, so the click
                // triggers a new location fix instead.
                if (TextUtils.isEmpty(cityName)) {
                    locateAndLoad();
                    return;
                }
                UmengAgent.onEvent(getActivity(), "click_tab_welfare_city");
                Intent intent = new Intent(getActivity(), WelfareLocationCityActivity.class);
                intent.putParcelableArrayListExtra("list_key", cityList);
                startActivityForResult(intent, 101);
                break;
        }
    }

    @Subscriber
    public void onEvent(AppNetWorkChangeEvent event) {
        requestWelfareCities();
    }

    @Subscriber
    //权限发生变化 刷新界面
    public void onEvent(PermissionChangeEvent event) {
        if (discoverEventIndicator == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = discoverEventIndicator.getLayoutParams();
        if (eventTabCount == 2) {
            if (KrPermission.checkLoginOrMember("DiscoverBase")) {
                layoutParams.width = ViewUtils.dp2px(152f);
                discoverEventIndicator.setLayoutParams(layoutParams);
                eventTitles = new String[]{getString(R.string.discover_event_community), getString(R.string.discover_event_local), getString(R.string.discover_event_line)};
                eventNavigator = new CommonNavigator(getActivity());
                eventNavigator.setAdapter(new EventTitleAdapter());
                discoverEventIndicator.setNavigator(eventNavigator);
                DiscoverEventTab discoverEventTab = new DiscoverEventTab(cityId, "community");
                // The community page goes in at index 0, and the pager is moved there, so the new
                // tab is the one shown.
                eventPagerAdapter.addFragment(0, discoverEventTab);
                viewpagerMainDiscoverEvent.setCurrentItem(0);
                eventTabCount = 3;
            }
        } else {
            if (!KrPermission.checkLoginOrMember("DiscoverBase")) {
                layoutParams.width = ViewUtils.dp2px(102f);
                discoverEventIndicator.setLayoutParams(layoutParams);
                eventTitles = new String[]{getString(R.string.discover_event_local), getString(R.string.discover_event_line)};
                eventNavigator = new CommonNavigator(getActivity());
                eventNavigator.setAdapter(new EventTitleAdapter());
                discoverEventIndicator.setNavigator(eventNavigator);
                try {
                    // eventTabCount drops to 2 only when the removal succeeds; if removeFragment
                    // throws, the count stays at 3 while the titles already show 2.
                    eventPagerAdapter.removeFragment(0);
                    eventTabCount = 2;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        ViewPagerHelper.bind(discoverEventIndicator, viewpagerMainDiscoverEvent);
    }

    /**
     * Titles come from welfareTitles, so setupWelfareTabs must fill that array before this adapter
     * is asked for its count.
     */
    class WelfareTitleAdapter extends CommonNavigatorAdapter {
        @Override
        public int getCount() {
            return welfareTitles.length;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setLineHeight(ViewUtils.dp2px(3f));
            indicator.setRoundRadius(ViewUtils.dp2px(1.5f));
            // The welfare indicator line is 72 dp wide, twice the event indicator's 36 dp.
            indicator.setLineWidth(ViewUtils.dp2px(72f));
            indicator.setMode(1);
            indicator.setYOffset(ViewUtils.dp2px(5f));
            indicator.setColors(getResources().getColor(R.color.kr_yellow_main));
            return indicator;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int position) {
            ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
            titleView.setNormalColor(getResources().getColor(titleNormalColor));
            titleView.setSelectedColor(getResources().getColor(titleSelectedColor));
            titleView.setTextSize(18);
            // Unselected titles shrink to 0.888 of the 18 sp size and grow back when selected.
            titleView.setMinScale(0.888f);
            titleView.setPadding(ViewUtils.dp2px(8f), 0, ViewUtils.dp2px(8f), 0);
            titleView.setText(welfareTitles[position]);
            // A title tap moves the welfare pager; the bound ViewPagerHelper then keeps the
            // indicator in step.
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewpagerMainDiscoverWelfare.setCurrentItem(position);
                }
            });
            return titleView;
        }
    }

    /**
     * Reads eventTitles on every call, so PermissionChangeEvent swaps the array before creating a
     * new navigator with this adapter.
     */
    class EventTitleAdapter extends CommonNavigatorAdapter {
        @Override
        public int getCount() {
            return eventTitles.length;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(1);
            indicator.setLineHeight(ViewUtils.dp2px(3f));
            indicator.setRoundRadius(ViewUtils.dp2px(1.5f));
            indicator.setLineWidth(ViewUtils.dp2px(36f));
            indicator.setYOffset(ViewUtils.dp2px(3f));
            indicator.setColors(getResources().getColor(R.color.kr_yellow_main));
            return indicator;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int position) {
            ScaleTransitionPagerTitleView pagerView = new ScaleTransitionPagerTitleView(context);
            pagerView.setMinScale(0.888f);
            pagerView.setText(eventTitles[position]);
            pagerView.setNormalColor(getResources().getColor(titleNormalColor));
            pagerView.setSelectedColor(getResources().getColor(titleSelectedColor));
            pagerView.setTextSize(18);
            pagerView.setPadding(ViewUtils.dp2px(8f), 0, ViewUtils.dp2px(8f), 0);
            // A title tap selects the same index in the event pager, which works because titles
            // and pages are kept in the same order.
            pagerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewpagerMainDiscoverEvent.setCurrentItem(position);
                }
            });
            return pagerView;
        }
    }

    @Subscriber
    @SuppressLint("RestrictedApi")
    public void onEvent(TabSelectedEvent event) {
        if (event.position != 2) return;
        if (swipeRefresh != null) {
            if (svContainer.computeVerticalScrollOffset() > 0) {
                svContainer.scrollTo(0, 0);
            } else {
                if (!ImageUrlUtils.isNetworkConnected(WEApplication.getInstance())) {
                    ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
                } else {
                    swipeRefresh.setRefreshing(true);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            locateAndLoad();
                        }
                    }, 500);
                }
            }
        }
    }
}
