/*
 * Shows a paged list of teams in the user's community, with pull-to-refresh, load-more paging and
 * a per-team call toggle. initData wires the refresh header, the adapter and the scroll listener,
 * then loadTeams asks MeetPresenter for a page. Every presenter reply comes back through
 * handleMessage, keyed by msg.what, which rewrites teamList (the same list TeamAdapter renders)
 * and switches the MultiStateView. A call toggle first records selectedPosition and calling, so
 * the later -2 and 2 replies know which row to touch. Reply 2 broadcasts that row as a
 * CallTeamEvent, and onEvent applies such events from other pages to the matching row here.
 */
package com.bralerel.android_vip.member.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.event.CallTeamEvent;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.SuperSwipeRefreshLayout;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.loadview.KrLoadMoreView;
import com.bralerel.android_vip.common.widget.loadview.SpinKitView;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.main.model.entity.UmengAgent;
import com.bralerel.android_vip.member.model.entity.TeamDetailBean;
import com.bralerel.android_vip.member.model.entity.TeamListBean;
import com.bralerel.android_vip.member.presenter.MeetPresenter;
import com.bralerel.android_vip.member.ui.adapter.TeamAdapter;
import com.bralerel.android_vip.member.ui.adapter.TeamListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * <p>当前社区小组列表</p>
 */
public class CurrentCommunityTeamActivity extends BaseActivity implements MultiStateView.OnRetryClickListener, MvpView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SuperSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.div_tab_bar)
    View divTabBar;
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;

    /**
     * Created by createHeaderView during initRefreshLayout; handleMessage and the refresh listener
     * both use these, so initRefreshLayout has to run before any reply arrives.
     */
    private SpinKitView headProgressView;
    private TextView headTextView;
    private TeamAdapter adapter;

    /**
     * Last page number the server reported; loadTeams requests pageIndex + 1, and a fresh load
     * resets it to 0 so page 1 is requested.
     */
    private int pageIndex = 0;
    /**
     * Starts at 10 and is replaced by the server's page size on each successful reply.
     */
    private int pageSize = 10;
    /**
     * The same list instance is handed to TeamAdapter, so it is only changed in place (clear,
     * addAll, setters) and never reassigned; the notify calls then redraw from it.
     */
    private List<TeamDetailBean> teamList = new ArrayList<>();
    private TeamListBean teamListBean = new TeamListBean();
    /**
     * Community id read from SharedPrefs, sent as the last argument of every list request.
     */
    private int userId;

    /**
     * True when the last toggle was a call (type 1), false for a cancel; read by the -2 reply to
     * know which way to adjust the row.
     */
    private boolean calling;
    /**
     * Adapter position of the last toggled row, used as an index into teamList by the -2 and 2
     * replies.
     */
    private int selectedPosition;

    @Override
    public void offNetClick(View view) {
        // Shows the loading state first so the offline view is replaced while the first page is
        // fetched again.
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        loadTeams(false);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_current_community_team;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        multiStateView.setOnRetryClickListener(this);
        titleName.setText(getString(R.string.current_community_team));
        // Read before loadTeams at the end of this method, which sends it with the first request.
        userId = SharedPrefs.getUserCommunityId();

        // The header must exist before any reply touches headTextView, and the adapter must exist
        // before handleMessage calls its load-more methods.
        initRefreshLayout();
        initAdapter();
        initScrollListener();
        loadTeams(false);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onRetryClick(View view) {
        loadTeams(false);
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    /**
     * Does nothing until a presenter exists. The argument array is {isLoadMore, page, pageSize, 1,
     * userId}, and handleMessage reads args[0] back as isLoadMore, so that slot must stay first.
     * Example: after the server reports page 3, a load-more asks for page 4, while a refresh
     * resets to 0 and asks for page 1.
     */
    private void loadTeams(boolean isLoadMore) {
        if (null == mPresenter) {
            return;
        }
        if (!isLoadMore) {
            pageIndex = 0;
        }
        ((MeetPresenter) mPresenter).loadTeamListPaged(Message.obtain(this, new Object[]{isLoadMore, pageIndex + 1, pageSize, 1, userId}));
    }

    public MeetPresenter createPresenter() {
        return new MeetPresenter(PresenterFactory.obtainAppComponent(this));
    }

    @Override
    public void handleMessage(Message msg) {
        // Runs for every reply code: the header switches to the success text and the spinner stops
        // 650 ms later.
        if (null != headProgressView) {
            headProgressView.setVisibility(View.GONE);
        }
        headTextView.setText(getString(R.string.btn_refresh_success));
        headTextView.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != swipeRefreshLayout) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }, 650);

        switch (msg.what) {
            case 1:
                teamListBean = (TeamListBean) msg.obj;
                // A server page size of 0 falls back to 10; any other value replaces the local
                // one.
                pageSize = (teamListBean.getPageSize() == 0) ? 10 : teamListBean.getPageSize();
                pageIndex = teamListBean.getPage();

                boolean isLoadMore = (boolean) msg.args[0];
                // An empty page on a fresh load shows the empty state; on a load-more it only ends
                // paging and keeps the rows already shown.
                if (teamListBean.getItems() == null || teamListBean.getItems().size() == 0) {
                    if (!isLoadMore) {
                        multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    } else {
                        adapter.loadMoreEnd();
                    }
                } else {
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                    if (!isLoadMore) {
                        // Only a fresh load clears the list, so load-more pages are appended after
                        // the existing rows.
                        teamList.clear();
                    }
                    teamList.addAll(teamListBean.getItems());
                    // A full page means more may follow. With pageSize 10, a first page of 4
                    // leaves 4 rows total, fewer than one page, so loadMoreEnd(true) runs; a
                    // second page of 3 after 10 gives 13 rows, so plain loadMoreEnd() runs.
                    if (teamListBean.getItems().size() >= pageSize) {
                        adapter.loadMoreComplete();
                    } else {
                        if (teamList.size() < pageSize) {
                            adapter.loadMoreEnd(true);
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            // Request failure: on a fresh load the whole screen shows the error state; on a
            // load-more only the footer fails and a network-error toast appears.
            case -999999:
                if (!(boolean) msg.args[0]) {
                    multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                } else {
                    adapter.loadMoreFail();
                    ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
                }
                break;
            // After 400 ms the selected row is flipped opposite to the attempted action: with
            // calling true and tipCount 5 it becomes not called with 4; with calling false and 5
            // it becomes called with 6.
            case -2:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TeamDetailBean team = teamList.get(selectedPosition);
                        if (calling) {
                            team.setCalled(false);
                            team.setTipCount(team.getTipCount() - 1);
                        } else {
                            team.setCalled(true);
                            team.setTipCount(team.getTipCount() + 1);
                        }
                        adapter.notifyItemChanged(selectedPosition);
                    }
                }, 400);
                break;
            // Broadcasts the selected row's current state, tagged with this page's name so onEvent
            // here ignores its own event.
            case 2:
                TeamDetailBean team = teamList.get(selectedPosition);
                EventBus.getDefault().post(new CallTeamEvent("CurrentCommunityTeamActivity", team.getTeamId(), team.getTipCount(), team.isCalled()));
                break;
        }
    }

    @OnClick(R.id.iv_back_image)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back_image:
                finish();
                break;
        }

    }

    private void initRefreshLayout() {
        swipeRefreshLayout.setHeaderView(createHeaderView());
        swipeRefreshLayout.setTargetScrollWithLayout(true);
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onPullEnable(boolean enable) {
                // The header text follows the pull state: the release prompt once the pull is far
                // enough, the pull prompt otherwise.
                headTextView.setText(getString(enable ? R.string.relax_fresh : R.string.pull_fresh));
                headTextView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onRefresh() {
                // Swaps the prompt text for the spinner; handleMessage later hides the spinner and
                // shows the success text.
                headTextView.setVisibility(View.GONE);
                headProgressView.setVisibility(View.VISIBLE);
                // A pull reloads the first page after 800 ms, with an empty list too.
                if (null != teamList) {//下拉刷新调接口
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadTeams(false);
                        }
                    }, 800);
                } else {
                    multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    if (null != swipeRefreshLayout) {
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    headProgressView.setVisibility(View.GONE);
                }
            }
        });
    }

    private View createHeaderView() {
        // Inflated with no parent so the refresh layout can attach it as its header; the two child
        // views are stored in fields for later updates.
        View headerView = LayoutInflater.from(swipeRefreshLayout.getContext()).inflate(R.layout.layout_head, null);
        headProgressView = (SpinKitView) headerView.findViewById(R.id.pb_view);//进度图标
        headTextView = (TextView) headerView.findViewById(R.id.text_view);//文字
        headTextView.setText(getString(R.string.pull_fresh));
        headProgressView.setVisibility(View.GONE);
        return headerView;
    }

    private void initAdapter() {
        ViewUtils.setLayoutManager(recyclerView, new KrLayoutManager(this));
        // Shares teamList with the adapter; load-more requests call loadTeams(true), which asks
        // for pageIndex + 1.
        adapter = new TeamAdapter(teamList);
        adapter.setLoadMoreView(new KrLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadTeams(true);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Opening a team needs a logged-in user; without one the click is dropped.
                if (!KrPermission.checkLogin(CurrentCommunityTeamActivity.this)) {
                    return;
                }
                //小组卡片点击
                UmengAgent.onEvent(CurrentCommunityTeamActivity.this, "get_team_detail");
                Intent intent = new Intent(CurrentCommunityTeamActivity.this, TeamDetailsActivity.class);
                // The team id is passed as a String extra under "teamId".
                intent.putExtra("teamId", teamList.get(i).getTeamId() + "");
                startActivity(intent);
            }
        });
        adapter.setCallListener(new TeamAdapter.TeamCallListener() {
            @Override
            public void onCallChanged(int position, int teamId, int type) {
                // Stored before the request so the reply handler can find this row even after
                // other taps.
                selectedPosition = position;
                if (null != mPresenter) {
                    // Type 1 sends a call, and any other type sends a cancel. Either way postCallAndRefresh
                    // gets {action, teamId}, with action 1 or 2.
                    if (type == 1) {
                        UmengAgent.onEvent(CurrentCommunityTeamActivity.this, "team_call");
                        calling = true;
                        ((MeetPresenter) mPresenter).postCallAndRefresh(Message.obtain(CurrentCommunityTeamActivity.this, new Object[]{1, teamId}));
                    } else {
                        calling = false;
                        ((MeetPresenter) mPresenter).postCallAndRefresh(Message.obtain(CurrentCommunityTeamActivity.this, new Object[]{2, teamId}));
                    }
                }
            }
        });
        // Attaches the adapter to recyclerView after all listeners are set.
        adapter.bindToRecyclerView(recyclerView);
    }

    //滚动监听，用于tab顶端显示
    private void initScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (divTabBar == null) {
                    return;
                }
                // The divider shows only once the list has scrolled off its top; at offset 0 it is
                // hidden.
                if (recyclerView.computeVerticalScrollOffset() > 0) {
                    divTabBar.setVisibility(View.VISIBLE);
                } else {
                    divTabBar.setVisibility(View.GONE);
                }
            }
        });
    }

    @Subscriber
    public void onEvent(CallTeamEvent event) {
        // Events from this page are skipped, because reply 2 here already posts them and the row
        // is already up to date.
        if (null == event || "CurrentCommunityTeamActivity".equals(event.getFromPage())) {
            return;
        }
        // Only the first row with the event's team id is updated, then the loop stops; if no row
        // matches, nothing changes.
        for (int i = 0; i < teamList.size(); i++) {
            TeamDetailBean teamDetailBean = teamList.get(i);
            if (teamDetailBean.getTeamId() == event.getTeamId()) {
                teamDetailBean.setCalled(event.isCalled());
                teamDetailBean.setTipCount(event.getCallCount());
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }
}
