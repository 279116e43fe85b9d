/*
 * Shows the user's goods orders as a paged list, split into two tabs by goods type ("CARD" and
 * "DIRECT"). initData builds the list and the pull-to-refresh header, then loadOrders asks
 * AccountCancelPresenter for the first page. Replies arrive later in handleMessage and are
 * dispatched on message.what. loadOrders and handleMessage share pageNum, pageSize and the orders
 * list given to the adapter, so each reply decides which page the next load-more asks for. Tapping
 * a row opens the order detail; the row's buttons either delete the order after a confirm dialog
 * or open the goods detail screen that matches the order's goods type.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.content.Intent;
import android.graphics.Color;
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
import com.bralerel.android_vip.common.adapter.BaseRecyclerAdapter;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.adapter.SpaceItemDecoration;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.SuperSwipeRefreshLayout;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.MaterialDialog;
import com.bralerel.android_vip.common.widget.loadview.KrLoadMoreView;
import com.bralerel.android_vip.common.widget.loadview.SpinKitView;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.Presenter;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.krbase.widget.TitleBar;
import com.bralerel.android_vip.main.ui.activity.GoodsDetailCardActivity;
import com.bralerel.android_vip.main.ui.activity.GoodsDetailDirectActivity;
import com.bralerel.android_vip.user.presenter.AccountCancelPresenter;
import com.bralerel.android_vip.user.model.entity.GoodsOrderListBean;
import com.bralerel.android_vip.user.ui.adapter.GoodsOrderAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的商品订单列表
 */

public class MyGoodsOrderActivity extends BaseActivity implements MultiStateView.OnRetryClickListener,MvpView {

    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.div_tab_bar)
    View divTabBar;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.btn_tab_1)
    TextView btnTab1;
    @BindView(R.id.btn_tab_2)
    TextView btnTab2;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SuperSwipeRefreshLayout swipeRefresh;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;

    /**
     * List handed to GoodsOrderAdapter; handleMessage changes it in place (clear/addAll) and then
     * calls notifyDataSetChanged, and the click handlers index it by adapter position.
     */
    private List<GoodsOrderListBean.OrderBean> orders = new ArrayList<>();
    /**
     * Holds the most recent list reply; its page and page size drive pageNum and pageSize.
     */
    private GoodsOrderListBean orderList = new GoodsOrderListBean();

    /**
     * Goods type of the selected tab, sent with every list request; onClick switches it between
     * "CARD" and "DIRECT".
     */
    private String goodsType = "CARD";
    private GoodsOrderAdapter adapter;

    /**
     * Reused for every navigation from a row click or a row button click.
     */
    private Intent detailIntent;

    /**
     * Last page number reported by the server. Requests ask for pageNum + 1, so 0 means the next
     * request is for page 1.
     */
    private int pageNum = 0;
    /**
     * Starts at 15 and is replaced by the server's page size whenever that size is not 0.
     */
    private int pageSize = 15;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_my_goods_order;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleName.setText("我的订单");
        // The list and the refresh header have to exist before the first reply reaches
        // handleMessage, which uses adapter, loadingView and headerText.
        initRecyclerView();
        initRefresh();
        loadOrders(false);
    }

    @Override
    public void onRetryClick(View v) {

    }

    @Override
    public void offNetClick(View v) {
        // Shows the loading state, then requests page 1 again.
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        loadOrders(false);
    }

    /**
     * Asks for confirmation, then sends the order id to the presenter; handleMessage receives a
     * successful delete as what 101.
     */
    private void deleteOrder(final String orderId){
        final MaterialDialog dialog = new MaterialDialog(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_material_dialog_content1, null);
        TextView content1Message = (TextView) contentView.findViewById(R.id.content1_message);
        content1Message.setText("确认删除订单？");
        dialog.setView(contentView)
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        ((AccountCancelPresenter) mPresenter).deleteGoodsOrder(
                                Message.obtain(MyGoodsOrderActivity.this, new Object[]{orderId}));
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .setCanceledOnTouchOutside(true)
                .show();
    }


    /**
     * Does nothing while mPresenter is null. A fresh load resets pageNum so the request asks for
     * page 1; a load-more asks for pageNum + 1, so after a reply for page 2 the next request is
     * for page 3. handleMessage reads message.objs[0] as a boolean more flag, which is the first
     * element sent here.
     */
    private void loadOrders(boolean more){
        if (null == mPresenter){
            return;
        }
        if (!more) {
            pageNum = 0;
        }
        ((AccountCancelPresenter)mPresenter).getGoodsOrderList(
                Message.obtain(MyGoodsOrderActivity.this,
                new Object[]{more, pageNum + 1, pageSize, goodsType}));
    }



    /**
     * Spinner and status text inside the refresh header, set by createHeaderView and used by the
     * refresh listener and by handleMessage.
     */
    private SpinKitView loadingView;
    private TextView headerText;
    private void initRefresh(){

        // createHeaderView must run before the listener is set, because the listener's callbacks
        // use loadingView and headerText.
        swipeRefresh.setHeaderView(createHeaderView());
        // 滑动距离是否随父布局移动
        swipeRefresh.setTargetScrollWithLayout(true);
        swipeRefresh.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // While a refresh is running the spinner replaces the pull/release text.
                headerText.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                // An empty list shows the loading state, stops the spinner and reloads page 1 at once.
                // Otherwise it reloads page 1 after an 800 ms delay.
                if (null == orders || orders.size() <= 0) {
                    multiStateView.setViewState(MultiStateView.ViewState.LOADING);
                    loadOrders(false);
                    if (null != swipeRefresh) {
                        swipeRefresh.setRefreshing(false);
                    }
                    loadingView.setVisibility(View.GONE);
                } else {
                    // new Handler() is bound to the looper of the thread that calls onRefresh, so
                    // the delayed reload runs on that same thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadOrders(false);
                        }
                    }, 800);
                }
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {
                // enable is true once the pull has gone far enough to trigger a refresh, so the
                // text changes from the pull prompt to the release prompt.
                headerText.setText(enable ? getString(R.string.relax_fresh) : getString(R.string.pull_fresh));
                headerText.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Inflates the refresh header, keeps references to its spinner and text, and starts with the
     * pull prompt showing and the spinner hidden.
     */
    private View createHeaderView() {
        View view = LayoutInflater.from(swipeRefresh.getContext()).inflate(R.layout.layout_head, null);
        loadingView = ((SpinKitView)view.findViewById(R.id.pb_view));
        headerText = (TextView) view.findViewById(R.id.text_view);
        headerText.setText(getString(R.string.pull_fresh));
        loadingView.setVisibility(View.GONE);
        return view;
    }


    private void initRecyclerView(){
        ViewUtils.configRecyclerView(recyclerView, new KrLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(
                ViewUtils.dp2px(16.0F),
                ViewUtils.dp2px(8.0F),
                ViewUtils.dp2px(16.0F),
                ViewUtils.dp2px(8.0F),
                ViewUtils.dp2px(8.0F),
                0));

        adapter = new GoodsOrderAdapter(orders);
        // Reaching the end of the list requests the next page through loadOrders(true).
        adapter.setLoadMoreView(new KrLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseRecyclerAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadOrders(true);
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                // Drops rapid repeat taps, so a double tap does not open two detail screens.
                if (ViewUtils.isFastClick()) {
                    return;
                }
                detailIntent = new Intent(MyGoodsOrderActivity.this, GoodsOrderDetailActivity.class);
                // The order number is passed under the "order_id" key.
                detailIntent.putExtra("order_id", orders.get(position).getOrderNum());
                startActivity(detailIntent);
            }
        });


        adapter.setOnItemChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseRecyclerAdapter adapter, View view, int position) {
                // btn_2 deletes the row's order; btn_1 opens the ordered goods.
                switch (view.getId()){
                    case R.id.btn_2:
                        deleteOrder(orders.get(position).getOrderNum());
                        break;
                    case R.id.btn_1:
                        String type = orders.get(position).getGoodsType();
                        // Only the exact type "CARD" opens the card detail screen; any other
                        // value, null included, opens the direct detail screen.
                        if ("CARD".equals(type)){
                            detailIntent = new Intent(MyGoodsOrderActivity.this, GoodsDetailCardActivity.class);
                        }else {
                            detailIntent = new Intent(MyGoodsOrderActivity.this, GoodsDetailDirectActivity.class);
                        }
                        detailIntent.putExtra("goods_id", orders.get(position).getGoodsId());
                        startActivity(detailIntent);
                        break;
                }
            }


        });



        // Attached after all listeners are set.
        adapter.bindToRecyclerView(recyclerView);
    }

    /**
     * Handles the back button and the two tabs. Selecting a tab restyles both buttons, stores the
     * new goods type and reloads page 1.
     */
    @OnClick({R.id.iv_back_image, R.id.btn_tab_1, R.id.btn_tab_2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_image:
                finish();
                break;
            case R.id.btn_tab_1:
                // Tapping the tab that is already selected returns early, so it does not reload.
                if ("CARD".equals(goodsType)){
                    return;
                }
                btnTab1.setTextColor(Color.parseColor("#FBAA32"));
                btnTab1.setBackgroundResource(R.drawable.shape_order_left_selected);
                btnTab2.setTextColor(Color.parseColor("#999999"));
                btnTab2.setBackgroundResource(R.drawable.shape_order_right);
                goodsType = "CARD";
                // Orders of the previous type stay on screen until the reply replaces them.
                loadOrders(false);
                break;
            case R.id.btn_tab_2:
                if ("DIRECT".equals(goodsType)){
                    return;
                }
                btnTab2.setTextColor(Color.parseColor("#FBAA32"));
                btnTab2.setBackgroundResource(R.drawable.shape_order_right_selected);
                btnTab1.setTextColor(Color.parseColor("#999999"));
                btnTab1.setBackgroundResource(R.drawable.shape_order_left);
                goodsType = "DIRECT";
                loadOrders(false);
                break;
        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Every reply first closes the refresh header: the spinner is hidden, the success text shows,
     * and refreshing stops after 650 ms. The reply is then handled by what: 1 is a page of orders,
     * 101 is a successful delete, -1 does nothing and -999999 is a failed load.
     */
    @Override
    public void handleMessage(Message message) {

        if (null != loadingView){
            loadingView.setVisibility(View.GONE);
        }

        headerText.setText(getString(R.string.btn_refresh_success));
        headerText.setVisibility(View.VISIBLE);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if ( null != swipeRefresh){
                    swipeRefresh.setRefreshing(false);
                }
            }
        }, 650);

        switch (message.what) {
            case 1:
                orderList = (GoodsOrderListBean) message.obj;
                // A page size of 0 from the server falls back to 15.
                pageSize = orderList.getPageSize() == 0 ? 15 : orderList.getPageSize();
                // Storing the server's page here makes the next load-more ask for the page after
                // it.
                pageNum = orderList.getPage();
                boolean more = (boolean) message.objs[0];
                // An empty reply to a fresh load shows the empty state; an empty reply to a
                // load-more ends paging.
                if (orderList.getItems() == null || orderList.getItems().size() == 0) {
                    if (!more) {
                        //第一次加载数据为0
                        multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    } else {
                        //加载更多数据为0
                        adapter.loadMoreEnd();
                    }
                } else {//更新数据
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                    if (more) {
                        //加载更多数据
                        orders.addAll(orderList.getItems());
                    } else {
                        //刷新数据
                        orders.clear();
                        orders.addAll(orderList.getItems());
                        // After a fresh load the list replaces the old one and scrolls back to the
                        // top.
                        recyclerView.scrollToPosition(0);
                    }
                    // A full page means more pages may exist. With pageSize 15, a first page of 10
                    // orders gives orders.size() 10 < 15, so loadMoreEnd(true) is called; 15
                    // orders followed by a page of 6 gives 21, so loadMoreEnd() is called with no
                    // argument.
                    if (orderList.getItems().size() >= pageSize) {
                        //可以继续加载更多
                        adapter.loadMoreComplete();
                    }else{
                        if (orders.size() < pageSize) {
                            adapter.loadMoreEnd(true);
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }


                }
                // Runs for empty replies and for replies with data alike.
                adapter.notifyDataSetChanged();
                break;

            case 101://删除订单成功
                ToastTools.showKrToast(WEApplication.getContext(), "删除成功", R.drawable.icon_kr_success);
                // Reloads from page 1 so the deleted order leaves the list.
                loadOrders(false);
                break;

            case -1:
                break;

            case -999999://加载失败
                // Here objs[0] is read as hasData. When it is false the whole screen switches to
                // the error state; when it is true the orders already shown stay, paging is marked
                // failed and a network error toast appears.
                boolean hasData = (boolean) message.objs[0];
                if(!hasData){
                    multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                }else{
                    adapter.loadMoreFail();
                    ToastTools.showKrToast(WEApplication.getContext(),
                            WEApplication.getContext().getString(R.string.network_error),
                            R.drawable.icon_kr_net_error);
                }
                break;

        }
    }

    @Override
    public Presenter obtainPresenter() {
        // Returns the same presenter type that loadOrders and deleteOrder cast mPresenter to.
        return createPresenter();
    }

    public AccountCancelPresenter createPresenter() {
        // Builds a new presenter from the AppComponent obtained through this context.
        return new AccountCancelPresenter(AppComponent.obtainFromContext(this));
    }

}
