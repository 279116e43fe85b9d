/*
 * Shows the user's notifications as a paged list with pull-up loading. initData wires the adapter
 * and scroll listener, then asks UserPresenter for page 1. Every request carries an array {page,
 * isLoadMore}. handleMessage reads the flag back from message.objs[1] and branches on
 * message.what: 1 for data, -1 for a data error, -999999 for a network error. Tapping an item
 * records a hit and opens a browser page or a bill, depending on its jump type. A
 * MeetingRoomNoPayFlag event with flag 0 reloads the current page from scratch.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.activity.BrowserAgentActivity;
import com.bralerel.android_vip.common.activity.photoview.PhotoViewsActivity;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.event.MeetingRoomNoPayFlag;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.loadview.KrLoadMoreView;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.NotifyBeanData;
import com.bralerel.android_vip.main.model.entity.NotifyInfoBean;
import com.bralerel.android_vip.main.model.entity.RefreshNotifaction;
import com.bralerel.android_vip.user.presenter.UserPresenter;
import com.bralerel.android_vip.user.ui.adapter.NotifyAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 我的Notice消息列表
 */

public class MyNoticeListActivity extends BaseActivity<UserPresenter> implements MultiStateView.OnRetryClickListener, MvpView {
    @BindView(R.id.recyclerView)
    RecyclerView loadMoreRecyclerView;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.div_tab_bar)
    View divTabBar;
    private NotifyAdapter adapter;
    /**
     * Replaced wholesale by each successful response; only its item list is used.
     */
    private NotifyBeanData noticeData = new NotifyBeanData();
    /**
     * Backing list shared with the adapter, so it must be mutated in place, not reassigned. A
     * fresh load clears it and load-more appends to it.
     */
    private List<NotifyInfoBean> noticeList = new ArrayList<>();
    /**
     * Pages start at 1. Load-more increments this before requesting, and the error branches of
     * handleMessage decrement it, so a retry asks for the same page again.
     */
    private int currentPage = 1;
    /**
     * A page returning at least this many items is taken to mean more pages may follow.
     */
    private int pageSize = 10;
    /**
     * Both jump fields are overwritten on every qualifying click and only describe the last tapped
     * item.
     */
    private String jumpUrl;
    private Intent jumpIntent;

    /**
     * The flag must stay at index 1 because handleMessage and onNoticeListLoaded read it from
     * message.objs[1].
     */
    private void loadPage(int page, boolean isLoadMore) {
        mPresenter.getNotifyData(Message.obtain(this, new Object[]{page, isLoadMore}));
    }

    @OnClick({R.id.iv_back_image})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back_image:
                finish();
                break;
        }
    }

    /**
     * Posts the refresh event first, so it fires for every successful response, including an empty
     * one.
     */
    private void onNoticeListLoaded(Message message) {
        EventBus.getDefault().post(new RefreshNotifaction("notice"));
        noticeData = (NotifyBeanData) message.obj;
        boolean isLoadmore = (boolean) message.objs[1];
        // An empty first page shows the empty state, while an empty later page just stops
        // load-more.
        if (noticeData.getItems() == null || noticeData.getItems().size() == 0) {//没数据或者已经加载完成
            if (!isLoadmore) {
                if (multiStateView != null)
                    multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
            } else
                adapter.loadMoreEnd();
        } else {
            if (multiStateView != null)
                multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
            // Only a fresh load replaces the list, so paging keeps what is already shown.
            if (!isLoadmore)
                noticeList.clear();
            noticeList.addAll(noticeData.getItems());
            // With pageSize 10, a full page of 10 completes normally. A first page of 6 leaves 6 <
            // 10 and takes loadMoreEnd(true). A second page of 4 after 10 gives 14 items and takes
            // plain loadMoreEnd().
            if (noticeData.getItems().size() >= pageSize)
                adapter.loadMoreComplete();
            else if (noticeList.size() < pageSize)//当前页是最后一页，但是已加载数量小于一页，也不能让加载更多能点击
                adapter.loadMoreEnd(true);
            else
                adapter.loadMoreEnd();
        }
        // Runs on both branches, since the list or footer state may have changed.
        adapter.notifyDataSetChanged();
    }

    private void setupAdapter() {
        // The layout manager is set before the null check, so the RecyclerView is configured even
        // when the state view is missing.
        ViewUtils.configRecyclerView(loadMoreRecyclerView, new KrLayoutManager(this));
        if (multiStateView == null)
            return;
        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
        adapter = new NotifyAdapter(noticeList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // The hit is reported before deciding on a jump, so items with no target are still
                // counted.
                mPresenter.statisticsHits3(Message.obtain(MyNoticeListActivity.this,
                        new Object[]{"NOTIFICATION", noticeList.get(position).getNotificationId()}));
                if (noticeList.get(position).getJumpType() == 1 && !TextUtils.isEmpty(noticeList.get(position).getJumpUrl())) {
                    jumpUrl = noticeList.get(position).getJumpUrl().contains("http://") || noticeList.get(position).getJumpUrl().contains("https://") ?
                            noticeList.get(position).getJumpUrl() : new StringBuffer().append("http://").append(noticeList.get(position).getJumpUrl()).toString();
                    jumpIntent = new Intent(MyNoticeListActivity.this, BrowserAgentActivity.class);
                    jumpIntent.putExtra("url", jumpUrl);
                    jumpIntent.putExtra("cover_img", noticeList.get(position).getImgUrl());
                    jumpIntent.putExtra("desc", noticeList.get(position).getContent());
                } else if (noticeList.get(position).getJumpType() == 2) {//2.账单
                    jumpIntent = new Intent(MyNoticeListActivity.this, BillsDetailActivity.class);
                    jumpIntent.putExtra("cmtId", SharedPrefs.getCmtId());
                    jumpIntent.putExtra("bill_key", noticeList.get(position).getJumpId());
                } else
                    return;
                startActivity(jumpIntent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter ada, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_notice_avatar:
                        // The image is shown full screen only when the item has an image URL.
                        if (TextUtils.isEmpty(noticeList.get(position).getImgUrl()))
                            return;
                        PhotoViewsActivity.start(MyNoticeListActivity.this, noticeList.get(position).getImgUrl(), 0);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        break;
                }
            }
        });
        adapter.setLoadMoreView(new KrLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Paging is only requested once the list holds at least one full page. Otherwise
                // load-more is turned off, because everything is already shown.
                if (noticeList.size() >= pageSize) {
                    currentPage++;
                    loadPage(currentPage, true);
                } else
                    adapter.disableLoadMoreIfNotFullPage();//全部展示
            }
        });
        adapter.bindToRecyclerView(loadMoreRecyclerView);
    }

    private void setupScrollListener() {
        loadMoreRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (divTabBar == null)
                    return;
                // The divider under the title bar appears as soon as the list is scrolled away
                // from the top, and hides again at offset 0.
                if (loadMoreRecyclerView.computeVerticalScrollOffset() > 0)
                    divTabBar.setVisibility(View.VISIBLE);
                else
                    divTabBar.setVisibility(View.GONE);
            }
        });
    }

    public UserPresenter createPresenter() {
        return new UserPresenter(PresenterFactory.create(this));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_my_notice_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters: the adapter must exist before loadPage, because the response handlers
        // call into it.
        multiStateView.setOnRetryClickListener(this);
        titleName.setText(getString(R.string.notification));
        setupAdapter();
        setupScrollListener();
        loadPage(currentPage, false);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case -1://数据获取错误
                // A failed load-more rolls the page back and marks the footer failed, while a
                // failed first load shows the error state.
                boolean isLoadmore = (boolean) message.objs[1];
                if (isLoadmore) {
                    currentPage--;
                    adapter.loadMoreFail();
                    return;
                }
                if (multiStateView == null)
                    return;
                multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                break;
            case 1:
                onNoticeListLoaded(message);
                break;
            case -999999://网络错误
                // Same rollback as the data-error case, plus a network toast for paging failures.
                boolean isPagination = (boolean) message.objs[1];
                if (isPagination){
                    currentPage--;
                    ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
                    adapter.loadMoreFail();
                    return;
                }
                if (multiStateView == null)
                    return;
                multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                break;
            default:
                break;
        }
    }

    @Override
    public UserPresenter obtainPresenter() {
        return createPresenter();
    }

    @Subscriber
    public void onEvent(MeetingRoomNoPayFlag event) {
        // Only flag 0 triggers a reload. It is a fresh load of currentPage, which replaces the
        // list.
        if (event.getFlag() == 0) {
            loadPage(currentPage, false);
        }
    }

    @Override
    public void onRetryClick(View v) {
    }

    @Override
    public void offNetClick(View v) {
        // Shows loading and re-requests currentPage as a fresh load.
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        loadPage(currentPage, false);
    }
}
