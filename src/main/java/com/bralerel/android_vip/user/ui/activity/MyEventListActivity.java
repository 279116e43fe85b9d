/*
 * Shows the user's signed-up events as a paged RecyclerView list with load-more, an empty state
 * and an error state. loadEvents asks UserPresenter for one page and passes the page number and a
 * loadMore flag. The reply arrives in handleMessage. When what is 1, it carries an EventsListBean
 * that handleEventsResult uses to replace or extend activities. The failure codes switch to the
 * error view or mark the footer as failed. A SinUpData event-bus post and the offline click both
 * reload from the first page. A divider under the title bar shows only while the list is scrolled
 * away from the top.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.loadview.KrLoadMoreView;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.ActivityInfoBean;
import com.bralerel.android_vip.main.model.entity.EventsListBean;
import com.bralerel.android_vip.main.model.entity.SinUpData;
import com.bralerel.android_vip.main.model.entity.UmengAgent;
import com.bralerel.android_vip.main.ui.activity.EventDetailsActivity;
import com.bralerel.android_vip.user.presenter.UserPresenter;
import com.bralerel.android_vip.user.ui.adapter.MyEventAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 类描述：我的-我报名的活动-列表
 */
public class MyEventListActivity extends BaseActivity implements MultiStateView.OnRetryClickListener, MvpView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.div_tab_bar)
    View divTabBar;

    private MyEventAdapter listAdapter;
    /**
     * Most recent page response, replaced by each successful load.
     */
    private EventsListBean eventsList = new EventsListBean();
    private List<ActivityInfoBean> activities = new ArrayList<>();
    /**
     * Both start as defaults and are overwritten from every successful response. The next
     * load-more therefore asks for the server's page + 1, and the end-of-list check uses the
     * server's page size.
     */
    private int pageSize = 10;
    private int page = 0;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_event_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleName.setText(getString(R.string.my_signup_activity));
        multiStateView.setOnRetryClickListener(this);
        setupRecyclerView();
        setupScrollListener();
        loadEvents(false);
    }

    /**
     * Any posted SinUpData restarts the list from page 1, replacing the items shown.
     */
    @Subscriber
    public void onEvent(final SinUpData data) {
        loadEvents(false);
    }

    /**
     * Expects msg.obj to be an EventsListBean and msg.objs[1] to be the loadMore flag that
     * loadEvents placed at index 1. page and pageSize are taken from the response even when it has
     * no items.
     */
    private void handleEventsResult(final Message msg) {
        eventsList = (EventsListBean) msg.obj;
        pageSize = eventsList.getPageSize();
        page = eventsList.getPage();
        boolean loadMore = (Boolean) msg.objs[1];
        if (eventsList.getItems() != null && eventsList.getItems().size() != 0) {
            multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
            // A fresh load replaces the list, and a load-more appends to it.
            if (!loadMore) {
                activities.clear();
            }

            activities.addAll(eventsList.getItems());

            // A full page means more may follow. With pageSize 10: a first load of 10 items calls
            // loadMoreComplete. A later page of 4 brings the total to 14, which is not below 10,
            // so it calls loadMoreEnd(). A first load of only 4 leaves 4 below 10, so it calls
            // loadMoreEnd(true).
            if (eventsList.getItems().size() >= pageSize) {
                listAdapter.loadMoreComplete();
            } else if (activities.size() < pageSize) {
                listAdapter.loadMoreEnd(true);
            } else {
                listAdapter.loadMoreEnd();
            }
        } else {
            // An empty first page shows the empty state. An empty later page only ends load-more
            // and keeps the rows already loaded.
            if (!loadMore) {
                multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
            } else {
                listAdapter.loadMoreEnd();
            }
        }
        // Runs after every result, both filled and empty, so the rows match activities.
        listAdapter.notifyDataSetChanged();
    }

    /**
     * A fresh load resets page to 0, so the request asks for page 1. A load-more asks for the last
     * received page + 1, so after page 2 it sends 3. The flag travels in the message so the reply
     * can tell append from replace.
     */
    private void loadEvents(boolean loadMore) {
        if (!loadMore) {
            page = 0;
        }
        ((UserPresenter) mPresenter).getMyEventList2(Message.obtain(this, new Object[]{page + 1, loadMore}));
    }

    private void setupRecyclerView() {
        ViewUtils.configRecyclerView(recyclerView, new KrLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(ViewUtils.dp2px(16), ViewUtils.dp2px(6), ViewUtils.dp2px(16), ViewUtils.dp2px(6), 0, 0));
        listAdapter = new MyEventAdapter(activities);

        listAdapter.setLoadMoreView(new KrLoadMoreView());
        // position is used directly as an index into activities to get the tapped event's id.
        // After a click_already_sign_up analytics event is logged, the id is sent to
        // EventDetailsActivity as EXTRA_NOTICE_ID.
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UmengAgent.onEvent(MyEventListActivity.this, "click_already_sign_up");
                Intent intent = new Intent(MyEventListActivity.this, EventDetailsActivity.class);
                intent.putExtra("EXTRA_NOTICE_ID", activities.get(position).getActivityId());
                startActivity(intent);
            }
        });
        // A load-more request from the adapter fetches the next page as an append.
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadEvents(true);
            }
        });
        listAdapter.bindToRecyclerView(recyclerView);
    }

    private void setupScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // unbind sets divTabBar to null, so scroll callbacks after that return early
                // instead of touching it.
                if (divTabBar == null) {
                    return;
                }

                // The divider appears once the content is offset from the top and is removed again
                // at offset 0.
                if (recyclerView.computeVerticalScrollOffset() > 0) {
                    divTabBar.setVisibility(View.VISIBLE);
                } else {
                    divTabBar.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // request failed
            case -1:
                // The loadMore flag decides where a failure shows. A fresh load gets the
                // whole-screen error state. A load-more gets a failed footer, and the items
                // already loaded stay.
                boolean loadMore = (Boolean) msg.objs[1];
                if (!loadMore) {
                    multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                } else {
                    listAdapter.loadMoreFail();
                }
                break;
            // network failure
            case -999999:
                // A network failure during load-more shows a toast and marks the footer as failed.
                loadMore = (Boolean) msg.objs[1];
                // A fresh load that fails this way shows the error state without a toast.
                if (!loadMore) {
                    multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                } else {
                    ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
                    listAdapter.loadMoreFail();
                }
                break;
            // list loaded
            case 1:
                handleEventsResult(msg);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the UserPresenter type that loadEvents casts mPresenter to. obtainPresenter returns a
     * new one on each call.
     */
    public UserPresenter createPresenter() {
        return new UserPresenter(PresenterFactory.obtainAppComponent(this));
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void onRetryClick(View view) {

    }

    /**
     * Reloads from page 1 as a fresh load.
     */
    @Override
    public void offNetClick(View view) {
        loadEvents(false);
    }

    /**
     * Only the back view is routed here, and it finishes the activity.
     */
    @OnClick({R.id.iv_back_image})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_image:
                finish();
                break;
        }
    }
}
