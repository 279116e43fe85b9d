/*
 * Screen that confirms an operation identified by the "OP_UUID" intent extra. Confirming disables
 * the button and asks MainPresenter to run scanOpLogin2 with that id. The presenter's reply comes
 * back through handleMessage. Code 1 shows a success toast and, one second later, returns result
 * 1001 and closes. Code -1 returns -1001 after the same delay, and -999999 shows a network error
 * and re-enables confirm. Close and cancel just finish.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.krbase.utils.ComponentUtils;
import com.bralerel.android_vip.main.presenter.MainPresenter;

public class ScanOPActivity extends BaseActivity implements MvpView{

    @BindView(R.id.btn_close)
    ImageButton btnClose;
    @BindView(R.id.btn_comfig)
    TextView btnComfig;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;

    /**
     * Starts empty; initData overwrites it with the extra, which is null when the intent lacks it.
     */
    private String opUuid = "";

    @OnClick({R.id.btn_close, R.id.btn_comfig, R.id.btn_cancel})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_close:
                finish();
                break;
            case R.id.btn_comfig:
                // Disabled so repeated taps cannot send a second request while one is pending.
                // Only the -999999 reply turns it back on, because the other replies close the
                // screen.
                btnComfig.setEnabled(false);
                submit();
                break;
            case R.id.btn_cancel:
                finish();
                break;
        }
    }

    /**
     * The activity is passed as the message target so the presenter's reply lands in
     * handleMessage; opUuid is the only argument.
     */
    private void submit() {
        ((MainPresenter) mPresenter).scanOpLogin2(Message.obtain(this, new Object[]{opUuid}));
    }

    /**
     * obtainPresenter returns this instance, which matches the MainPresenter cast in submit.
     */
    public MainPresenter createPresenter() {
        return new MainPresenter(ComponentUtils.obtainAppComponent(this));
    }

    @Nullable
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_scan_op;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        if (getIntent() != null) {
            // getStringExtra yields null when the extra is absent, so submit may send a null id.
            this.opUuid = getIntent().getStringExtra("OP_UUID");
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void handleMessage(Message msg) {
        // Reply codes not listed here are ignored, leaving the confirm button disabled.
        switch (msg.what) {
            case 1:
                ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.login_success), R.drawable.icon_kr_success);
                // A Handler created on the UI thread runs the Runnable there after 1000 ms,
                // keeping the screen up while the toast shows.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // 1001 tells the launching activity the operation succeeded; -1001 below
                        // reports failure.
                        setResult(1001, new Intent());
                        finish();
                    }
                }, 1000);
                break;
            case -1:
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        setResult(-1001, new Intent());
                        finish();
                    }
                }, 1000);
                break;
            case -999999:
                ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
                btnComfig.setEnabled(true);
                break;
        }

    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }
}
