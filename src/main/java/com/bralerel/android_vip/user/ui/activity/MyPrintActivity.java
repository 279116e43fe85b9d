/*
 * Lists the user's print records in pages, grouped under sticky month headers. initData builds the
 * decoration and adapter, then requests the first page. Each request sends {page, pageSize,
 * isPaging}. handleMessage reads isPaging back from message.objs[2] and updates currentPage and
 * pageSize from the server's reply. Message code 1 fills or extends the list, and -999999 shows an
 * error state or a paging failure.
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
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.decoration.StickyDecoration;
import com.bralerel.android_vip.common.widget.decoration.listener.GroupListener;
import com.bralerel.android_vip.common.widget.loadview.KrLoadMoreView;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.user.model.entity.PrintBean;
import com.bralerel.android_vip.user.model.entity.PrintListBean;
import com.bralerel.android_vip.user.presenter.UserPresenter;
import com.bralerel.android_vip.user.ui.adapter.PrintAdapter2;

import java.util.ArrayList;
import java.util.List;

/*
 *我的打印
 */
public class MyPrintActivity extends BaseActivity<UserPresenter> implements MultiStateView.OnRetryClickListener, MvpView {
    @BindView(R.id.rv_sticky)
    RecyclerView rvSticky;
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
    private PrintAdapter2 adapter;
    /**
     * Backing list shared with the adapter and the sticky decoration; it is cleared on fresh loads
     * and appended on paging.
     */
    private List<PrintBean> printList = new ArrayList<>();
    /**
     * Holds the last page the server reported, starting at 0, so the next request asks for
     * currentPage + 1.
     */
    private int currentPage = 0;
    /**
     * Overwritten from each response, falling back to 15 when the server reports 0.
     */
    private int pageSize = 15;

    public UserPresenter createPresenter() {
        return new UserPresenter(PresenterFactory.create(this));
    }

    @Override
    public void showLoading() {
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
    }

    @Override
    public void hideLoading() {
        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
    }

    @OnClick(R.id.iv_back_image)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_image:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_my_print;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        multiStateView.setOnRetryClickListener(this);
        titleName.setText(getString(R.string.my_print));

        KrLayoutManager mLayoutManager = new KrLayoutManager(this);
        final StickyDecoration decoration = StickyDecoration.Builder
                .init(new GroupListener() {
                    @Override
                    public String getGroupName(int position) {
                        //按月份分组
                        if (printList.size() > position)
                            return printList.get(position).getMonth();
                        else return null;
                    }
                })
                .setGroupBackground(Color.parseColor("#f6f6f6"))
                .setGroupHeight(DensityUtil.dip2px(this, 30))
                .setGroupTextColor(Color.parseColor("#666666"))
                .setGroupTextSize(DensityUtil.sp2px(this, 14))
                .setTextSideMargin(DensityUtil.dip2px(this, 16))
                .build();
        rvSticky.setLayoutManager(mLayoutManager);
        rvSticky.addItemDecoration(decoration);

        adapter = new PrintAdapter2(printList);

        adapter.setLoadMoreView(new KrLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadPrints(true);
            }
        });
        // The adapter is bound before the first request, so the response handler can update its
        // footer.
        adapter.bindToRecyclerView(rvSticky);
        loadPrints(false);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                PrintListBean listBean = (PrintListBean) message.obj;
                // currentPage is taken from the response rather than counted locally, so a failed
                // page request leaves it unchanged and a retry asks for the same page.
                pageSize = (listBean.getPageSize() == 0) ? 15 : listBean.getPageSize();
                currentPage = listBean.getPage();
                final boolean isPaging = (boolean) message.objs[2];
                if (listBean.getItems() == null || (listBean.getItems().size() == 0)) {
                    // An empty first page shows the empty state, while an empty later page just
                    // ends load-more.
                    if (!isPaging)
                        multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    else
                        adapter.loadMoreEnd();
                } else {
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                    if (!isPaging)
                        printList.clear();

                    printList.addAll(listBean.getPrintListData());

                    // With pageSize 15, a full page of 15 completes normally. A first page of 8
                    // leaves 8 < 15 and takes loadMoreEnd(true). A second page of 5 gives 20 items
                    // and takes plain loadMoreEnd().
                    if (listBean.getPrintListData().size() >= pageSize) {
                        adapter.loadMoreComplete();
                    } else if (printList.size() < pageSize) {
                        adapter.loadMoreEnd(true);
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case -1:
                break;
            case -999999:
                final boolean isPage = (boolean) message.objs[2];
                // A failed first load shows the error view, while a failed page shows a toast and
                // a retryable footer.
                if (!isPage) {
                    multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                } else {
                    ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
                    adapter.loadMoreFail();
                }
        }
    }

    @Override
    public UserPresenter obtainPresenter() {
        return createPresenter();
    }

    @Override
    public void onRetryClick(View v) {

    }

    @Override
    public void offNetClick(View v) {
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        loadPrints(false);
    }

    private void loadPrints(boolean isPaging) {
        // A fresh load resets to 0, so it requests page 1. For example, after pages 1 and 2,
        // paging asks for 3, but a refresh asks for 1 again.
        if (!isPaging)
            currentPage = 0;
        // isPaging must stay at index 2 because handleMessage reads it from message.objs[2].
        mPresenter.getUserPrintList2(Message.obtain(this, new Object[]{currentPage + 1, pageSize, isPaging}));
    }
}
