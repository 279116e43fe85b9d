/*
 * Team free-limit list screen: a paged RecyclerView with sticky group headers keyed by usefulTime,
 * filled through UserPresenter. loadFreeLimitData sends the load-more flag, team id, next page
 * number and page size. handleMessage takes either a page (what 1) or a failure (what -999999),
 * updates the paging state from the response and drives the MultiStateView and the adapter's
 * load-more footer. A refresh starts again at page 1 and replaces the list, while a load-more
 * appends to it.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.util.DensityUtil;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.decoration.StickyDecoration;
import com.bralerel.android_vip.common.widget.decoration.listener.GroupListener;
import com.bralerel.android_vip.common.widget.loadview.KrLoadMoreView;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.user.model.entity.FreeLimitBean;
import com.bralerel.android_vip.user.model.entity.FreeLimitListBean;
import com.bralerel.android_vip.user.presenter.UserPresenter;
import com.bralerel.android_vip.user.ui.adapter.FreeLimitAdapter;

import java.util.ArrayList;
import java.util.List;

public class TeamFreeLimitActivity extends BaseActivity implements MultiStateView.OnRetryClickListener, MvpView {

    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;

    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;

    @BindView(R.id.rv_sticky_visitor)
    RecyclerView rvStickyVisitor;

    @BindView(R.id.div_tab_bar)
    View divTabBar;

    @BindView(R.id.title_name)
    TextView titleName;

    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;

    /**
     * Backing list shared by the adapter and the sticky-header listener. handleMessage changes it
     * in place and then notifies the adapter.
     */
    private List<FreeLimitBean> freeLimitList = new ArrayList<>();
    private int userId;

    /**
     * Last page number reported by the server. Requests ask for pageNumber + 1, so 0 means the
     * next request is for page 1.
     */
    private int pageNumber = 0;
    /**
     * Replaced by each response's page size, falling back to 5 when the response reports 0.
     */
    private int pageSize = 5;
    private FreeLimitAdapter adapter;

    private void loadFreeLimitData(boolean isLoadMore) {
        // A refresh resets this to 0 so the request asks for page 1. For example, after pages 1 to
        // 3 have loaded, a retry starts over rather than asking for page 4.
        if (!isLoadMore) {
            pageNumber = 0;
        }
        ((UserPresenter) mPresenter).getFreeLimitList2(Message.obtain(this,
                new Object[]{Boolean.valueOf(isLoadMore), Integer.valueOf(userId), Integer.valueOf(pageNumber + 1), Integer.valueOf(pageSize)}));
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_free_limit;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        multiStateView.setOnRetryClickListener(this);
        titleName.setText(R.string.mine_team_limit);

        // userId holds the stored team id and is sent as the second request parameter.
        userId = SharedPrefs.getTeamId();

        KrLayoutManager krLayoutManager1 = new KrLayoutManager(this);
        // Rows are grouped by getUsefulTime. A position past the list's end gets null instead of
        // an index error.
        StickyDecoration decoration = StickyDecoration.Builder
                .init(new GroupListener() {
                    @Override
                    public String getGroupName(int position) {
                        //获取组名，用于判断是否是同一组
                        if (freeLimitList.size() > position) {
                            return freeLimitList.get(position).getUsefulTime();
                        }
                        return null;
                    }
                })
                //设置背景色
                .setGroupBackground(Color.parseColor("#f6f6f6"))
                //设置高度
                .setGroupHeight(DensityUtil.dip2px(this, 36))
                //设置文字
                .setGroupTextColor(Color.parseColor("#999999"))
                .setGroupTextSize(DensityUtil.sp2px(this, 14))
                //设置Text的左右距离
                .setTextSideMargin(DensityUtil.dip2px(this, 16))
                .build();

        rvStickyVisitor.setLayoutManager(krLayoutManager1);
        rvStickyVisitor.addItemDecoration(decoration);
        adapter = new FreeLimitAdapter(freeLimitList);
        adapter.setLoadMoreView(new KrLoadMoreView());
        // Reaching the footer requests the next page as a load-more, which appends rather than
        // replaces.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadFreeLimitData(true);
            }
        });
        adapter.bindToRecyclerView(rvStickyVisitor);
        // The first load is a refresh from page 1.
        loadFreeLimitData(false);
    }

    @Override
    public void offNetClick(View view) {
        // The network retry shows the loading state and reloads from page 1.
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        loadFreeLimitData(false);
    }

    @Override
    public void onRetryClick(View v) {

    }

    @Override
    public void showLoading() {
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
    }

    @Override
    public void hideLoading() {
        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                FreeLimitListBean freeLimitListBean = (FreeLimitListBean) message.obj;
                // A reported page size of 0 keeps the fallback of 5, so the size comparisons below
                // never compare against 0.
                pageSize = freeLimitListBean.getPageSize()==0? 5 : freeLimitListBean.getPageSize();
                pageNumber = freeLimitListBean.getPage();
                // The flag sent as the first request parameter in loadFreeLimitData is read back
                // here to tell a refresh from a load-more.
                boolean isLoadMore = (boolean) message.objs[0];
                // An empty page shows the EMPTY state on a refresh. On a load-more it ends paging
                // and keeps the items already shown.
                if (freeLimitListBean.getItems() == null || freeLimitListBean.getItems().size() == 0) {
                    if (!isLoadMore) {
                        multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    } else {
                        adapter.loadMoreEnd();
                    }
                } else {
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                    if (!isLoadMore) {
                        freeLimitList.clear();
                    }
                    freeLimitList.addAll(freeLimitListBean.getFreeLimitData());
                    // With pageSize 5, a page of 5 items keeps load-more open. A first page of 3
                    // leaves the list at 3, below 5, so paging ends through loadMoreEnd(true). A
                    // later short page, such as 2 after 5, ends it through loadMoreEnd().
                    if(freeLimitListBean.getFreeLimitData().size() >= pageSize){
                        adapter.loadMoreComplete();
                    }else if (freeLimitList.size() < pageSize) {
                        adapter.loadMoreEnd(true);
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case -999999:
                isLoadMore = (boolean) message.objs[0];
                // On a refresh the whole view switches to ERROR. On a load-more the items stay, a
                // network-error toast appears and the footer is marked as failed.
                if (!isLoadMore) {
                    multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                } else {
                    ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
                    adapter.loadMoreFail();
                }
                break;
        }
    }

    /**
     * loadFreeLimitData casts mPresenter to UserPresenter, so the presenter must be of this type.
     */
    public UserPresenter createPresenter() {
        return new UserPresenter(PresenterFactory.create(this));
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    @OnClick(R.id.iv_back_image)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_image:
                finish();
                break;
        }
    }
}
