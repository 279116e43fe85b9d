/*
 * Shows a paged list of newly joined people, with pull-to-refresh, load-more and a say-hi action
 * on each row. `initData` looks up the views, configures the list, the refresh header and the
 * scroll divider, and then asks SquarePresenter for the first page. Every request travels as a
 * Message, and the replies come back through `handleMessage`, where `message.what` selects the
 * case: -999999 load failure, 1 page loaded, 104 say-hi sent, -104 say-hi failed. The adapter is
 * built on the same `persons` list, so clearing or appending to it and then notifying the adapter
 * changes what is shown. A RefreshSquarePersonEvent from another page reloads the first page.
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
import com.bralerel.android_vip.krbase.mvp.BasePresenter;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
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

/**
 * 新入驻
 */
public class NewResidentsFragment extends BaseFragment implements MultiStateView.OnRetryClickListener, MvpView {


    /**
     * These view fields are looked up in initData and stay null until it runs.
     */
    RecyclerView recyclerView;
    View divTabBar;
    MultiStateView multiStateView;
    SuperSwipeRefreshLayout swipeRefresh;

    /**
     * This same list instance is handed to the adapter, so it must be changed in place and never
     * reassigned.
     */
    private List<KrPersonBean> persons = new ArrayList<>();
    private KrPersonListBean personListBean = new KrPersonListBean();
    /**
     * Holds the last page number the server reported; a request always asks for page + 1.
     */
    private int page = 0;
    /**
     * Starts at 15 and is replaced by the server's pageSize whenever that value is nonzero.
     */
    private int pageSize = 15;
    /**
     * Records the most recent say-hi row, so a -104 reply knows which row to roll back.
     */
    private int clickedPosition;
    private NewResidentsAdapter adapter;
    private SpinKitView pbView;
    private TextView headTextView;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_residents, container, false);
    }

    public SquarePresenter newPresenter() {
        return new SquarePresenter(PresenterFactory.fromContext(getActivity()));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        divTabBar = getView().findViewById(R.id.div_tab_bar);
        recyclerView = (RecyclerView) getView().findViewById(R.id.recyclerView);
        multiStateView = (MultiStateView) getView().findViewById(R.id.multi_state_view);
        swipeRefresh = (SuperSwipeRefreshLayout) getView().findViewById(R.id.swipe_refresh);
        multiStateView.setOnRetryClickListener(this);

        // The header is created inside initRefreshLayout, and requestData comes last, so pbView
        // and headTextView already exist when handleMessage touches them.
        initRecyclerView();
        initRefreshLayout();
        initScrollListener();
        requestData(false);
    }

    private void requestData(boolean isAdd) {
        // With no presenter, nothing is sent and the views keep their current state.
        if (presenter == null) return;
        // A refresh resets the page to 0 so that page 1 is requested; load-more keeps the stored
        // page, so after page 2 it asks for page 3.
        if (!isAdd) {
            page = 0;
        }
        ((SquarePresenter) presenter).loadKrPersons(Message.obtain(this, new Object[]{isAdd, page + 1, pageSize, 1}));
    }

    private void initRefreshLayout() {
        // The header must be in place before the listener below runs, because each callback uses
        // its text and spinner.
        swipeRefresh.setHeaderView(createHeaderView());
        swipeRefresh.setTargetScrollWithLayout(true);
        swipeRefresh.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                headTextView.setVisibility(View.GONE);
                pbView.setVisibility(View.VISIBLE);

                // If nothing has been loaded, a pull does not send a request; it shows the empty
                // state and stops the spinner straight away.
                if (persons == null || persons.size() <= 0) {
                    multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                    pbView.setVisibility(View.GONE);
                } else {
                    // The reload waits 800 ms, and the spinner shown above stays visible until the
                    // reply arrives.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            requestData(false);
                        }
                    }, 800);
                }
            }

            @Override
            public void onPullEnable(boolean enable) {
                // The flag says whether releasing now would trigger a refresh, and the hint text
                // switches to match.
                headTextView.setText(enable ? getString(R.string.relax_fresh) : getString(R.string.pull_fresh));
                headTextView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPullDistance(int distance) {
            }
        });
    }

    private View createHeaderView() {
        View mHeaderView = LayoutInflater.from(swipeRefresh.getContext()).inflate(R.layout.layout_head, null);
        pbView = (SpinKitView) mHeaderView.findViewById(R.id.pb_view);
        headTextView = (TextView) mHeaderView.findViewById(R.id.text_view);
        headTextView.setText(getString(R.string.pull_fresh));
        pbView.setVisibility(View.GONE);
        return mHeaderView;
    }

    private void initRecyclerView() {
        ViewUtils.configRecyclerView(recyclerView, new KrLayoutManager(getActivity()));
        // The adapter shares `persons`, so the list changes made in handleMessage are what it
        // displays.
        adapter = new NewResidentsAdapter(persons);
        adapter.setLoadMoreView(new KrLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more asks for the next page and appends it instead of replacing the list.
                requestData(true);
            }
        });


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent = new Intent(getActivity(), UserDetailActivity.class);
                // The position indexes `persons` directly to pick the user whose detail page
                // opens.
                intent.putExtra("user_key", persons.get(position).getUid());
                intent.putExtra("pic_url", persons.get(position).getLogo());
                intent.putExtra("user_name", persons.get(position).getNickname());
                startActivity(intent);
            }
        });
        adapter.setOnSayHiListener(new NewResidentsAdapter.OnSayHiListener() {
            @Override
            public void onSayHi(int position, int index, int type) {
                // Stored before the request so a later -104 reply can undo the change on this row.
                clickedPosition = position;
                UmengAgent.onEvent(getActivity(), "click_sayhi");

                if (presenter != null) {
                    ((SquarePresenter) presenter).sayHi3(Message.obtain(NewResidentsFragment.this, new Object[]{index}));
                }
            }
        });
        adapter.bindToRecyclerView(recyclerView);
    }

    private void initScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (divTabBar == null) return;
                // The divider appears once the list has scrolled away from the top (offset above
                // 0) and hides again at the top.
                if (recyclerView.computeVerticalScrollOffset() > 0) {
                    divTabBar.setVisibility(View.VISIBLE);
                } else {
                    divTabBar.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public BasePresenter obtainPresenter() {
        return newPresenter();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void handleMessage(Message message) {
        // This runs for every reply, including failures and say-hi results: the header spinner
        // stops and the success text is shown.
        if (pbView != null) {
            pbView.setVisibility(View.GONE);
        }
        headTextView.setText(getString(R.string.btn_refresh_success));
        headTextView.setVisibility(View.VISIBLE);
        // The 650 ms delay keeps the result text visible before the header retracts.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
            }
        }, 650);

        switch (message.what) {
            case -999999://加载失败
                boolean loadMore = (boolean) message.objs[0];
                // A failed first-page load shows the error screen; a failed load-more marks the
                // footer as failed and shows a network toast instead.
                if (!loadMore) {
                    multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                } else {
                    adapter.loadMoreFail();
                    ToastTools.showKrToast(WEApplication.getContext(), WEApplication.getContext().getString(R.string.network_error), R.drawable.icon_kr_net_error);
                }

                break;
            case 104: //发送招呼成功
                // The event carries this page's name, so this fragment's own onEvent ignores it
                // and only other subscribers reload.
                EventBus.getDefault().post(new RefreshSquarePersonEvent("NewResidentsFragment"));
                break;
            case 1://加载数据完成
                personListBean = (KrPersonListBean) message.obj;

                // A pageSize of 0 from the server falls back to 15.
                pageSize = personListBean.getPageSize() == 0 ? 15 : personListBean.getPageSize();
                // Storing the server's page number makes the next load-more request page + 1.
                page = personListBean.getPage();
                boolean isAdd = (boolean) message.objs[0];

                // An empty reply shows the empty screen on a refresh, but only ends the load-more
                // footer on an append.
                if (personListBean.getItems() == null || personListBean.getItems().size() == 0) {
                    if (!isAdd) {
                        //数据为空，展示空页面
                        multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    } else {
                        adapter.loadMoreEnd();
                    }
                } else {
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                    if (!isAdd) {
                        persons.clear();
                    }

                    persons.addAll(personListBean.getItems());
                    // Example: with 15 loaded out of a totalCount of 40, more remain. With 7 of 7
                    // and pageSize 15, the list is shorter than a page and loadMoreEnd(true) is
                    // used. With 30 of 30, plain loadMoreEnd() is used.
                    if ((persons.size()) < personListBean.getTotalCount()) {
                        adapter.loadMoreComplete();
                    } else if (persons.size() < pageSize) {
                        adapter.loadMoreEnd(true);
                    } else {
                        adapter.loadMoreEnd();
                    }

                }
                // The whole list is refreshed because rows may have been cleared and appended in
                // place.
                adapter.notifyDataSetChanged();

                break;
            case -104:   //招呼发出失败
                // Rolls back the failed say-hi on the row in clickedPosition by lowering its count
                // by one and clearing its flag.
                KrPersonBean personBean = persons.get(clickedPosition);
                personBean.setSayHiCount(personBean.getSayHiCount() - 1);
                personBean.setSayHi(false);
                adapter.notifyItemChanged(clickedPosition);
                break;

        }

    }

    @Override
    public void onRetryClick(View v) {

    }

    @Override
    public void offNetClick(View v) {
        // Shows the loading state and then reloads from the first page.
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        requestData(false);
    }

    /**
     * Reloads the list when another page asks for a refresh.
     *
     * @param refreshEvent
     */
    @Subscriber
    public void onEvent(RefreshSquarePersonEvent refreshEvent) {
        if (refreshEvent == null) return;
        // Events posted by this fragment itself after a successful say-hi are skipped, so only
        // requests from other pages reload this list.
        if (!"NewResidentsFragment".equals(refreshEvent.getFromPage())) {
            requestData(false);
        }

    }
}
