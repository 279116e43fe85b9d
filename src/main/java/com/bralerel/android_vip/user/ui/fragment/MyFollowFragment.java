/*
 * Shows a paged, pull-to-refresh list of followed authors for the stored user id, and lets each
 * row toggle its follow state. initData wires the header, the adapter and the scroll listener,
 * then asks SquarePresenter for the first page. Every presenter reply comes back through
 * handleMessage as a Message. Its what code picks the branch, and objs echoes the request
 * arguments. Page replies fill the shared items list and drive the adapter's load-more state.
 * Follow replies patch one row in place.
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
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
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
import com.bralerel.android_vip.user.ui.activity.UserDetailActivity;
import com.bralerel.android_vip.user.ui.adapter.FollowAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/****************************************
 * 功能说明: 我的关注页面
 *****************************************/


public class MyFollowFragment extends BaseFragment implements MultiStateView.OnRetryClickListener, MvpView {

    /**
     * These four fields are filled and cleared by MyFollowFragment_ViewBinding, so callbacks that
     * can fire after unbind check some of them for null.
     */
    @BindView(R.id.div_tab_bar)
    View divTabBar;

    @BindView(R.id.swipe_refresh)
    SuperSwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;

    /**
     * Header views are created in createHeaderView and stay null until initRefresh has run.
     */
    private SpinKitView headProgress;
    private TextView headText;

    private FollowAdapter adapter;
    /**
     * This list is handed to FollowAdapter and also backs row clicks and paging. A first-page load
     * replaces its contents and a next-page load appends to it.
     */
    private List<FollowBean.ItemsBean> items = new ArrayList<>();
    /**
     * Sent with each request and compared with each reply's size to decide whether another page
     * may exist.
     */
    private int pageSize = 15;
    /**
     * Created on the first showLoading and reused after that.
     */
    private CenterLoadDialog loadDialog;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_follow, container,false);
    }

    public SquarePresenter buildPresenter() {
        return new SquarePresenter(PresenterFactory.create(getActivity()));
    }

    /**
     * Order matters: handleMessage touches headText and adapter, so the header and the adapter
     * must exist before the first load is sent.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        multiStateView.setOnRetryClickListener(this);
        initRefresh();
        initRecyclerView();
        initScrollListener();
        loadFollows(false, "");
    }

    @Override
    public void onRetryClick(View v) {

    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return buildPresenter();
    }

    //加载数据
    private void loadFollows(boolean isNext, String userKey) {
        // objs is {userKey, pageSize, user id, isNext}. handleMessage reads isNext back from
        // objs[3] to tell a first page from a next page. An empty userKey starts from the top.
        if (presenter == null) return;
        ((SquarePresenter) presenter).loadFollowing(Message.obtain(this, new Object[]{userKey, pageSize, SharedPrefs.getUserId(), isNext}));
    }

    @Override
    public void handleMessage(Message message) {
        // Runs for every reply, whatever its code. The header shows its text in place of the
        // spinner, and the refresh indicator is collapsed 650 ms later.
        if (headProgress != null) {
            headProgress.setVisibility(View.GONE);
        }
        headText.setText(getString(R.string.btn_refresh_success));
        headText.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }, 650);

        hideLoading();
        switch (message.what) {
            case -999999:
                // A failed first page switches the whole view to ERROR. A failed next page keeps
                // the rows already shown, marks load-more as failed and shows a network toast.
                if (!(boolean) message.objs[3]) {
                    multiStateView.setViewState(MultiStateView.ViewState.ERROR);

                } else {
                    adapter.loadMoreFail();
                    ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
                }
                break;
            case -6:
                break;
            case -1:

                break;
            //返回数据成功
            case 1:
                boolean isNext = (boolean) message.objs[3];
                FollowBean follow = (FollowBean) message.obj;
                // Posted for each page reply, including empty ones, so listeners get the total
                // count each time.
                EventBus.getDefault().post(new MyFollowTitleEvent(follow.getTotalCount()+"",""));
                if (follow.getItems() == null || follow.getItems().size() == 0) {
                    // An empty first page shows EMPTY. An empty next page just ends load-more.
                    if (!isNext) {
                        multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    } else {
                        adapter.loadMoreEnd();
                    }

                } else {
                    // On a first page the old rows are cleared before the new ones are added, so a
                    // refresh replaces the list rather than growing it.
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);

                    if (!isNext) {
                        items.clear();
                    }
                    items.addAll(follow.getItems());
                    // With pageSize 15, a full page of 15 leaves load-more open. A first page of 9
                    // gives 9 rows in total, fewer than 15, so loadMoreEnd gets true. A later page
                    // of 6 after 15 rows gives 21 rows and ends with the plain loadMoreEnd.
                    if (follow.getItems().size() >= pageSize) {
                        adapter.loadMoreComplete();
                    } else {
                        if (items.size() < pageSize) {
                            adapter.loadMoreEnd(true);
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }

                }
                adapter.notifyDataSetChanged();
                break;
            //关注用户
            case 6:
                // objs here is {author id, requested follow state}, as sent from the row's child
                // click.
                FollowResultBean result = (FollowResultBean) message.obj;
                // Updates only the row of the requested author and refreshes that single row.
                int row = FollowBean.findRow(items, (Integer) message.objs[0]);
                // A negative row skips both the update and the toast.
                if (row < 0) break;
                FollowBean.ItemsBean bean = items.get(row);
                bean.setFollowed(result.getFollowed());
                // The toast follows the state the server returned, not the state that was asked
                // for.
                ToastTools.showKrToast(getActivity(), bean.getFollowed() == 1 ? getString(R.string.attention_success) : getString(R.string.cancle_success), R.drawable.icon_kr_success);
                adapter.setData(row, bean);
                break;
        }
    }

    @Override
    public void showLoading() {
        // One dialog per fragment, created lazily, so repeated calls show the same instance.
        if (loadDialog == null) {
            loadDialog = new CenterLoadDialog(getActivity());
        }
        loadDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
    }

    @Override
    public void offNetClick(View view) {
        // 离线想进行重连操作
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        // Goes back to LOADING and asks for the first page again, so a reply can replace the whole
        // list.
        loadFollows(false, "");
    }

    /**
     * 初始化刷新
     */
    private void initRefresh() {
        // The header must be set first: createHeaderView fills headText and headProgress, which
        // the listener below and handleMessage use.
        swipeRefreshLayout.setHeaderView(createHeaderView());
        swipeRefreshLayout.setTargetScrollWithLayout(true);
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onPullEnable(boolean enable) {
                // enable is true once the pull has gone far enough to trigger a refresh on
                // release.
                headText.setText(enable ? getString(R.string.relax_fresh) : getString(R.string.pull_fresh));
                headText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onRefresh() {
                headText.setVisibility(View.GONE);
                headProgress.setVisibility(View.VISIBLE);
                // With rows, a pull reloads after 800 ms. With no rows it shows LOADING, collapses
                // the header and reloads at once.
                if(items!=null&&items.size()>0){
                    // The header stays visible while waiting, and handleMessage collapses it once
                    // the reply arrives.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            loadFollows(false, "");
                        }
                    }, 800);

                }else {
                    multiStateView.setViewState(MultiStateView.ViewState.LOADING);
                    loadFollows(false, "");
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    headProgress.setVisibility(View.GONE);

                }
            }

        });

    }

    private View createHeaderView() {
        // Inflated with no parent because the refresh layout adds it as its header view itself.
        View view = LayoutInflater.from(swipeRefreshLayout.getContext()).inflate(R.layout.layout_head, null);
        headProgress = (SpinKitView) view.findViewById(R.id.pb_view);
        headText = (TextView) view.findViewById(R.id.text_view);
        headText.setText(getString(R.string.pull_fresh));
        headProgress.setVisibility(View.GONE);
        return view;
    }

    private void initRecyclerView() {
        ViewUtils.setLayoutManager(recyclerView, new KrLayoutManager(getActivity()));
        // The adapter gets the same items list that handleMessage edits before calling
        // notifyDataSetChanged.
        adapter = new FollowAdapter(items);
        adapter.setLoadMoreView(new KrLoadMoreView());
        // The key for the next page is the author id of the last row, sent with isNext true so the
        // reply is appended.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // 以最后一条的作者 id 作为下一页的起点
                loadFollows(true, items.get(items.size() - 1).getAuthorId() + "");
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), UserDetailActivity.class);
                // user_key carries the author id, with avatar and name for the detail screen.
                intent.putExtra("user_key", items.get(position).getAuthorId());
                intent.putExtra("pic_url", items.get(position).getAvatar());
                intent.putExtra("user_name", items.get(position).getAuthorName());
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rl_follow:
                        // Both guards return silently: without the TweetBase key, or on a rapid
                        // repeat tap, no request is sent.
                        if (!KrPermission.checkKey(getActivity(), "TweetBase")) {
                            return;
                        }
                        if (ViewUtils.isFastClick()) {
                            return;
                        }
                        ((SquarePresenter) presenter).followTopic(Message.obtain(MyFollowFragment.this, new Object[]{items.get(position).getAuthorId(), items.get(position).getFollowed() == 1 ? 0 : 1}));
                        break;

                }
            }
        });
        // Binding to the RecyclerView attaches the adapter and sets up its load-more view on that
        // list.
        adapter.bindToRecyclerView(recyclerView);
    }

    /**
     * 滑动监听
     */
    private void initScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scroll events can arrive after unbind has cleared divTabBar.
                if (divTabBar == null) return;
                // The divider shows only while the list is scrolled away from its top. An offset
                // of 0 means the first row is flush with the top.
                if (recyclerView.computeVerticalScrollOffset() > 0) {
                    divTabBar.setVisibility(View.VISIBLE);
                } else {
                    divTabBar.setVisibility(View.GONE);
                }
            }
        });
    }

}
