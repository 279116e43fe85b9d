/*
 * Shows a paged list of "HOT" talk points, topped by a header that lists at most three talk points
 * the user follows. Views are looked up and wired only in lazyLoad, which then asks the presenter
 * for the first page. Replies come back through handleMessage, where `what` selects error
 * (-999999), page load (1) or follow toggle (2). talkPoints and mineTalkPoints are the lists
 * handed to the two adapters and are changed in place before notifying. Follow changes go out on
 * EventBus tagged "PopTalkpointListFragment", and events carrying another tag update the rows and
 * the header here.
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
 * desc:精彩谈点
 */
public class NewTalkPointFragment extends LazyFragment implements MultiStateView.OnRetryClickListener, MvpView {

    /**
     * The view fields stay null until lazyLoad finds them in the inflated layout.
     */
    MultiStateView multiStateView;
    SuperSwipeRefreshLayout swipeRefresh;
    RecyclerView recyclerView;

    View tabBarDivider;

    private TalkpointListAdapter talkPointAdapter;

    private CenterLoadDialog loadDialog;

    private List<TalkpointBean> talkPoints = new ArrayList<>();

    /**
     * Index into talkPoints of the row whose follow button was last pressed; case 2 of
     * handleMessage reads it back.
     */
    private int clickedPosition;

    private List<TalkpointBean> mineTalkPoints = new ArrayList<>();
    private TalkpointHeaderAdapter headerAdapter;
    /**
     * Last page response, replaced on every successful load.
     */
    private TalkpointListBean listBean = new TalkpointListBean();
    /**
     * Last page number reported by the server; a request asks for page + 1, so after a reset to 0
     * the request asks for page 1.
     */
    private int page = 0;
    /**
     * Sent with each request and then overwritten by the server's page size, falling back to 15
     * when the server reports 0.
     */
    private int pageSize = 15;
    private LinearLayout headerLayout;
    private LinearLayout moreLayout;
    private NoScrollRecyclerView headerRecyclerView;
    /**
     * Both belong to the pull-to-refresh header and are only set once createRefreshHeader has run.
     */
    private SpinKitView loadingSpinner;
    private TextView pullText;

    /**
     * Appends a followed talk point to the header, which holds at most 3 entries, unique by
     * talkpoint id. An unfollowed talk point is removed by talkpoint id. Visibility is recomputed
     * even when nothing was added.
     */
    private void addFollowedTalkPoint(TalkpointBean bean) {
        if (mineTalkPoints == null) {
            mineTalkPoints = new ArrayList<>();
        }
        if (bean.getFollowed() != 1) {
            for (int i = 0; i < mineTalkPoints.size(); i++) {
                if (mineTalkPoints.get(i).getTalkpointId() == bean.getTalkpointId()) {
                    mineTalkPoints.remove(i);
                    headerAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
        if (mineTalkPoints.size() < 3 && bean.getFollowed() == 1) {
            boolean isExist = false;
            for (int i = 0; i < mineTalkPoints.size(); i++) {
                TalkpointBean itemBean = mineTalkPoints.get(i);
                if (itemBean.getTalkpointId() == bean.getTalkpointId()) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                mineTalkPoints.add(bean);
                headerAdapter.notifyDataSetChanged();
            }
        }
        if (mineTalkPoints.size() > 0) {
            headerLayout.setVisibility(View.VISIBLE);
        } else {
            headerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the header contents outright; a null list, an empty one or one longer than three
     * leaves mineTalkPoints empty and hides the header.
     */
    private void updateMineList(List<TalkpointBean> list) {
        mineTalkPoints.clear();
        if (list != null && list.size() > 0 && list.size() <= 3) {
            mineTalkPoints.addAll(list);
            headerLayout.setVisibility(View.VISIBLE);
            headerAdapter.notifyDataSetChanged();
        } else {
            headerLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Does nothing until a presenter exists. isAdd false restarts at page 1; true asks for the
     * page after the last one loaded. handleMessage reads objs[0] back as this isAdd flag.
     */
    private void requestData(boolean isAdd) {
        if (presenter == null) {
            return;
        }
        if (!isAdd) {
            page = 0;
        }
        ((SquarePresenter) presenter).loadAllTalkpoints(Message.obtain(this, new Object[]{isAdd, "HOT", page + 1, pageSize}));
    }

    private void initRefresh() {
        swipeRefresh.setHeaderView(createRefreshHeader());
        swipeRefresh.setTargetScrollWithLayout(true);
        swipeRefresh.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                pullText.setVisibility(View.GONE);
                loadingSpinner.setVisibility(View.VISIBLE);
                // With nothing loaded yet, a pull shows the EMPTY state and stops at once instead
                // of requesting.
                if (talkPoints == null || talkPoints.size() <= 0) {
                    multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    if (swipeRefresh != null)
                        swipeRefresh.setRefreshing(false);
                    loadingSpinner.setVisibility(View.GONE);
                    return;
                }
                // Reload of page 1 waits 800 ms, so the spinner stays visible for a moment first.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestData(false);
                    }
                }, 800);
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) { //下啦距离超过阈值
                // Text switches between the release prompt and the pull prompt as the drag crosses
                // the threshold.
                pullText.setText(enable ? getString(R.string.relax_fresh) : getString(R.string.pull_fresh));
                pullText.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Keeps references to the spinner and the status text, which the refresh callbacks and
     * handleMessage change later.
     */
    private View createRefreshHeader() {
        View view = LayoutInflater.from(swipeRefresh.getContext()).inflate(R.layout.layout_head, null);
        loadingSpinner = view.findViewById(R.id.pb_view);
        pullText = view.findViewById(R.id.text_view);
        pullText.setText(getString(R.string.pull_fresh));
        loadingSpinner.setVisibility(View.GONE);
        return view;
    }

    private void initListAdapter() {
        ViewUtils.setupRecyclerView(recyclerView, new KrLayoutManager(getActivity()));

        talkPointAdapter = new TalkpointListAdapter(talkPoints,1);
        // The list header takes adapter position 0, so a row at index i in talkPoints is at
        // adapter position i + 1; the notifyItemChanged calls add one for this reason, while the
        // click callbacks use their position directly as an index into talkPoints.
        talkPointAdapter.addHeaderView(createListHeader(), 0);

        talkPointAdapter.setLoadMoreView(new LoadMoreView100());
        talkPointAdapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestData(true);
            }
        });

        talkPointAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                clickedPosition = position;
                switch (view.getId()) {
                    case R.id.rl_follow:
                        // Rapid repeat taps and users without the "TalkpointBase" permission
                        // return before any request is sent.
                        if (ViewUtils.isFastClick()) return;
                        if (!KrPermission.checkKey(getActivity(), "TalkpointBase"))
                            return;

                        UmengAgent.onEvent(getActivity(),"click_follow_talkpoint");

                        TalkpointBean bean = talkPoints.get(position);
                        ((SquarePresenter) presenter).followTalkpoint(Message.obtain(NewTalkPointFragment.this,
                                new Object[]{bean.getTalkpointId(), bean.getFollowed() == 1 ? 0 : 1}));
                        break;
                }
            }
        });

        talkPointAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(getActivity(), TalkpointDetailsActivity.class);
                intent.putExtra("key_id", talkPoints.get(position).getTalkpointId());
                getActivity().startActivity(intent);
            }
        });

        talkPointAdapter.bindToRecyclerView(recyclerView);
    }

    private View createListHeader() {
        // Inflated against the list's parent only for layout parameters; the adapter attaches it.
        View view = getLayoutInflater().inflate(R.layout.item_talkpoint_header, (ViewGroup) recyclerView.getParent(), false);
        headerLayout = view.findViewById(R.id.ll_header);
        moreLayout = view.findViewById(R.id.ll_more);
        headerRecyclerView = view.findViewById(R.id.rv_talkpoint);
        ViewUtils.setupRecyclerView(headerRecyclerView, new KrLayoutManager(getActivity()));
        // Built on mineTalkPoints itself, so updateMineList and addFollowedTalkPoint only need to
        // notify this adapter.
        headerAdapter = new TalkpointHeaderAdapter(mineTalkPoints);
        headerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null entry is ignored instead of opening the details page.
                if (mineTalkPoints.get(position) == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), TalkpointDetailsActivity.class);
                intent.putExtra("key_id", mineTalkPoints.get(position).getTalkpointId());
                getActivity().startActivity(intent);
            }
        });
        headerAdapter.bindToRecyclerView(headerRecyclerView);
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users who are not logged in stay on this page.
                if (!KrPermission.isLogin())
                    return;
                Intent intent = new Intent(getActivity(), AttentionTalkPointListActivity.class);
                startActivity(intent);
            }
        });
        return view;
    }

    /**
     * 滚动监听
     */
    private void initScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(tabBarDivider == null) return;
                // The divider under the tab bar shows only while the list is scrolled away from
                // its top.
                if (recyclerView.computeVerticalScrollOffset() > 0) {
                    tabBarDivider.setVisibility(View.VISIBLE);
                } else {
                    tabBarDivider.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public BasePresenter2 obtainPresenter() {
        // Builds a new SquarePresenter on each call.
        return  lazyLoadIfReady();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_talk_point, container, false);
    }

    @Override
    protected void lazyLoad() {
        // Views are found here rather than in initView, so none of them exist until this lazy load
        // runs.
        tabBarDivider = getView().findViewById(R.id.div_tab_bar);
        recyclerView = getView().findViewById(R.id.recyclerView);
        multiStateView = getView().findViewById(R.id.multi_state_view);
        swipeRefresh = getView().findViewById(R.id.swipe_refresh);


        multiStateView.setOnRetryClickListener(this);
        initScrollListener();
        // initRefresh must run before requestData so that pullText and loadingSpinner exist when
        // handleMessage uses them, and initListAdapter must run before it so that talkPointAdapter
        // exists.
        initRefresh();
        initListAdapter();
        requestData(false);
    }

    public SquarePresenter lazyLoadIfReady() {
        return new SquarePresenter(PresenterFactory.obtain(getActivity()));
    }

    @Override
    public void handleMessage(Message message) {

        // Every message, follow toggles included, ends the refresh indicator: the success text is
        // shown and refreshing stops 650 ms later.
        if (loadingSpinner != null) {
            loadingSpinner.setVisibility(View.GONE);
        }
        pullText.setText(getString(R.string.btn_refresh_success));
        pullText.setVisibility(View.VISIBLE);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeRefresh != null)
                    swipeRefresh.setRefreshing(false);
            }
        }, 650);

        switch (message.what) {
            case -999999: // 错误
                boolean isAdd = (boolean) message.objs[0];
                // A failed first page swaps the list for the ERROR state; a failed load-more keeps
                // the rows already shown and shows a network-error toast.
                if (!isAdd) {
                    multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                } else {
                    talkPointAdapter.loadMoreFail();
                    ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
                }
                break;
            case 1: // 加载数据
                listBean = (TalkpointListBean) message.obj;
                pageSize  = listBean.getPageSize() == 0 ? 15 :listBean.getPageSize();
                page = listBean.getPage();
                UmengAgent.onEvent(getActivity(), "btn_hot_talkpoint"); //精彩谈点

                boolean isAdd1 = (boolean) message.objs[0];

                // The page content is in getOthers(); getMine() holds the followed talk points for
                // the header.
                if (listBean.getOthers() != null && listBean.getOthers().size() != 0) {
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                    if (isAdd1) {
                        talkPoints.addAll(listBean.getOthers());
                    } else {
                        talkPoints.clear();
                        talkPoints.addAll(listBean.getOthers());
                        // Only a page-1 reload replaces the header and sends the followed list to
                        // other pages under this page's own tag.
                        updateMineList(listBean.getMine()); //我关注的谈点列表

                        EventBus.getDefault()
                                .post(new MyFollowTalkpointEvent("PopTalkpointListFragment",
                                        listBean.getMine()));

                    }

                    // A full page means more may follow. With pageSize 15, a first page of 10
                    // leaves talkPoints at 10 < 15, so loadMoreEnd(true) is called. A later short
                    // page of 5 after 15 rows leaves 20, so loadMoreEnd() is called.
                    if (listBean.getOthers().size() >= pageSize) {

                        talkPointAdapter.loadMoreComplete();
                    } else {

                        if (talkPoints.size() < pageSize) {
                            talkPointAdapter.loadMoreEnd(true);
                        } else {
                            talkPointAdapter.loadMoreEnd();
                        }
                    }

                } else {
                    // An empty first page shows EMPTY; an empty later page just ends loading more.
                    if (!isAdd1) {
                        multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    } else {
                        talkPointAdapter.loadMoreEnd();
                    }
                }
                talkPointAdapter.notifyDataSetChanged();
                break;

            case 2:// 关注/取消
                // This relies on clickedPosition still holding the row whose follow button sent
                // the request. Only the follow button sets it.
                TalkpointBean bean = talkPoints.get(clickedPosition);
                // The row's flag and count are flipped only once the presenter reports the follow
                // change, e.g. followed with count 8 becomes unfollowed with count 7.
                if (bean.getFollowed() == 1) {
                    bean.setFollowed(0);
                    bean.setFollowCount(bean.getFollowCount() - 1);
                    ToastTools.showKrToast(getActivity(), WEApplication.getInstance().getString(R.string.cancle_success), R.drawable.icon_kr_success);
                } else {
                    bean.setFollowed(1);
                    bean.setFollowCount(bean.getFollowCount() + 1);
                    ToastTools.showKrToast(getActivity(), WEApplication.getInstance().getString(R.string.attention_success), R.drawable.icon_kr_success);
                }
                talkPointAdapter.notifyItemChanged(clickedPosition + 1);  //刷新关注按钮

                // The header is updated before the broadcast. The event carries this page's tag,
                // so onEvent here ignores it.
                addFollowedTalkPoint(bean);
                EventBus.getDefault().post(new FollowTalkPointEvent("PopTalkpointListFragment", bean)); //关注取关的事件广播通知其他页面
                break;
        }
    }

    @Override
    public void offNetClick(View v) {
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        requestData(false);
    }

    @Override
    public void onRetryClick(View v) {

    }

    @Override
    public void showLoading() {
        // The dialog is created on first use and then reused.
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

    /**
     * Events carrying this page's tag are skipped because case 2 already applied them. Otherwise
     * the followed flag and count are copied onto the first row with the same talkpoint id, and
     * the header is updated whether or not a row matched.
     */
    @Subscriber
    public void onEvent(FollowTalkPointEvent event) {
        //关注的谈点需要在这里显示前三个
        if (event != null
                && !"PopTalkpointListFragment".equals(event.getFromPage())  //来自其他，需要刷新自身
                && event.getBean() != null) {
            //更新状态，刷新
            for (int i = 0; i < talkPoints.size(); i++) {
                TalkpointBean bean = talkPoints.get(i);
                if (bean.getTalkpointId() == event.getBean().getTalkpointId()) {
                    bean.setFollowed(event.getBean().getFollowed());
                    bean.setFollowCount(event.getBean().getFollowCount());
                    talkPointAdapter.notifyItemChanged(i + 1);
                    break;
                }
            }
            addFollowedTalkPoint(event.getBean());
        }

    }

    /**
     * A followed list sent by another page replaces the header contents under updateMineList's
     * rules.
     */
    @Subscriber
    public void onEvent(MyFollowTalkpointEvent event) {
        if (event != null && !"PopTalkpointListFragment".equals(event.getFromPage())) { //其他谈点页面广播到本页面
            updateMineList(event.getMyList());
        }
    }

    /**
     * Skipped while a refresh is already running. Unlike a pull, this reloads page 1 at once, with
     * no empty-list check and no delay.
     */
    @Subscriber
    public void onEvent(RefreshTalkPoint event) {
        if (swipeRefresh.isRefreshing())
            return;
        pullText.setVisibility(View.GONE);
        loadingSpinner.setVisibility(View.VISIBLE);
        swipeRefresh.setRefreshing(true);
        requestData(false);
    }

}
