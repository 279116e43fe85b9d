/*
 * Shows a two-column grid of welfare items for a city and position taken from a CityBundleBean
 * argument. lazyLoad copies the type, city and coordinates from that argument, binds the views and
 * the grid, and requests one page through WelfarePresenter.loadWelfareHome. The reply comes back
 * through handleMessage and refills welfareList, which the adapter displays. ChangeLocationEvent
 * posts from the event bus replace the city and coordinates and trigger a reload once the view is
 * ready. Tapping an item opens KrWelfareDetailActivity if the login check passes.
 */
package com.bralerel.android_vip.company.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.krecyclerview.NoScrollRecyclerView;
import com.bralerel.android_vip.company.model.entity.ChangeLocationEvent;
import com.bralerel.android_vip.company.model.entity.CityBundleBean;
import com.bralerel.android_vip.company.model.entity.WelfareDetailBean;
import com.bralerel.android_vip.company.model.entity.WelfareHomeBean;
import com.bralerel.android_vip.company.ui.activity.KrWelfareDetailActivity;
import com.bralerel.android_vip.company.ui.adapter.DiscoverWelfareAdapter;
import com.bralerel.android_vip.company.welfare.WelfarePresenter;
import com.bralerel.android_vip.krbase.base.LazyFragment;
import com.bralerel.android_vip.krbase.mvp.IPresenter;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.main.model.entity.UmengAgent;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class DiscoverWelfareFragment extends LazyFragment implements MultiStateView.OnRetryClickListener, MvpView {

    NoScrollRecyclerView recyclerView;
    MultiStateView multiStateView;
    /**
     * The adapter is built on this same list, so results are cleared and added in place.
     */
    private List<WelfareDetailBean> welfareList = new ArrayList<>();
    private DiscoverWelfareAdapter adapter;
    private WelfareHomeBean homeBean;
    private int cityId = 0;
    /**
     * An empty latitude means no position has been set yet; lazyLoad checks it to decide whether
     * to take the location from the argument.
     */
    private String latitude = "", longitude = "";
    private int pageSize = 10;
    /**
     * This value is kept when there is no argument bean. Any other type records a
     * "discover_company_welfare_service" tracking event.
     */
    private String type = "USERLIFE";
    /**
     * Neither cursor is ever advanced in this class, so every request asks for the same first
     * page.
     */
    private int cursorId = 0,
            cursorIndex = 0;


    private boolean viewReady;

    public static DiscoverWelfareFragment newInstance(CityBundleBean cityBundleBean) {
        DiscoverWelfareFragment fragmentTabHome = new DiscoverWelfareFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("CityBundleBean", cityBundleBean);
        fragmentTabHome.setArguments(bundle);
        return fragmentTabHome;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_discover_welfare, container, false);
    }


    /**
     * 查找组件id
     */
    @Override
    protected void lazyLoad() {
        CityBundleBean cityBundleBean = getArguments().getParcelable("CityBundleBean");

        if (cityBundleBean != null) {
            type = cityBundleBean.getType();
            // The type always comes from the argument, but the location is taken only while
            // latitude is empty. For example, if a location event set the latitude before lazyLoad
            // ran, the event's city and coordinates are kept.
            if (TextUtils.isEmpty(latitude)) {
                cityId = cityBundleBean.getCityId();
                latitude = cityBundleBean.getLatitude();
                longitude = cityBundleBean.getLongitude();
            }
        }

        if (!"USERLIFE".equals(type)) {
            UmengAgent.onEvent(getActivity(), "discover_company_welfare_service");
        }

        recyclerView = (NoScrollRecyclerView) getView().findViewById(R.id.recyclerView);
        multiStateView = (MultiStateView) getView().findViewById(R.id.multi_state_view);
        multiStateView.setOnRetryClickListener(this);
        setupRecyclerView();

        // Unlike the events tab, this tab loads right away even when cityId is 0.
        viewReady = true;
        loadWelfareList();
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
        // A what of 1 carries a WelfareHomeBean in obj, -999999 switches to the error state, and
        // any other code is ignored.
        switch (message.what) {
            case 1:
                // 加载成功
                onWelfareHomeLoaded(message);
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
        // The loading state is shown first, then the same request is sent again.
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        loadWelfareList();
    }

    @Override
    public void onRetryClick(View v) {

    }

    /**
     * 初始化福利view
     */
    private void setupRecyclerView() {
        ViewUtils.configRecyclerView(recyclerView, new GridLayoutManager(getActivity(), 2));
        adapter = new DiscoverWelfareAdapter(welfareList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!KrPermission.checkLogin(getActivity())) return;
                Intent welfareDetailIntent = new Intent(getActivity(), KrWelfareDetailActivity.class);
                // The coupon id of the tapped item is passed to the detail screen as
                // "extra_welfare_id".
                welfareDetailIntent.putExtra("extra_welfare_id", welfareList.get(position).getCouponId());
                startActivity(welfareDetailIntent);
            }
        });
        adapter.bindToRecyclerView(recyclerView);
    }

    /**
     * 获取福利
     */
    private void loadWelfareList() {
        // The request is skipped while presenter is null. The values travel as one positional
        // Object array, so their order is part of the contract with loadWelfareHome.
        if (presenter == null)
            return;
        ((WelfarePresenter) presenter).loadWelfareHome(Message.obtain(this, new Object[]{false, cityId, 0, type, latitude, longitude, cursorId, cursorIndex, 1, pageSize}));
    }

    private void onWelfareHomeLoaded(Message message) {
        homeBean = (WelfareHomeBean) message.obj;
        // A null result shows the error state, while a result with no items shows the empty state;
        // in both cases welfareList keeps its previous contents.
        if (homeBean == null) {
            multiStateView.setViewState(MultiStateView.ViewState.ERROR);
            return;
        }
        if (homeBean.getItems() == null || homeBean.getItems().size() == 0) {
            multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
            return;
        }
        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
        welfareList.clear();
        welfareList.addAll(homeBean.getItems());
        adapter.notifyDataSetChanged();
    }

    @Subscriber
    public void onEvent(ChangeLocationEvent event) {
        if (event == null)
            return;
        // All three location values are replaced whatever the type, and a reload follows only
        // after lazyLoad has set viewReady.
        cityId = event.cityId;
        latitude = event.latitude;
        longitude = event.longitude;
        if (viewReady) {
            loadWelfareList();
        }
    }
}
