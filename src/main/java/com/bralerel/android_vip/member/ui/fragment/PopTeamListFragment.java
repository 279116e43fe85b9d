/*
 * Shows a paged, pull-to-refresh list of teams, opens a team's detail page on tap and lets the
 * user switch a team's call on or off. lazyLoad finds the views, builds the adapter, the refresh
 * header and the scroll listener, then asks for page one. Requests go through SquarePresenter, and
 * every reply comes back through handleMessage, which branches on message.what. Page number, page
 * size and the last tapped row are kept in fields: requests write them and replies read them. A
 * successful call is posted as a CallTeamEvent, and onEvent applies such events from other pages
 * to the matching row.
 */
package com.bralerel.android_vip.member.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.adapter.SpaceItemDecoration;
import com.bralerel.android_vip.common.event.CallTeamEvent;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.SuperSwipeRefreshLayout;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.loadview.KrLoadMoreView;
import com.bralerel.android_vip.common.widget.loadview.SpinKitView;
import com.bralerel.android_vip.krbase.base.LazyFragment;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.main.model.entity.UmengAgent;
import com.bralerel.android_vip.member.model.entity.TeamDetailBean;
import com.bralerel.android_vip.member.model.entity.TeamListBean;
import com.bralerel.android_vip.member.presenter.SquarePresenter;
import com.bralerel.android_vip.member.ui.adapter.TeamAdapter;
import com.bralerel.android_vip.member.ui.adapter.TeamListAdapter;
import com.bralerel.android_vip.member.ui.activity.TeamDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Function: 小组页面
 */

public class PopTeamListFragment extends LazyFragment implements MultiStateView.OnRetryClickListener, MvpView {
    /**
     * Found in lazyLoad; the scroll listener shows it only while the list is scrolled away from
     * its top.
     */
    View divTabBar;
    RecyclerView recyclerView;
    MultiStateView multiStateView;
    SuperSwipeRefreshLayout refreshLayout;

    /**
     * The same list is handed to TeamListAdapter and is indexed by adapter position in the click,
     * call and reply handlers, so it is only cleared and refilled, never reassigned.
     */
    private List<TeamDetailBean> teamList = new ArrayList<>();
    private TeamListAdapter teamAdapter;
    private TeamListBean teamListBean = new TeamListBean();

    private SpinKitView headLoading;
    private TextView headText;

    /**
     * Page number the server last reported; requests ask for currentPage + 1, so 0 makes the next
     * request fetch page 1.
     */
    private int currentPage = 0;
    /**
     * Replaced by the server's page size after each list reply, falling back to 15 when the reply
     * reports 0.
     */
    private int pageSize = 15;
    /**
     * Set to true when a type 1 call is sent and false for any other type; case -2 in
     * handleMessage reads it to decide which way to reverse a failed change.
     */
    private boolean awaitingCallResult;
    /**
     * Adapter position of the latest call tap; only the most recent tap is kept, and the call
     * replies read it back.
     */
    private int clickedPosition;

    /**
     * requestType true appends the next page for load-more; false restarts from page 1 for the
     * first load, refresh and offline retry. The flag travels as objs[0], which handleMessage
     * reads back to choose between replacing the rows and appending to them.
     */
    private void loadData(boolean requestType) {
        // Without a presenter the request is dropped, leaving any loading or refresh state as it
        // is.
        if (presenter == null) return;
        if (!requestType) {
            currentPage = 0;
        }
        ((SquarePresenter) presenter).loadTeams(Message.obtain(this,
                new Object[]{requestType, currentPage + 1, pageSize, 2}));
    }

    private void setupRecycler() {
        ViewUtils.configRecyclerView(recyclerView, new KrLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(ViewUtils.dip2px(16f), 0, ViewUtils.dip2px(16f),
                ViewUtils.dip2px(10f), ViewUtils.dip2px(10f), 0));
        teamAdapter = new TeamListAdapter(teamList);
        teamAdapter.setLoadMoreView(new KrLoadMoreView());
        teamAdapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more continues from currentPage, so it relies on the previous reply having
                // updated that field.
                loadData(true);
            }
        });
        teamAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // When checkLogin returns false the tap ends here, with no navigation and no event
                // logged.
                if (!KrPermission.checkLogin(getActivity())) {
                    return;
                }
                UmengAgent.onEvent(getActivity(), "get_team_detail");
                Intent intent = new Intent(getActivity(), TeamDetailsActivity.class);
                // The team id is sent to TeamDetailsActivity as a string extra.
                intent.putExtra("teamId", "" + teamList.get(position).getTeamId());
                getActivity().startActivity(intent);
            }
        });
        teamAdapter.setOnCallListener(new TeamAdapter.TeamCallListener() {
            @Override
            public void onCallChanged(int position, int teamId, int type) {
                // Stored before the request so that the success and failure replies know which row
                // to broadcast or restore.
                clickedPosition = position;
                if (presenter != null) {
                    // type 1 is sent as 1 and any other type as 2, with the team id second;
                    // awaitingCallResult records which one was sent.
                    if (type == 1) {
                        UmengAgent.onEvent(getActivity(), "team_call");
                        awaitingCallResult = true;
                        ((SquarePresenter) presenter).postCall3(Message.obtain(PopTeamListFragment.this,
                                new Object[]{1, teamId}));
                    } else {
                        awaitingCallResult = false;
                        ((SquarePresenter) presenter).postCall3(Message.obtain(PopTeamListFragment.this,
                                new Object[]{2, teamId}));
                    }
                }
            }
        });
        teamAdapter.bindToRecyclerView(recyclerView);
    }

    private void setupRefresh() {
        refreshLayout.setHeaderView(createHeaderView());
        refreshLayout.setTargetScrollWithLayout(true);
        refreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean stopRefresh) {
                headText.setText(stopRefresh ? getString(R.string.relax_fresh) : getString(R.string.pull_fresh));
                headText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRefresh() {
                headText.setVisibility(View.GONE);
                headLoading.setVisibility(View.VISIBLE);
                // With nothing loaded, a pull does not fetch: it shows the empty state and stops
                // the refresh indicator and spinner at once.
                if (teamList == null || teamList.size() <= 0) {
                    multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                    headLoading.setVisibility(View.GONE);
                } else {
                    // Otherwise page 1 is reloaded after 800 ms, and handleMessage later stops the
                    // refresh indicator.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadData(false);
                        }
                    }, 800);
                }
            }
        });
    }


    /**
     * @return 创建下拉刷新View  指定pb与文本
     */
    private View createHeaderView() {
        // headLoading and headText are assigned only here, so setupRefresh must run before any
        // pull callback or reply touches them.
        View headerView = LayoutInflater.from(refreshLayout.getContext()).inflate(R.layout.layout_head, null);
        headLoading = (SpinKitView) headerView.findViewById(R.id.pb_view);
        headText = (TextView) headerView.findViewById(R.id.text_view);
        headText.setText(getString(R.string.pull_fresh));
        headLoading.setVisibility(View.GONE);
        return headerView;
    }

    private void setupScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (divTabBar == null) {
                    return;
                }
                // The offset is 0 only at the very top, so the divider appears as soon as the list
                // scrolls at all.
                if (recyclerView.computeVerticalScrollOffset() > 0) {
                    divTabBar.setVisibility(View.VISIBLE);
                } else {
                    divTabBar.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_team, container, false);
        return view;
    }

    @Override
    protected void lazyLoad() {
        // The views are found first because every setup method uses these fields, and loadData
        // runs last so its reply finds the adapter already bound.
        divTabBar = getView().findViewById(R.id.div_tab_bar);
        recyclerView = (RecyclerView) getView().findViewById(R.id.recyclerView);
        multiStateView = (MultiStateView)getView(). findViewById(R.id.multi_state_view);
        refreshLayout = (SuperSwipeRefreshLayout)getView(). findViewById(R.id.swipe_refresh);
        multiStateView.setOnRetryClickListener(this);
        setupRecycler();
        setupRefresh();
        setupScrollListener();
        loadData(false);
        UmengAgent.onEvent(getActivity(), "pop_team_list");
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public BasePresenter2 obtainPresenter() {
        // Builds a new SquarePresenter on each call, using the app component taken from the
        // hosting activity.
        return lazyLoadIfReady();
    }

    public SquarePresenter lazyLoadIfReady() {
        return new SquarePresenter(PresenterFactory.obtainAppComponent(this.getActivity()));
    }

    @Override
    public void handleMessage(Message message) {
        // This header update runs for every reply, call results included: it shows the success
        // text, and the refresh indicator is cleared 650 ms later.
        if (headLoading != null)
            headLoading.setVisibility(View.GONE);
        headText.setText(getString(R.string.btn_refresh_success));
        headText.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }
        }, 650);
        switch (message.what) {
            case 1:
                // Case 1 is a page of teams; the reply's own page number and page size drive the
                // next request.
                teamListBean = (TeamListBean) message.obj;
                pageSize = teamListBean.getPageSize() == 0 ? 15 : teamListBean.getPageSize();
                currentPage = teamListBean.getPage();
                boolean requestType = ((boolean) message.objs[0]);
                if (teamListBean.getItems() != null && teamListBean.getItems().size() != 0) {
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                    if (!requestType) {
                        teamList.clear();
                    }
                    teamList.addAll(teamListBean.getItems());
                    // A full page keeps load-more open. For example, with pageSize 15, a reply of
                    // 15 items calls loadMoreComplete; 7 items on a first load leave 7 rows, below
                    // 15, so loadMoreEnd(true) is called; 7 items appended to 15 rows leave 22, so
                    // plain loadMoreEnd is called.
                    if (teamListBean.getItems().size() >= pageSize) {
                        teamAdapter.loadMoreComplete();
                    } else if (teamList.size() < pageSize) {
                        teamAdapter.loadMoreEnd(true);
                    } else {
                        teamAdapter.loadMoreEnd();
                    }
                } else {
                    // An empty reply shows the empty state on a first load, but on load-more it
                    // only ends paging and keeps the rows already shown.
                    if (!requestType) {
                        multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    } else {
                        teamAdapter.loadMoreEnd();
                    }
                }
                teamAdapter.notifyDataSetChanged();
                break;
            case 2:
                //打call成功，发送事件同步其他页面，不用请求网络
                TeamDetailBean teamDetailBean = teamList.get(clickedPosition);
                EventBus.getDefault().post(new CallTeamEvent("PopTeamListFragment",
                        teamDetailBean.getTeamId(), teamDetailBean.getTipCount(),
                        teamDetailBean.isCalled()));
                break;
            case -999999:
                //网络请求失败
                if (!(boolean) message.objs[0]) {//首次加载加载failView
                    multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                } else {//加载更多，fail设置，点击重新加载
                    teamAdapter.loadMoreFail();
                    ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
                }
                break;
            case -2:
                //打call失败，恢复状态
                new android.os.Handler().postDelayed(new Runnable() {
                    public void run() {
                        TeamDetailBean bean = teamList.get(clickedPosition);
                        int callCount;
                        if (awaitingCallResult) {
                            bean.setCalled(false);
                            callCount = bean.getTipCount() - 1;
                        } else {
                            bean.setCalled(true);
                            callCount = bean.getTipCount() + 1;
                        }
                        bean.setTipCount(callCount);
                        teamAdapter.notifyItemChanged(clickedPosition);
                    }
                }, 400);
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
    public void offNetClick(View offNetView) {
        // Retrying after going offline shows the loading view and restarts from page 1.
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        loadData(false);
    }

    @Override
    public void onRetryClick(View retryView) {

    }

    @Subscriber
    public void onEvent(CallTeamEvent event) {
        // Events this page posted itself are ignored; any other event updates the first row with
        // the same team id and then stops searching.
        if (event == null || "PopTeamListFragment".equals(event.getFromPage()))
            return;
        for (int index = 0; index < teamList.size(); index++) {
            TeamDetailBean bean = teamList.get(index);
            if (bean.getTeamId() == event.getTeamId()) {
                bean.setCalled(event.isCalled());
                bean.setTipCount(event.getCallCount());
                teamAdapter.notifyItemChanged(index);
                break;
            }
        }
    }
}
