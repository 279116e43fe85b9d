/*
 * Shows a paged list of talkpoints with a header strip of up to three followed ones, lets the user
 * follow or unfollow each row, and keeps both lists in step with other pages through the event
 * bus. lazyLoad finds and wires the views, then asks SquarePresenter for the first page. Every
 * presenter reply arrives in handleMessage, where what -999999 is a failure, 1 is a page of
 * results and 2 is an accepted follow toggle. The row list and the header list are the same
 * ArrayList instances the two adapters were built over, so they are changed in place and then
 * notified. Follow changes made here are posted as events tagged with the fragment's name, and the
 * subscribers drop events with that tag, so the fragment does not react to its own posts.
 */
package com.bralerel.android_vip.member.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.event.FollowTalkPointEvent;
import com.bralerel.android_vip.common.event.MyFollowTalkpointEvent;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.SuperSwipeRefreshLayout;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.common.widget.krecyclerview.NoScrollRecyclerView;
import com.bralerel.android_vip.common.widget.loadview.LoadMoreView100;
import com.bralerel.android_vip.common.widget.loadview.SpinKitView;
import com.bralerel.android_vip.krbase.base.LazyFragment;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.main.model.entity.UmengAgent;
import com.bralerel.android_vip.main.ui.activity.TalkpointDetailsActivity;
import com.bralerel.android_vip.member.model.entity.RefreshTalkPoint;
import com.bralerel.android_vip.member.model.entity.TalkpointBean;
import com.bralerel.android_vip.member.model.entity.TalkpointListBean;
import com.bralerel.android_vip.member.presenter.SquarePresenter;
import com.bralerel.android_vip.member.ui.adapter.TalkpointHeaderAdapter;
import com.bralerel.android_vip.member.ui.adapter.TalkpointListAdapter;
import com.bralerel.android_vip.user.ui.activity.AttentionTalkPointListActivity;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 每个话题的列表
 */

public class NewTalkpointListFragment extends LazyFragment implements MultiStateView.OnRetryClickListener, MvpView {
    /**
     * These are looked up from the inflated layout in lazyLoad, so they stay null until the
     * fragment first loads; the scroll listener guards the divider against null.
     */
    RecyclerView recyclerView;
    MultiStateView multiStateView;
    SuperSwipeRefreshLayout swipeRefreshLayout;
    View tabBarDivider;
    /**
     * The spinner and status text of the pull-to-refresh header are created by createHeaderView
     * during initPullRefresh. handleMessage and the refresh handlers switch between them.
     */
    private SpinKitView progressView;
    private TextView headerText;
    private TalkpointListAdapter adapter;
    /**
     * Rows of the main list, held by TalkpointListAdapter as its data. The list is cleared or
     * appended in place so the adapter keeps seeing the same instance.
     */
    private List<TalkpointBean> talkpoints = new ArrayList<>();
    private int clickedPosition;
    private CenterLoadDialog loadDialog;
    private LinearLayout headerLayout, moreLayout;
    private NoScrollRecyclerView talkpointRecyclerView;
    private TalkpointHeaderAdapter headerAdapter;
    /**
     * Followed talkpoints shown in the header and backing TalkpointHeaderAdapter; setMyTalkpoints
     * and updateMyTalkpoint keep it to at most three entries.
     */
    private List<TalkpointBean> myTalkpoints = new ArrayList<>();
    private TalkpointListBean listData = new TalkpointListBean();
    /**
     * page is the last page number the server reported, and each request asks for page + 1.
     * pageSize starts at 15 and is replaced by the server's page size whenever that is non-zero.
     */
    private int page = 0;
    private int pageSize = 15;

    private void updateMyTalkpoint(TalkpointBean clickedBean) {
        if (myTalkpoints == null) {
            myTalkpoints = new ArrayList<>();
        }

        // The header holds at most 3 entries. A followed bean is added only if its id is not
        // already there, and an unfollowed bean is removed by id. Visibility is then recomputed
        // from the list size.
        if (clickedBean.getFollowed() != 1) {
            // Ids are treated as unique, so only the first match is removed, and the loop stops
            // right after removing it.
            for (int i = 0; i < myTalkpoints.size(); i++) {
                if (myTalkpoints.get(i).getTalkpointId() == clickedBean.getTalkpointId()) {
                    myTalkpoints.remove(i);
                    headerAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
        // A follow that arrives while three entries are already shown is not added, so a full
        // header keeps its current items.
        if (myTalkpoints.size() < 3 && clickedBean.getFollowed() == 1) {
            boolean contains = false;
            for (int i = 0; i < myTalkpoints.size(); i++) {
                if (myTalkpoints.get(i).getTalkpointId() == clickedBean.getTalkpointId()) {
                    contains = true;
                    break;
                }
            }
            if (!contains) {
                myTalkpoints.add(clickedBean);
                headerAdapter.notifyDataSetChanged();
            }
        }

        if (myTalkpoints.size() > 0) {
            headerLayout.setVisibility(View.VISIBLE);
        } else {
            headerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the header contents with the server's list, but only when that list has one to
     * three entries. An empty, null or longer list leaves the header list empty and hides the
     * header; for example, four followed talkpoints show no header at all.
     */
    private void setMyTalkpoints(List<TalkpointBean> mine) {
        myTalkpoints.clear();
        if (mine != null && mine.size() > 0 && mine.size() <= 3) {
            myTalkpoints.addAll(mine);
            headerLayout.setVisibility(View.VISIBLE);
            headerAdapter.notifyDataSetChanged();
        } else {
            headerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The message carries the load-more flag, the constant TIME, the requested page and the page
     * size. The flag comes back in msg.objs[0] so handleMessage can tell a refresh from a load
     * more. A refresh resets page to 0 and so requests page 1; a load more after the server
     * reported page 2 requests page 3. Nothing is sent while no presenter exists.
     */
    private void loadTalkpoints(boolean isLoadMore) {
        if (presenter == null) {
            return;
        }
        if (!isLoadMore) {
            page = 0;
        }
        ((SquarePresenter) presenter).loadAllTalkpoints(Message.obtain(this, new Object[]{isLoadMore, "TIME", page + 1, pageSize}));
    }

    @Override
    public View initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_new_talk_point, viewGroup, false);
    }

    @Override
    protected void lazyLoad() {
        // The setup order matters: initPullRefresh creates the header text and spinner, and
        // initAdapter creates the adapter and header list that handleMessage uses, so the first
        // load is issued only after both have run.
        tabBarDivider = getView().findViewById(R.id.div_tab_bar);
        recyclerView = getView().findViewById(R.id.recyclerView);
        multiStateView = getView().findViewById(R.id.multi_state_view);
        swipeRefreshLayout = getView().findViewById(R.id.swipe_refresh);
        multiStateView.setOnRetryClickListener(this);

        initScrollListener();
        initPullRefresh();
        initAdapter();
        loadTalkpoints(false);
    }

    @Override
    public void onRetryClick(View view) {

    }

    @Override
    public void offNetClick(View view) {
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        loadTalkpoints(false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public BasePresenter2 obtainPresenter() {
        // Each call builds a new SquarePresenter for the hosting activity.
        return lazyLoadIfReady();
    }

    public SquarePresenter lazyLoadIfReady() {
        return new SquarePresenter(PresenterFactory.create(getActivity()));
    }

    @Override
    public void showLoading() {
        // The dialog is created on first use and reused on later calls.
        if (loadDialog == null) {
            loadDialog = new CenterLoadDialog(getActivity());
        }
        loadDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Every reply, failures included, ends the pull-to-refresh: the spinner is hidden and the
        // success text is shown. The header stays open with that text for 650 ms before refreshing
        // is turned off. headerText must already exist, which holds once lazyLoad has run.
        if (progressView != null) progressView.setVisibility(View.GONE);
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
            // Failure reply, where objs[0] is the load-more flag sent by loadTalkpoints. A failed
            // refresh replaces the screen with the error view. A failed load more keeps the rows,
            // marks the footer as failed and shows a network-error toast.
            case -999999:
                boolean loadMore = (boolean) msg.objs[0];
                if (!loadMore) {
                    multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                } else {
                    adapter.loadMoreFail();
                    ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
                }
                break;
            case 1:
                //刷新时page只取服务器返回的page 加载更多时page自+1
                listData = (TalkpointListBean) msg.obj;
                // A page size of 0 from the server falls back to 15.
                pageSize = listData.getPageSize() == 0 ? 15 : listData.getPageSize();
                page = listData.getPage();
                boolean loadMore1 = (boolean) msg.objs[0];
                // Only a non-empty page changes the rows. A refresh swaps the rows, resets the
                // header from the mine list and broadcasts that list; a load more only appends.
                if (listData.getOthers() != null && listData.getOthers().size() != 0) {
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                    if (loadMore1) {
                        talkpoints.addAll(listData.getOthers());
                    } else {
                        talkpoints.clear();
                        talkpoints.addAll(listData.getOthers());
                        setMyTalkpoints(listData.getMine());
                        // The event is tagged with this fragment's name, and
                        // onEvent(MyFollowTalkpointEvent) drops events with that tag, so this
                        // fragment does not handle its own post.
                        EventBus.getDefault().post(new MyFollowTalkpointEvent("NewTalkpointListFragment", listData.getMine()));
                    }

                    // A full page (returned size at least pageSize) means more may follow, so
                    // loading stays enabled. A short page ends loading, passing true when even the
                    // whole list is under one page. With pageSize 15, a refresh returning 8 rows
                    // gives loadMoreEnd(true). A load more returning 8 rows after 15 gives 23 rows
                    // and loadMoreEnd(), and a load more returning 15 rows gives loadMoreComplete.
                    if (listData.getOthers().size() >= pageSize) {
                        adapter.loadMoreComplete();
                    } else if (talkpoints.size() < pageSize) {
                        adapter.loadMoreEnd(true);
                    } else {
                        adapter.loadMoreEnd();
                    }
                } else {
                    // An empty refresh shows the empty view but leaves the old rows and header
                    // untouched; an empty load more just ends loading.
                    if (!loadMore1) {
                        multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case 2:
                // This finds the row by the talkpoint id sent with the follow request. The local
                // followed flag and count change only here, after the server accepted the toggle.
                int followedIndex = -1;
                for (int i = 0; i < talkpoints.size(); i++) {
                    // Both sides are compared as strings, so the id matches whatever boxed type
                    // objs[0] was sent with.
                    if (String.valueOf(talkpoints.get(i).getTalkpointId()).equals(String.valueOf(msg.objs[0]))) {
                        followedIndex = i;
                        break;
                    }
                }
                // If no row has that id, nothing changes, no toast is shown and no event is
                // posted.
                if (followedIndex < 0) {
                    break;
                }
                TalkpointBean clickedBean = talkpoints.get(followedIndex);
                // The local flag is flipped rather than read from the requested state in objs[1].
                // For example, a followed row with count 5 becomes unfollowed with count 4.
                if (clickedBean.getFollowed() == 1) {
                    clickedBean.setFollowed(0);
                    clickedBean.setFollowCount(clickedBean.getFollowCount() - 1);
                    ToastTools.showKrToast(getActivity(), WEApplication.getInstance().getString(R.string.cancle_success), R.drawable.icon_kr_success);
                } else {
                    clickedBean.setFollowed(1);
                    clickedBean.setFollowCount(clickedBean.getFollowCount() + 1);
                    ToastTools.showKrToast(getActivity(), WEApplication.getInstance().getString(R.string.attention_success), R.drawable.icon_kr_success);
                }
                adapter.notifyItemChanged(followedIndex + 1); //适配器有一个头部视图 占了一个位置 所以位置加1
                // This keeps the header strip in step with the new flag, then tells other pages
                // about the change.
                updateMyTalkpoint(clickedBean);
                EventBus.getDefault().post(new FollowTalkPointEvent("NewTalkpointListFragment", clickedBean));
                break;
        }
    }

    private void initPullRefresh() {
        // createHeaderView assigns progressView and headerText as a side effect, which the refresh
        // callbacks and handleMessage depend on.
        swipeRefreshLayout.setHeaderView(createHeaderView());
        swipeRefreshLayout.setTargetScrollWithLayout(true);
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                headerText.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
                // With no rows loaded, a pull does not contact the server: it shows the empty view
                // and stops at once. Otherwise the reload starts after 800 ms, and handleMessage
                // ends the refresh.
                if (talkpoints == null || talkpoints.size() <= 0) {
                    multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    progressView.setVisibility(View.GONE);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            loadTalkpoints(false);

                        }
                    }, 800);
                }
            }

            @Override
            public void onPullEnable(boolean enable) {
                // The header text switches between the release and pull prompts as enable changes
                // during the drag.
                headerText.setText(enable ? getString(R.string.relax_fresh) : getString(R.string.pull_fresh));
                headerText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPullDistance(int distance) {
            }
        });
    }

    private View createHeaderView() {
        // The header starts with the pull prompt shown and the spinner hidden.
        View headerView = LayoutInflater.from(swipeRefreshLayout.getContext()).inflate(R.layout.layout_head, null);
        progressView = (SpinKitView) headerView.findViewById(R.id.pb_view);
        headerText = (TextView) headerView.findViewById(R.id.text_view);
        headerText.setText(getString(R.string.pull_fresh));
        progressView.setVisibility(View.GONE);
        return headerView;
    }

    private void initAdapter() {
        ViewUtils.configRecyclerView(recyclerView, new KrLayoutManager(getActivity()));
        // The adapter is built over talkpoints itself, and the second argument is passed as 2
        // unchanged. The header view added at index 0 occupies adapter position 0, which is why
        // row updates elsewhere use index + 1.
        adapter = new TalkpointListAdapter(talkpoints, 2);
        adapter.addHeaderView(createAdapterHeader(), 0);
        adapter.setLoadMoreView(new LoadMoreView100());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadTalkpoints(true);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position is used directly as an index into talkpoints, so it is treated as a
                // data position that excludes the header.
                if (talkpoints.get(position) == null) {
                    return;
                }
                clickedPosition = position;
                if (view.getId() == R.id.rl_follow) {
                    // Rapid repeat taps and users who fail the TalkpointBase permission check send
                    // nothing. The request carries the id and the opposite of the current flag;
                    // the row itself changes only when case 2 of handleMessage runs.
                    if (ViewUtils.isFastClick()) {
                        return;
                    }
                    if (!KrPermission.checkKey(getActivity(), "TalkpointBase")
                    ) {
                        return;
                    }
                    UmengAgent.onEvent(getActivity(), "click_follow_talkpoint");
                    TalkpointBean clickedBean = talkpoints.get(position);
                    ((SquarePresenter) presenter).followTalkpoint(Message.obtain(NewTalkpointListFragment.this, new Object[]{clickedBean.getTalkpointId(), clickedBean.getFollowed() == 1 ? 0 : 1}));
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the details screen with the row's id under key_id; the header list does
                // the same for its entries.
                clickedPosition = position;
                Intent intent = new Intent(getActivity(), TalkpointDetailsActivity.class);
                intent.putExtra("key_id", talkpoints.get(position).getTalkpointId());
                getActivity().startActivity(intent);
            }
        });
        adapter.bindToRecyclerView(recyclerView);
    }

    private View createAdapterHeader() {
        // The header is inflated against the list's parent for layout params but not attached; the
        // adapter attaches it as its header.
        View headerView = getLayoutInflater().inflate(R.layout.item_talkpoint_header, (ViewGroup) recyclerView.getParent(), false);
        headerLayout = headerView.findViewById(R.id.ll_header);
        moreLayout = headerView.findViewById(R.id.ll_more);
        talkpointRecyclerView = headerView.findViewById(R.id.rv_talkpoint);
        ViewUtils.configRecyclerView(talkpointRecyclerView, new KrLayoutManager(getActivity()));
        // The header adapter shares myTalkpoints, which is why that list is changed in place
        // rather than replaced.
        headerAdapter = new TalkpointHeaderAdapter(myTalkpoints);
        headerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (myTalkpoints.get(position) == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), TalkpointDetailsActivity.class);
                intent.putExtra("key_id", myTalkpoints.get(position).getTalkpointId());
                getActivity().startActivity(intent);
            }
        });
        headerAdapter.bindToRecyclerView(talkpointRecyclerView);
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The followed-list screen opens only for a logged-in user; otherwise the tap does
                // nothing.
                if (KrPermission.isLogin()) {
                    Intent attentionTalkpointIntent = new Intent(getActivity(), AttentionTalkPointListActivity.class);
                    startActivity(attentionTalkpointIntent);
                }
            }
        });
        return headerView;
    }

    private void initScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (tabBarDivider == null) {
                    return;
                }
                // The divider appears once the list is scrolled away from the top and hides again
                // at offset 0.
                if (recyclerView.computeVerticalScrollOffset() > 0) {
                    tabBarDivider.setVisibility(View.VISIBLE);
                } else {
                    tabBarDivider.setVisibility(View.GONE);
                }
            }
        });
    }

    @Subscriber
    public void onEvent(FollowTalkPointEvent event) {
        // Applies follow changes made on other pages. The matching row takes the event's flag and
        // count directly rather than toggling. The header is updated even when no row matches, for
        // example for a talkpoint not yet loaded into this list.
        if (event != null && !"NewTalkpointListFragment".equals(event.getFromPage()) && event.getBean() != null) {
            for (int i = 0; i < talkpoints.size(); i++) {
                TalkpointBean talkpointBean = talkpoints.get(i);
                if (talkpointBean.getTalkpointId() == event.getBean().getTalkpointId()) {
                    talkpointBean.setFollowed(event.getBean().getFollowed());
                    talkpointBean.setFollowCount(event.getBean().getFollowCount());
                    adapter.notifyItemChanged(i + 1); //适配器有一个头部视图 占了一个位置 所以位置加1
                    break;
                }
            }
            updateMyTalkpoint(event.getBean());
        }
    }

    @Subscriber
    public void onEvent(MyFollowTalkpointEvent event) {
        // Replaces the header with a followed list sent by another page, under the same
        // one-to-three rule as a refresh.
        if (event != null && !"NewTalkpointListFragment".equals(event.getFromPage())) {
            setMyTalkpoints(event.getMyList());
        }
    }

    @Subscriber
    public void onEvent(RefreshTalkPoint refreshTalkPoint) {
        // An external refresh request is ignored while a refresh is running. Unlike a pull, it has
        // no 800 ms delay and does not skip the request when the list is empty. It shows the
        // spinner and refreshing state itself, and handleMessage ends them.
        if (swipeRefreshLayout.isRefreshing()) return;
        headerText.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(true);
        loadTalkpoints(false);
    }

}
