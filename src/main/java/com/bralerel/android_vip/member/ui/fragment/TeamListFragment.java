/*
 * Shows a paged, pull-to-refresh list of teams and lets the user call a team or cancel that call.
 * lazyLoad binds the views, wires the adapter, refresh header and scroll listener, then asks
 * SquarePresenter for the first page; replies come back through handleMessage, keyed by msg.what.
 * The teams list is handed to TeamAdapter and changed in place, so each change is followed by a
 * notify call. onCallChanged sets clickedPosition and calling before postCall3, and the call reply
 * handlers read them later. Call results are broadcast as CallTeamEvent, and events from other
 * pages update the matching row here.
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

public class TeamListFragment extends LazyFragment implements MultiStateView.OnRetryClickListener,
        MvpView {
    View tabBarDivider;
    RecyclerView recyclerView;
    MultiStateView multiStateView;
    SuperSwipeRefreshLayout swipeRefreshLayout;
    private TeamAdapter adapter;
    /**
     * Backing list handed to TeamAdapter; handleMessage and onEvent edit it in place and then
     * notify the adapter.
     */
    private List<TeamDetailBean> teams = new ArrayList<>();
    private TeamListBean teamList = new TeamListBean();
    private SpinKitView progressBar;
    private TextView headerText;

    /**
     * Last page number reported by the server; 0 means nothing is loaded yet, so the next request
     * asks for page 1.
     */
    private int currentPage = 0;
    /**
     * Expected page length, replaced by the server's value after each list reply; a server value
     * of 0 falls back to 15.
     */
    private int pageSize = 15;
    /**
     * Row of the last call button pressed; the -2 and 2 reply handlers look the team up by this
     * index.
     */
    private int clickedPosition;
    /**
     * True when the last request was a call (type 1), false for a cancel (type 2); decides which
     * way a -2 reply flips the row.
     */
    private boolean calling;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_new_team, container, false);
        return root;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void lazyLoad() {
        // Views are looked up here rather than in initView, so these fields stay null until the
        // fragment is first lazily loaded.
        tabBarDivider = getView().findViewById(R.id.div_tab_bar);
        recyclerView = (RecyclerView) getView().findViewById(R.id.recyclerView);
        multiStateView = (MultiStateView) getView().findViewById(R.id.multi_state_view);
        swipeRefreshLayout = (SuperSwipeRefreshLayout) getView().findViewById(R.id.swipe_refresh);
        multiStateView.setOnRetryClickListener(this);
        // Adapter and refresh setup must run before loadTeamList, because the reply handler uses
        // adapter, multiStateView and headerText.
        initAdapter();
        initRefresh();
        initScrollListener();
        loadTeamList(false);
        UmengAgent.onEvent(getActivity(), "new_team_list");
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    public SquarePresenter createPresenter() {
        return new SquarePresenter(PresenterFactory.obtain(getActivity()));
    }

    /**
     * Requests page currentPage + 1 with the current pageSize, and a fresh load resets currentPage
     * to 0 so it asks for page 1. isLoadMore travels in msg.args[0] so handleMessage can tell a
     * refresh reply from a paging one. Nothing is sent while no presenter is attached.
     */
    private void loadTeamList(boolean isLoadMore) {
        if (presenter == null) {
            return;
        }
        if (!isLoadMore) {
            currentPage = 0;
        }
        ((SquarePresenter) presenter).loadTeams(Message.obtain(this,
                new Object[]{isLoadMore, currentPage + 1, pageSize, 1}));
    }

    private void initRefresh() {
        swipeRefreshLayout.setHeaderView(createHeaderView());
        swipeRefreshLayout.setTargetScrollWithLayout(true);
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull on an empty list does not reload: the page switches to the empty state
                // and the header stops spinning at once.
                headerText.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                if (teams == null || teams.size() <= 0) {
                    multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    progressBar.setVisibility(View.GONE);
                } else {
                    // Waits 800 ms so the spinner shows before page 1 is requested.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadTeamList(false);
                        }
                    }, 800);
                }
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {
                // enable is true once the pull is far enough to refresh on release.
                headerText.setText(enable ? getString(R.string.relax_fresh) : getString(R.string.pull_fresh));
                headerText.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Builds the pull header; progressBar and headerText are kept in fields because the refresh
     * listener and handleMessage toggle them.
     */
    private View createHeaderView() {
        View headerView = LayoutInflater.from(swipeRefreshLayout.getContext()).inflate(R.layout.layout_head, null);
        progressBar = (SpinKitView) headerView.findViewById(R.id.pb_view);
        headerText = (TextView) headerView.findViewById(R.id.text_view);
        headerText.setText(getString(R.string.pull_fresh));
        progressBar.setVisibility(View.GONE);
        return headerView;
    }

    private void initAdapter() {
        ViewUtils.setupRecyclerView(recyclerView, new KrLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(ViewUtils.dpToPx(16), 0, ViewUtils.dpToPx(16), ViewUtils.dpToPx(10), ViewUtils.dpToPx(10), 0));
        adapter = new TeamAdapter(teams);
        adapter.setLoadMoreView(new KrLoadMoreView());
        // Reaching the list end requests the next page, which handleMessage appends.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadTeamList(true);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //判断是否登陆
                if (!KrPermission.checkLogin(getActivity())) {
                    return;
                }
                UmengAgent.onEvent(getActivity(), "get_team_detail");
                Intent intent = new Intent(getActivity(), TeamDetailsActivity.class);
                intent.putExtra("teamId", "" + teams.get(position).getTeamId());
                getActivity().startActivity(intent);
            }
        });
        adapter.setCallListener(new TeamAdapter.TeamCallListener() {
            @Override
            public void onCallChanged(int position, int teamId, int tipType) {
                // Stored before the presenter check and the request, so the later -2 and 2 replies
                // know which row they refer to.
                clickedPosition = position;
                if (presenter == null) {
                    return;
                }
                // tipType 1 sends request type 1 and sets calling; any other value sends type 2.
                if (tipType == 1) {
                    UmengAgent.onEvent(getActivity(), "team_call");
                    calling = true;
                    ((SquarePresenter) presenter).postCall3(Message.obtain(TeamListFragment.this, new Object[]{1, teamId}));
                } else {
                    calling = false;
                    ((SquarePresenter) presenter).postCall3(Message.obtain(TeamListFragment.this, new Object[]{2, teamId}));
                }
            }
        });
        adapter.bindToRecyclerView(recyclerView);
    }

    private void initScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The divider shows once the list is scrolled away from its top (offset above 0)
                // and hides again at the top.
                if (tabBarDivider == null) return;
                tabBarDivider.setVisibility(recyclerView.computeVerticalScrollOffset() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }


    /**
     * Runs for every presenter reply: whatever msg.what is, it hides the header spinner, shows the
     * success text and stops the refresh after 650 ms, then handles the reply by kind.
     */
    @Override
    public void handleMessage(Message msg) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        headerText.setText(getString(R.string.btn_refresh_success));
        headerText.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }, 650);
        switch (msg.what) {
            case 1:
                teamList = (TeamListBean) msg.obj;
                // Example: a reply with page 2 and pageSize 0 leaves pageSize 15 and currentPage
                // 2, so the next paging request asks for page 3.
                pageSize = teamList.getPageSize() == 0 ? 15 : teamList.getPageSize();
                currentPage = teamList.getPage();
                boolean isLoadMore = (Boolean) msg.args[0];
                if (teamList.getItems() == null || teamList.getItems().size() == 0) {
                    // An empty first page shows the empty state; an empty later page only ends
                    // paging.
                    if (!isLoadMore) {
                        multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    } else {
                        adapter.loadMoreEnd();
                    }
                } else {
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                    if (!isLoadMore) {
                        // A refresh replaces the rows; paging appends to them.
                        teams.clear();
                    }
                    teams.addAll(teamList.getItems());
                    // A short page ends paging. With pageSize 15, a first page of 8 rows leaves 8
                    // in total, below 15, so loadMoreEnd(true) is used; a second page of 5 after
                    // 15 rows leaves 20, so plain loadMoreEnd() is used. A full page keeps paging
                    // open.
                    if (teamList.getItems().size() < pageSize) {
                        if (teams.size() < pageSize) {
                            adapter.loadMoreEnd(true);
                        } else {
                            adapter.loadMoreEnd();
                        }
                    } else {
                        adapter.loadMoreComplete();
                    }

                }
                // Runs after empty replies too, so the adapter redraws after every list reply.
                adapter.notifyDataSetChanged();
                break;
            // After 400 ms the clicked row is flipped opposite to the request: after a call it
            // becomes not called with one tip fewer, after a cancel it becomes called with one tip
            // more.
            case -2:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TeamDetailBean bean = teams.get(clickedPosition);
                        if (calling) {
                            bean.setCalled(false);
                            bean.setTipCount(bean.getTipCount() - 1);
                        } else {
                            bean.setCalled(true);
                            bean.setTipCount(bean.getTipCount() + 1);
                        }
                        adapter.notifyItemChanged(clickedPosition);
                    }
                }, 400);
                break;
            case -999999:
                // A failed first load shows the error state; a failed page keeps the rows and
                // shows a network-error toast.
                boolean loadMore = (Boolean) msg.args[0];
                if (!loadMore) {
                    multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                } else {
                    adapter.loadMoreFail();
                    ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
                }
                break;
            // Broadcasts the clicked row's id, tip count and called flag under the source name
            // NewTeamListFragment, which onEvent below ignores so this page does not apply its own
            // event.
            case 2:
                TeamDetailBean teamDetailBean = teams.get(clickedPosition);
                EventBus.getDefault().post(new CallTeamEvent("NewTeamListFragment", teamDetailBean.getTeamId(),
                        teamDetailBean.getTipCount(), teamDetailBean.isCalled()));
                break;
        }
    }


    @Override
    public void onRetryClick(View v) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void offNetClick(View view) {
        // Shows the loading state and reloads from page 1.
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        loadTeamList(false);
    }

    @Subscriber
    public void onEvent(CallTeamEvent event) {
        // Null events and this page's own broadcasts are skipped.
        if (event == null || "NewTeamListFragment".equals(event.getFromPage())) {
            return;
        }

        // Only the first row with the event's team id is updated.
        for (int i = 0; i < teams.size(); i++) {
            TeamDetailBean teamDetailBean = teams.get(i);
            if (teamDetailBean.getTeamId() == event.getTeamId()) {
                teamDetailBean.setCalled(event.isCalled());
                teamDetailBean.setTipCount(event.getCallCount());
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }
}
