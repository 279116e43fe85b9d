/*
 * Shows a three-column grid of events in one of three scopes chosen by the "EXTRA_EVENT_TYPE"
 * argument: "community", "local" or any other value. lazyLoad reads the arguments, resolves cityId
 * and communityId for that scope, binds the views and the grid, and asks a WelfarePresenter for
 * the events. The presenter answers through handleMessage, which refills activityList, the list
 * the adapter displays. ChangeLocationEvent posts from the event bus update the ids and trigger a
 * reload once viewReady is set. Tapping a cell opens EventDetailsActivity if the login check
 * passes.
 */
package com.bralerel.android_vip.company.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.SpaceItemDecoration;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.krecyclerview.NoScrollRecyclerView;
import com.bralerel.android_vip.company.model.entity.ChangeLocationEvent;
import com.bralerel.android_vip.company.ui.adapter.DiscoverEventAdapter;
import com.bralerel.android_vip.company.welfare.WelfarePresenter;
import com.bralerel.android_vip.krbase.base.LazyFragment;
import com.bralerel.android_vip.krbase.mvp.IPresenter;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.main.model.entity.ActivityInfoBean;
import com.bralerel.android_vip.main.model.entity.EventsListBean;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.main.model.entity.UmengAgent;
import com.bralerel.android_vip.main.ui.activity.EventDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class DiscoverEventFragment extends LazyFragment implements MultiStateView.OnRetryClickListener, MvpView {

    View divTabBar;
    NoScrollRecyclerView recyclerView;
    MultiStateView multiStateView;

    /**
     * The adapter is built on this same list, so results are cleared and added in place rather
     * than assigned as a new list.
     */
    private List<ActivityInfoBean> activityList = new ArrayList<>();
    private DiscoverEventAdapter adapter;
    private EventsListBean eventsList = new EventsListBean();

    /**
     * A cityId of 0 means no city is known yet; "community" and "local" loads are skipped while it
     * is 0 or less.
     */
    private int communityId = 0, cityId = 0;
    private String eventType;//活动类型
    /**
     * Neither value is changed anywhere in this class, so only the first page of six events is
     * ever requested.
     */
    private int pageSize = 6, pageNum = 1;

    /**
     * Set only once lazyLoad has found the views, so a location event that arrives earlier updates
     * the ids without loading.
     */
    private boolean viewReady;

    /**
     * The values are stored only as arguments and are read later in lazyLoad.
     */
    public static DiscoverEventFragment newInstance(int cityId, String eventType) {
        DiscoverEventFragment fragmentTabHome = new DiscoverEventFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_CITY_ID", cityId);//城市id
        bundle.putString("EXTRA_EVENT_TYPE", eventType);
        fragmentTabHome.setArguments(bundle);
        return fragmentTabHome;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_discover_event_common, container, false);
    }

    /**
     * 查找组件id
     */
    @Override
    protected void lazyLoad() {
        Bundle bundleDis = getArguments();
        eventType = bundleDis.getString("EXTRA_EVENT_TYPE");
        if ("community".equals(eventType)) {
            //活动--周边活动
            communityId = SharedPrefs.getUserCommunityId();
            // The argument is used only while cityId is still 0. For example, if onEvent already
            // set cityId to 5 before lazyLoad ran, the city from the argument is ignored and 5 is
            // kept.
            if (cityId == 0) {
                cityId = bundleDis.getInt("EXTRA_CITY_ID");
            }
        } else if ("local".equals(eventType)) {
            //活动--同城活动
            UmengAgent.onEvent(getActivity(), "discover_local_event");
            communityId = 0;
            if (cityId == 0) {
                cityId = bundleDis.getInt("EXTRA_CITY_ID");
            }
        } else {
            // Any other type, including a missing one, loads events with no city or community
            // filter: both ids are sent as 0.
            UmengAgent.onEvent(getActivity(), "discover_line_event");
            communityId = 0;
            cityId = 0;

        }

        divTabBar = getView().findViewById(R.id.div_tab_bar);
        recyclerView = (NoScrollRecyclerView) getView().findViewById(R.id.recyclerView);
        multiStateView = (MultiStateView) getView().findViewById(R.id.multi_state_view);
        multiStateView.setOnRetryClickListener(this);
        setupRecyclerView();

        viewReady = true;

        // For example, a "local" tab created with city 0 and no location event yet stays unloaded
        // until onEvent supplies a city.
        if (("community".equals(eventType) || "local".equals(eventType)) && cityId <= 0) {
            return;
        }

        //加载活动
        loadEvents();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public IPresenter obtainPresenter() {
        return createWelfarePresenter();
    }

    public WelfarePresenter createWelfarePresenter() {
        return new WelfarePresenter(PresenterFactory.obtain(getActivity()));
    }

    @Override
    public void handleMessage(Message message) {
        // A what of 1 carries an EventsListBean in obj, -999999 switches to the error state, and
        // any other code is ignored.
        switch (message.what) {
            case 1:
                // 加载成功
                onEventsLoaded(message);
                break;
            case -999999:
                // 加载失败
                multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    public void offNetClick(View v) {
        // The loading state is shown first, then the same first-page request is sent again.
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        loadEvents();
    }

    @Override
    public void onRetryClick(View v) {

    }

    /**
     * 初始化活动view
     */
    private void setupRecyclerView() {
        ViewUtils.configRecyclerView(recyclerView, new GridLayoutManager(getActivity(), 3));
        recyclerView.addItemDecoration(new SpaceItemDecoration(ViewUtils.dp2px(5.0F), ViewUtils.dp2px(5.0F)));
        adapter = new DiscoverEventAdapter(activityList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail page opens only when KrPermission.checkLogin returns true.
                if (!KrPermission.checkLogin(getActivity())) return;
                UmengAgent.onEvent(getActivity(), "discover_event_detail");
                Intent eventDetail = new Intent(getActivity(), EventDetailsActivity.class);
                // The position can index activityList directly because the adapter shows this same
                // list.
                eventDetail.putExtra("EXTRA_NOTICE_ID", activityList.get(position).getActivityId());
                startActivity(eventDetail);
            }

        });
        adapter.bindToRecyclerView(recyclerView);
    }

    /**
     * 获取活动
     */
    private void loadEvents() {
        // presenter comes from the base class through obtainPresenter; while it is null the
        // request is dropped without any change of state. The array order is cityId, communityId,
        // pageNum, pageSize.
        if (presenter == null)
            return;
        ((WelfarePresenter) presenter).loadEventList(Message.obtain(this, new Object[]{cityId, communityId, pageNum, pageSize}));
    }

    private void onEventsLoaded(Message message) {
        eventsList = (EventsListBean) message.obj;
        // A null result, missing items or an empty list shows the empty state and leaves the
        // previous activityList contents untouched.
        if (eventsList == null
                || eventsList.getItems() == null
                || eventsList.getItems().size() <= 0) {
            multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
            return;
        }
        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
        activityList.clear();
        activityList.addAll(eventsList.getItems());
        // The scope is passed to the adapter before the refresh, so the rows are redrawn for the
        // current event type.
        adapter.setScope(eventType);
        adapter.notifyDataSetChanged();
    }

    @Subscriber
    public void onEvent(ChangeLocationEvent event) {
        if (event == null)
            return;
        // "local" takes the city from the event, and "community" rereads its community id from
        // preferences and keeps its cityId. Other types change nothing, but they still reload when
        // the view is ready.
        if ("local".equals(eventType)) {
            cityId = event.cityId;
        }
        if ("community".equals(eventType)) {
            communityId = SharedPrefs.getUserCommunityId();
        }
        if (viewReady) {
            loadEvents();
        }
    }
}
