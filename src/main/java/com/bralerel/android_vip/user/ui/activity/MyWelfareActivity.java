/*
 * Shows the user's saved welfare items as a paged list, opens the detail screen for published
 * items, and lets the user clear unpublished ones. Each request goes through requestWelfareList,
 * which sends the UserPresenter a Message carrying whether it is a load-more call and the cursor
 * id. Results come back into handleMessage: what 1 carries the page and -999999 marks a failure.
 * handleMessage updates welfareList in place, and the adapter holds that same list object.
 * initData must bind the adapter before the first request, because the response handler calls
 * adapter paging methods.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.MaterialDialog;
import com.bralerel.android_vip.common.widget.loadview.KrLoadMoreView;
import com.bralerel.android_vip.company.model.entity.WelfareDetailBean;
import com.bralerel.android_vip.company.model.entity.WelfareHomeBean;
import com.bralerel.android_vip.company.ui.adapter.WelfareCardAdapter;
import com.bralerel.android_vip.company.ui.activity.KrWelfareDetailActivity;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.user.presenter.UserPresenter;

import java.util.ArrayList;
import java.util.List;

public class MyWelfareActivity extends BaseActivity implements MultiStateView.OnRetryClickListener, MvpView {

    @BindView(R.id.rv_welfare)
    RecyclerView rvWelfare;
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

    private WelfareCardAdapter adapter;
    /**
     * Handed to the adapter as its data, so every change must happen on this same object and be
     * followed by adapter.notifyDataSetChanged().
     */
    private List<WelfareDetailBean> welfareList = new ArrayList<>();
    /**
     * Starts at 10 and is replaced by each response's page size; it decides whether another page
     * may exist.
     */
    private int pageSize = 10;
    private int clickedPosition;

    /**
     * Restarts from the first page with cursor 0, so handleMessage replaces the list instead of
     * appending.
     */
    @Override
    public void offNetClick(View v) {
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        requestWelfareList(false,0);
    }

    @Override
    public void onRetryClick(View v) {

    }

    /**
     * Switching to CONTENT here also hides an ERROR or EMPTY state that was showing.
     */
    @Override
    public void hideLoading() {
        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
    }

    @Override
    public void showLoading() {
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    /**
     * The returned presenter becomes mPresenter, which requestWelfareList and the clear dialog
     * cast to UserPresenter, so this must stay a UserPresenter.
     */
    public UserPresenter createPresenter() {
        return new UserPresenter(PresenterFactory.create(this));
    }

    /**
     * Sets up the views and the adapter first, then requests the first page.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        multiStateView.setOnRetryClickListener(this);
        multiStateView.setEmptyText(getString(R.string.empty_my_welfare));
        titleName.setText(getString(R.string.my_welfare));
        tvRightTitle.setText(getString(R.string.clear_my_welfare));
        // The float overload of setTextSize takes scaled pixels, so this is 14sp.
        tvRightTitle.setTextSize(14.0f);

        rvWelfare.setLayoutManager(new KrLayoutManager(this));
        adapter = new WelfareCardAdapter(welfareList);
        KrLoadMoreView loadMoreView = new KrLoadMoreView();
        adapter.setLoadMoreView(loadMoreView);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page is keyed by the collectId of the last loaded item and sent with
                // isLoadMore true, so the result is appended.
                int lastId = welfareList.get(welfareList.size() - 1).getCollectId();
                requestWelfareList(true,lastId);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WelfareDetailBean detailBean = welfareList.get(position);
                // Only items whose publish flag is 1 open the detail screen; taps on any other
                // value are ignored.
                if(detailBean.getPublish() != 1){   // 未发布的福利
                    return;
                }
                clickedPosition = position;
                Intent intent = new Intent(MyWelfareActivity.this, KrWelfareDetailActivity.class);
                // The detail screen receives the coupon id, not the collect id used for paging.
                intent.putExtra("extra_welfare_id", detailBean.getCouponId());
                startActivity(intent);
            }
        });
        adapter.bindToRecyclerView(rvWelfare);

        initScrollListener();

        requestWelfareList(false,0);
    }

    /**
     * Shows the divider under the title bar only while the list is scrolled away from the top.
     */
    private void initScrollListener() {
        rvWelfare.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Scroll callbacks can arrive after unbind has set the view fields to null.
                if(divTabBar == null){
                    return;
                }
                if(recyclerView.computeVerticalScrollOffset() > 0){
                    divTabBar.setVisibility(View.VISIBLE);
                }else {
                    divTabBar.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_my_welfare;
    }

    @OnClick({R.id.iv_back_image,R.id.tv_right_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_image:
                finish();
                break;
            // Opens a confirmation dialog; nothing is deleted until the user confirms.
            case R.id.tv_right_title:   // 清空未发布的福利
                showClearDialog();
                break;
            default:
                break;
        }
    }

    /**
     * The flag and the cursor travel in msg.objs, and handleMessage reads objs[0] back to tell a
     * first-page result from a load-more result.
     */
    private void requestWelfareList(boolean isLoadMore,int lastId) {
        ((UserPresenter) mPresenter).getMyWelfareList2(Message.obtain(this, new Object[]{isLoadMore,lastId}));
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case -1:

                break;
            // A failed first page replaces the screen with the error state; a failed load-more
            // keeps the loaded items, shows a toast and marks the footer as failed.
            case -999999: // 获取数据失败
                boolean isLoadMore = (boolean)msg.objs[0];
                if(!isLoadMore) {
                    multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                    break;
                }
                ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
                adapter.loadMoreFail();
                break;
            case 1: // 福利列表
                WelfareHomeBean welfareHome = (WelfareHomeBean)msg.obj;
                // A page size of 0 from the server falls back to 10.
                pageSize = welfareHome.getPageSize() == 0 ? 10 : welfareHome.getPageSize();

                // The clear action is visible only when the server reports unpublished items (flag
                // 1).
                if(welfareHome.getHasUnpublished() == 1){
                    tvRightTitle.setVisibility(View.VISIBLE);
                }else {
                    tvRightTitle.setVisibility(View.GONE);
                }

                isLoadMore = (boolean)msg.objs[0];
                // An empty result shows the empty state on a first load, but only ends paging
                // during a load-more.
                if(welfareHome.getItems() == null || welfareHome.getItems().size() == 0){
                    if(!isLoadMore){    // 不是 加载更多
                        multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    }else {
                        adapter.loadMoreEnd();
                    }
                }else {
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);

                    // 是加载更多，数据追加；  不是加载更多，清空原有数据
                    if(!isLoadMore){
                        welfareList.clear();
                    }
                    welfareList.addAll(welfareHome.getItems());

                    // With pageSize 10, a page of 10 items keeps paging open. A first page of 4
                    // leaves a total of 4, under 10, so paging ends with the footer hidden. A page
                    // of 4 after 10 items leaves a total of 14, so paging ends with the footer
                    // shown.
                    if(welfareHome.getItems().size() >= pageSize) { // 加载完成
                        adapter.loadMoreComplete();
                    }else {
                        if(welfareList.size() < pageSize){
                            adapter.loadMoreEnd(true);  // 隐藏了 footer
                        }else {
                            adapter.loadMoreEnd();  // 显示了 footer
                        }
                    }
                }

                // Runs for empty and non-empty results alike, after welfareList has been changed.
                adapter.notifyDataSetChanged();

                break;
        }
    }

    /**
     * On confirm, sends the delete request and at once drops the items with publish 0 from the
     * local list, without waiting for the server's reply.
     */
    private void showClearDialog() {
        final MaterialDialog mMaterialDialog = new MaterialDialog(this);
        View inflate = LayoutInflater.from(this)
                .inflate(R.layout.layout_material_dialog_content1,null);
        TextView tvMessage = inflate.findViewById(R.id.content1_message);
        tvMessage.setText(getString(R.string.is_clear_my_welfare));

        mMaterialDialog.setView(inflate)
                .setPositiveButton(getString(R.string.btn_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((UserPresenter) mPresenter).deleteUnpublish2(Message.obtain(MyWelfareActivity.this));

                        // Only publish 0 is removed; items with any other publish value stay in
                        // the list.
                        List<WelfareDetailBean> tempList = new ArrayList<>();
                        for(WelfareDetailBean detailBean : welfareList){
                            if(detailBean.getPublish() == 0){
                                continue;
                            }
                            tempList.add(detailBean);
                        }

                        welfareList.clear();
                        welfareList.addAll(tempList);
                        // If nothing is left, the first page is reloaded so the empty state comes
                        // from a fresh response; otherwise the filtered list is just redrawn.
                        if(welfareList.size() == 0){
                            requestWelfareList(false,0);
                        }else {
                            adapter.notifyDataSetChanged();
                        }

                        // Hidden right away because the local list no longer holds unpublished
                        // items.
                        tvRightTitle.setVisibility(View.GONE);

                        mMaterialDialog.dismiss();
                    }
                })
                .setNegativeButton(getString(R.string.btn_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mMaterialDialog.dismiss();
                    }
                })
                .setCanceledOnTouchOutside(true)
                .show();
    }

}
