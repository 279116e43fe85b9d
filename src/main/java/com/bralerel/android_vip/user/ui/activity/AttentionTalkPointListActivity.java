/*
 * Lists the talk points the user follows, one page at a time, and lets each row be followed or
 * unfollowed in place. initData sets up the adapter and asks UserPresenter for the first page.
 * handleMessage receives pages (what 1), follow results (what 2) and failures (what -999999) and
 * updates the talkpoints list the adapter shows. The page counter moves only when a reply arrives,
 * so a load-more request asks for the page after the last one received. Follow changes made here
 * are broadcast on the EventBus tagged with TAG, and onEvent applies changes broadcast by other
 * pages to the matching rows.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.bralerel.android_vip.common.event.FollowTalkPointEvent;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.common.widget.loadview.KrLoadMoreView;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.main.ui.activity.TalkpointDetailsActivity;
import com.bralerel.android_vip.member.model.entity.TalkpointBean;
import com.bralerel.android_vip.member.model.entity.TalkpointSearchListBean;
import com.bralerel.android_vip.member.ui.adapter.TalkpointListAdapter;
import com.bralerel.android_vip.user.presenter.UserPresenter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class AttentionTalkPointListActivity extends BaseActivity implements MultiStateView.OnRetryClickListener, MvpView {

    @BindView(R.id.recyclerView_attention_talk_point)
    RecyclerView recyclerViewAttentionTalkpointList;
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

    private TalkpointListAdapter adapter;
    private TalkpointSearchListBean searchResult = new TalkpointSearchListBean();
    private List<TalkpointBean> talkpoints = new ArrayList<>();
    /**
     * Last page number reported by the server. Requests ask for page + 1, so 0 means the next
     * request fetches page 1.
     */
    private int page = 0;
    /**
     * Page size sent with each request. It is replaced by the server's value, and a server value
     * of 0 falls back to 15.
     */
    private int pageSize = 15;
    /**
     * Index of the row whose follow request was sent last. The follow result (what 2) updates this
     * row.
     */
    private int followPosition;
    private CenterLoadDialog loadDialog;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_attention_talk_point_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        multiStateView.setOnRetryClickListener(this);
        titleName.setText(getString(R.string.attention_talk_point));
        initAdapter();
        initScrollListener();
        loadTalkpoints(false);
    }

    /**
     * A refresh resets page to 0 so it requests page 1. isLoadMore is the third request argument,
     * and handleMessage reads it back from msg.objs[2] to tell a refresh from an appended page.
     */
    private void loadTalkpoints(boolean isLoadMore) {
        if (!isLoadMore) {
            page = 0;
        }
        ((UserPresenter) mPresenter).getMyFollowTalkpointList2(Message.obtain(this, new Object[]{pageSize, page + 1, isLoadMore}));
    }

    private void initAdapter() {
        multiStateView.setOnRetryClickListener(this);
        ViewUtils.configRecyclerView(recyclerViewAttentionTalkpointList, new KrLayoutManager(this));
        adapter = new TalkpointListAdapter(talkpoints);
        adapter.setLoadMoreView(new KrLoadMoreView());
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // A fast second tap, or a user without the TalkpointBase permission, stops here.
                // Otherwise the request sends the row's talk point id with the opposite of its
                // followed flag: 1 becomes 0, and any other value becomes 1.
                if (view.getId() == R.id.rl_follow) {
                    if (ViewUtils.isFastDoubleClick()) {
                        return;
                    }
                    if (!KrPermission.checkKey(AttentionTalkPointListActivity.this, "TalkpointBase")) {
                        return;
                    }
                    TalkpointBean bean = talkpoints.get(i);
                    followPosition = i;
                    ((UserPresenter) mPresenter).followTalkpoint(Message.obtain(AttentionTalkPointListActivity.this, new Object[]{bean.getTalkpointId(), bean.getFollowed() == 1 ? 0 : 1}));
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (talkpoints.get(position) == null) {
                    return;
                }
                Intent intent = new Intent(AttentionTalkPointListActivity.this, TalkpointDetailsActivity.class);
                intent.putExtra("key_id", talkpoints.get(position).getTalkpointId());
                startActivity(intent);
            }
        });
        // Requests the next page. handleMessage then marks the load as complete, ended or failed.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadTalkpoints(true);
            }
        });
        adapter.bindToRecyclerView(recyclerViewAttentionTalkpointList);
    }

    private void initScrollListener() {
        recyclerViewAttentionTalkpointList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (divTabBar == null) {
                    return;
                }
                // The divider is shown once the list leaves the top and hidden again at offset 0.
                // The null check above covers scroll events after the bindings are cleared.
                if (recyclerViewAttentionTalkpointList.computeVerticalScrollOffset() > 0) {
                    divTabBar.setVisibility(View.VISIBLE);
                } else {
                    divTabBar.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.iv_back_image})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_image:
                finish();
                break;
        }
    }

    public UserPresenter createPresenter() {
        return new UserPresenter(PresenterFactory.obtainAppComponent(this));
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    /**
     * The dialog is created on first use and reused by later calls.
     */
    @Override
    public void showLoading() {
        if (loadDialog == null) {
            loadDialog = new CenterLoadDialog(this);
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
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                searchResult = (TalkpointSearchListBean) msg.obj;
                // Example: a reply with pageSize 20 and page 2 makes the next load-more request
                // page 3 with 20 per page, while a reply with pageSize 0 keeps 15.
                pageSize = searchResult.getPageSize() == 0 ? 15 : searchResult.getPageSize();
                page = searchResult.getPage();
                boolean isLoadMore = (boolean) msg.objs[2];
                // An empty page shows the empty state on a refresh. On load-more it only marks the
                // end of the list and keeps the existing rows.
                if (searchResult.getItems() == null || searchResult.getItems().size() == 0) {
                    if (!isLoadMore) {
                        multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    } else {
                        adapter.loadMoreEnd();
                    }
                } else {
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                    // A refresh replaces the rows; load-more appends to them.
                    if (!isLoadMore) {
                        talkpoints.clear();
                    }
                    talkpoints.addAll(searchResult.getItems());
                    // A full page means more may follow. With a short page, if the whole list is
                    // still below one page (for example 8 rows with pageSize 15),
                    // loadMoreEnd(true) is called. Otherwise (for example 15 + 5 rows) plain
                    // loadMoreEnd() is called.
                    if (searchResult.getItems().size() >= pageSize) {
                        adapter.loadMoreComplete();
                    } else if (talkpoints.size() < pageSize) {
                        adapter.loadMoreEnd(true);
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case 2://关注话题
                // The reply's contents are not read; the row at followPosition is toggled locally.
                // followed 1 becomes 0 with one fewer follower, and any other value becomes 1 with
                // one more.
                TalkpointBean bean = talkpoints.get(followPosition);
                if (bean.getFollowed() == 1) {
                    bean.setFollowed(0);
                    bean.setFollowCount(bean.getFollowCount() - 1);
                    ToastTools.showKrToast(this, WEApplication.getInstance().getString(R.string.cancle_success), R.drawable.icon_kr_success);
                } else {
                    bean.setFollowed(1);
                    bean.setFollowCount(bean.getFollowCount() + 1);
                    ToastTools.showKrToast(this, WEApplication.getInstance().getString(R.string.attention_success), R.drawable.icon_kr_success);
                }
                adapter.notifyItemChanged(followPosition);
                // Tagged with TAG so this page's own onEvent skips the event while other pages
                // update their copy of the row.
                EventBus.getDefault().post(new FollowTalkPointEvent(TAG, bean));
                break;
            case -999999:
                // The failure reply carries the request's isLoadMore flag in objs[2]. A failed
                // first page switches to the error state. A failed load-more keeps the rows, shows
                // a network toast and marks the load-more as failed.
                boolean isLoadMore2 = (boolean) msg.objs[2];
                if (!isLoadMore2) {
                    multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                } else {
                    ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
                    adapter.loadMoreFail();
                }
                break;
        }
    }

    @Subscriber
    public void onEvent(FollowTalkPointEvent event) {
        // Only events from other pages that carry a bean are applied. The first row with the same
        // talk point id takes the event's followed flag and count, and the method returns after
        // that row.
        if (event != null && !TAG.equals(event.getFromPage()) && event.getBean() != null) {
            for (int i = 0; i < talkpoints.size(); i++) {
                TalkpointBean bean = talkpoints.get(i);
                if (bean.getTalkpointId() == event.getBean().getTalkpointId()) {
                    bean.setFollowed(event.getBean().getFollowed());
                    bean.setFollowCount(event.getBean().getFollowCount());
                    adapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    @Override
    public void offNetClick(View view) {
        // Shows the loading state and then reloads the first page. onRetryClick reloads without
        // changing the view state.
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        loadTalkpoints(false);
    }

    @Override
    public void onRetryClick(View view) {
        loadTalkpoints(false);
    }
}
