/*
 * Runs a two-step phone number change: the user first proves the old number with an SMS code, then
 * enters a new number and its code. Button clicks reach onClick through the view binder, call
 * helpers that check input, start a countdown button and send a Message to the UserPresenter, and
 * the presenter answers through handleMessage by its what code. A successful old-number check
 * (case 1) takes the optional area code from the reply and slides from layout1 to layout2. A
 * successful update (case 2) saves the new number, returns it to the caller and closes the screen.
 * The area code can also come from a picker screen through onActivityResult.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.CountDownTimerButton;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.KeyBoardUtils;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.ui.activity.LoginAreaActivity;
import com.bralerel.android_vip.user.model.entity.AreaCodeData;
import com.bralerel.android_vip.user.presenter.UserPresenter;

/**
 * @description: 更换手机号
 */

public class ChangePhoneNumActivity extends BaseActivity implements MvpView {
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.phone_num1)
    TextView phoneNum1;
    @BindView(R.id.et_code1)
    EditText etCode1;
    @BindView(R.id.countdownview1)
    CountDownTimerButton countdownview1;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.layout_1)
    LinearLayout layout1;
    @BindView(R.id.phone_num2)
    EditText phoneNum2;
    @BindView(R.id.et_code2)
    EditText etCode2;
    @BindView(R.id.countdownview2)
    CountDownTimerButton countdownview2;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.layout_2)
    LinearLayout layout2;
    @BindView(R.id.rl_get_country_code)
    RelativeLayout rlGetCountryCode;
    @BindView(R.id.tv_area_code)
    TextView tvAreaCode;
    /**
     * Replaced on each showLoading call, so hideLoading only dismisses the dialog made by the most
     * recent call.
     */
    private CenterLoadDialog loadDialog;
    // 旧手机号验证码
    private String oldPhoneCode;
    // 旧手机号
    private String oldPhone;
    // 新手机号验证码
    private String newPhoneCode;
    // 新手机号
    private String newPhone;
    /**
     * Reused for two intents: the picker launch intent and the result intent handed to setResult.
     */
    private Intent resultIntent;

    /**
     * Holds a "+" prefixed code such as "+86", set from the server reply or the picker; while it
     * stays empty, areaNo falls back to the code in SharedPrefs.
     */
    private String areaCode = "";

    /**
     * parseInt drops leading zeros, so "0086" becomes "+86"; a non-numeric code makes parseInt
     * throw NumberFormatException.
     */
    private String formatAreaCode(String code) {
        return "+" + Integer.parseInt(code);
    }

    //校验旧手机验证码
    private void verifyOldPhone(String phone, String code) {
        // checkPhoneValid shows its own toast, so each early return here has already told the user
        // why.
        if (!checkPhoneValid(phone)) {
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastTools.showKrToast(WEApplication.getInstance(), getResources().getString(R.string.please_vercode), R.drawable.icon_kr_net_error);
            return;
        }

        ((UserPresenter) mPresenter).validOldPhone2(Message.obtain(this, new Object[]{phone, code}));
    }

    /**
     * The helpers cast mPresenter to UserPresenter, which only holds as long as obtainPresenter
     * returns this object.
     */
    public UserPresenter createPresenter() {
        return new UserPresenter(PresenterFactory.obtain(this));
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_change_phone_num;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // 绑定输入框改变事件
        bindTextWatchers();

        // The old number comes from SharedPrefs rather than from input; the same value is later
        // used to send and check the first code.
        oldPhone = SharedPrefs.getPhone();
        if (!TextUtils.isEmpty(oldPhone)) {
            // Masks digits 3 to 6 of an 11-character number, e.g. "12345678901" shows as
            // "123****8901"; any other length is shown unmasked.
            if (oldPhone.length() == 11) {
                phoneNum1.setText(oldPhone.substring(0, 3) + "****" + oldPhone.substring(7, oldPhone.length()));
            } else {
                phoneNum1.setText(oldPhone);
            }
        }

        countdownview1.finishSetColor(Color.parseColor("#666666"));
        countdownview2.finishSetColor(Color.parseColor("#666666"));
    }


    //显示新手机步骤
    private void showSecondStep() {
        // The visibility swap happens in onAnimationEnd of the outgoing animation, while layout2
        // starts its slide-in at the same moment.
        Animation animOut = AnimationUtils.loadAnimation(this, R.anim.slide_out_to_left);
        animOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        Animation animIn = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_right);
        layout1.startAnimation(animOut);
        layout2.startAnimation(animIn);
    }


    //向旧手机号发送验证码
    private void sendCodeToOldPhone(String phone) {
        //手机号码合法性验证
        if (checkPhoneValid(phone)) {

            // The order matters: the number is validated first, repeat taps and a running
            // countdown are ignored, and the countdown starts before the request, so a failure
            // must stop it through handleMessage case -3.
            if (ViewUtils.isFastClick()) return;
            if (countdownview1.isDownFlag) return;
            countdownview1.startCountDown();
            // Uses the stored area code rather than the areaCode field, padded to four digits,
            // e.g. 86 becomes "0086".
            String areaNo = String.format("%04d", Integer.valueOf(SharedPrefs.getAreaCode()));
            ((UserPresenter) mPresenter).sendVerifyCode2(Message.obtain(this, new String[]{phone, areaNo}));
        }
    }

    //提交新手机号
    private void submitNewPhone(String phone, String code) {
        //手机号码合法性验证
        if ("+86".equals(areaCode) && !checkPhoneValid(phone)) {
            return;
        }

        // The number format is checked above only when areaCode is exactly "+86", so numbers for
        // other regions reach the presenter unchecked; the empty-code check below applies to every
        // region.
        if (TextUtils.isEmpty(code)) {
            ToastTools.showKrToast(WEApplication.getInstance(), getResources().getString(R.string.please_vercode), R.drawable.icon_kr_net_error);
            return;
        }
        String areaNo = areaNo();
        ((UserPresenter) mPresenter).updateNewPhone2(Message.obtain(this, new Object[]{phone, code, areaNo}));
    }

    //修改成功
    private void onChangeSuccess() {
        ToastTools.showKrToast(WEApplication.getInstance(), getResources().getString(R.string.change_success), R.drawable.icon_kr_success);
        // Returns result code 1 with the "newPhone" extra, stores the number under "phone" in the
        // "bralerel_vip_sp" preferences and sets it as the push alias.
        resultIntent = new Intent();
        resultIntent.putExtra("newPhone", newPhone);
        setResult(1, resultIntent);
        SharedPrefs.getInstance(WEApplication.getInstance(), "bralerel_vip_sp").setString("phone", newPhone);
        JPushInterface.setAlias(WEApplication.getInstance(), 0, newPhone);
        // finish is posted with a 500 ms delay instead of being called at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500L);
    }

    //向新手机发送验证码
    private void sendCodeToNewPhone(String phone) {
        // Unlike the old-number path, tap throttling and the running-countdown check come before
        // validation, and the number is only validated when areaCode contains "+86".
        if (ViewUtils.isFastClick()) return;
        if (countdownview2.isDownFlag) return;
        //手机号码合法性验证
        if (areaCode.contains("+86")&&!checkPhoneValid(phone)) {
            return;
        }
        countdownview2.startCountDown();
        String areaNo = areaNo();
        ((UserPresenter) mPresenter).sendVerifyCode2(Message.obtain(this, new String[]{phone, areaNo}));
    }

    /**
     * The area code as sent: the leading "+" is dropped before padding, e.g. "+86" becomes "0086".
     * An empty area code falls back to the stored one.
     */
    private String areaNo() {
        // areaCode must be "+" followed by digits, since substring(1) is parsed as an integer,
        // e.g. "+852" gives "0852"; any other shape throws NumberFormatException.
        return String.format("%04d", Integer.valueOf(TextUtils.isEmpty(areaCode) ? String.valueOf(SharedPrefs.getAreaCode()) : areaCode.substring(1)));
    }


    //输入框改变事件
    private void bindTextWatchers() {
        //旧手机验证码
        etCode1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The null check skips styling when the bound views have already been cleared by
                // unbind.
                if (countdownview1 == null) return;

                if (TextUtils.isEmpty(s)) {
                    tvNext.setTextColor(Color.parseColor("#FFFFFF"));
                    tvNext.setBackgroundResource(R.drawable.shape_cccccc_8);
                } else {
                    tvNext.setTextColor(Color.parseColor("#624D17"));
                    tvNext.setBackgroundResource(R.drawable.shape_gradual_yellow_8);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //新手机验证码
        etCode2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (countdownview2 == null) return;
                // Re-reads the phone field so the submit button only looks active when both the
                // new number and its code are non-empty; this also updates the newPhone field.
                newPhone = phoneNum2.getText().toString().trim();
                if (TextUtils.isEmpty(s) || TextUtils.isEmpty(newPhone)) {
                    tvSubmit.setTextColor(Color.parseColor("#FFFFFF"));
                    tvSubmit.setBackgroundResource(R.drawable.shape_cccccc_8);
                } else {
                    tvSubmit.setTextColor(Color.parseColor("#624D17"));
                    tvSubmit.setBackgroundResource(R.drawable.shape_gradual_yellow_8);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //手机号码
        phoneNum2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (countdownview2 == null) return;
                // The mirror of the code watcher: it reads the code field and stores it in
                // newPhoneCode, so typing in either field restyles the submit button.
                newPhoneCode = etCode2.getText().toString().trim();
                if (TextUtils.isEmpty(s) || TextUtils.isEmpty(newPhoneCode)) {
                    tvSubmit.setBackgroundResource(R.drawable.shape_cccccc_8);
                    tvSubmit.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    tvSubmit.setBackgroundResource(R.drawable.shape_gradual_yellow_8);
                    tvSubmit.setTextColor(Color.parseColor("#624D17"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //手机号码合法性验证
    private boolean checkPhoneValid(String phone) {
        // Returns false for an empty number or one that ViewUtils.isPhoneNumber rejects, with a
        // different toast for each case; callers only return on false.
        if (TextUtils.isEmpty(phone)) {
            ToastTools.showKrToast(WEApplication.getInstance(), getResources().getString(R.string.please_phone_num), R.drawable.icon_kr_net_error);
            return false;
        } else if (!ViewUtils.isPhoneNumber(phone)) {
            ToastTools.showKrToast(WEApplication.getInstance(), getResources().getString(R.string.phone_num_err), R.drawable.icon_kr_net_error);
            return false;
        }
        return true;
    }

    @Override
    public void showLoading() {
        loadDialog = new CenterLoadDialog(this);
        loadDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Cases 1, 2 and 3 are presenter success replies for the check, update and send requests;
        // -3 is the send-failure path handled below.
        switch (msg.what) {
            case 1://校验旧手机验证码
                AreaCodeData entity = (AreaCodeData) msg.obj;
                //显示区号
                if (entity != null && !TextUtils.isEmpty(entity.getAreaCode())) {
                    // Only overwrites areaCode when the reply carries a non-empty code, so a code
                    // picked earlier or the empty fallback otherwise stays in place.
                    areaCode = formatAreaCode(entity.getAreaCode());
                    tvAreaCode.setText(areaCode);
                }
                //显示新手机号界面
                showSecondStep();
                break;

            case 3://发送验证码
                ToastTools.showKrToast(WEApplication.getInstance(), getResources().getString(R.string.sent_success), R.drawable.icon_kr_success);
                break;

            case 2://更新手机号
                onChangeSuccess();
                break;

            // Stops the countdown of the step being shown so the send button can be pressed
            // again, and resets its color.
            case -3:
                CountDownTimerButton failedView = layout2.getVisibility() == View.VISIBLE ? countdownview2 : countdownview1;
                failedView.shutDown();
                failedView.setTextColor(Color.parseColor("#333333"));
                break;

            default:
                break;
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 3 matches the picker launch in onClick; the picked code arrives as
        // "EXTRA_LOGIN_AREA" and replaces areaCode.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            areaCode = data.getExtras().getString("EXTRA_LOGIN_AREA");
            tvAreaCode.setText(areaCode);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.iv_back_image, R.id.countdownview1, R.id.tv_next, R.id.countdownview2, R.id.tv_submit, R.id.rl_get_country_code})
    public void onClick(View view) {
        // All three inputs are read before the switch on every click, so the helpers and the
        // fields always see the current, trimmed text.
        oldPhoneCode = etCode1.getText().toString().trim();
        newPhone = phoneNum2.getText().toString().trim();
        newPhoneCode = etCode2.getText().toString().trim();
        switch (view.getId()) {
            case R.id.iv_back_image://返回
                finish();
                break;

            case R.id.countdownview1://向旧号码发送验证码
                sendCodeToOldPhone(oldPhone);
                break;

            case R.id.tv_next://校验旧手机验证码
                if (ViewUtils.isFastClick()) return;
                KeyBoardUtils.hideKeyboard(this, etCode1);
                verifyOldPhone(oldPhone, oldPhoneCode);
                break;

            case R.id.countdownview2://向新号码发送验证码
                sendCodeToNewPhone(newPhone);
                break;

            case R.id.tv_submit://更换手机号
                if (ViewUtils.isFastClick()) return;
                KeyBoardUtils.hideKeyboard(this, etCode2);
                submitNewPhone(newPhone, newPhoneCode);
                break;

            case R.id.rl_get_country_code:
                KeyBoardUtils.hideKeyboard(this, view);
                // Passes the current areaCode as "backDisplay" and waits for it on request code 3.
                resultIntent = new Intent(this, LoginAreaActivity.class);
                resultIntent.putExtra("backDisplay", areaCode);
                startActivityForResult(resultIntent, 3);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops both countdowns before the activity is torn down; the null checks cover views that
        // were never bound or were already cleared.
        if (countdownview1 != null) {
            countdownview1.shutDown();
        }
        if (countdownview2 != null) {
            countdownview2.shutDown();
        }
        super.onDestroy();
    }


}
