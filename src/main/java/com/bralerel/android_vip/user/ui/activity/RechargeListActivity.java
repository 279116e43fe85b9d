/*
 * Shows the recharge-record list: a RecyclerView fed by RechargeRecordAdapter inside a
 * MultiStateView, with pages fetched through CommunityPresenter. loadPage sends the page number
 * and an isLoadMore flag, and results come back to handleMessage. handleMessage passes successes
 * to bindData and turns failures into an error state or a failed load-more. pageNum is shared: the
 * load-more listener raises it before asking for a page, and the failure branches lower it again.
 * initData builds the adapter that every later callback uses.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.adapter.SpaceItemDecoration;
import com.bralerel.android_vip.common.event.MeetingRoomNoPayFlag;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.loadview.KrLoadMoreView;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.TotoBeanData;
import com.bralerel.android_vip.main.presenter.CommunityPresenter;
import com.bralerel.android_vip.user.ui.adapter.RechargeRecordAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 充值记录
 */
public class RechargeListActivity extends BaseActivity implements MultiStateView.OnRetryClickListener,MvpView {
    @BindView(R.id.recyclerView)
    RecyclerView loadMoreRecyclerView;

    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.div_tab_bar)
    View divTabBar;

    /**
     * Total taken from the latest response in bindData and shown in the title.
     */
    private int totalCount;
    private Intent intent;
    /**
     * Starts as an empty object and is replaced by each response in bindData, where it may become
     * null.
     */
    private TotoBeanData todoData = new TotoBeanData();
    private RechargeRecordAdapter adapter;
    /**
     * Rows handed to the adapter; its size, compared with pageSize, decides the paging branches in
     * onLoadMoreRequested and bindData.
     */
    private List<String> items = new ArrayList<>();
    /**
     * One-based, so the first request is page 1.
     */
    private int pageNum =1;//### 请求的页数
    private int pageSize =10;///### 每页请求的数据

    /**
     * Builds the presenter that obtainPresenter returns; loadPage casts mPresenter back to
     * CommunityPresenter.
     */
    public CommunityPresenter createPresenter() {
        return new CommunityPresenter(PresenterFactory.obtain(this));
    }
    /**
     * 加载数据
     */
    private void loadPage(int pageNum, boolean isLoadMore) {
        ((CommunityPresenter) mPresenter).loadTotoData(Message.obtain(this, new Object[]{pageNum,isLoadMore}));
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_recharge_list;
    }
    /**
     * Sets up the screen without requesting a page, so the view is forced to CONTENT and load-more
     * is ended at once.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        multiStateView.setOnRetryClickListener(this);
        titleName.setText("充值记录");

        // Six empty rows; since 6 < pageSize (10), onLoadMoreRequested takes the
        // disableLoadMoreIfNotFullPage branch instead of asking for page 2.
        items.add("");
        items.add("");
        items.add("");
        items.add("");
        items.add("");
        items.add("");
        initRecyclerView();
        initScrollListener();
        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
        adapter.loadMoreEnd();
    }
    /**
     * 初始化presenter
     */
    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }



    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Applies one page response: null gives the EMPTY view; otherwise it sets the title and moves
     * the adapter's load-more state.
     */
    private void bindData(Message message) {
        todoData = (TotoBeanData) message.obj;

        if (todoData == null) {
            multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
            return;
        }
        totalCount = todoData.getTotalCount();

        titleName.setText(getString(R.string.todo_num,totalCount));
        // Index 1 is where loadPage packs the isLoadMore flag.
        boolean isLoadMore = (boolean) message.objs[1];
        // No items: on a first load the screen goes EMPTY, and on load-more only the footer is
        // ended.
        if (todoData.getItems() == null || todoData.getItems().size() == 0) {
            if (!isLoadMore) {
                multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
            } else {
                adapter.loadMoreEnd();
            }
        } else {
            multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
            // A full page, for example 10 items, leaves load-more open. A shorter page ends it,
            // using the true form when items holds fewer than 10 rows.
            if (todoData.getItems().size() >= pageSize) {
                adapter.loadMoreComplete();
            } else {
                if (items.size() <pageSize) {
                    adapter.loadMoreEnd(true);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }
        adapter.notifyDataSetChanged();
    }



    /**
     * 初始化 recyclerview
     */
    private void initRecyclerView() {
        ViewUtils.configRecyclerView(loadMoreRecyclerView, new KrLayoutManager(this));
        // Spacings are given in dp and turned into pixels so they scale with screen density.
        loadMoreRecyclerView.addItemDecoration(new SpaceItemDecoration(ViewUtils.dp2px(16.0F), ViewUtils.dp2px(8.0F), ViewUtils.dp2px(16.0F), ViewUtils.dp2px(8.0F), ViewUtils.dp2px(8.0F), 0));
        adapter = new RechargeRecordAdapter(items);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every row opens the same detail screen, and the intent carries no extras.
                intent = new Intent(RechargeListActivity.this, RechargeDetailActivity.class);
                startActivity(intent);
            }
        });
        adapter.setLoadMoreView(new KrLoadMoreView());//自定义的加载更多视图
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //### 当前收到的数据大于请求的数据代表有下一页
                if (items.size() >= pageSize) {
                    // Raised before the request; a failure in handleMessage lowers it again, so 1
                    // becomes 2 and falls back to 1, and a retry asks for the same page.
                    ++pageNum;
                    loadPage(pageNum, true);
                } else {
                    adapter.disableLoadMoreIfNotFullPage();
                }
            }
        });
        // Attaches the adapter to the list so its load-more footer and item clicks take effect.
        adapter.bindToRecyclerView(loadMoreRecyclerView);
    }
    /**
     * 初始化监听
     */
    private void initScrollListener() {
        loadMoreRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // unbind sets divTabBar to null, so scroll callbacks after that must not touch it.
                if (divTabBar == null) return;
                // Any offset above zero means the list has left the top, so the divider below the
                // title bar is shown.
                if (loadMoreRecyclerView.computeVerticalScrollOffset() > 0) {
                    divTabBar.setVisibility(View.VISIBLE);
                } else {
                    divTabBar.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onRetryClick(View view) {

    }
    @Override
    public void offNetClick(View view) {

    }

    /**
     * Routes presenter results by code: 1 goes to bindData, and -999999 and -1 are handled as
     * failures.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                bindData(message);
                break;
            case -999999:
                // On a failed load-more the page number is rolled back and the footer shows a
                // failure with a network toast. A failed first load shows the ERROR state.
                boolean isLoadMore = (boolean) message.objs[1];
                if (isLoadMore) {
                    --pageNum;
                    ToastTools.showKrToast(WEApplication.getContext(), WEApplication.getContext().getString(R.string.network_error), R.drawable.icon_kr_net_error);
                    adapter.loadMoreFail();
                    return;
                }
                multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                break;
            case -1:
                // Same rollback as the branch above, but without the toast.
                boolean isLoadMore1 = (boolean) message.objs[1];
                if (isLoadMore1) {
                    --pageNum;
                    adapter.loadMoreFail();
                    return;
                }
                multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                break;
            default:
                break;
        }
    }
    /**
     * A flag of 0 reloads the current pageNum as a first load, so an empty result shows the EMPTY
     * state.
     */
    @Subscriber
    public void onEvent(MeetingRoomNoPayFlag event) {
        if (event.getFlag() == 0) {
            loadPage(pageNum, false);
        }
    }

    @OnClick({R.id.iv_back_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_image:
                finish();
                break;
        }
    }
}
