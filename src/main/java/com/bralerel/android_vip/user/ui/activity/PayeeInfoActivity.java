/*
 * Shows the payee details for one bill and lets the user copy each value. The bill id comes from
 * the launching Intent and is sent to the PaymentPresenter in a Message. handleMessage then fills
 * five text views from the returned PayeeInfoBean, or shows the error state on failure. Each of
 * the five copy buttons copies its matching text view to the system clipboard.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.user.model.entity.PayeeInfoBean;
import com.bralerel.android_vip.user.presenter.PaymentPresenter;

/**
 * 收款人信息
 */
public class PayeeInfoActivity extends BaseActivity implements MultiStateView.OnRetryClickListener, MvpView {

    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.tv_5)
    TextView tv5;

    /**
     * Fetched in initData and used only by copyToClipboard, which runs on a button tap after
     * initData.
     */
    private ClipboardManager clipboardManager;
    /**
     * Read from the "BillId" extra, with 0 as the default, and reused when a request is retried.
     */
    private int billId;

    /**
     * Repeats the load with the same billId and shows the loading state until handleMessage
     * replaces it.
     */
    @Override
    public void offNetClick(View v) {
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        ((PaymentPresenter) mPresenter).loadPayeeInfo(Message.obtain(this,new Object[]{billId}));
    }

    @Override
    public void onRetryClick(View v) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    /**
     * The result becomes mPresenter, which is cast to PaymentPresenter for each load, so the type
     * must match.
     */
    public PaymentPresenter createPresenter() {
        return new PaymentPresenter(PresenterFactory.create(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        multiStateView.setOnRetryClickListener(this);

        // If no Intent is present, billId stays 0 and the request is still sent.
        if(getIntent() != null){
            billId = getIntent().getIntExtra("BillId",0);
        }

        ((PaymentPresenter) mPresenter).loadPayeeInfo(Message.obtain(this,new Object[]{billId}));

        titleName.setText(getString(R.string.remittance_transfer));
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_payee_info;
    }

    @OnClick({R.id.iv_back_image, R.id.tv_i_see, R.id.btn_1, R.id.btn_2, R.id.btn_3,R.id.btn_4,R.id.btn_5})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_image:
            case R.id.tv_i_see:
                finish();
                break;
            case R.id.btn_1:
                copyToClipboard(tv1.getText().toString());
                break;
            case R.id.btn_2:
                copyToClipboard(tv2.getText().toString());
                break;
            case R.id.btn_3:
                copyToClipboard(tv3.getText().toString());
                break;
            case R.id.btn_4:
                copyToClipboard(tv4.getText().toString());
                break;
            case R.id.btn_5:
                copyToClipboard(tv5.getText().toString());
                break;
        }
    }

    private void copyToClipboard(String text) {
        // A tap that arrives too soon after the previous one is dropped, with no copy and no
        // toast.
        if (ViewUtils.isFastClick()) {
            return;
        }
        // The clip label is null; only the text is placed on the clipboard.
        ClipData clipData = ClipData.newPlainText(null, text);
        clipboardManager.setPrimaryClip(clipData);
        ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.copy_success), R.drawable.icon_kr_success);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case -1:

                break;
            // Any load failure leaves the whole content area in the error state.
            case -999999: // 获取数据失败
                multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                break;
            case 1:

                // The content state is set before the null check, so a null bean shows the content
                // with empty fields.
                multiStateView.setViewState(MultiStateView.ViewState.CONTENT);

                PayeeInfoBean bean = (PayeeInfoBean) msg.obj;

                if(bean == null){
                    return;
                }

                tv1.setText(bean.getPayeeName());
                tv2.setText(bean.getPayeeAccount());
                tv3.setText(bean.getPayeeBank());
                // The amount is turned into a string and inserted into the num_yuan format
                // resource.
                tv4.setText(getString(R.string.num_yuan,bean.getAmount()+""));
                tv5.setText(bean.getRemark());

                break;
        }
    }
}
