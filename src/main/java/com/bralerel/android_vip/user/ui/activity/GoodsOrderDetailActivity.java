/*
 * Shows the details of one goods order and lets the user refresh it, copy redeem codes, delete it
 * or order the same goods again. initData reads the "order_id" extra and calls requestOrderDetail,
 * which asks AccountCancelPresenter for the order. Results come back through handleMessage, where
 * msg.what selects the outcome: -999999 for a failed request, 1 for order detail and 101 for a
 * finished delete. Pull-to-refresh, the retry views and the delete dialog all send their work
 * through the same presenter. The redeemCodes list is shared with RedeemCodeAdapter, and the order
 * field stays null until the first detail result arrives.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.BaseRecyclerAdapter;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.widget.BorderRadiusImageView;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.SuperSwipeRefreshLayout;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.common.widget.dialog.MaterialDialog;
import com.bralerel.android_vip.common.widget.krecyclerview.NoScrollRecyclerView;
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
import com.bralerel.android_vip.user.ui.adapter.RedeemCodeAdapter;

import java.util.ArrayList;
import java.util.List;

public class GoodsOrderDetailActivity extends BaseActivity implements MultiStateView.OnRetryClickListener, MvpView {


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
    @BindView(R.id.iv_pic)
    BorderRadiusImageView ivPic;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rl_charge)
    RelativeLayout rlCharge;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_final_price_txt)
    TextView tvFinalPriceTxt;
    @BindView(R.id.tv_final_price)
    TextView tvFinalPrice;
    @BindView(R.id.rl_count)
    RelativeLayout rlCount;
    @BindView(R.id.rv_redeem_code)
    NoScrollRecyclerView rvRedeemCode;
    @BindView(R.id.rl_redeem_code)
    RelativeLayout rlRedeemCode;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_redeem_wait)
    TextView tvRedeemWait;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.rl_order)
    RelativeLayout rlOrder;
    @BindView(R.id.tv_invoice_phone)
    TextView tvInvoicePhone;
    @BindView(R.id.rl_invoice)
    RelativeLayout rlInvoice;
    @BindView(R.id.nsw_content)
    NestedScrollView nswContent;
    @BindView(R.id.btn_again)
    TextView btnAgain;
    @BindView(R.id.btn_delete)
    TextView btnDelete;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.swipe_refresh)
    SuperSwipeRefreshLayout swipeRefresh;


    private CenterLoadDialog loadingDialog;
    private Intent intent;
    private String orderId;
    /**
     * Holds the last order received with what 1 and is read by refreshOrderViews and the "again"
     * button. It stays null while the first request is still pending, so the button does nothing
     * until then.
     */
    private GoodsOrderListBean.OrderBean order;
    /**
     * Created in createHeaderView. The refresh listener and handleMessage switch it between
     * visible and gone.
     */
    private SpinKitView headProgressView;
    private TextView headTextView;
    private RedeemCodeAdapter redeemCodeAdapter;
    /**
     * The same list instance is passed to RedeemCodeAdapter, so handleMessage updates it in place
     * with clear and addAll and then notifies the adapter. Assigning a new list here would leave
     * the adapter showing the old one.
     */
    private List<GoodsOrderListBean.MobileGoodsRedeemCode> redeemCodes = new ArrayList<>();
    private ClipboardManager clipboardManager;

    private void copyToClipboard(String copyValue) {
        // Returns without copying when ViewUtils.isFastClick() reports true.
        if (ViewUtils.isFastClick()) return;

        // The clip gets a null label and holds only the plain text of the code.
        ClipData clip = ClipData.newPlainText(null, copyValue);
        clipboardManager.setPrimaryClip(clip);
        if (copyValue.startsWith("http")) {//如果是链接，提示用户到浏览器兑换
            ToastTools.showKrToast(WEApplication.getInstance(), "复制成功，请在浏览器中打开", R.drawable.icon_kr_success);
        } else {
            ToastTools.showKrToast(WEApplication.getInstance(), "复制成功，请打开第三方APP兑换", R.drawable.icon_kr_success);
        }

    }

    private void initRefresh() {
        // The header has to be set first, because the listener below uses headTextView and
        // headProgressView, which createHeaderView fills in.
        swipeRefresh.setHeaderView(createHeaderView());
        swipeRefresh.setTargetScrollWithLayout(true);
        swipeRefresh.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onPullEnable(boolean enable) {

                // enable is true once the pull is far enough to trigger a refresh, and the prompt
                // then changes from the pull text to the release text.
                headTextView.setText(enable ? getString(R.string.relax_fresh) : getString(R.string.pull_fresh));
                headTextView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPullDistance(int distance) {


            }

            @Override
            public void onRefresh() {

                headTextView.setVisibility(View.GONE);
                headProgressView.setVisibility(View.VISIBLE);

                // The reload starts 800 ms after the pull is released. handleMessage later hides
                // the progress view and calls setRefreshing(false).
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestOrderDetail();
                    }
                }, 800);
            }
        });
    }

    //初始化确认删除dialog
    private void showDeleteConfirm(final String deleteId) {

        // Asks the user to confirm before deleting. Only the positive button sends the delete; its
        // result comes back in handleMessage as what 101.
        final MaterialDialog dialog = new MaterialDialog(this);
        View deleteDialogView = LayoutInflater.from(this).inflate(R.layout.layout_material_dialog_content1, null);
        TextView tvDeleteMessage = deleteDialogView.findViewById(R.id.content1_message);
        tvDeleteMessage.setText("确认删除订单？");
        dialog.setView(deleteDialogView)
                .setPositiveButton("确认", new View.OnClickListener() {    //设置确定按钮
                    @Override
                    public void onClick(View v) {

                        // The dialog is dismissed before deleteGoodsOrder is called with the id
                        // this method received.
                        dialog.dismiss();
                        ((AccountCancelPresenter) mPresenter).deleteGoodsOrder(Message.obtain(GoodsOrderDetailActivity.this, new Object[]{deleteId}));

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

    @Override
    public void onRetryClick(View view) {
        // Reloads the order from the error state. offNetClick below does the same for the
        // no-network state.
        requestOrderDetail();
    }

    @Override
    public void offNetClick(View view) {
        requestOrderDetail();
    }

    private View createHeaderView() {
        // The header starts with the pull prompt visible and the spinner hidden. onRefresh later
        // swaps these two.
        View headerView = LayoutInflater.from(swipeRefresh.getContext()).inflate(R.layout.layout_head, null);
        headProgressView = headerView.findViewById(R.id.pb_view);
        headTextView = headerView.findViewById(R.id.text_view);

        headTextView.setText(getString(R.string.pull_fresh));
        headProgressView.setVisibility(View.GONE);

        return headerView;
    }

    /**
     * Requires a non-null order and a redeemCodes list that has already been refilled, because the
     * CARD branch reads redeemCodes.size().
     */
    private void refreshOrderViews() {
        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);

        //基本信息
        String goodsPic = order.getGoodsListPic();
        Glide.with(WEApplication.getInstance()).load(goodsPic).apply(new RequestOptions().error(R.drawable.def_photo_bg)).into(ivPic);
        tvGoodsName.setText(order.getGoodsName());
        tvPrice.setText("¥ " + order.getPrice());
        // Appending "" turns the count into a String, so the String overload of setText is the one
        // that gets called.
        tvCount.setText(order.getBuyNum() + "");
        tvFinalPrice.setText("¥ " + order.getAmount());

        //订单信息
        tvOrderNum.setText(order.getOrderNum());
        tvOrderTime.setText(order.getCtime());

        tvType.setText(order.getRechargeType());
        tvPhone.setText(order.getChargeAccount());

        // For CARD goods the recharge rows are hidden and the redeem-code section is shown. If the
        // order has no codes yet, the section shows the waiting text instead of the list.
        if ("CARD".equals(order.getGoodsType())) { //礼品卡
            rlCharge.setVisibility(View.GONE);
            rlRedeemCode.setVisibility(View.VISIBLE);

            if (redeemCodes.size() > 0) {
                rvRedeemCode.setVisibility(View.VISIBLE);
                tvRedeemWait.setVisibility(View.GONE);
            } else {
                rvRedeemCode.setVisibility(View.GONE);
                tvRedeemWait.setVisibility(View.VISIBLE);
            }

            tvFinalPriceTxt.setText("订单总额");

        } else {
            rlCharge.setVisibility(View.VISIBLE);
            rlRedeemCode.setVisibility(View.GONE);
            tvFinalPriceTxt.setText("应付总额");
        }

        // For any status other than FINISH the redeem section is hidden again, overriding the CARD
        // branch above. For example, a CARD order that is still pending shows neither the recharge
        // rows nor the codes, and its button reads "重新下单".
        if ("FINISH".equals(order.getOrderStatus())) {
            btnAgain.setText("再来一单");
            rlInvoice.setVisibility(View.VISIBLE);
        } else {
            rlRedeemCode.setVisibility(View.GONE);
            btnAgain.setText("重新下单");
            rlInvoice.setVisibility(View.GONE);
        }
    }


    /**
     * Wraps orderId in a Message addressed to this view. The presenter answers through
     * handleMessage.
     */
    private void requestOrderDetail() {
        ((AccountCancelPresenter) mPresenter).getGoodsOrderDetail(Message.obtain(this, new Object[]{orderId}));
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_goods_order_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        multiStateView.setOnRetryClickListener(this);
        initRefresh();
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        intent = getIntent();
        orderId = intent.getStringExtra("order_id");
        titleName.setText("订单详情");

        ViewUtils.configRecyclerView(rvRedeemCode, new KrLayoutManager(this));
        redeemCodeAdapter = new RedeemCodeAdapter(redeemCodes);
        redeemCodeAdapter.setOnItemChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseRecyclerAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_copy_num:
                        // position indexes redeemCodes, the same list the adapter displays. The
                        // copy-number and copy-password icons copy the card number and the card
                        // password respectively.
                        copyToClipboard(redeemCodes.get(position).getCard_number());
                        break;
                    case R.id.iv_copy_pwd:
                        copyToClipboard(redeemCodes.get(position).getCard_pwd());
                        break;
                    default:
                        break;
                }
            }
        });
        redeemCodeAdapter.bindToRecyclerView(rvRedeemCode);
        requestOrderDetail();
    }

    //处理view事件
    @OnClick({R.id.iv_back_image, R.id.btn_delete, R.id.btn_again})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_image:
                finish();
                break;
            case R.id.btn_delete:
                showDeleteConfirm(orderId);
                break;
            case R.id.btn_again:
                // Ignored until an order has been loaded, because the target screen depends on the
                // goods type.
                if (order == null) break;
                if ("CARD".equals(order.getGoodsType())) {
                    // CARD goods open GoodsDetailCardActivity and all other types open
                    // GoodsDetailDirectActivity, each with the order's goods_id. This reuses the
                    // intent field.
                    intent = new Intent(this, GoodsDetailCardActivity.class);
                } else {
                    intent = new Intent(this, GoodsDetailDirectActivity.class);
                }
                intent.putExtra("goods_id", order.getGoodsId());
                startActivity(intent);
                break;
        }
    }

    @Override
    public Presenter obtainPresenter() {
        // The activity casts mPresenter to AccountCancelPresenter in several places, which relies
        // on this method returning the presenter from createPresenter.
        return createPresenter();
    }

    public AccountCancelPresenter createPresenter() {
        return new AccountCancelPresenter(AppComponent.obtain(this));
    }


    @Override
    public void handleMessage(Message msg) {

        // Each message, whatever its what value, first closes the loading dialog, shows the
        // refresh-success text and stops the refresh spinner.
        hideLoading();
        if (headProgressView != null) {
            headProgressView.setVisibility(View.GONE);
        }
        headTextView.setText(getString(R.string.btn_refresh_success));
        headTextView.setVisibility(View.VISIBLE);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // swipeRefresh is checked because the bindings may have been cleared during the
                // 650 ms wait.
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
            }
        }, 650);

        switch (msg.what) {
            // A failed request switches to the error view, where onRetryClick can reload the
            // order.
            case -999999: // request failed
                multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.network_error), R.drawable.icon_kr_net_error);
                break;
            case 1:
                order = (GoodsOrderListBean.OrderBean) msg.obj;
                if (order != null) {
                    // The list is refilled before refreshOrderViews runs, because that method
                    // chooses between the code list and the waiting text by its size. A null or
                    // empty code list leaves it empty.
                    redeemCodes.clear();
                    if (order.getRedeemCodes() != null && order.getRedeemCodes().size() > 0)
                        redeemCodes.addAll(order.getRedeemCodes());
                    redeemCodeAdapter.notifyDataSetChanged();
                    refreshOrderViews();
                }
                break;
            case 101:
                // After the delete succeeds the toast is shown and the screen closes 1000 ms
                // later.
                ToastTools.showKrToast(WEApplication.getInstance(), "删除成功", R.drawable.icon_kr_success);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GoodsOrderDetailActivity.this.finish();
                    }
                }, 1000);
                break;
        }
    }

    @Override
    public void showLoading() {
        // The dialog is created once on first use and then reused for each showLoading call.
        if (loadingDialog == null) {
            loadingDialog = new CenterLoadDialog(this);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
