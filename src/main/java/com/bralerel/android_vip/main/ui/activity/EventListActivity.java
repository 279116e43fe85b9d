/*
 * Lists community events for a chosen city and community, pages through them, lets the user sign
 * up for an event and lets them change location from a drop-down panel. Requests go out through
 * CommunityPresenter as a Message that carries their arguments, and every reply comes back through
 * handleMessage, which dispatches on msg.what to the list, city-data and sign-up handlers. The
 * selected city and community ids, currentPage and activityList are shared state: each reload
 * passes the current ids, a page-1 load replaces activityList and load-more appends to it.
 * initData must run setupEventList before the first loadEvents so that the adapter exists when
 * results arrive.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.adapter.SpaceItemDecoration;
import com.bralerel.android_vip.common.event.CitySelectEvent;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.common.widget.loadview.KrLoadMoreView;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.ActivityInfoBean;
import com.bralerel.android_vip.main.model.entity.CityLocationBean;
import com.bralerel.android_vip.main.model.entity.CommunityActivityUpdateEvent;
import com.bralerel.android_vip.main.model.entity.CommunityLocationBean;
import com.bralerel.android_vip.main.model.entity.EventsListBean;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.main.model.entity.SinUpData;
import com.bralerel.android_vip.main.model.entity.UmengAgent;
import com.bralerel.android_vip.main.presenter.CommunityPresenter;
import com.bralerel.android_vip.main.ui.adapter.CityLocationAdapter2;
import com.bralerel.android_vip.main.ui.adapter.CommunityLocationAdapter;
import com.bralerel.android_vip.main.ui.adapter.LastEventAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Implements MvpView so the presenter can deliver its replies to handleMessage, and
 * MultiStateView's retry listener for the error state.
 */
public class EventListActivity extends BaseActivity implements MultiStateView.OnRetryClickListener, MvpView {

    @BindView(R.id.iv_back_image)
    LinearLayout ivBack;
    @BindView(R.id.tv_community_name)
    TextView tvCommunityName;
    @BindView(R.id.recyclerView)
    RecyclerView loadMoreRecyclerView;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.div_tab_bar)
    View divTabBar;
    @BindView(R.id.rl_all_group_show)
    RelativeLayout rlAllGroupShow;
    @BindView(R.id.switch_view_click)
    View switchViewClick;
    @BindView(R.id.rl_left_right)
    RelativeLayout rlLeftRight;
    @BindView(R.id.rv_left)
    RecyclerView rvLeft;
    @BindView(R.id.rv_right)
    RecyclerView rvRight;
    /**
     * Last list response received; handleEventList copies its page size into pageSize on each
     * load.
     */
    private EventsListBean eventsListBean = new EventsListBean();
    /**
     * Backing list shared with lastEventAdapter; rows are changed in place, so adapter positions
     * index straight into it.
     */
    private List<ActivityInfoBean> activityList = new ArrayList<>();
    private LastEventAdapter lastEventAdapter;
    /**
     * True while the location panel is open; the title click flips it and picking a community or
     * tapping the overlay sets it false.
     */
    private boolean expanded;
    private RotateAnimation rotateAnimation;
    private ObjectAnimator translateAnimator;
    private ObjectAnimator alphaAnimator;

    /**
     * Set on each child click and read by onSignUpSuccess, so the sign-up reply updates the row
     * that was tapped.
     */
    private int selectedPosition;//点击报名的位置
    /**
     * -1 only until initData replaces it with the saved city id; 0 refers to the extra entry that
     * handleMessage prepends.
     */
    private int selectedCityId = -1;//选中的城市id
    private int selectedCommunityId = -1;//选中的社区id
    /**
     * Starting value until the first reply; handleEventList overwrites it with the server's page
     * size, which the load-more check compares against.
     */
    private int pageSize = 10;
    /**
     * One-based page index: reset to 1 for fresh loads, increased before each load-more and
     * stepped back when that request fails.
     */
    private int currentPage = 1;
    private Intent intent;

    /**
     * Created on the first sign-up and reused; cases 3 and -3 of handleMessage dismiss it.
     */
    private CenterLoadDialog loadDialog;
    //城市
    private List<CityLocationBean.ItemBean> cityItems = new ArrayList<>();
    //社区
    private List<CommunityLocationBean> communityItems = new ArrayList<>();
    private CityLocationAdapter2 cityAdapter;
    private CommunityLocationAdapter communityAdapter;

    /**
     * Raw city reply; its item list becomes cityItems once the extra entries are inserted.
     */
    private CityLocationBean cityLocationBean;
    private String cityShortName;
    private String cityName, communityName;

    /**
     * Shows the blocking dialog and asks the presenter to sign up; the reply comes back as what 3
     * on success or -3 when the request ends, and both dismiss the dialog.
     */
    private void signUp(int activityId) {
        if (loadDialog == null) {
            loadDialog = new CenterLoadDialog(this);
        }
        loadDialog.show();
        ((CommunityPresenter) mPresenter).signUpEvent(Message.obtain(this, new Object[]{activityId}));

    }

    /**
     * The arguments are packed in a fixed order, and handleEventList and the error cases read
     * isLoadMore back at index 3 of objs, so the order must not change; zoneId receives the
     * community id.
     */
    private void loadEvents(int cityId, int zoneId, int pageNum, boolean isLoadMore) {
        //网络请求 获取活动列表
        ((CommunityPresenter) mPresenter).loadEventList(Message.obtain(this, new Object[]{cityId, zoneId, pageNum, isLoadMore}));
    }

    /**
     * Sets the adapter's load-more state from the page just received. With pageSize 10, a full
     * page of 10 calls loadMoreComplete so another page can be requested. A second page of 4
     * leaves 14 rows, which is not below 10, so loadMoreEnd() is called. A first page of 4 leaves
     * 4 rows, below 10, so loadMoreEnd(true) is used.
     */
    private void handleEventList(Message message) {
        eventsListBean = (EventsListBean) message.obj;
        pageSize = eventsListBean.getPageSize();
        boolean isLoadMore = (boolean) message.objs[3];
        // An empty reply shows the empty state only on a fresh load; on load-more it only ends
        // paging and keeps the rows already shown.
        if (eventsListBean.getItems() == null || eventsListBean.getItems().size() == 0) {
            if (!isLoadMore) {
                multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
            } else {
                lastEventAdapter.loadMoreEnd();
            }
        } else {
            multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
            // A fresh load replaces the list and load-more appends to it.
            if (!isLoadMore) {
                activityList.clear();
            }
            activityList.addAll(eventsListBean.getItems());
            if (eventsListBean.getItems().size() >= pageSize) {
                lastEventAdapter.loadMoreComplete();
            } else {
                if (activityList.size() < pageSize) {
                    lastEventAdapter.loadMoreEnd(true);
                } else {
                    lastEventAdapter.loadMoreEnd();
                }
            }
        }
        lastEventAdapter.notifyDataSetChanged();
    }

    /**
     * Opens or closes the location panel by sliding it vertically by its own height while fading
     * it. On close, the panel is set GONE only after the fade ends, so it stays visible during the
     * animation.
     */
    private void toggleLocationPanel(boolean isShow) {
        //没有选择之前 点击 无反应
        if (cityItems == null || cityItems.size() == 0)
            return;
        // Both lists are rebuilt from the current selection on every toggle, so reopening the
        // panel shows the saved city and community marked.
        setupLocationLists();

        rlLeftRight.setVisibility(View.VISIBLE);
        int h = rlLeftRight.getHeight();
        // Before the first layout pass the height is 0, which would make the slide do nothing. The
        // estimate is one 50dp row per city, so 6 cities give six times 50dp in pixels.
        if (h == 0) {
            // 如果布局未绘制完成，使用预估值算
            h = cityItems.size() * ViewUtils.dp2px(50);
        }
        if (isShow) {
            // The overlay view is visible only while the panel is open; Onclick closes the panel
            // when it is tapped.
            switchViewClick.setVisibility(View.VISIBLE);
            rotateAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setFillAfter(true);
            translateAnimator = ObjectAnimator.ofFloat(rlLeftRight, View.TRANSLATION_Y, -h, 0);
            alphaAnimator = ObjectAnimator.ofFloat(rlLeftRight, View.ALPHA, 0, 1);
        } else {
            switchViewClick.setVisibility(View.GONE);
            rotateAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setFillAfter(true);
            translateAnimator = ObjectAnimator.ofFloat(rlLeftRight, View.TRANSLATION_Y, 0, -h);
            alphaAnimator = ObjectAnimator.ofFloat(rlLeftRight, View.ALPHA, 1, 0);
            // Waits for the fade to end before hiding the panel, so the slide-out can be seen.
            alphaAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // unbind in the view binding sets rlLeftRight to null, so an animation that
                    // ends after that must not touch it.
                    if (rlLeftRight != null) {
                        rlLeftRight.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }

        rotateAnimation.setDuration(150);
        translateAnimator.setDuration(200);
        alphaAnimator.setDuration(200);
        translateAnimator.start();
        alphaAnimator.start();
    }

    //设置左右areaList
    private void setupLocationLists() {
        // Fills the right-hand list with the communities of selectedCityId and marks the saved
        // city and community as selected, then builds new adapters for both lists. If no city
        // matches, the right-hand list stays empty.
        communityItems.clear();
        for (CityLocationBean.ItemBean itemBean : cityItems) {
            if (itemBean.getId() == selectedCityId) {
                communityItems.addAll(itemBean.getCommunitys());
                itemBean.setSelected(true);
                break;
            }
        }
        for (CommunityLocationBean communityBean : communityItems) {
            if (selectedCommunityId == communityBean.getId()) {
                communityBean.setSelected(true);
                break;
            }
        }
        // New layout managers and adapters are made on every call and replace those from the
        // previous toggle.
        ViewUtils.configRecyclerView(rvLeft, new KrLayoutManager(this));
        ViewUtils.configRecyclerView(rvRight, new KrLayoutManager(this));
        cityAdapter = new CityLocationAdapter2(R.layout.item_event_location_city_, cityItems);
        communityAdapter = new CommunityLocationAdapter(R.layout.item_event_location__community, communityItems);
        cityAdapter.bindToRecyclerView(rvLeft);
        communityAdapter.bindToRecyclerView(rvRight);
        cityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the already selected city does nothing. Otherwise every city flag is
                // cleared, so only the tapped city stays marked, and the right-hand list is
                // refilled with its communities. No events load until a community is picked.
                if (cityItems.get(position) == null)
                    return;
                if (selectedCityId == cityItems.get(position).getId()) {
                    return;
                }
                for (CityLocationBean.ItemBean itemBean : cityItems) {
                    itemBean.setSelected(false);
                }

                selectedCityId = cityItems.get(position).getId();
                cityName = cityItems.get(position).getName();
                cityShortName = cityItems.get(position).getName();
                cityItems.get(position).setSelected(true);
                cityAdapter.notifyDataSetChanged();

                // The list is cleared and refilled rather than replaced, because communityAdapter
                // holds this same list object.
                communityItems.clear();
                for (CityLocationBean.ItemBean itemBean : cityItems) {
                    if (itemBean.getId() == selectedCityId) {
                        communityItems.addAll(itemBean.getCommunitys());
                        break;
                    }
                }
                communityAdapter.notifyDataSetChanged();
            }
        });
        communityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking a community commits both selections: it updates the title, shows the
                // loading state, reloads from page 1 and closes the panel.
                if (communityItems.get(position) == null) {
                    return;
                }
                //设置社区selected
                for (CommunityLocationBean communityBean : communityItems) {
                    communityBean.setSelected(false);
                }
                selectedCommunityId = communityItems.get(position).getId();//设择社区Id

                tvCommunityName.setText(CitySelectEvent.getTransitionName2(cityName, communityItems.get(position).getName()));
                multiStateView.setViewState(MultiStateView.ViewState.LOADING);
                // Reset so that later load-more requests count from the new community's first
                // page.
                currentPage = 1;
                //判断列表是不是在顶部   如果不是顶部   应该滑动到顶部
                if (null != loadMoreRecyclerView && loadMoreRecyclerView.computeVerticalScrollOffset() > 0) {
                    loadMoreRecyclerView.scrollToPosition(0);
                }
                loadEvents(selectedCityId, selectedCommunityId, currentPage, false);
                expanded = false;
                toggleLocationPanel(expanded);
            }
        });
    }


    /**
     * Sets up the main list with spacing, a load-more footer, row and child click handling and the
     * load-more callback; binding to the RecyclerView comes last, after every listener is set.
     */
    private void setupEventList() {
        ViewUtils.configRecyclerView(loadMoreRecyclerView, new KrLayoutManager(this));
        loadMoreRecyclerView.addItemDecoration(new SpaceItemDecoration(
                ViewUtils.dp2px(16),
                ViewUtils.dp2px(3),
                ViewUtils.dp2px(16),
                ViewUtils.dp2px(9),
                0, 0));
        lastEventAdapter = new LastEventAdapter(activityList);
        lastEventAdapter.setLoadMoreView(new KrLoadMoreView());
        lastEventAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(EventListActivity.this, EventDetailsActivity.class);
                // The details screen receives the activity id under the EXTRA_NOTICE_ID extra.
                intent.putExtra("EXTRA_NOTICE_ID", activityList.get(position).getActivityId());
                startActivity(intent);
            }
        });
        lastEventAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before the checks so the later sign-up reply can find this row.
                selectedPosition = position;
                switch (view.getId()) {
                    case R.id.iv_event_sing_up:
                        //报名校验
                        if (!KrPermission.checkAll(EventListActivity.this, "ActivityBase")) {
                            return;
                        }
                        // A maxPerson of 0 or less never counts as full. With maxPerson 20 and
                        // joinedNum 20, the toast is shown and no request is sent.
                        if (activityList.get(selectedPosition).getMaxPerson() > 0 && activityList.get(selectedPosition).getJoinedNum() >= activityList.get(selectedPosition).getMaxPerson()) {
                            ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.sig_up_full), R.drawable.icon_kr_error);//报名满了
                            return;
                        }
                        // Drops a second quick tap, so one click does not send two sign-up
                        // requests.
                        if (ViewUtils.isFastDoubleClick())
                            return;
                        signUp(activityList.get(position).getActivityId());
                        break;
                }
            }
        });
        lastEventAdapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //加载更多
                if (activityList.size() >= pageSize) {
                    currentPage++;
                    loadEvents(selectedCityId, selectedCommunityId, currentPage, true);
                } else {
                    lastEventAdapter.disableLoadMoreIfNotFullPage();
                }
            }
        });

        lastEventAdapter.bindToRecyclerView(loadMoreRecyclerView);
    }

    /**
     * Updates the tapped row locally instead of reloading: it marks the row joined, adds one to
     * the count, puts the current user from SharedPrefs first in the joiner list and then
     * refreshes that row. The EventBus post tells other subscribers that an activity's sign-ups
     * changed.
     */
    private void onSignUpSuccess() {
        UmengAgent.onEvent(this, "click_sign_up");

        EventBus.getDefault().post(new CommunityActivityUpdateEvent());
        ActivityInfoBean bean = activityList.get(selectedPosition);
        bean.setJoined(1);//已报名
        bean.setJoinedNum(bean.getJoinedNum() + 1);
        ActivityInfoBean.JoinPersonsBean joinersBean = new ActivityInfoBean.JoinPersonsBean();
        joinersBean.setImgUrl(SharedPrefs.getAvatar());
        joinersBean.setName(SharedPrefs.getNick());
        joinersBean.setMbrId(SharedPrefs.getId());
        activityList.get(selectedPosition).getJoinPersons().add(0, joinersBean);
        lastEventAdapter.setData(selectedPosition, bean);
    }


    /**
     * Requests the city and community data. The reply arrives as what 0 and fills cityItems, which
     * the location panel needs before it can open.
     */
    private void loadPrepareData() {
        ((CommunityPresenter) mPresenter).loadPrepareList(Message.obtain(this));
    }

    /**
     * Shows the divider under the title bar only while the list is scrolled away from its top.
     */
    private void setupScrollListener() {
        loadMoreRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // After unbind the view fields are null, so a late scroll callback returns early.
                if (divTabBar == null) return;
                if (loadMoreRecyclerView.computeVerticalScrollOffset() > 0) {
                    divTabBar.setVisibility(View.VISIBLE);
                } else {
                    divTabBar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The title row flips expanded, the overlay only closes the panel, and back finishes the
     * screen.
     */
    @OnClick({R.id.iv_back_image, R.id.rl_community_name, R.id.switch_view_click})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.rl_community_name:
                expanded = !expanded;
                toggleLocationPanel(expanded);
                break;
            case R.id.iv_back_image:
                finish();
                break;
            case R.id.switch_view_click:
                expanded = false;
                toggleLocationPanel(expanded);
                break;
        }
    }

    /**
     * Each call builds a new presenter from the app component; obtainPresenter delegates here.
     */
    public CommunityPresenter createPresenter() {
        return new CommunityPresenter(PresenterFactory.obtainAppComponent(this));
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // The base activity inflates this layout id.
        return R.layout.activity_event_list;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        intent = getIntent();

        // Restores the stored city and community, so the first load and the title match the user's
        // saved location.
        selectedCityId = SharedPrefs.getUserCityId();
        cityName = SharedPrefs.getUserCityName();
        selectedCommunityId = SharedPrefs.getUserCommunityId();
        communityName = SharedPrefs.getUserCommunityName();

        tvCommunityName.setText(CitySelectEvent.getTransitionName2(cityName, communityName));

        // Removes that character from the city name wherever it occurs; an empty name leaves
        // cityShortName null.
        if (!TextUtils.isEmpty(cityName)) {
            cityShortName = cityName.contains("市") ? cityName.replace("市", "") : cityName;
        }

        // Order matters here: setupEventList must create the adapter before loadEvents, because
        // handleEventList uses that adapter when the reply arrives.
        multiStateView.setOnRetryClickListener(this);
        setupEventList();
        setupScrollListener();
        loadEvents(selectedCityId, selectedCommunityId, currentPage, false);
        loadPrepareData();
    }

    /**
     * Each branch reads msg.obj or msg.objs in the shape that the matching request packed.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            //0：城市社区列表   1：活动列表   -1：加载更多错误   -999999：网络错误   3：报名成功   -3：报名请求结束
            case 0:
                cityLocationBean = (CityLocationBean) msg.obj;
                if (cityLocationBean == null) {
                    return;
                }
                // cityItems becomes the reply's own list, which the steps below modify in place.
                cityItems = cityLocationBean.getItems();
                // Builds an extra city with id 0 and a single community with id 0, both named from
                // discover_event_line, and puts it first only when the reply contained cities.
                CityLocationBean.ItemBean item = new CityLocationBean.ItemBean();
                item.setName(getResources().getString(R.string.discover_event_line));
                item.setId(0);
                List<CommunityLocationBean> list = new ArrayList<>();
                CommunityLocationBean bean = new CommunityLocationBean();
                bean.setId(0);
                bean.setName(getResources().getString(R.string.discover_event_line));
                list.add(bean);
                item.setCommunitys(list);
                if (cityItems != null && cityItems.size() > 0) {
                    cityItems.add(0, item);
                }

                // Each real city (id not 0) gets an id 0 entry named from
                // discover_event_all_community at the front of its communities. With two real
                // cities, the list ends up as three cities, each starting with an id 0 community.
                // Real cities must have a non-null community list.
                for (int i = 0; cityItems != null && i < cityItems.size(); i++) {
                    if (cityItems.get(i).getId() != 0) {
                        CommunityLocationBean bean2 = new CommunityLocationBean();
                        bean2.setId(0);
                        bean2.setName(getResources().getString(R.string.discover_event_all_community));
                        List<CommunityLocationBean> communityLocationBeans = cityItems.get(i).getCommunitys();
                        communityLocationBeans.add(0, bean2);
                        cityItems.get(i).setCommunitys(communityLocationBeans);
                    }
                }
                break;
            case 1:
                handleEventList(msg);
                break;

            case -1:
                // Stepping currentPage back undoes the increment in onLoadMoreRequested, so the
                // next try asks for the same page: if page 3 fails, currentPage returns to 2 and
                // the next request raises it to 3 again.
                if ((boolean) msg.objs[3]) {
                    //加载更多失败
                    currentPage--;
                    lastEventAdapter.loadMoreFail();
                } else {
                    multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                }
                break;
            case -999999:
                // On load-more, a network error shows a toast and marks the footer as failed.
                boolean isLoadMore = (boolean) msg.objs[3];
                if (isLoadMore) {
                    //加载更多失败
                    currentPage--;
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.network_error), R.drawable.icon_kr_net_error);
                    lastEventAdapter.loadMoreFail();

                } else {
                    // A failed fresh load has no rows to keep, so the whole screen switches to the
                    // error state.
                    multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                }
                break;
            case 3:
                //成功
                loadDialog.dismiss();
                onSignUpSuccess();
                break;
            case -3:
                loadDialog.dismiss();
                break;
        }
    }

    /**
     * Hook that the base activity uses to get its presenter.
     */
    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    /**
     * Left empty; this screen shows progress through multiStateView and loadDialog instead.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Runs when a SinUpData event is posted on the default EventBus.
     */
    @Subscriber
    public void onEvent(SinUpData sinUpData) {
        // Reloads from the first page as a fresh load, which replaces activityList with that
        // page; later pages come back through load-more.
        currentPage = 1;
        loadEvents(selectedCityId, selectedCommunityId, currentPage, false);
    }

    @Override
    public void offNetClick(View v) {
        // Same fresh reload from the first page as onEvent.
        currentPage = 1;
        loadEvents(selectedCityId, selectedCommunityId, currentPage, false);
    }

    @Override
    public void onRetryClick(View view) {

    }


}
