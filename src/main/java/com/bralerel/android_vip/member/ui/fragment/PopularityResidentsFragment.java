/*
 * Shows a paged, pull-to-refresh list of residents, opens a user's detail page on tap and sends
 * greetings. initData finds the views, sets up the adapter, the refresh header and the scroll
 * listener, then asks for page one. Requests go through SquarePresenter, and replies arrive in
 * handleMessage, which branches on message.what. Page fields are written by replies and read by
 * the next request, and clickedPosition links a greeting tap to its failure reply. A successful
 * greeting posts RefreshSquarePersonEvent, and the same event from any other page makes this list
 * reload from page one.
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
import com.bralerel.android_vip.common.event.RefreshSquarePersonEvent;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.SuperSwipeRefreshLayout;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.loadview.KrLoadMoreView;
import com.bralerel.android_vip.common.widget.loadview.SpinKitView;
import com.bralerel.android_vip.krbase.base.BaseFragment;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.UmengAgent;
import com.bralerel.android_vip.member.model.entity.KrPersonBean;
import com.bralerel.android_vip.member.model.entity.KrPersonListBean;
import com.bralerel.android_vip.member.presenter.SquarePresenter;
import com.bralerel.android_vip.member.ui.adapter.NewResidentsAdapter;
import com.bralerel.android_vip.user.ui.activity.UserDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PopularityResidentsFragment extends BaseFragment implements MultiStateView.OnRetryClickListener, MvpView {
    /**
     * Found in initData; the scroll listener shows it only while the list is scrolled away from
     * its top.
     */
    View divTabBar;
    RecyclerView recyclerView;
    MultiStateView multiStateView;
    SuperSwipeRefreshLayout refreshLayout;

    private NewResidentsAdapter residentAdapter;
    /**
     * Handed to NewResidentsAdapter and indexed by adapter position in the click, greeting and
     * reply handlers, so it is only cleared and refilled, never reassigned.
     */
    private List<KrPersonBean> residentList = new ArrayList<>();
    private KrPersonListBean residentListBean = new KrPersonListBean();
    /**
     * Page number the server last reported; the next request asks for currentPage + 1.
     */
    private int currentPage = 0;
    /**
     * Replaced by each list reply's page size, or by 15 when the reply reports 0.
     */
    private int pageSize = 15;
    /**
     * Position of the latest greeting tap; the failure reply restores this row, so a second tap
     * before the first reply changes which row gets restored.
     */
    private int clickedPosition;

    private SpinKitView headLoading;
    private TextView headText;

    /**
     * requestType true appends the next page; false resets to page 1 for the first load, refresh,
     * offline retry and events from other pages. handleMessage reads the flag back from objs[0].
     */
    private void loadData(boolean requestType) {
        if (presenter == null) return;

        if (!requestType) {
            currentPage = 0;
        }
        ((SquarePresenter) presenter).loadKrPersons(Message.obtain(this,
                new Object[]{requestType, currentPage + 1, pageSize, 2}));
    }

    private void setupRecycler() {
        ViewUtils.configRecyclerView(recyclerView, new KrLayoutManager(getActivity()));
        residentAdapter = new NewResidentsAdapter(residentList);
        residentAdapter.setLoadMoreView(new KrLoadMoreView());
        residentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(true);
            }
        });
        residentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's uid, logo and nickname are passed to UserDetailActivity as
                // extras.
                Intent intent = new Intent(getActivity(), UserDetailActivity.class);
                intent.putExtra("user_key", residentList.get(position).getUid());
                intent.putExtra("pic_url", residentList.get(position).getLogo());
                intent.putExtra("user_name", residentList.get(position).getNickname());
                startActivity(intent);
            }
        });
        residentAdapter.setOnSayHiListener(new NewResidentsAdapter.OnSayHiListener() {
            @Override
            public void onSayHi(int position, int uid, int teamId) {
                // Saved before the request so that case -104 knows which row to restore.
                clickedPosition = position;
                if (presenter != null) {
                    ((SquarePresenter) presenter).sayHi3(Message.obtain(PopularityResidentsFragment.this,
                            new Object[]{uid}));
                }
            }
        });
        residentAdapter.bindToRecyclerView(recyclerView);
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
                // An empty list is not refetched on pull: the empty view shows and the spinner
                // stops at once; otherwise page 1 reloads after 800 ms.
                if (residentList == null || residentList.size() <= 0) {
                    multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                    headLoading.setVisibility(View.GONE);
                } else {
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
        // pull callback or reply uses them.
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
        View view = inflater.inflate(R.layout.fragment_new_residents, container, false);
        return view;
    }

    public SquarePresenter newPresenter() {
        return new SquarePresenter(PresenterFactory.obtainAppComponent(getActivity()));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The views are found first because every setup method uses them, and loadData comes last
        // so its reply finds the adapter already bound.
        divTabBar = getView().findViewById(R.id.div_tab_bar);
        recyclerView = (RecyclerView) getView().findViewById(R.id.recyclerView);
        multiStateView = (MultiStateView) getView().findViewById(R.id.multi_state_view);
        refreshLayout = (SuperSwipeRefreshLayout) getView().findViewById(R.id.swipe_refresh);
        multiStateView.setOnRetryClickListener(this);
        setupRecycler();
        setupRefresh();
        setupScrollListener();
        loadData(false);
        UmengAgent.onEvent(getActivity(),"click_meet_popularity_residents");
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        // Builds a new SquarePresenter on each call, using the app component taken from the
        // activity.
        return newPresenter();
    }

    @Override
    public void handleMessage(Message message) {
        // Every reply, whether a list page or a greeting result, sets the header to the success
        // text and stops refreshing 650 ms later.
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
                // Case 1 is a page of residents; its page number and page size feed the next
                // request.
                residentListBean = (KrPersonListBean) message.obj;
                pageSize = residentListBean.getPageSize() == 0 ? 15 : residentListBean.getPageSize();
                currentPage = residentListBean.getPage();
                boolean requestType = ((boolean) message.objs[0]);
                if (residentListBean.getItems() != null && residentListBean.getItems().size() != 0) {
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                    if (!requestType) {
                        residentList.clear();
                    }
                    residentList.addAll(residentListBean.getItems());
                    // Paging here follows the server's total count. For example, with totalCount
                    // 40 and pageSize 15, load-more stays open at 15 and 30 rows and ends with
                    // loadMoreEnd at 40; with totalCount 8, 8 rows is below 15, so
                    // loadMoreEnd(true) is called.
                    if (residentList.size() < residentListBean.getTotalCount()) {
                        residentAdapter.loadMoreComplete();
                    } else if (residentList.size() < pageSize) {
                        residentAdapter.loadMoreEnd(true);
                    } else {
                        residentAdapter.loadMoreEnd();
                    }
                } else {
                    // An empty reply shows the empty view on a first load, but on load-more it
                    // only ends paging and keeps the existing rows.
                    if (!requestType) {
                        multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    } else {
                        residentAdapter.loadMoreEnd();
                    }
                }
                residentAdapter.notifyDataSetChanged();
                break;
            case 104:// 打招呼成功，发送广播
                // Posted under this page's name so that this fragment's own onEvent ignores it,
                // while other pages act on it.
                EventBus.getDefault().post(new RefreshSquarePersonEvent("PopularityResidentsFragment"));
                break;
            case -999999:
                //网络请求失败
                if (!(boolean) message.objs[0]) {//首次加载加载failView
                    multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                } else {//加载更多，fail设置，点击重新加载
                    residentAdapter.loadMoreFail();
                    ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
                }
                break;
            case -104:// 打招呼失败，更改状态
                // Unlike the team list, the rollback is applied at once: the row's greeting count
                // drops by one, for example 3 becomes 2, and its flag clears, on the assumption
                // that the row was already marked for the tap.
                KrPersonBean person = residentList.get(clickedPosition);
                int count = person.getSayHiCount();
                person.setSayHiCount(count - 1);
                person.setSayHi(false);
                residentAdapter.notifyItemChanged(clickedPosition);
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
    public void onEvent(RefreshSquarePersonEvent event) {
        // A greeting from another page reloads this whole list from page 1 rather than patching a
        // single row.
        if (event != null && !"PopularityResidentsFragment".equals(event.getFromPage())) {
            loadData(false);
        }
    }
}
