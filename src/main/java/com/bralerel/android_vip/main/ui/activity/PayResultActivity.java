/*
 * Shows the result of a payment for one order. It reads the order id from the launching intent,
 * asks the presenter for that order, and fills in the number, pay date and amount when the reply
 * arrives in handleMessage. An empty id closes the screen after one second instead of loading. A
 * null order or what == -999999 switches the state view to ERROR, and both retry hooks call
 * loadOrder again. Returning from the detail screen, pressing back or tapping btn_main all open
 * EquityMarketActivity.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.krbase.mvp.Presenter;
import com.bralerel.android_vip.krbase.widget.TitleBar;
import com.bralerel.android_vip.user.presenter.AccountCancelPresenter;
import com.bralerel.android_vip.user.model.entity.GoodsOrderListBean;
import com.bralerel.android_vip.user.ui.activity.GoodsOrderDetailActivity;

public class PayResultActivity extends BaseActivity implements MultiStateView.OnRetryClickListener, MvpView {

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
    @BindView(R.id.iv_result)
    ImageView ivResult;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_way)
    TextView tvWay;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.btn_detail)
    TextView btnDetail;
    @BindView(R.id.btn_main)
    TextView btnMain;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    /**
     * Reused for the launch intent in initData and for each navigation below; no method reads a
     * value left in it by another.
     */
    private Intent intent;
    /**
     * Replaced in initData by the extra, which may be null; TextUtils.isEmpty treats null and ""
     * alike.
     */
    private String orderId = "";
    /**
     * Set from the presenter reply; showOrderResult is only called after it is checked non-null.
     */
    private GoodsOrderListBean.OrderBean order;

    private void showOrderResult() {
        // Switches to content first, so a screen left in ERROR by an earlier failed load shows the
        // data after a successful retry.
        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
        tvOrder.setText(orderId);
        tvTime.setText(order.getPayDate());
        // The amount gets the "元" suffix by string concatenation, whatever type getAmount returns.
        tvPrice.setText(order.getAmount() + "元");
        // The literal comes first, so a null goods type falls through to the order label instead
        // of throwing.
        if ("CARD".equals(order.getGoodsType())) {
            btnDetail.setText("查看兑换码");
        } else {
            btnDetail.setText("查看订单");
        }
    }

    /**
     * Relies on mPresenter being the AccountCancelPresenter built by createPresenter; the order id
     * travels as the single element of the message's argument array.
     */
    private void loadOrder() {
        ((AccountCancelPresenter) mPresenter).requestOrderDetail(Message.obtain(this, new Object[]{orderId}));
    }

    @OnClick({R.id.btn_detail, R.id.btn_main, R.id.iv_back_image})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.btn_detail:   // 查看详情
                intent = new Intent(this, GoodsOrderDetailActivity.class);
                intent.putExtra("order_id", orderId);
                // Request code 1001 is not checked on return: onActivityResult opens
                // EquityMarketActivity for any result.
                startActivityForResult(intent, 1001);
                break;
            case R.id.btn_main:     // 回到商场
                intent = new Intent(this, EquityMarketActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_back_image:
                finish();
                break;
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_pay_result;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // With an empty or absent id no request is sent; the screen finishes after 1000 ms through
        // a Handler on the current thread's looper.
        intent = getIntent();
        orderId = intent.getStringExtra("order_id");
        if (TextUtils.isEmpty(orderId)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    PayResultActivity.this.finish();
                }
            }, 1000);
        } else {
            loadOrder();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public AccountCancelPresenter createPresenter() {
        return new AccountCancelPresenter(AppComponent.from(this));
    }

    @Override
    public Presenter obtainPresenter() {
        return createPresenter();
    }

    /**
     * what 1 carries the order or null; -999999 is the network failure path and adds a toast; -1
     * is accepted and leaves the state view unchanged.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                order = (GoodsOrderListBean.OrderBean) message.obj;
                if (order != null) {
                    showOrderResult();
                } else {
                    multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                }
                break;
            case -1:
                break;
            case -999999:
                multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                ToastTools.showKrToast(WEApplication.getContext(), getString(R.string.network_error),
                        R.drawable.icon_kr_net_error);
                break;
        }
    }

    @Override
    public void offNetClick(View v) {
        loadOrder();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        intent = new Intent(this, EquityMarketActivity.class);
        startActivity(intent);
    }

    /**
     * Does not call super, so back does not finish this activity; it opens EquityMarketActivity on
     * top of it.
     */
    @Override
    public void onBackPressed() {
        intent = new Intent(this, EquityMarketActivity.class);
        startActivity(intent);
    }

    /**
     * Same as offNetClick: either retry path sends the request again with the current orderId.
     */
    @Override
    public void onRetryClick(View v) {
        loadOrder();
    }
}
