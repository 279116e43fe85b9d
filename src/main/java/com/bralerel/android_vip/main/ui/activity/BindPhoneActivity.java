/*
 * Lets the user enter a phone number with a country code and then opens VerificationCodeActivity
 * with both. A TextWatcher shows the clear button and enables and restyles the confirm button only
 * while the number field has text. A SoftKeyboardHelper reports keyboard changes, and the form
 * slides up or back with a short animation. Tapping the country-code row opens LoginAreaActivity
 * under request code 2, and onActivityResult stores the chosen code. For the "+86" code the number
 * is validated before moving on, and any PermissionChangeEvent closes the screen.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.event.PermissionChangeEvent;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.main.presenter.MainPresenter;
import com.bralerel.android_vip.main.ui.adapter2.SoftKeyboardHelper;

import org.simple.eventbus.Subscriber;

public class BindPhoneActivity extends BaseActivity implements MvpView {
    @BindView(R.id.rl_login_head_bg)
    LinearLayout rlLoginHeadBg;
    @BindView(R.id.tv_area_code)
    TextView tvAreaCode;
    @BindView(R.id.rl_get_country_code)
    RelativeLayout rlGetCountryCode;
    @BindView(R.id.et_login_phone_num)
    EditText etLoginPhoneNum;
    @BindView(R.id.iv_result_clear)
    ImageView ivResultClear;
    @BindView(R.id.ll_result_clear)
    LinearLayout llResultClear;
    @BindView(R.id.tv_comfig)
    TextView tvComfig;
    @BindView(R.id.ll_all_login_view)
    LinearLayout llAllLoginView;
    @BindView(R.id.iv_login_close)
    ImageButton ivLoginClose;
    @BindView(R.id.activity_login)
    RelativeLayout activityLogin;
    /**
     * Current area code; sent to LoginAreaActivity as "backDisplay" and replaced by the code that
     * screen returns.
     */
    private String areaCode = "+86";

    private SoftKeyboardHelper keyboardHelper;
    /**
     * Distance the form was lifted, saved by animateLoginViewUp so animateLoginViewDown returns
     * over the same distance; it stays 0 until the keyboard is first shown.
     */
    private int keyboardOffset;


    /**
     * Called from initData; keyboardHelper is released again in onDestroy.
     */
    private void initKeyboardListener() {
        keyboardHelper = new SoftKeyboardHelper(this);
        keyboardHelper.setListener(new SoftKeyboardHelper.SoftKeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                // The animation is skipped when the form view is not bound.
                if (llAllLoginView != null) {
                    animateLoginViewUp(keyboardHeight);
                }
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                if (llAllLoginView != null) {
                    animateLoginViewDown(keyboardHeight);
                }
            }
        });
    }

    // Moves the login form up by an offset derived from the keyboard height
    private void animateLoginViewUp(int keyboardHeight) {
        int loginViewMinHeight = ViewUtils.dpToPx(77);
        // keyboardOffset works out to twice dpToPx(77) minus dpToPx(keyboardHeight * 0.093); for
        // keyboardHeight 800 that is 2 * dpToPx(77) - dpToPx(74.4), so a taller keyboard gives a
        // smaller lift.
        int deductionOffset = ViewUtils.dpToPx((float) (keyboardHeight * 0.093)) - loginViewMinHeight;
        keyboardOffset = loginViewMinHeight - deductionOffset;

        // Always starts from a translation of 0, so the form is assumed to be at rest when the
        // keyboard appears.
        ObjectAnimator animator = ObjectAnimator.ofFloat(llAllLoginView, "translationY", 0, -keyboardOffset);
        animator.setDuration(150);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    private void animateLoginViewDown(int keyboardHeight) {
        // Ignores its argument and uses the stored keyboardOffset, so it mirrors the last upward
        // move; no interpolator is set here.
        ObjectAnimator animator = ObjectAnimator.ofFloat(llAllLoginView, "translationY", -keyboardOffset, 0);
        animator.setDuration(150);
        animator.start();
    }

    @OnClick({R.id.rl_get_country_code, R.id.ll_result_clear, R.id.tv_comfig, R.id.iv_login_close, R.id.activity_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_get_country_code:
                ImageUrlUtils.trackClick(this, view);
                Intent intentArea = new Intent(BindPhoneActivity.this, LoginAreaActivity.class);
                intentArea.putExtra("backDisplay", areaCode);
                // Request code 2 is the one onActivityResult checks for before reading the
                // returned area code.
                startActivityForResult(intentArea, 2);
                break;
            case R.id.ll_result_clear:
                // Clearing the text fires afterTextChanged, which hides the clear button and
                // disables the confirm button.
                this.etLoginPhoneNum.setText("");
                break;
            case R.id.tv_comfig:
                String phoneNum = etLoginPhoneNum.getText().toString();
                // Returns early when ViewUtils.isFastClick reports a repeat tap.
                if (ViewUtils.isFastClick()) {
                    return;
                }
                if (TextUtils.isEmpty(etLoginPhoneNum.getText().toString())) {
                    return;
                } else if ("+86".equals(areaCode)) {
                    if (!checkPhoneNum(phoneNum)) {
                        return;
                    }
                }
                ImageUrlUtils.trackClick(this, view);
                Intent intent = new Intent(this, VerificationCodeActivity.class);
                // Marks the entry route for the verification screen, alongside the typed number.
                intent.putExtra("extra_login_entrance_flag", "WxEntrance");
                intent.putExtra("EXTRA_VERIFICATION_CODE", phoneNum);
                intent.putExtra("EXTRA_AREA_CODE", String.format("", Integer.parseInt(areaCode.substring(1))));
                startActivity(intent);
                break;
            case R.id.iv_login_close:
                ImageUrlUtils.trackClick(this, view);
                finish();
                break;
            case R.id.activity_login:
                // Taps on the root layout are only tracked and change nothing else.
                ImageUrlUtils.trackClick(this, view);
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initKeyboardListener();
        etLoginPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The state depends only on whether the field is empty: when it is empty the
                // confirm button is disabled with a grey background, and otherwise it is enabled
                // with the yellow gradient.
                if (etLoginPhoneNum.getText().length() == 0) {
                    llResultClear.setVisibility(View.GONE);
                    tvComfig.setEnabled(false);
                    tvComfig.setTextColor(Color.parseColor("#FFFFFF"));
                    tvComfig.setBackgroundResource(R.drawable.shape_cccccc_8);
                } else {
                    llResultClear.setVisibility(View.VISIBLE);
                    tvComfig.setEnabled(true);
                    tvComfig.setTextColor(Color.parseColor("#624D17"));
                    tvComfig.setBackgroundResource(R.drawable.shape_gradual_yellow_8);
                }
            }
        });


    }

    /**
     * Shows a toast and returns false for an empty number or one ViewUtils.isValidPhone rejects;
     * onClick has already excluded the empty case before calling this.
     */
    private boolean checkPhoneNum(String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) {
            ToastTools.showShort(WEApplication.getInstance(), getResources().getString(R.string.please_phone_num));
            return false;
        } else if (!ViewUtils.isValidPhone(phoneNum)) {
            ToastTools.showShort(WEApplication.getInstance(), getResources().getString(R.string.phone_num_err));
            return false;
        }
        return true;
    }

    @Subscriber
    public void onEvent(PermissionChangeEvent event) {
        // Any permission change closes this screen, whatever the event holds.
        finish();
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout id the base activity inflates for this screen.
        return R.layout.activity_bind_phone;
    }

    @Override
    public void handleMessage(Message message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public MainPresenter createPresenter() {
        return new MainPresenter(PresenterFactory.create(this));
    }


    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2 && resultCode == RESULT_OK) {
            // A RESULT_OK reply is expected to carry extras with "EXTRA_LOGIN_AREA"; the label is
            // updated to match the stored code.
            areaCode = data.getExtras().getString("EXTRA_LOGIN_AREA");
            tvAreaCode.setText(areaCode);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        if (keyboardHelper != null) {
            // Releases the keyboard helper so it stops calling back into this activity.
            keyboardHelper.release(this);
        }
        super.onDestroy();
    }
}
