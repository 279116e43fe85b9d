/*
 * Shows a paged list of people in a RecyclerView with pull-to-refresh and load-more, sending page
 * requests through MeetPresenter and receiving each reply in handleMessage. initData wires the
 * retry listener, builds the list, the refresh header and the scroll listener, then asks for the
 * first page. Each request carries the load-more flag, the next page number, the page size, a
 * constant 1 and memberType. handleMessage reads the flag back from message.objs[0] to choose
 * between replacing and appending personList. It also stores the page number and size from the
 * reply, so the next load-more asks for the following page.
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
import com.bralerel.android_vip.common.adapter.SpaceItemDecoration;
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
import com.bralerel.android_vip.member.model.entity.KrPersonBean;
import com.bralerel.android_vip.member.model.entity.KrPersonListBean;
import com.bralerel.android_vip.member.presenter.MeetPresenter;
import com.bralerel.android_vip.member.ui.adapter.StarMemberAdapter;
import com.bralerel.android_vip.user.ui.activity.UserDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 明星会员
 */

public class StarMemberActivity extends BaseActivity implements MultiStateView.OnRetryClickListener, MvpView {
    /**
     * The list handed to StarMemberAdapter. A refresh clears it and a load-more appends to it, and
     * item clicks index into it by adapter position.
     */
    private List<KrPersonBean> personList = new ArrayList<>();

    private StarMemberAdapter adapter;
    private TextView headerText;
    private SpinKitView loadingView;
    private KrPersonListBean personListBean = new KrPersonListBean();
    /**
     * currentPage holds the last page number the reply reported and is 0 before any load, so the
     * first request asks for page 1. pageSize is replaced by the reply's page size whenever that
     * is nonzero.
     */
    private int currentPage = 0, pageSize = 15;//设定默认每页条数

    /**
     * Set from SharedPrefs.getUserCommunityId() in initData before the first load and sent as the
     * last request argument.
     */
    private int memberType;

    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipe_refresh)
    SuperSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.div_tab_bar)
    View divTabBar;

    /**
     * @Description: 获取分页数据
     */
    private void loadData(boolean isLoadMore) {
        // Without a presenter the request is skipped and nothing changes on screen.
        if (mPresenter == null) {
            return;
        }
        // A refresh restarts at page 1. A load-more asks for currentPage + 1, so after a reply
        // reporting page 2 the next request is for page 3.
        if (!isLoadMore) {
            currentPage = 0;
        }
        ((MeetPresenter) mPresenter).loadKrPersonList(Message.obtain(this, new Object[]{isLoadMore, currentPage + 1, pageSize, 1, memberType}));
    }

    /**
     * @Description: 设置RecyclerView
     */
    private void initRecyclerView() {
        ViewUtils.configRecyclerView(recyclerView, new KrLayoutManager(this));
        // Only one of the six spacing values is nonzero: 10dp converted to pixels.
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(0, 0, 0, ViewUtils.dpToPx(10.0F), 0, 0);
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new StarMemberAdapter(personList);
        // Reaching the end of the list requests the next page through loadData(true).
        adapter.setLoadMoreView(new KrLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(true);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(StarMemberActivity.this, UserDetailActivity.class);
                // Position is used directly as the index into personList, so the adapter's rows
                // must line up one-to-one with that list.
                intent.putExtra("user_key", personList.get(position).getUid());
                intent.putExtra("pic_url", personList.get(position).getLogo());
                intent.putExtra("user_name", personList.get(position).getNickname());
                startActivity(intent);
            }
        });
        adapter.bindToRecyclerView(recyclerView);

    }

    private void initRefresh() {
        // The header must be created first because the pull listener below writes to headerText
        // and loadingView, which createHeaderView assigns.
        swipeRefreshLayout.setHeaderView(createHeaderView());
        swipeRefreshLayout.setTargetScrollWithLayout(true);
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onPullEnable(boolean enable) {
                // While pulling, the prompt switches between the release and pull texts depending
                // on whether releasing would trigger a refresh.
                headerText.setText(getString(enable ? R.string.relax_fresh : R.string.pull_fresh));
                headerText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onRefresh() {
                headerText.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                if (personList != null) {
                    // The spinner stays visible for 800 ms before page 1 is requested again.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadData(false);
                        }
                    }, 800);
                } else {
                    multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    if (swipeRefreshLayout != null)
                        swipeRefreshLayout.setRefreshing(false);
                    loadingView.setVisibility(View.GONE);
                }
            }

        });
    }

    private View createHeaderView() {
        // Inflated without a parent. The header's spinner and text view are kept in fields for the
        // refresh listener and handleMessage.
        View v = LayoutInflater.from(swipeRefreshLayout.getContext()).inflate(R.layout.layout_head, null);
        loadingView = v.findViewById(R.id.pb_view);
        headerText = v.findViewById(R.id.text_view);
        headerText.setText(getString(R.string.pull_fresh));
        loadingView.setVisibility(View.GONE);
        return v;
    }

    private void initScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (divTabBar == null)
                    return;
                // The divider shows only once the list has scrolled away from its top, and hides
                // again at offset 0.
                if (recyclerView.computeVerticalScrollOffset() > 0) {
                    divTabBar.setVisibility(View.VISIBLE);
                } else {
                    divTabBar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * obtainPresenter delegates here, so this is where the activity's MeetPresenter is built from
     * the PresenterFactory component.
     */
    public MeetPresenter createPresenter() {
        return new MeetPresenter(PresenterFactory.obtainComponent(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        multiStateView.setOnRetryClickListener(this);
        titleName.setText("青禾工坊往期明星");
        // memberType must be set before loadData(false) below, since every request sends it.
        memberType = SharedPrefs.getUserCommunityId();
        initRecyclerView();
        initRefresh();
        initScrollListener();
        loadData(false);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_star_member;
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    @Override
    public void onRetryClick(View view) {
        loadData(false);
    }

    /**
     * Unlike onRetryClick, this first switches the state view to LOADING before asking for page 1.
     */
    @Override
    public void offNetClick(View view) {
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        loadData(false);
    }

    @Override
    public void handleMessage(Message message) {
        // Every reply, success or failure, hides the spinner, shows the refresh-success text and
        // stops the refresh indicator after 650 ms.
        if (loadingView != null)
            loadingView.setVisibility(View.GONE);
        headerText.setText(getString(R.string.btn_refresh_success));
        headerText.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeRefreshLayout != null)
                    swipeRefreshLayout.setRefreshing(false);
            }
        }, 650);
        switch (message.what) {
            // Failure branch: objs[0] is the load-more flag sent with the request. A failed first
            // page shows the ERROR state, while a failed load-more keeps the list, marks the
            // adapter's load-more as failed and shows a network-error toast.
            case -999999:
                boolean loadMoreConfig = (boolean) message.objs[0];
                if (!loadMoreConfig) {
                    multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                } else {
                    adapter.loadMoreFail();
                    ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
                }
                break;
            case 1:
                personListBean = ((KrPersonListBean) message.obj);
                List<KrPersonBean> beans=new ArrayList<>();
                beans.add(new KrPersonBean());
                beans.add(new KrPersonBean());
                beans.add(new KrPersonBean());
                beans.add(new KrPersonBean());
                beans.add(new KrPersonBean());
                beans.add(new KrPersonBean());
                beans.add(new KrPersonBean());
                beans.add(new KrPersonBean());
                beans.add(new KrPersonBean());
                beans.add(new KrPersonBean());
                beans.add(new KrPersonBean());
                personListBean.setItems(beans);
                // A page size of 0 in the reply falls back to 15.
                pageSize = personListBean.getPageSize() == 0 ? 15 : personListBean.getPageSize();
                currentPage = personListBean.getPage();
                boolean loadMore = (boolean) message.objs[0];

                // An empty page shows the EMPTY state after a refresh, but only ends load-more
                // when appending.
                if (personListBean.getItems() == null || personListBean.getItems().size() == 0) {
                    if (!loadMore) {
                        multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    } else {
                        adapter.loadMoreEnd();
                    }
                } else {
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                    if (!loadMore) {
                        personList.clear();
                    }

                    personList.addAll(personListBean.getItems());
                    // A full page means more may follow. For a short page, loadMoreEnd(true) is
                    // used while the whole list is still under one page and loadMoreEnd()
                    // otherwise. With pageSize 15, a refresh returning 8 items gives 8 < 15 and
                    // takes the first call. A load-more returning 8 after 15 gives a total of 23
                    // and takes the second.
                    if (personListBean.getItems().size() >= pageSize)
                        adapter.loadMoreComplete();
                    else {
                        if (personList.size() < pageSize) {
                            adapter.loadMoreEnd(true);
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                }
                // Any successful reply redraws the whole list, including when only the load-more
                // state changed.
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @OnClick({R.id.iv_back_image})
    public void onClick(View v) {
        // The back control closes this screen.
        if (v.getId() == R.id.iv_back_image) {
            this.finish();
        }
    }
}
