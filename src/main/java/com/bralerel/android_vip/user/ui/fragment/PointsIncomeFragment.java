/*
 * Shows the user's points-income records for one month as a paged list, with pull-to-refresh,
 * load-more paging and an empty or error state view. lazyLoad binds the views, wires the adapter,
 * the refresh header and the scroll listener, then asks the UserPresenter for page 1 of the
 * "INCOME" list. Later requests come from a pull, the adapter's load-more callback, the
 * offline-retry click, or a PointsDateEvent that sets the month. A date event that arrives before
 * lazyLoad is kept and used for the first load. Each reply arrives in handleMessage, which updates
 * page, pageSize and the shared items list that the adapter renders.
 */
package com.bralerel.android_vip.user.ui.fragment;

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
import com.bralerel.android_vip.common.event.PointsDateEvent;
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
import com.bralerel.android_vip.user.model.entity.PointsDetail;
import com.bralerel.android_vip.user.model.entity.PointsDetailsList;
import com.bralerel.android_vip.user.presenter.UserPresenter;
import com.bralerel.android_vip.user.ui.adapter.PointsDetailAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class PointsIncomeFragment extends LazyFragment implements MultiStateView.OnRetryClickListener, MvpView {
    RecyclerView recyclerView;
    MultiStateView multiStateView;
    SuperSwipeRefreshLayout swipeRefreshLayout;
    View tabBar;

    private PointsDetailAdapter adapter;

    /**
     * The same list object is handed to the adapter in setupList, and handleMessage only clears
     * and appends to it before calling notifyDataSetChanged.
     */
    private List<PointsDetail> items=new ArrayList<>();
    private PointsDetailsList detailsList=new PointsDetailsList();
    private SpinKitView progressView;
    private TextView pullText;

    /**
     * The last page number the reply reported; loadData asks for page+1, so 0 makes the next
     * request ask for page 1.
     */
    private int page=0;
    /**
     * Sent with each request and replaced by each reply's page size.
     */
    private int pageSize=25;
    /**
     * Empty until lazyLoad or a PointsDateEvent sets it; lazyLoad fills it only while it is still
     * empty.
     */
    private String date="";

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return  inflater.inflate(R.layout.fragment_new_team, container, false);
    }

    @Override
    protected void lazyLoad() {
        // The default month filter is the first day of the current month at midnight, built as
        // "yyyy-MM" plus "-01 00:00:00". A PointsDateEvent can set it before or replace it later.
        if (date.isEmpty()) {
            date = new SimpleDateFormat("yyyy-MM").format(new Date())+"-01 00:00:00";
        }
        tabBar = getView().findViewById(R.id.div_tab_bar);
        recyclerView = (RecyclerView) getView().findViewById(R.id.recyclerView);
        multiStateView = (MultiStateView) getView().findViewById(R.id.multi_state_view);
        swipeRefreshLayout = (SuperSwipeRefreshLayout) getView().findViewById(R.id.swipe_refresh);
        multiStateView.setOnRetryClickListener(this);
        // setupList and setupRefresh must run before loadData, because handleMessage uses the
        // adapter as well as pullText and progressView, which are created in setupRefresh.
        setupList();
        setupRefresh();
        setupScrollListener();
        loadData(false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Sends one INCOME request carrying the load-more flag, page+1, pageSize and date. A fresh
     * load resets page to 0 so it asks for page 1, while a load-more asks for the page after the
     * last one reported. With no presenter nothing is sent, so no reply reaches handleMessage.
     */
    private void loadData(boolean isLoadMore) {
        if (presenter == null){
            return;
        }
        if (!isLoadMore){
            page=0;
        }
        ((UserPresenter) presenter).getShopDetail2(Message.obtain(this, new Object[]{isLoadMore,page+1,pageSize,date,"INCOME"}));
    }


    private void setupRefresh() {
        swipeRefreshLayout.setHeaderView(createHeaderView());
        swipeRefreshLayout.setTargetScrollWithLayout(true);
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
                // enable chooses between the relax_fresh and pull_fresh texts as the pull distance
                // changes.
                pullText.setText(enable ?getString(R.string.relax_fresh): getString(R.string.pull_fresh));
                pullText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRefresh() {
                pullText.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
                // A pull reloads page 1 after 800 ms, whether or not anything is listed.
                if (items != null) {
                    // handleMessage hides the spinner and ends this refresh once the reply comes
                    // back.
                    new Handler().postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    loadData(false);
                                }
                            }, 800);
                } else {
                    multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    progressView.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Inflates the refresh header and stores its spinner and text in progressView and pullText for
     * the pull listener and handleMessage; the spinner starts hidden.
     */
    private View createHeaderView() {
        View view = LayoutInflater.from(swipeRefreshLayout.getContext()).inflate(R.layout.layout_head, null);
        progressView = (SpinKitView) view.findViewById(R.id.pb_view);
        pullText = (TextView) view.findViewById(R.id.text_view);
        pullText.setText(getString(R.string.pull_fresh));
        progressView.setVisibility(View.GONE);
        return view;
    }


    private void setupList() {
        ViewUtils.configRecyclerView(recyclerView, new KrLayoutManager(getActivity()));
        // This list passes 0 to PointsDetailAdapter, and the expenses list passes 1.
        adapter = new PointsDetailAdapter(items, 0);
        adapter.setLoadMoreView(new KrLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Appends the page after the last reported one; handleMessage then completes or
                // ends paging.
                loadData(true);
            }
        });
        adapter.bindToRecyclerView(recyclerView);
    }

    private void setupScrollListener(){
        // The tab-bar divider shows once the list is scrolled off the top, meaning the vertical
        // offset is above 0, and hides again at the top.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (tabBar == null){
                    return;
                }
                if (recyclerView.computeVerticalScrollOffset() > 0) {
                    tabBar.setVisibility(View.VISIBLE);
                }else {
                    tabBar.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    public UserPresenter createPresenter() {
        return new UserPresenter(PresenterFactory.obtain(getActivity()));
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void handleMessage(Message message) {
        // Before looking at the result, the spinner is hidden, the success text is shown and the
        // refresh is ended 650 ms later, for failures as well as successes.
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
        pullText.setText(getString(R.string.btn_refresh_success));
        pullText.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }, 650);
        // what 1 carries a PointsDetailsList in obj and what -999999 marks a failure; in both
        // cases objs[0] is read as the load-more flag.
        switch (message.what) {
            case 1:
                detailsList = (PointsDetailsList) message.obj;
                // A page size of 0 in the reply falls back to 25, and the next request continues
                // from the reported page.
                pageSize=detailsList.getPageSize()==0?25:detailsList.getPageSize();
                page=detailsList.getPage();
                //判断是上拉还是下拉
                boolean isLoadMore= (boolean) message.objs[0];
                // An empty first page clears items, so rows from a previous month do not stay
                // behind the EMPTY view, while an empty load-more only ends paging.
                if (detailsList.getItems() == null || detailsList.getItems().size() == 0) {
                    if (!isLoadMore){
                        items.clear();
                        multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    }else{
                        adapter.loadMoreEnd();
                    }

                } else {
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                    if (!isLoadMore){
                        items.clear();
                    }
                    items.addAll(detailsList.getItems());
                    // With pageSize 25, a reply of 25 rows calls loadMoreComplete so another page
                    // can be requested. A first page of 10 rows leaves items at 10, below 25, so
                    // loadMoreEnd(true) is used. A reply of 10 rows after 25 are already listed
                    // gives 35 items and plain loadMoreEnd().
                    if(detailsList.getItems().size() >= pageSize){
                        adapter.loadMoreComplete();
                    }else if(items.size() < pageSize){
                        adapter.loadMoreEnd(true);
                    }else{
                        adapter.loadMoreEnd();
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case -999999:
                // A failed first load shows the ERROR view, while a failed load-more marks the
                // load-more as failed and shows a network-error toast, keeping the rows already
                // listed.
                boolean more= (boolean) message.objs[0];
                if (!more){
                    multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                }else {
                    adapter.loadMoreFail();
                    ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
                }
                break;
        }
    }

    @Override
    public void onRetryClick(View view) {
        
    }

    @Override
    public void offNetClick(View v) {
        // Shows LOADING and requests page 1 again with the current date.
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        loadData(false);
    }

    @Subscriber
    public void onEvent(PointsDateEvent event){
        if (event != null){
            date = event.dateStr;
            if (recyclerView == null) {
                return;
            }
            recyclerView.scrollToPosition(0);
            loadData(false);
        }
    }
}
