/*
 * Shows the members of the user's community as a paged list with pull-to-refresh and load-more,
 * and lets the user open a member's details or say hi. initData wires the adapter, the pull header
 * and a scroll listener, then loads the first page. Refresh and load-more both go through
 * loadMembers to the presenter, whose replies arrive in handleMessage. That method fills
 * personList, sets the multi-state view and tells the adapter whether more pages remain.
 * pageNumber and pageSize are taken from each reply, and selectedPosition links a say-hi tap to
 * its later reply.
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
import com.bralerel.android_vip.common.event.RefreshSquarePersonEvent;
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
import com.bralerel.android_vip.member.presenter.MeetPresenter;
import com.bralerel.android_vip.member.model.entity.KrPersonBean;
import com.bralerel.android_vip.member.model.entity.KrPersonListBean;
import com.bralerel.android_vip.member.ui.adapter.NewResidentsAdapter;
import com.bralerel.android_vip.user.ui.activity.UserDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 目前的社区成员
 */
public class CurrentCommunityMemberActivity extends BaseActivity<MeetPresenter> implements MultiStateView.OnRetryClickListener, MvpView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipe_refresh)
    SuperSwipeRefreshLayout swipeRefreshLayout;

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

    /**
     * Built over personList itself, so changes to that list appear once the adapter is notified.
     */
    private NewResidentsAdapter adapter;

    /**
     * handleMessage clears or appends to this same list and then notifies the adapter. Item clicks
     * also index into it by adapter position.
     */
    private List<KrPersonBean> personList = new ArrayList<>();
    private KrPersonListBean memberListBean = new KrPersonListBean();
    /**
     * Both are set by createHeaderView and stay null until setupSwipeRefresh has run.
     */
    private SpinKitView loadingView;
    private TextView headerTextView;

    private int communityId;

    /**
     * Last page number reported by a reply. At 0 nothing is loaded yet, so the next request asks
     * for page 1.
     */
    private int pageNumber = 0;
    /**
     * Replaced by the page size from each successful reply, falling back to 15 when the reply
     * gives 0.
     */
    private int pageSize = 15;
    /**
     * Row of the last say-hi tap, read back when the -104 reply arrives.
     */
    private int selectedPosition;

    public MeetPresenter createPresenter() {
        return new MeetPresenter(PresenterFactory.obtainAppComponent(this));
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_current_community_member;
    }

    /**
     * Order matters here. communityId must be set before the first load, and adapter, loadingView
     * and headerTextView must exist before any reply reaches handleMessage.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        multiStateView.setOnRetryClickListener(this);
        titleName.setText(getString(R.string.current_community_member));
        communityId = SharedPrefs.getUserCommunityId();

        setupAdapter();
        setupSwipeRefresh();
        setupScrollListener();
        loadMembers(false);
    }

    /**
     * With needUpdate false this is a fresh load: pageNumber resets and page 1 is requested. With
     * true it is load-more and asks for the page after the last reported one; after a reply with
     * page 2, for example, it asks for page 3. The flag comes back as msg.objs[0] so handleMessage
     * can tell the two cases apart.
     */
    private void loadMembers(boolean needUpdate) {
        // With no presenter nothing is requested, and the screen state is left unchanged.
        if (mPresenter == null) {
            return;
        }
        if (!needUpdate) {
            pageNumber = 0;
        }
        // The message carries, in order, the load-more flag, the page number, the page size, a
        // constant 1 and the community id.
        mPresenter.loadKrPersonList(Message.obtain(this, new Object[]{needUpdate, pageNumber + 1, pageSize, 1, communityId}));
    }

    private void setupAdapter() {
        ViewUtils.configRecyclerView(recyclerView, new KrLayoutManager(this));
        adapter = new NewResidentsAdapter(personList);
        adapter.setLoadMoreView(new KrLoadMoreView());
        // The adapter calls this as the user nears the end of the list, which requests the next
        // page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMembers(true);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped member's uid, logo and nickname to the detail screen under
                // these extra keys.
                Intent intent = new Intent(CurrentCommunityMemberActivity.this, UserDetailActivity.class);
                intent.putExtra("user_key", personList.get(position).getUid());
                intent.putExtra("pic_url", personList.get(position).getLogo());
                intent.putExtra("user_name", personList.get(position).getNickname());
                startActivity(intent);
            }
        });


        adapter.setOnSayHiListener(new NewResidentsAdapter.OnSayHiListener() {
            @Override
            public void onSayHi(int position, int uid, int talkId) {
                // The position is saved before the request so that the -104 reply can undo the
                // say-hi on that row.
                selectedPosition = position;
                if (mPresenter != null) {
                    mPresenter.sayHi2(Message.obtain(CurrentCommunityMemberActivity.this, new Object[]{uid}));
                }
            }
        });
        adapter.bindToRecyclerView(recyclerView);
    }

    private void setupSwipeRefresh() {
        View headerView = createHeaderView();
        swipeRefreshLayout.setHeaderView(headerView);
        swipeRefreshLayout.setTargetScrollWithLayout(true);
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {

            @Override
            public void onRefresh() {
                // Swaps the header's pull text for the spinner while loading runs.
                headerTextView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                // Loading starts 800 ms after the pull, with an empty list too.
                if (personList != null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadMembers(false);
                        }
                    }, 800);
                } else {
                    multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
                    loadingView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {
                // The header text follows the flag: the relax text when true, the pull text when
                // false.
                headerTextView.setText(enable ? getString(R.string.relax_fresh) : getString(R.string.pull_fresh));
                headerTextView.setVisibility(View.VISIBLE);
            }
        });
    }

    private View createHeaderView() {
        // Inflated without a parent and handed to the swipe layout as its header. This method is
        // also what sets loadingView and headerTextView.
        View headerView = LayoutInflater.from(swipeRefreshLayout.getContext()).inflate(R.layout.layout_head, null);
        loadingView = (SpinKitView) headerView.findViewById(R.id.pb_view);
        headerTextView = (TextView) headerView.findViewById(R.id.text_view);
        headerTextView.setText(getString(R.string.pull_fresh));
        loadingView.setVisibility(View.GONE);
        return headerView;
    }

    private void setupScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerview, int dx, int dy) {
                super.onScrolled(recyclerview, dx, dy);
                if (divTabBar == null) {
                    return;
                }
                // The divider shows only while the list is scrolled down from its top. An offset
                // of 0 hides it again.
                if (recyclerview.computeVerticalScrollOffset() > 0) {
                    divTabBar.setVisibility(View.VISIBLE);
                } else {
                    divTabBar.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.iv_back_image})
    public void onClick(View view) {
        // Only the back button is routed here, and it closes the screen.
        switch (view.getId()) {
            case R.id.iv_back_image:
                finish();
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
    public void handleMessage(Message msg) {
        // Every reply, whether success or failure, hides the spinner, shows the success text and
        // stops refreshing 650 ms later, so the text stays visible briefly.
        if (loadingView != null) loadingView.setVisibility(View.GONE);
        headerTextView.setText(getString(R.string.btn_refresh_success));
        headerTextView.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
            }
        }, 650);
        switch (msg.what) {
            case 1:
                // A what of 1 carries a KrPersonListBean in msg.obj, and its page and page size
                // drive the next request.
                memberListBean = (KrPersonListBean) msg.obj;
                pageSize = memberListBean.getPageSize() == 0 ? 15 : memberListBean.getPageSize();
                pageNumber = memberListBean.getPage();
                boolean needUpdate = ((boolean) msg.objs[0]);
                // An empty page on a fresh load shows the empty state. On load-more it only stops
                // further paging.
                if (memberListBean.getItems() == null || memberListBean.getItems().size() == 0) {
                    if (!needUpdate) multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    else adapter.loadMoreEnd();
                } else {
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                    // Only a fresh load replaces the list. Load-more appends to it.
                    if (!needUpdate) {
                        personList.clear();
                    }
                    personList.addAll(memberListBean.getItems());
                    // Worked example with pageSize 15. A page of 15 items completes and paging
                    // continues. A first page of 10 leaves the list at 10, below 15, so
                    // loadMoreEnd(true) runs. A third page of 5 with 35 rows in total ends with
                    // plain loadMoreEnd().
                    if (memberListBean.getItems().size() >= pageSize) {
                        adapter.loadMoreComplete();  //完成本次加载
                    } else {
                        if (personList.size() < pageSize) {
                            adapter.loadMoreEnd(true);  //加载完成,且没有更多可加载的,隐藏loading View
                        } else adapter.loadMoreEnd();//加载完成,是否还有可加载的数据
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case -999999:
                // A failed fresh load shows the error state. A failed load-more keeps the list,
                // marks load-more as failed and toasts a network error.
                if (!(boolean) msg.objs[0]) {
                    multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                } else {
                    adapter.loadMoreFail();
                    ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
                }
                break;
            case 104:
                // Posts an event tagged with this screen's name so that subscribers to
                // RefreshSquarePersonEvent can refresh.
                EventBus.getDefault().post(new RefreshSquarePersonEvent("CurrentCommunityMemberActivity"));
                break;
            case -104:
                // Reverses the say-hi on the saved row: the count drops by one, the flag is
                // cleared and only that row is redrawn.
                KrPersonBean krPersonBean = personList.get(selectedPosition);
                krPersonBean.setSayHiCount(krPersonBean.getSayHiCount() - 1);
                krPersonBean.setSayHi(false);
                adapter.notifyItemChanged(selectedPosition);
                break;
        }
    }


    @Override
    public MeetPresenter obtainPresenter() {
        return createPresenter();
    }

    @Override
    public void onRetryClick(View view) {
        loadMembers(false);
    }

    @Override
    public void offNetClick(View view) {
        // Unlike a retry, this first switches to the loading state and then reloads from page 1.
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        loadMembers(false);
    }

}
