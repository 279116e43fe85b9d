package com.bralerel.android_vip.main.ui.activity;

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
import com.bralerel.android_vip.main.model.entity.TodoInfoBean;
import com.bralerel.android_vip.main.model.entity.TotoBeanData;
import com.bralerel.android_vip.main.presenter.CommunityPresenter;
import com.bralerel.android_vip.main.ui.adapter.TodoAdapter;
import com.bralerel.android_vip.user.ui.activity.BillsDetailActivity;
import com.bralerel.android_vip.user.ui.activity.MyVisitorActivity;
import com.bralerel.android_vip.user.ui.activity.ReservationDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class TodoListActivity extends BaseActivity implements MultiStateView.OnRetryClickListener, MvpView {
    @BindView(R.id.recyclerView)
    RecyclerView loadMoreRecyclerView;
    private TodoAdapter todoAdapter;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.title_name)
    TextView titleName;
    private Intent targetIntent;
    /**
     * Replaced by every successful response; the initial empty instance is only a placeholder
     * until the first reply.
     */
    private TotoBeanData todoData = new TotoBeanData();
    private List<TodoInfoBean> todoList = new ArrayList<>();
    /**
     * One-based page counter, raised before each load-more request and lowered again if that
     * request fails.
     */
    private int pageNum = 1;
    /**
     * Page size is used only to judge whether more pages may exist; it is not part of the request
     * built in requestTodos.
     */
    private int pageSize = 10;
    private int totalCount;

    @BindView(R.id.div_tab_bar)
    View divTabBar;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_todo_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        multiStateView.setOnRetryClickListener(this);
        titleName.setText(getString(R.string.todo));
        setupRecyclerView();
        setupScrollListener();
        requestTodos(pageNum, false);
    }

    /**
     * The parameter shadows the field. handleMessage and showTodoData read objs[1] as the
     * load-more flag, so the array order must stay {page, loadMore}.
     */
    private void requestTodos(int pageNum, boolean loadMore) {
        ((CommunityPresenter) mPresenter).loadTotoData(Message.obtain(this, new Object[]{pageNum, loadMore}));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void handleMessage(Message msg) {
        // -1: request failed, -999999: network error, 1: todo data loaded
        switch (msg.what) {
            case -1:
                // A failed load-more rolls the counter back so the next scroll asks for the same
                // page. For example, page 2 fails, pageNum returns to 1, and the next request
                // raises it to 2 again.
                boolean loadmore = (boolean) msg.objs[1];
                if (loadmore) {
                    pageNum--;
                    todoAdapter.loadMoreFail();
                } else {
                    multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                }
                break;
            // A network error on load-more also rolls back the page and shows a toast. On a first
            // load it shows the error state instead.
            case -999999:
                boolean lm = (boolean) msg.objs[1];
                if (lm) {
                    pageNum--;
                    todoAdapter.loadMoreFail();
                    ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
                    break;
                }
                multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                break;
            case 1:
                showTodoData(msg);
                break;
        }
    }

    private void showTodoData(Message msg) {
        todoData = (TotoBeanData) msg.obj;

        // A null body shows the empty state and leaves the title and list untouched.
        if (todoData == null) {
            multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
            return;
        }
        totalCount = todoData.getTotalCount();
        titleName.setText(getString(R.string.todo_num, totalCount));
        boolean loadMore = (boolean) msg.objs[1];
        // An empty page means an empty screen on a first load or refresh, and the end of data on a
        // load-more.
        if (todoData.getItems() == null || todoData.getItems().size() == 0) {
            if (!loadMore) {
                multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
            } else {
                todoAdapter.loadMoreEnd();
            }
        } else {
            multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
            if (!loadMore) {
                // A first load or refresh discards earlier items so a reload does not duplicate
                // them.
                todoList.clear();
            }
            todoList.addAll(todoData.getItems());

            // A full page (10 or more items) keeps load-more enabled. A short page ends it. If the
            // whole list is still under one page, for example 4 items on page 1, loadMoreEnd is
            // called with true; otherwise, for example 6 items after 20 already shown, it is
            // called without arguments.
            if (todoData.getItems().size() >= pageSize) {
                todoAdapter.loadMoreComplete();
            } else {
                if (todoList.size() < pageSize) {
                    todoAdapter.loadMoreEnd(true);
                } else {
                    todoAdapter.loadMoreEnd();
                }
            }
        }
        todoAdapter.notifyDataSetChanged();
    }

    @Override
    public void offNetClick(View view) {

    }

    private void setupRecyclerView() {
        ViewUtils.configRecyclerView(loadMoreRecyclerView, (RecyclerView.LayoutManager) new KrLayoutManager(this));
        // 16dp horizontal and 6dp vertical spacing around each item.
        int left = ViewUtils.dp2px(16.0F);
        int top = ViewUtils.dp2px(6.0F);
        int right = ViewUtils.dp2px(16.0F);
        int bottom = ViewUtils.dp2px(6.0F);
        this.loadMoreRecyclerView.addItemDecoration((android.support.v7.widget.RecyclerView.ItemDecoration) (new SpaceItemDecoration(left, top, right, bottom, 0, 0)));
        this.todoAdapter = new TodoAdapter(this.todoList);
        todoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (todoList.get(position).getTodoType()) {
                    case "BILL":
                        targetIntent = new Intent(TodoListActivity.this, BillsDetailActivity.class);
                        targetIntent.putExtra("cmtId", SharedPrefs.getUserCommunityId());
                        targetIntent.putExtra("bill_key", todoList.get(position).getTodoId());
                        break;
                    case "MEETING":
                        targetIntent = new Intent(TodoListActivity.this, ReservationDetailsActivity.class);
                        targetIntent.putExtra("EXTRA_RESEVATION_ID", todoList.get(position).getTodoId());
                        break;
                    case "ACTIVITY":
                        targetIntent = new Intent(TodoListActivity.this, EventDetailsActivity.class);
                        targetIntent.putExtra("EXTRA_NOTICE_ID", todoList.get(position).getTodoId());
                        break;

                    case "VISITER":
                        targetIntent = new Intent(TodoListActivity.this, MyVisitorActivity.class);
                        break;
                }
                startActivity(targetIntent);
            }
        });
        this.todoAdapter.setLoadMoreView(new KrLoadMoreView());
        this.todoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Paging only starts once at least one full page is loaded; with fewer items the
                // adapter is asked to turn off load-more.
                if (todoList.size() >= pageSize) {
                    pageNum++;
                    requestTodos(pageNum, true);
                } else {
                    todoAdapter.disableLoadMoreIfNotFullPage();
                }
            }
        });
        this.todoAdapter.bindToRecyclerView(this.loadMoreRecyclerView);
    }

    private void setupScrollListener() {
        loadMoreRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The divider can be null once the view binding has been cleared.
                if (divTabBar == null) {
                    return;
                }
                // The divider under the title shows only when the list has scrolled away from its
                // top.
                if (loadMoreRecyclerView.computeVerticalScrollOffset() > 0) {
                    divTabBar.setVisibility(View.VISIBLE);
                } else {
                    divTabBar.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.iv_back_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_image:
                finish();
                break;
        }
    }

    public CommunityPresenter createPresenter() {
        return new CommunityPresenter(PresenterFactory.obtainAppComponent(this));
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    @Override
    public void onRetryClick(View view) {

    }

    @Subscriber
    public void onEvent(MeetingRoomNoPayFlag noPayEvent) {
        // Flag 0 triggers a full refresh from page 1; any other flag value is ignored.
        if (noPayEvent.getFlag() == 0) {
            pageNum = 1;
            requestTodos(pageNum, false);
        }
    }
}
