/*
 * Shows a paged list of notices for one community id. initData reads the id, builds the adapter
 * and the scroll listener, then asks CommunityPresenter for the first page. Replies arrive in
 * handleMessage, which either replaces the list (first load or retry) or appends to it
 * (load-more), and tells the adapter whether more pages may follow. The fields page and pageSize
 * are shared by the request side and the reply side: each request asks for page + 1, and each
 * reply overwrites page with the value the server returns. A failure shows the error view on a
 * fresh load, or a toast on load-more.
 */
package com.bralerel.android_vip.main.ui.activity;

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
import com.bralerel.android_vip.main.model.entity.NoticeInfoBean;
import com.bralerel.android_vip.main.model.entity.NoticeListBean;
import com.bralerel.android_vip.main.presenter.CommunityPresenter;
import com.bralerel.android_vip.main.ui.adapter.NoticeCardAdapter;

import java.util.ArrayList;
import java.util.List;

public class NoticeListActivity extends BaseActivity implements MultiStateView.OnRetryClickListener, MvpView {

    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.recyclerView_notice_list)
    RecyclerView recyclerViewNoticeList;
    @BindView(R.id.div_tab_bar)
    View divTabBar;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;

    /**
     * Backing list owned by noticeAdapter; it is changed in place and then followed by
     * notifyDataSetChanged, so it must never be reassigned.
     */
    private List<NoticeInfoBean> notices = new ArrayList<>();
    private NoticeListBean noticeListBean = new NoticeListBean();
    private int cmtId = 0;
    private NoticeCardAdapter noticeAdapter;
    /**
     * Last page number reported by the server; 0 means nothing is loaded yet, so the next request
     * asks for page 1.
     */
    private int page = 0;
    /**
     * Items per page as reported by the server, used to judge whether another page can exist; it
     * falls back to 10 when the reply gives 0.
     */
    private int pageSize = 10;

    /**
     * A fresh load (hasMore false) resets page so the request is for page 1, while a load-more
     * asks for the page after the last one received. The array order matters: handleMessage reads
     * objs[2] back as the load-more flag.
     */
    private void loadNotices(boolean hasMore) {
        if (!hasMore) {
            page = 0;
        }
        ((CommunityPresenter) mPresenter).loadNoticeList(Message.obtain(this, new Object[]{cmtId, page + 1, hasMore}));
    }

    private void initRecyclerView() {
        multiStateView.setOnRetryClickListener(this);
        ViewUtils.configRecyclerView(recyclerViewNoticeList, new KrLayoutManager(this));
        noticeAdapter = new NoticeCardAdapter(notices);
        noticeAdapter.setLoadMoreView(new KrLoadMoreView());
        noticeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Called by the adapter when the user reaches the bottom of the list; the result
                // is appended rather than replacing the list.
                loadNotices(true);
            }
        });
        noticeAdapter.bindToRecyclerView(recyclerViewNoticeList);
    }

    private void initScrollListener() {
        recyclerViewNoticeList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // divTabBar is set to null when the bindings are unbound, so a late scroll
                // callback has to stop here.
                if (null == divTabBar) {
                    return;
                }
                // The divider under the title bar shows only after the list has scrolled away from
                // the top.
                if (recyclerViewNoticeList.computeVerticalScrollOffset() > 0) {
                    divTabBar.setVisibility(View.VISIBLE);
                } else {
                    divTabBar.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void offNetClick(View view) {
        // Shows the loading state, then restarts from the first page.
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        loadNotices(false);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_notice_list;
    }

    @Override
    public void initData(Bundle bundle) {
        multiStateView.setOnRetryClickListener(this);
        titleName.setText(getString(R.string.notice));
        if (null != getIntent()) {
            // Falls back to the user's stored community id when the caller passes none.
            cmtId = getIntent().getIntExtra("CMT_ID", SharedPrefs.getUserCommunityId());
        }
        // The adapter has to exist before loadNotices runs, because handleMessage writes into it.
        initRecyclerView();
        initScrollListener();
        loadNotices(false);
    }

    public CommunityPresenter createPresenter() {
        return new CommunityPresenter(PresenterFactory.obtainAppComponent(this));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @OnClick({R.id.iv_back_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_image:
                finish();
                break;
        }

    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // Success reply carrying a NoticeListBean. With pageSize 10: a first load of 10 items
            // calls loadMoreComplete, so scrolling can ask for page 2. A first load of 4 items
            // leaves notices at 4 < 10 and calls loadMoreEnd(true). A third page of 4 items after
            // 20 already loaded gives 24 ≥ 10 and calls loadMoreEnd().
            case 1:
                noticeListBean = (NoticeListBean) message.obj;
                pageSize = noticeListBean.getPageSize() == 0 ? 10 : noticeListBean.getPageSize();
                page = noticeListBean.getPage();
                boolean isPullMore = (boolean) message.objs[2];
                // An empty page ends paging during load-more, but on a fresh load it switches to
                // the empty state.
                if (noticeListBean.getItems() == null || noticeListBean.getItems().size() == 0) {
                    if (isPullMore) {
                        noticeAdapter.loadMoreEnd();
                    } else {
                        multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    }
                    noticeAdapter.notifyDataSetChanged();
                    break;
                }
                multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                // A fresh load replaces the list; a load-more appends after the existing items.
                if (!isPullMore) {
                    notices.clear();
                }
                notices.addAll(noticeListBean.getItems());
                if (noticeListBean.getItems().size() >= pageSize) {
                    noticeAdapter.loadMoreComplete();
                } else {
                    if (notices.size() < pageSize) {
                        noticeAdapter.loadMoreEnd(true);
                    } else {
                        noticeAdapter.loadMoreEnd();
                    }
                }
                noticeAdapter.notifyDataSetChanged();
                break;
            // Failure reply. A fresh load switches to the error view, while a failed load-more
            // keeps the list, shows a network-error toast and marks the adapter's load-more as
            // failed.
            case -999999:
                boolean hasMore = (boolean) message.objs[2];
                if (!hasMore) {
                    multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                } else {
                    ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
                    noticeAdapter.loadMoreFail();
                }
                break;
        }

    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    /**
     * The retry button on the error view restarts from the first page.
     */
    @Override
    public void onRetryClick(View view) {
        loadNotices(false);
    }
}
