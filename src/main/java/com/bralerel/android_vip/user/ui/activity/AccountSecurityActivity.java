/*
 * Shows the user's masked phone number and WeChat binding state on an account security screen, and
 * lets the user change the phone, bind WeChat or unbind it. initData builds the WeChat API and
 * loading dialog, then refreshAccountInfo reads the stored state from SharedPrefs. Tapping the
 * WeChat row either opens a confirm dialog that calls the presenter's unbindWx or sends a WeChat
 * SendAuth request. The auth code comes back as a WXBaseRespEntity event and goes to bindWx2.
 * Presenter results reach handleMessage, which updates SharedPrefs and the label, while the phone
 * change screen returns its number through onActivityResult with request code 1.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.common.widget.dialog.MaterialDialog;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.BindWxData;
import com.bralerel.android_vip.user.model.entity.WXBaseRespEntity;
import com.bralerel.android_vip.user.presenter.UserPresenter;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.simple.eventbus.Subscriber;

public class AccountSecurityActivity extends BaseActivity implements MvpView {
    @BindView(R.id.iv_right1)
    ImageView ivRight1;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.rl_phone_num)
    RelativeLayout rlPhoneNum;
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.iv_right2)
    ImageView ivRight2;
    @BindView(R.id.tv_weixin)
    TextView tvWeixin;
    @BindView(R.id.rl_weixin)
    RelativeLayout rlWeixin;
    @BindView(R.id.title_right_btn)
    TextView titleRightBtn;

    /**
     * Shown before each presenter call and dismissed in handleMessage; it is created in initData,
     * so the event handler and the unbind dialog rely on initData having run first.
     */
    private CenterLoadDialog loadingDialog;
    /**
     * Created and registered in initData; authWechat sends the authorization request through it.
     */
    private IWXAPI wxApi; //微信API服务

    /**
     * Cached from SharedPrefs in refreshAccountInfo; onClick reads SharedPrefs again instead of
     * using this field.
     */
    private String wechatUnionId;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, from the phone change screen, is handled; a null data intent leaves
        // the label unchanged.
        if (data != null) {
            switch (requestCode) {
                case 1:
                    String phoneNum = data.getStringExtra("newPhone");
                    if (!TextUtils.isEmpty(phoneNum)) {
                        // Eleven-character numbers keep the first three and last four characters,
                        // e.g. "13812345678" becomes "138****5678"; any other length is shown as
                        // returned.
                        if (phoneNum.length() == 11) {
                            tvPhoneNum.setText(
                                    phoneNum.substring(0, 3) + "****" + phoneNum.substring(7, phoneNum.length()));
                        } else {
                            tvPhoneNum.setText(phoneNum);
                        }
                    }
                    break;
            }
        }
    }

    @Subscriber
    public void onEvent(WXBaseRespEntity responseEntity) {
        // The code from the WeChat authorization response is forwarded to the presenter;
        // handleMessage treats what 1 as the bind result and casts its obj to BindWxData.
        loadingDialog.show();
        ((UserPresenter) mPresenter).bindWx2(Message.obtain(this, new Object[]{responseEntity.getCode()}));
    }

    private void refreshAccountInfo() {
        // Unlike onActivityResult, a stored number that is not exactly 11 characters leaves the
        // label at its layout default.
        String phoneNum = SharedPrefs.getPhone();
        if (!TextUtils.isEmpty(phoneNum) && phoneNum.length() == 11) {
            tvPhoneNum.setText(phoneNum.substring(0, 3) + "****" + phoneNum.substring(7, phoneNum.length()));
        }

        wechatUnionId = SharedPrefs.getUnionid();
        // A non-empty union id in SharedPrefs is what marks WeChat as bound, both here and in
        // onClick.
        if (!TextUtils.isEmpty(wechatUnionId)) {
            //已绑定
            tvWeixin.setText(SharedPrefs.getWechatNick());
            tvWeixin.setTextColor(getResources().getColor(R.color.gray6));
        } else {
            tvWeixin.setText(getResources().getString(R.string.not_bind));
            tvWeixin.setTextColor(getResources().getColor(R.color.kr_red));
        }
    }

    @OnClick({ R.id.rl_phone_num, R.id.iv_back_image, R.id.rl_weixin })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_phone_num:
                // Request code 1 must match the case handled in onActivityResult.
                startActivityForResult(new Intent(this, ChangePhoneNumActivity.class), 1);
                break;
            case R.id.iv_back_image:
                finish();
                break;
            case R.id.rl_weixin:
                // SharedPrefs is read on every tap, so a bind or unbind finished in handleMessage
                // changes which branch the next tap takes.
                if (!TextUtils.isEmpty(SharedPrefs.getUnionid())) {
                    //已绑定解绑
                    showUnbindWechatDialog();
                } else {
                    //未绑定绑定
                    authWechat();
                }
                break;
            default:
                break;
        }
    }

    private void showUnbindWechatDialog() {
        // Only the positive button starts the unbind, and touches outside the dialog do not
        // dismiss it.
        final MaterialDialog dialog = new MaterialDialog(this);
        View v = LayoutInflater.from(this).inflate(R.layout.layout_material_dialog_content1, null);
        TextView contentTV = (TextView) v.findViewById(R.id.content1_message);
        contentTV.setText(getResources().getString(R.string.unbind_wechat));
        dialog.setView(v).setNegativeButton(getResources().getString(R.string.btn_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }).setPositiveButton(getResources().getString(R.string.btn_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The loading dialog stays up until handleMessage receives what 2, -1 or -2.
                loadingDialog.show();
                ((UserPresenter) mPresenter).unbindWx(Message.obtain(AccountSecurityActivity.this));
            }
        }).setCanceledOnTouchOutside(false)
                .show();

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The same app id is passed to createWXAPI and registerApp; registration has to happen
        // before authWechat can send a request.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        loadingDialog = new CenterLoadDialog(this);
        refreshAccountInfo();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_account_security;
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void handleMessage(Message msg) {
        // what 1 carries a BindWxData whose nick and union id are stored; what 2 clears both
        // stored values so the row reads as not bound; -1 and -2 only close the loading dialog.
        switch (msg.what) {
            case 2:
                ToastTools.showKrToast(WEApplication.getAppContext(), getResources().getString(R.string.unbund_success), R.drawable.icon_kr_success);
                loadingDialog.dismiss();
                // Clearing the union id switches the next tap on the WeChat row from unbinding to
                // authorizing.
                SharedPrefs.setWechatNick("");
                SharedPrefs.setUnionid("");
                tvWeixin.setText(getResources().getString(R.string.not_bind));
                tvWeixin.setTextColor(getResources().getColor(R.color.kr_red));

            case -2:
            case -1:
                loadingDialog.dismiss();
                break;
            case 1:
                ToastTools.showKrToast(WEApplication.getAppContext(), getResources().getString(R.string.bound_success), R.drawable.icon_kr_success);
                loadingDialog.dismiss();
                // The bound nick is shown in black3 here, while refreshAccountInfo uses gray6 for
                // the same state.
                BindWxData bindWxData = (BindWxData) msg.obj;
                SharedPrefs.setWechatNick(bindWxData.getWechatNick());
                SharedPrefs.setUnionid(bindWxData.getUnionid());
                tvWeixin.setText(bindWxData.getWechatNick());
                tvWeixin.setTextColor(getResources().getColor(R.color.black3));
                break;
            default:
                break;
        }
    }

    /**
     * Supplies the presenter returned by obtainPresenter; the click, event and message code casts
     * mPresenter back to UserPresenter.
     */
    public UserPresenter createPresenter() {
        return new UserPresenter(PresenterFactory.from(this));
    }

    /**
     * 微信授权
     */
    public void authWechat() {
        // Asks for the user info scope and sends the state string along with the request.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_微信登录";
        wxApi.sendReq(req);
    }

}
