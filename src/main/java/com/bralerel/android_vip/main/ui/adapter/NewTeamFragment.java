/*
 * Lazily loaded fragment that shows a paged list of stories with pull-to-refresh and load-more.
 * lazyLoad binds the views, wires the list, refresh header and scroll listener, then requests page
 * 1 through the MainPresenter built in obtainPresenter. Replies come back through handleMessage,
 * which stops the refresh animation and either fills stories and sets the adapter's load-more
 * state or shows the error or empty state. Tapping a story opens it in BrowserAgentActivity, first
 * calling postKrNewRed with its news id when the user is logged in.
 */
package com.bralerel.android_vip.main.ui.adapter;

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
import com.bralerel.android_vip.common.activity.BrowserAgentActivity;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.adapter.SpaceItemDecoration;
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
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.main.model.entity.UmengAgent;
import com.bralerel.android_vip.main.presenter.MainPresenter;
import com.bralerel.android_vip.member.model.entity.KrStoryListBean;
import com.bralerel.android_vip.member.ui.adapter.StoryAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewTeamFragment extends LazyFragment implements MultiStateView.OnRetryClickListener, MvpView {
    View tabBarDivider;
    RecyclerView recyclerView;
    MultiStateView stateView;
    SuperSwipeRefreshLayout refreshLayout;

    private StoryAdapter adapter;
    /**
     * Stories accumulated across pages; item click positions index into this list, so it must stay
     * in step with what the adapter shows.
     */
    private List<KrStoryListBean.StoryBean> stories = new ArrayList<>();
    private KrStoryListBean storyList = new KrStoryListBean();

    /**
     * Last page number reported by the server; 0 means nothing has loaded yet, and each request
     * asks for currentPage + 1.
     */
    private int currentPage = 0;
    /**
     * Replaced by the server's page size on each successful reply, falling back to 15 when the
     * reply gives 0.
     */
    private int pageSize = 15;
    private SpinKitView loadingView;
    private TextView headerText;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_team, container, false);
    }

    @Override
    protected void lazyLoad() {

        // Views are looked up here rather than in initView, so this must run after the fragment's
        // view exists.
        tabBarDivider =getView().findViewById(R.id.div_tab_bar);
        recyclerView=(RecyclerView) getView().findViewById(R.id.recyclerView);
        stateView=(MultiStateView) getView().findViewById(R.id.multi_state_view);
        refreshLayout=(SuperSwipeRefreshLayout) getView().findViewById(R.id.swipe_refresh);

        stateView.setOnRetryClickListener(this);
        setupList();
        setupRefresh();
        setupScrollListener();
        loadData(false);
        UmengAgent.onEvent(getActivity(),"new_team_list");

    }

    private void loadData(boolean ifLoadMore) {

            // Without a presenter no request is sent, so handleMessage is never reached for this
            // call.
            if (presenter == null) {
                return;
            }
            // A refresh resets paging so the request asks for page 1, while a load-more asks for
            // the page after the last reply. The message args are ifLoadMore, the page to fetch
            // and the page size, and handleMessage reads ifLoadMore back from args[0]. E.g. after
            // a reply with page 2, a load-more asks for page 3 and a refresh asks for page 1.
            if (!ifLoadMore) {
                currentPage = 0;
            }
            ((MainPresenter) presenter).getKrDynamic2(Message.obtain(this, new Object[]{ifLoadMore, currentPage + 1, pageSize}));

    }

    private void setupRefresh() {
        refreshLayout.setHeaderView(this.createHeaderView());
        refreshLayout.setTargetScrollWithLayout(true);
        refreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onPullEnable(boolean enable) {
                // Called repeatedly during the pull; the text is made visible again each time
                // because onRefresh and handleMessage change its visibility.
                headerText.setText(enable ?getString(R.string.relax_fresh):getString(R.string.pull_fresh));
                headerText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onRefresh() {

                headerText.setVisibility(View.GONE);

                loadingView.setVisibility(View.VISIBLE);
                // With a presenter or stories already shown, a refresh reloads page 1 after an 800 ms
                // delay. Otherwise it shows the empty state and stops the spinner without a request.
                if (presenter != null || (stories != null && stories.size() > 0)) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadData(false);
                        }
                    }, 800);

                } else {
                    stateView.setViewState(MultiStateView.ViewState.EMPTY);
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                    loadingView.setVisibility(View.GONE);
                }
            }
        });
    }

    private View createHeaderView() {
        // Keeps the spinner and text view in fields so onRefresh and handleMessage can switch
        // between them; the spinner starts hidden.
        final View view = LayoutInflater.from(refreshLayout.getContext()).inflate(R.layout.layout_head, null);
        loadingView = (SpinKitView) view.findViewById(R.id.pb_view);
        headerText = (TextView) view.findViewById(R.id.text_view);
        headerText.setText(getString(R.string.pull_fresh));
        loadingView.setVisibility(View.GONE);

        return view;
    }

    private void setupList() {
        ViewUtils.setLayoutManager(recyclerView, new KrLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0, ViewUtils.dp(10f), 0, 0));
        adapter = new StoryAdapter(stories);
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
                if (ViewUtils.isFastClick()) {
                    return;
                }
                // The presenter call runs only for logged-in users; the browser opens either way,
                // with the story's url, cover image and description.
                if (KrPermission.isLogin()) {
                    ((MainPresenter) presenter).postKrNewRed(Message.obtain(NewTeamFragment.this, new Object[]{stories.get(position).getNewsId()}));
                }
                Intent intent=new Intent(getActivity(),BrowserAgentActivity.class);
                intent.putExtra("url",stories.get(position).getJumpUrl());
                intent.putExtra("cover_img",stories.get(position).getCoverImg());
                intent.putExtra("desc",stories.get(position).getNewsDesc());
                intent.putExtra("is_calculate",true);
                startActivity(intent);
            }
        });
        adapter.bindToRecyclerView(recyclerView);
    }


    @Override
    public void initData(Bundle savedInstanceState) {

    }

    private void setupScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (tabBarDivider == null) {
                    return;
                }
                // The divider under the tab bar shows only once the list is scrolled away from a
                // vertical offset of 0.
                if (recyclerView.computeVerticalScrollOffset() > 0) {
                    tabBarDivider.setVisibility(View.VISIBLE);
                } else {
                    tabBarDivider.setVisibility(View.GONE);
                }

            }
        });

    }

    @Override
    public BasePresenter2 obtainPresenter() {
        // Each call builds a new MainPresenter from the activity's component.
        return lazyLoadIfReady();
    }

    public MainPresenter lazyLoadIfReady() {
        return new MainPresenter(PresenterFactory.create(getActivity()));
    }

    @Override
    public void handleMessage(Message message) {
        // Every reply, success or failure, ends the refresh: the spinner is hidden, the success
        // text is shown, and the layout stops refreshing 650 ms later so the text stays visible
        // briefly. headerText is read without a null check, so setupRefresh must have run first.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }

        headerText.setText(getString(R.string.btn_refresh_success));
        headerText.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }
        }, 650);
        switch (message.what) {
            // On failure, a first-page load switches the whole view to the error state; a
            // load-more keeps the list content, marks the footer as failed and shows a
            // network-error toast.
            case -999999: {
                if (!(boolean) message.args[0]) {
                    stateView.setViewState(MultiStateView.ViewState.ERROR);
                } else {
                    adapter.loadMoreFail();
                    ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
                }
            }
            break;
            case 5: {//获取动态信息成功
                storyList = (KrStoryListBean) message.obj;

                // Paging state is taken from the reply itself, so the next load-more asks for the
                // page after the one just received.
                pageSize = storyList.getPageSize() == 0 ? 15 : storyList.getPageSize();
                currentPage = storyList.getPage();
                boolean ifLoadMore = (Boolean) message.args[0];
                if (storyList.getItems() != null && storyList.getItems().size() != 0) {
                    stateView.setViewState(MultiStateView.ViewState.CONTENT);
                    if (!ifLoadMore) {
                        // A refresh replaces the list, but clearing happens only when the reply
                        // has items, so an empty refresh leaves the old stories in the list behind
                        // the empty state.
                        stories.clear();

                    }
                    stories.addAll(storyList.getItems());
                    // A full page means more may follow; a short page ends paging, and
                    // loadMoreEnd(true) is used only when the whole list is shorter than one page.
                    // E.g. with pageSize 15: a first page of 15 gives loadMoreComplete, a first
                    // page of 9 gives loadMoreEnd(true), and a third page of 4 after 30 stories
                    // gives loadMoreEnd().
                    if (storyList.getItems().size() >= pageSize) {
                        adapter.loadMoreComplete();
                    } else {
                        if (stories.size() < pageSize) {
                            adapter.loadMoreEnd(true);
                        } else {
                            adapter.loadMoreEnd();
                        }

                    }
                } else {
                    // An empty first page shows the empty state; an empty later page just ends
                    // paging.
                    if (!ifLoadMore) {
                        stateView.setViewState(MultiStateView.ViewState.EMPTY);
                    } else {
                        adapter.loadMoreEnd();
                    }

                }
                adapter.notifyDataSetChanged();
            }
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
    public void onRetryClick(View view) {

    }

    @Override
    public void offNetClick(View view) {
        stateView.setViewState(MultiStateView.ViewState.LOADING);
        loadData(false);

    }


}
