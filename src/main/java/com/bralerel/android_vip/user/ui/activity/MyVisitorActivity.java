/*
 * Shows the user's visitors as a paged list with pull-to-refresh and load-more on scroll.
 * loadVisitors sends the load-more flag, user id, next page number and page size through the
 * UserPresenter. handleMessage receives the result, stops the refresh spinner and passes success
 * to onVisitorsLoaded, which merges the items and sets the empty, content and footer states. page
 * and pageSize are overwritten by each response and feed the next request. A first load,
 * pull-to-refresh and the off-network retry all restart from page 1.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.adapter.SpaceItemDecoration;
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
import com.bralerel.android_vip.main.ui.activity.VisitorDetailActivity;
import com.bralerel.android_vip.user.model.entity.VisitorListBean;
import com.bralerel.android_vip.user.presenter.UserPresenter;
import com.bralerel.android_vip.user.ui.adapter.VisitorAdapter2;

import java.util.ArrayList;
import java.util.List;

public class MyVisitorActivity extends BaseActivity implements MultiStateView.OnRetryClickListener, MvpView {
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;
    private VisitorAdapter2 adapter;
    /**
     * Backing list handed to VisitorAdapter2. It is cleared and appended to in place, so the
     * adapter keeps the same list.
     */
    private List<VisitorListBean.ItemsBean> visitors = new ArrayList<>();
    @BindView(R.id.div_tab_bar)
    View divTabBar;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    private VisitorListBean visitorList = new VisitorListBean();
    /**
     * Last page the server reported. A fresh load resets it to 0 so that the request asks for page
     * 1.
     */
    private int page = 0;
    private int pageSize = 10;

    /**
     * A null response shows the empty state and returns before anything else, even during a
     * load-more.
     */
    private void onVisitorsLoaded(Message msg) {
        visitorList = (VisitorListBean) msg.obj;
        if (visitorList == null) {
            multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
            return;
        }
        // A page size of 0 from the server falls back to 10. Left at 0, it would be sent as the
        // next request size, and every non-empty response would count as a full page.
        pageSize = visitorList.getPageSize() == 0 ? 10 : visitorList.getPageSize();
        page = visitorList.getPage();
        // Index 0 is where loadVisitors puts the load-more flag.
        boolean isLoadMore = (boolean) msg.objs[0];
        if (visitorList.getItems() == null || visitorList.getItems().size() == 0) {
            if (!isLoadMore) {
                multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
            } else {
                adapter.loadMoreEnd();
            }
        } else {
            multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
            if (!isLoadMore) {
                visitors.clear();
            }
            visitors.addAll(visitorList.getItems());
            // With pageSize 10, a fresh load of 4 items leaves 4 in the list, below 10, so
            // loadMoreEnd(true) is used. A load-more of 3 after the first 10 leaves 13, so plain
            // loadMoreEnd() is used. A full page of 10 keeps loading enabled.
            if (visitorList.getItems().size() >= pageSize) {
                adapter.loadMoreComplete();
            } else if (visitors.size() < pageSize) {
                adapter.loadMoreEnd(true);
            } else {
                adapter.loadMoreEnd();
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void loadVisitors(boolean isLoadMore) {
        if (!isLoadMore) {
            page = 0;
        }
        // Returns before building the request when no presenter is set; page has already been
        // reset by then.
        if (mPresenter == null) return;
        // load-more flag, user id, page, page size
        ((UserPresenter) mPresenter).getVisitorList2(Message.obtain(this, new Object[]{
                isLoadMore,
                SharedPrefs.getId(),
                page + 1,
                pageSize}));
    }

    private void initSwipeRefresh() {
        swipeRefresh.setColorSchemeColors(Color.parseColor("#282624"));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload is posted 500 ms after the pull, through a Handler tied to the
                // calling thread's looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadVisitors(false);
                    }
                }, 500);
            }
        });
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_my_visitor;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        multiStateView.setOnRetryClickListener(this);
        titleName.setText(getString(R.string.mine_visitor));
        divTabBar.setVisibility(View.VISIBLE);
        ViewUtils.configRecyclerView(mRecyclerView, new KrLayoutManager(this));
        // Spacing values are converted from dp to pixels for the current screen density.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(ViewUtils.dp2px(16.0F),
                ViewUtils.dp2px(8.0F),
                ViewUtils.dp2px(16.0F),
                ViewUtils.dp2px(8.0F),
                ViewUtils.dp2px(8.0F),
                0));
        adapter = new VisitorAdapter2(visitors);
        adapter.setLoadMoreView(new KrLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadVisitors(true);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MyVisitorActivity.this, VisitorDetailActivity.class);
                // The click position indexes visitors, the list the adapter was built on.
                intent.putExtra("extra_visitor_id", visitors.get(position).getId());
                startActivity(intent);
            }
        });
        adapter.bindToRecyclerView(mRecyclerView);
        initSwipeRefresh();
        // Starts the spinner for the first load; handleMessage stops it when any result arrives.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(true);
        }
        loadVisitors(false);
    }

    @Override
    public void offNetClick(View view) {
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        loadVisitors(false);
    }

    @OnClick(R.id.iv_back_image)
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back_image) {
            finish();
        }
    }


    @Override
    public void handleMessage(Message msg) {
        // Stopped on every result, success or failure, before the code is checked.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        switch (msg.what) {
            case 1: // success
                onVisitorsLoaded(msg);
                break;
            // A -1 result leaves the list and state view as they are; only the spinner stop above
            // applies.
            case -1: // fail
                break;
            case -999999://网络异常

                // On a network failure, a fresh load shows the error state. A load-more keeps the
                // list, shows a toast and marks the footer as failed.
                boolean isLoadMore = (boolean) msg.objs[0];
                if (!isLoadMore) {
                    multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                } else {
                    ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
                    adapter.loadMoreFail();
                }
                break;
            default:
                break;
        }
    }


    public UserPresenter createPresenter() {
        return new UserPresenter(PresenterFactory.obtainAppComponent(this));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onRetryClick(View v) {

    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }
}
