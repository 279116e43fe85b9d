/*
 * Shows a paged list of follower entries loaded through SquarePresenter, with pull-to-refresh,
 * adapter-driven load-more, a profile opened from each row and a follow toggle on each row.
 * loadFans and the follow button send Message objects whose arguments return in message.objs.
 * handleMessage switches on message.what: 1 for a page, 6 for a follow result and -999999 for a
 * failed request. The follows list is shared with FollowAdapter and edited in place. A scroll
 * listener shows the tab-bar divider only while the list is scrolled away from its top.
 */
package com.bralerel.android_vip.user.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.event.MyFollowTitleEvent;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.SuperSwipeRefreshLayout;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.common.widget.loadview.KrLoadMoreView;
import com.bralerel.android_vip.common.widget.loadview.SpinKitView;
import com.bralerel.android_vip.krbase.base.BaseFragment;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.member.model.entity.FollowBean;
import com.bralerel.android_vip.member.model.entity.FollowResultBean;
import com.bralerel.android_vip.member.presenter.SquarePresenter;
import com.bralerel.android_vip.user.ui.adapter.FollowAdapter;
import com.bralerel.android_vip.user.ui.activity.UserDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class MyFansFragment extends BaseFragment implements MultiStateView.OnRetryClickListener, MvpView {

    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.swipe_refresh)
    SuperSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.div_tab_bar)
    View divTabBar;
    /**
     * Shared with FollowAdapter, which is built on this same instance, so changes here are
     * followed by adapter notifications.
     */
    private List<FollowBean.ItemsBean> follows = new ArrayList<>();
    private TextView headerTextView;
    private SpinKitView loadingView;
    private int pageSize = 15;
    private FollowAdapter followAdapter;
    /**
     * Created on the first showLoading call, reused afterwards, and dismissed at the start of
     * every handleMessage.
     */
    private CenterLoadDialog loadDialog;

    /**
     * @param isLoadMore 是否是LoadMore
     * @param authorId   目标的AuthorId
     */
    private void loadFans(boolean isLoadMore, String authorId) {
        // Arguments are sent in the order authorId, pageSize, own id from SharedPrefs, isLoadMore,
        // and handleMessage reads isLoadMore back at index 3. An empty authorId asks for the first
        // page. Nothing is sent while there is no presenter.
        if (presenter == null) return;
        ((SquarePresenter) presenter).loadFollowers(Message.obtain(this, new Object[]{authorId, pageSize, SharedPrefs.getId(), isLoadMore}));
    }

    private void initSwipeRefresh() {
        swipeRefreshLayout.setHeaderView(createHeaderView());
        swipeRefreshLayout.setTargetScrollWithLayout(true);
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // While the reload is pending, the header hides its text and shows only the
                // spinner.
                headerTextView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                // Same rule as a fresh load: the first page is requested again and an empty result
                // shows EMPTY. The 800 ms delay keeps the spinner visible.
                if (follows != null)
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadFans(false, "");
                        }
                    }, 800);
                else {
                    multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    loadingView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
                // Pulling past the release point gives enable = true and shows relax_fresh, and
                // pulling back shows pull_fresh.
                headerTextView.setText(enable ? getString(R.string.relax_fresh) : getString(R.string.pull_fresh));
                headerTextView.setVisibility(View.VISIBLE);
            }
        });
    }

    private View createHeaderView() {
        View headerView = LayoutInflater.from(swipeRefreshLayout.getContext()).inflate(R.layout.layout_head, null);
        loadingView = headerView.findViewById(R.id.pb_view);
        headerTextView = headerView.findViewById(R.id.text_view);
        headerTextView.setText(getString(R.string.pull_fresh));
        loadingView.setVisibility(View.GONE);
        return headerView;
    }


    private void initAdapter() {
        ViewUtils.configRecyclerView(recyclerView, (RecyclerView.LayoutManager) new KrLayoutManager(getActivity()));
        followAdapter = new FollowAdapter(follows);
        followAdapter.setLoadMoreView(new KrLoadMoreView());
        followAdapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The cursor is the authorId of the last loaded follower, so this relies on the
                // list holding at least one item.
                loadFans(true, follows.get(follows.size() - 1).getAuthorId() + "");
            }
        });
        followAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), UserDetailActivity.class);
                // Row data is read from follows by the clicked position.
                intent.putExtra("user_key", follows.get(position).getAuthorId());
                intent.putExtra("pic_url", follows.get(position).getAvatar());
                intent.putExtra("user_name", follows.get(position).getAuthorName());
                startActivity(intent);
            }
        });
        followAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rl_follow:
                        // The follow button first needs the "TweetBase" permission key.
                        // ViewUtils.isFastDoubleClick then drops a repeated tap, so one press
                        // sends at most one request. The request carries the author id and the
                        // opposite of the current followed flag: 1 becomes 0, and any other value
                        // becomes 1.
                        if (!KrPermission.checkKey(getActivity(), "TweetBase")) //checkPermission
                            return;
                        if (ViewUtils.isFastDoubleClick()) return;
                        ((SquarePresenter) presenter).followTopic(Message.obtain(MyFansFragment.this, new Object[]{follows.get(position).getAuthorId(), follows.get(position).getFollowed() == 1 ? 0 : 1}));
                        break;
                }
            }
        });
        // The adapter is bound only after all its listeners are set.
        followAdapter.bindToRecyclerView(recyclerView);
    }

    private void initScrollListener() {
        //监听RecyclerView的滚动事件
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (divTabBar == null) {   //还没初始化的时候不执行
                    return;
                }
                //recyclerView.computeVerticalScrollOffset():获取已经滚动的高度,初始为0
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
        return inflater.inflate(R.layout.fragment_my_fans, container, false);
    }

    public SquarePresenter buildPresenter() {
        return new SquarePresenter(PresenterFactory.from(getActivity()));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Views, adapter and scroll listener are set up before the first request, because
        // handleMessage uses them as soon as an answer arrives.
        multiStateView.setOnRetryClickListener(this);
        initSwipeRefresh();
        initAdapter();
        initScrollListener();
        loadFans(false, "");
    }

    @Override
    public void handleMessage(Message message) {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }

        headerTextView.setText(getString(R.string.btn_refresh_success));
        headerTextView.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }, 650);

        // Also closes the dialog shown by showLoading.
        hideLoading();
        switch (message.what) {
            case 6: { //更新follow
                FollowResultBean resultBean = (FollowResultBean) message.obj;
                // The row of the requested author takes the followed value the server returned,
                // not the one that was requested.
                int row = FollowBean.findRow(follows, (Integer) message.objs[0]);
                // objs[0] is the author id sent with followTopic. If no row is found for it,
                // nothing is changed and no toast is shown.
                if (row < 0) break;
                FollowBean.ItemsBean itemsBean = follows.get(row);
                itemsBean.setFollowed(resultBean.getFollowed());
                // The toast reports the new state: a followed value of 1 gives attention_success,
                // and any other value gives cancle_success.
                ToastTools.showKrToast(getActivity(), itemsBean.getFollowed() == 1 ? getString(R.string.attention_success) : getString(R.string.cancle_success), R.drawable.icon_kr_success);
                // Only the changed row is replaced in the adapter.
                followAdapter.setData(row, itemsBean);
                break;
            }
            case 1: {
                FollowBean followBean = (FollowBean) message.obj;
                // The total count is posted on every page, load-more included, with an empty first
                // field.
                EventBus.getDefault().post(new MyFollowTitleEvent("", followBean.getTotalCount() + ""));
                // Index 3 holds the isLoadMore flag, placed there by loadFans.
                boolean isLoadMore = (Boolean) message.objs[3];
                // An empty first page shows EMPTY without clearing follows. An empty load-more
                // page only ends paging.
                if (followBean.getItems() == null || followBean.getItems().size() == 0) {
                    if (!isLoadMore) {
                        multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    } else {
                        followAdapter.loadMoreEnd();
                    }
                } else {
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                    if (!isLoadMore) {
                        follows.clear();
                    }
                    follows.addAll(followBean.getItems());
                    // A full page, such as 15 items, completes this load so another may fire. A
                    // short page ends paging: loadMoreEnd(true) is used when the whole list is
                    // under one page, such as a first page of 8, and loadMoreEnd() otherwise, such
                    // as 15 plus 7 giving 22.
                    if (followBean.getItems().size() >= pageSize)
                        followAdapter.loadMoreComplete();
                    else {
                        if (follows.size() < pageSize) {
                            followAdapter.loadMoreEnd(true);
                        } else {
                            followAdapter.loadMoreEnd();
                        }
                    }
                }
                followAdapter.notifyDataSetChanged();
                break;
            }
            case -999999:
                // A failed first page shows ERROR. A failed load-more marks the footer as failed
                // and shows a network-error toast.
                if (!(boolean) message.objs[3]) {
                    multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                } else {
                    followAdapter.loadMoreFail();
                    ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        if (loadDialog == null) loadDialog = new CenterLoadDialog(getActivity());
        loadDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadDialog != null) loadDialog.dismiss();
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return buildPresenter();
    }

    @Override
    public void offNetClick(View v) {
        // Shows the LOADING state and requests the first page again.
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        loadFans(false, "");
    }

    @Override
    public void onRetryClick(View v) {

    }
}
