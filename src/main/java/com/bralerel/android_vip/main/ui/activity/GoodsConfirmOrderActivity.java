/*
 * Shows one goods item taken from the launching Intent and runs an order-and-pay sequence for it.
 * The pay button, after a login check, opens a bottom pay dialog; confirming there asks
 * EquityMarketPresenter to create an order, and every presenter result returns through
 * handleMessage. A created order's sign starts a PayManager payment, whose callbacks submit a JSON
 * body to the presenter and, on success, query the order; that answer opens PayResultActivity.
 * goodsBean, payResult and the two lazily built dialogs are shared by these steps, so payResult
 * must be set by the order-creation message before the later steps read it.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.pay.PayManager;
import com.bralerel.android_vip.common.pay.PayRequest;
import com.bralerel.android_vip.common.widget.BorderRadiusImageView;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.common.widget.dialog.PayBottomDialog;
import com.bralerel.android_vip.common.widget.textview.MoneyTextView;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.utils.ClickTracker;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader;
import com.bralerel.android_vip.krbase.http.imageloader.glide.GlideOptions;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.krbase.mvp.Presenter;
import com.bralerel.android_vip.krbase.widget.TitleBar;
import com.bralerel.android_vip.main.model.entity.GoodsBean;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.main.presenter.EquityMarketPresenter;
import com.bralerel.android_vip.user.model.entity.GoodsPayResult;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GoodsConfirmOrderActivity extends BaseActivity implements MvpView {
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
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.tv_quanyi)
    TextView tvQuanyi;
    @BindView(R.id.tv_price)
    MoneyTextView tvPrice;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.rl_count)
    RelativeLayout rlCount;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rl_charge)
    RelativeLayout rlCharge;
    @BindView(R.id.tv_final_price)
    MoneyTextView tvFinalPrice;
    @BindView(R.id.btn_pay)
    TextView btnPay;

    /**
     * Item being bought. It stays null when the Intent has no "goods_bean" extra. showPayDialog
     * and goPay read it without a check, so it must be set before the pay button is used.
     */
    private GoodsBean goodsBean = null;
    /**
     * Set by message 101 and read later by the payment success callback and by message 102 for the
     * order number. Each new order replaces it.
     */
    private GoodsPayResult payResult;
    private ImageLoader imageLoader;
    private CenterLoadDialog loadingDialog;
    private PayBottomDialog payDialog;
    /**
     * Holds the launching Intent at first and is reassigned to the PayResultActivity Intent in
     * handleMessage.
     */
    private Intent intent;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_goods_confirm_order;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        imageLoader = AppComponent.from(this).imageLoader();

        intent = getIntent();
        // The extra must be a GoodsBean Parcelable. A missing extra gives null and takes the
        // close-after-delay branch below.
        goodsBean = (GoodsBean) intent.getParcelableExtra("goods_bean");

        if (goodsBean != null) {
            // Requests the list picture resized for a 60dp image, with a placeholder shown until
            // it loads.
            imageLoader.load(this, GlideOptions.builder()
                    .placeholder(R.drawable.def_dynamic_small)
                    .load(ClickTracker.resizeUrl(WEApplication.getInstance(), goodsBean.getGoodsListPic(),
                            ViewUtils.dp2px(60.0f)))
                    .into(ivPic)
                    .build());
            tvPrice.setScaleF(0.7f);
            tvPrice.setTextMoney("¥" + goodsBean.getPrice());
            // The padding spaces are part of the text, so the strike line set below also runs
            // across them.
            tvOriginalPrice.setText(" ¥ " + goodsBean.getOfficialPrice() + " ");
            // setFlags replaces every paint flag, so only strike-through and anti-aliasing stay
            // set.
            tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tvFinalPrice.setScaleF(0.7f);
            tvFinalPrice.setTextMoney("¥" + goodsBean.getFinalPrice());
            // A goods type of exactly "CARD" shows the count row. Any other type, including null,
            // shows the charge row and appends the charge value to the name, e.g. "Name-50" for a
            // charge value of 50.
            if ("CARD".equals(goodsBean.getGoodsType())) {
                tvGoodsName.setText(goodsBean.getGoodsName());
                rlCount.setVisibility(View.VISIBLE);
                rlCharge.setVisibility(View.GONE);
                tvCount.setText(goodsBean.getCount() + "");
            } else {
                tvGoodsName.setText(goodsBean.getGoodsName() + "-" + goodsBean.getChargeValue());
                rlCharge.setVisibility(View.VISIBLE);
                rlCount.setVisibility(View.GONE);
                tvType.setText(goodsBean.getChargeType());
                tvPhone.setText(goodsBean.getPhone());
            }
        } else {
            // Nothing to confirm: close shortly after opening
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
        }
    }

    /**
     * The dialog and its listener are built once and reused. Later calls only show the dialog
     * again and refresh its amount from goodsBean.
     */
    private void showPayDialog(){
        if (payDialog == null) {
            payDialog = new PayBottomDialog(this, true);
            payDialog.setPayOnClickLisener(new PayBottomDialog.PayOnClickLisener() {
                @Override
                public void cancelPay() {
                    payDialog.dismiss();
                }

                @Override
                public void goPay(boolean withWXpay) {
                    // Only a true flag does anything, and only when ViewUtils.isAlipayInstalled
                    // passes. A false flag leaves the dialog open and sends no request.
                    if (withWXpay) {
                        if (ViewUtils.isAlipayInstalled(WEApplication.getInstance())) {
                            // The loading dialog stays up until handleMessage hides it. The
                            // presenter reads the array by position: goodsId, chargeDetailId,
                            // count, finalPrice, goodsType, phone.
                            showLoading();
                            ((EquityMarketPresenter) mPresenter).createOrder(Message.obtain(GoodsConfirmOrderActivity.this,
                                    new Object[]{goodsBean.getGoodsId(),
                                    goodsBean.getChargeDetailId(),
                                    goodsBean.getCount(),
                                    goodsBean.getFinalPrice(),
                                    goodsBean.getGoodsType(),
                                    goodsBean.getPhone()}
                            ));
                        } else {
                            ToastTools.showShort(GoodsConfirmOrderActivity.this, "请先安装支付宝");
                        }
                    }
                }
            });
        }

        // The outside-touch setting and the amount are applied on every show, so the amount always
        // matches the current final price.
        payDialog.show();
        payDialog.setCanceledOnTouchOutside(false);
        payDialog.setMoneyText("¥" + goodsBean.getFinalPrice());
    }

    @OnClick({R.id.iv_back_image, R.id.btn_pay})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_image:
                finish();
                break;
            case R.id.btn_pay: {
                // When the user is not logged in, the click is dropped with no message and no
                // dialog.
                if (!KrPermission.isLogin()) {
                    return;
                }
                showPayDialog();
            }
            break;
        }
    }

    private void submitOrder(String sign) {
        // The sign string from the payment callback is sent as the raw JSON request body.
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), sign);
        showLoading();
        // The presenter call runs 1000 ms later on this thread's Handler, with loading already
        // shown so the wait is covered.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((EquityMarketPresenter) mPresenter).sendPayRequest(Message.obtain(GoodsConfirmOrderActivity.this,
                        new Object[]{body}));
            }
        }, 1000);
    }

    public EquityMarketPresenter createPresenter() {
        return new EquityMarketPresenter(AppComponent.from(this));
    }

    @Override
    public Presenter obtainPresenter() {
        return createPresenter();
    }

    /**
     * Builds a payment request for this activity with the server sign, then hands it to the shared
     * PayManager. Its callbacks continue the flow through submitOrder and queryOrder.
     */
    public void startPay(String sign) {
        PayRequest payRequest = new PayRequest.Builder()
                .setActivity(this)
                .setSign(sign)
                .build();
        payRequest.setCallback(new PayRequest.PayCallback() {
            @Override
            public void onRequest(String result) {
                submitOrder(result);
            }

            @Override
            public void onSuccess(String result) {
                // payDialog may be null if the dialog was never built, hence the check.
                if (payDialog != null) {
                    payDialog.dismiss();
                }
                // The order is queried only when message 101 stored a non-empty order number. Its
                // answer arrives as message 102.
                if (payResult != null && !TextUtils.isEmpty(payResult.getOrderNo())) {
                    ((EquityMarketPresenter) mPresenter).queryOrder(Message.obtain(GoodsConfirmOrderActivity.this,
                            new Object[]{payResult.getOrderNo()}));
                }
            }

            // Failure and cancel leave the pay dialog open, so the user can retry from it.
            @Override
            public void onFailure(String result) {

            }

            @Override
            public void onCancel(String result) {

            }
        });
        PayManager.getInstance().pay(payRequest);
    }

    @Override
    public void handleMessage(Message msg) {
        // Loading is hidden before dispatch, so every code, including ones not handled below, ends
        // the spinner.
        hideLoading();
        switch (msg.what) {
            // Presenter code for a network error, shown as a toast with an error icon.
            case -999999:
                ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.network_error), R.drawable.icon_kr_net_error);
                break;
            case 101: {
                // Order created: start the payment with its sign
                payResult = (GoodsPayResult) msg.obj;
                // A null result or an empty order number counts as a failed creation, and no
                // payment starts.
                if (payResult != null && !TextUtils.isEmpty(payResult.getOrderNo())) {
                    startPay(payResult.getSign());
                } else {
                    ToastTools.showKrToast(WEApplication.getInstance(), "创建订单失败", R.drawable.icon_kr_net_error);
                }
            }
            break;
            case 102: {
                if (payDialog != null) {
                    payDialog.dismiss();
                }
                intent = new Intent(this, PayResultActivity.class);
                // Relies on payResult having been stored by an earlier message 101.
                intent.putExtra("order_id", payResult.getOrderNo());
                startActivity(intent);

            }
            break;
        }
    }

    @Override
    public void showLoading() {
        // Built on first use and reused, so repeated calls show the same dialog.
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

    @Override
    protected void onDestroy() {
        // Dismissing first keeps the dialog's window from staying attached after the activity is
        // destroyed.
        if (payDialog!=null){
            payDialog.dismiss();
        }
        super.onDestroy();
    }
}
