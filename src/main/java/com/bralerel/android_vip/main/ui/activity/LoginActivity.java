/*
 * Drives a phone-number login screen that either passes the number on to VerificationCodeActivity
 * or starts a WeChat authorization whose code is sent to MainPresenter. initData sets up the
 * WeChat API, the soft-keyboard helper that slides the form up and down, and a text watcher that
 * enables the confirm button only when the field has text. The presenter answers through
 * handleMessage. What 10 finishes the session setup (IM login, JPush alias and tags, analytics, a
 * PermissionChangeEvent) and closes the screen, while what 20 opens BindPhoneActivity. showLoading
 * and hideLoading share loadingDialog, and the area code chosen in LoginAreaActivity comes back
 * through onActivityResult.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.AppSession;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.event.PermissionChangeEvent;
import com.bralerel.android_vip.common.receiver.TagValidator;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.UmengAgent;
import com.bralerel.android_vip.main.presenter.MainPresenter;
import com.bralerel.android_vip.main.ui.adapter2.SoftKeyboardHelper;
import com.bralerel.android_vip.user.model.entity.WXBaseRespEntity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedHashSet;
import java.util.Set;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 输入手机号
 */

public class LoginActivity extends BaseActivity implements MvpView {

    @BindView(R.id.et_login_phone_num)
    EditText etLoginPhoneNum;//手机号
    @BindView(R.id.ll_result_clear)
    LinearLayout llResultClear;//一键清除
    @BindView(R.id.tv_comfig)
    TextView tvComfig;//黄色确认按钮
    @BindView(R.id.ll_all_login_view)
    LinearLayout llAllLoginView;//登录
    @BindView(R.id.iv_wx_login)
    ImageView ivWxLogin;//微信登录图标
    private String areaCode = "+86";//获取到的区号,默认为+86
    private String phoneNumber = "";
    private IWXAPI wxApi;
    private CenterLoadDialog loadingDialog;
    private Intent bindPhoneIntent;
    /**
     * Pixel distance the form was raised by the last raiseLoginView. lowerLoginView animates back
     * from this value, so it lands at 0 only after a raise.
     */
    private int keyboardOffset;
    private SoftKeyboardHelper keyboardHelper;


    private void raiseLoginView(int keyboardHeight) {
        int headBgHeight = ViewUtils.dp2px(77.0F);
        // The offset is 2 × headBgHeight − dp2px(keyboardHeight × 0.093). If dp2px returned its
        // argument unchanged, a 1000 px keyboard gives 77 − (93 − 77) = 61, so the form moves 61
        // up. A larger keyboard gives a smaller lift, and one past about 1656 gives a negative
        // offset that moves the form down.
        keyboardOffset = headBgHeight - (ViewUtils.dp2px((float) (keyboardHeight * 0.093)) - headBgHeight);
        // Starts from 0 rather than the current translation, so a second show without a hide jumps
        // back before animating.
        ObjectAnimator animator = ObjectAnimator.ofFloat(llAllLoginView, "translationY", 0, -keyboardOffset);

        animator.setDuration(150);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    private void lowerLoginView(int keyboardHeight) {
        // keyboardHeight is not used here; the start point comes only from keyboardOffset.
        ObjectAnimator animator = ObjectAnimator.ofFloat(llAllLoginView, "translationY", -keyboardOffset, 0);
        animator.setDuration(150);
        animator.start();
    }

    @BindView(R.id.rl_login_head_bg)
    LinearLayout llLoginHeadBg;
    @BindView(R.id.tv_login_selected)
    TextView tvLoginSelected;
    @BindView(R.id.tv_area_code)
    TextView tvAreaCode;

    /**
     * Returns false after showing one toast: one message for empty input, another when
     * ViewUtils.isMobileNumber rejects the text. It is called only for the +86 area code.
     */
    private boolean checkPhoneNum(String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) {
            ToastTools.showShort(WEApplication.getInstance(), getResources().getString(R.string.please_phone_num));
            return false;
        }
        if (!ViewUtils.isMobileNumber(phoneNum)) {
            ToastTools.showShort(WEApplication.getInstance(), getResources().getString(R.string.phone_num_err));
            return false;
        }
        return true;
    }

    /**
     * Splits a comma-separated tag string into an ordered set for JPushInterface.setTags, and
     * duplicates collapse, so "a,b,a" yields {a, b} if both are valid. It returns null for empty
     * input or as soon as any piece fails TagValidator, so one bad tag drops all of them.
     */
    private Set<String> splitTags(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        String[] strArray = str.split(",");
        Set<String> tags = new LinkedHashSet<String>();
        for (String tag : strArray) {
            if (!TagValidator.isValidTag(tag)) {
                return null;
            }
            tags.add(tag);
        }
        return tags;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the startActivityForResult call for the area picker. Cancelled or
        // other results leave areaCode unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            areaCode = data.getExtras().getString("EXTRA_LOGIN_AREA");
            tvAreaCode.setText(areaCode);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public MainPresenter createPresenter() {
        return new MainPresenter(PresenterFactory.obtainAppComponent(this));
    }

    /**
     * Logs the JPush tag result: 0 and 6002 at info level, any other code at error level. Nothing
     * is retried from here.
     */
    private final TagAliasCallback tagCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int responseCode, String alias, Set<String> tags) {
            String logs;
            switch (responseCode) {
                case 0:
                    logs = "JPush-设置标签成功！";
                    Log.i(TAG, logs);
                    break;

                case 6002:
                    logs = "JPush-设置标签超时，60s后重试！";
                    Log.i(TAG, logs);
                    break;

                default:
                    logs = "JPush-设置标签失败代码 = " + responseCode;
                    Log.e(TAG, logs);
            }
        }

    };

    /**
     * Registers the stored phone number as the JPush alias. On result 6002 or 6014 it clears the
     * alias, then calls itself again 60 s after the clear result, so the cycle repeats for as long
     * as those codes come back.
     */
    private void setJPushAlias() {
        JPushInterface.setAlias(WEApplication.getInstance(), SharedPrefs.getPhone(), new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                Log.d("JPush-设置别名 ", "set alias result is " + i);

                if (i == 6002 || i == 6014) {

                    Log.d("JPush-尝试清空别名... ", " ");
                    JPushInterface.setAlias(WEApplication.getInstance(), "", new TagAliasCallback() {
                        @Override
                        public void gotResult(int i, String s, Set<String> set) {
                            Log.d("JPush-清空别名结果 ", "set alias result is " + i);
                            Log.d("JPush-等待60秒后重试... ", " ");

                            try {
                                // The Handler binds to the callback thread's Looper. If that
                                // thread has none, the constructor throws, the empty catch
                                // swallows it, and no retry is scheduled.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        setJPushAlias();
                                    }
                                }, 60 * 1000);
                            } catch (Exception e) {

                            }
                        }
                    });
                }

            }
        });


    }

    private void loginIm() {

        // Logs in to the IM service with the stored user id, turned into a string, as the user
        // name. On success it loads groups and conversations into memory and refreshes the current
        // user.
        EMClient.getInstance().login(SharedPrefs.getId() + "", "IM_PASSWORD_PLACEHOLDER", new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "login: onSuccess");
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                AppSession.getInstance().getUserManager().refreshCurrentUser();
            }

            @Override
            public void onProgress(int progress, String status) {
                Log.d(TAG, "login: onProgress");

            }

            @Override
            public void onError(int code, String error) {
                Log.d(TAG, "login: onError: " + code);
                // For code 208 the account is created synchronously, then the login is made again.
                // A creation failure is only printed.
                if (code == 208) {
                    try {
                        EMClient.getInstance().createAccount(SharedPrefs.getId() + "", "IM_PASSWORD_PLACEHOLDER");
                        loginIm();

                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                }


            }
        });
    }

    /**
     * The null checks skip the animation once unbind in the view binding has set llAllLoginView to
     * null. onDestroy releases the helper before super.onDestroy.
     */
    private void initKeyboardHelper() {
        keyboardHelper = new SoftKeyboardHelper(this);
        keyboardHelper.setListener(new SoftKeyboardHelper.SoftKeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                if (llAllLoginView != null) {
                    raiseLoginView(keyboardHeight);
                }
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                if (llAllLoginView != null) {
                    lowerLoginView(keyboardHeight);
                }
            }
        });
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The same app id is passed to create the API object and to register the app. wxApi must
        // be set here before loginWechat can run.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");
        initKeyboardHelper();
        etLoginPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field itself rather than s. An empty field hides the clear button and
                // gives the confirm button its disabled style; any text shows the clear button and
                // enables the confirm button.
                if (etLoginPhoneNum.getText().length() == 0) {  //当输入框没有内容时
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

    @Override
    protected void onDestroy() {
        if (keyboardHelper != null) {
            keyboardHelper.release(this);
        }
        super.onDestroy();
    }

    /**
     * 微信登录
     */
    public void loginWechat() {
        // Asks WeChat for user-info scope. The authorization code is handled later by
        // onEvent(WXBaseRespEntity).
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_微信登录";
        wxApi.sendReq(req);
    }

    @OnClick({R.id.rl_get_country_code, R.id.activity_login, R.id.tv_comfig, R.id.iv_login_close, R.id.ll_result_clear, R.id.iv_wx_login})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_comfig:
                String phoneNum = etLoginPhoneNum.getText().toString();
                // isFastClick is checked before the empty test, so rapid taps are dropped even
                // when there is text. Format checking runs only for +86, so other regions accept
                // any non-empty text.
                if (ViewUtils.isFastClick()) {
                    return;
                }
                if (TextUtils.isEmpty(etLoginPhoneNum.getText().toString())) {
                    return;
                }
                if ("+86".equals(areaCode)) {
                if(!checkPhoneNum(phoneNum)) {
                        return;
                }
                }
                ImageUrlUtils.hideSoftInput(this, v);
                Intent intent = new Intent(this, VerificationCodeActivity.class);
                intent.putExtra("extra_login_entrance_flag", "phExtrance");
                intent.putExtra("EXTRA_VERIFICATION_CODE", phoneNum);
                // Strips the leading sign and zero-pads to four digits, so "+86" becomes "0086".
                // The rest of areaCode must parse as an integer, or Integer.valueOf throws
                // NumberFormatException.
                intent.putExtra("EXTRA_AREA_CODE", String.format("%04d", Integer.valueOf(areaCode.substring(1))));
                startActivity(intent);
                break;
            case R.id.activity_login:
                ImageUrlUtils.hideSoftInput(this, v);
                break;
            case R.id.rl_get_country_code:
                ImageUrlUtils.hideSoftInput(this, v);
                // The current code goes along as backDisplay, and request code 1 routes the reply
                // to onActivityResult.
                intent = new Intent(this, LoginAreaActivity.class);
                intent.putExtra("backDisplay",areaCode);
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_result_clear:
                etLoginPhoneNum.setText("");
                break;
            case R.id.iv_wx_login:
                if (!ViewUtils.isWeChatInstalled(WEApplication.getInstance())) {
                    ToastTools.showShort(WEApplication.getInstance(), getString(R.string.please_install_wx));
                    return;
                }
                loginWechat();
                break;
            case R.id.iv_login_close:   //返回关闭
                ImageUrlUtils.hideSoftInput(this, v);
                finish();
                break;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10: // 登录成功
                // Waits 500 ms before finishing setup. The IM login runs only when the session
                // reports it isn't logged in, and splitTags may hand null to setTags when tags are
                // missing or invalid.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        if (!AppSession.getInstance().isImLoggedIn()) {
                            loginIm();
                        }
                        setJPushAlias();
                        JPushInterface.setTags(WEApplication.getInstance(), splitTags(SharedPrefs.getTags()), tagCallback);
                        MobclickAgent.onProfileSignIn(SharedPrefs.getId() + "");
                        UmengAgent.onEvent(LoginActivity.this, "login_app");

                        // Posted before finish so that subscribers to PermissionChangeEvent react
                        // to the new login. This class's own subscriber also calls finish.
                        EventBus.getDefault().post(new PermissionChangeEvent());
                        finish();
                    }
                }, 500);
                break;
            case 20: // 微信未绑定手机号
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        // The Intent is built once and reused on later what-20 messages.
                        if (bindPhoneIntent == null) {
                            bindPhoneIntent = new Intent(LoginActivity.this, BindPhoneActivity.class);
                        }
                        startActivity(bindPhoneIntent);
                    }
                }, 500);
                break;
        }
    }

    @Subscriber
    public void onEvent(WXBaseRespEntity entity) {
        // An empty authorization code only shows a failure toast. Otherwise the code becomes the
        // single object of a Message sent to loginByWechat.
        if (TextUtils.isEmpty(entity.getCode())) {
            ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.accredit_fail), R.drawable.icon_kr_error);
        } else {
            showLoading();
            ((MainPresenter) mPresenter).loginByWechat(Message.obtain(this, new Object[]{entity.getCode()}));
        }
        hideLoading();
    }

    @Subscriber
    public void onEvent(PermissionChangeEvent event) {
        finish();
    }


    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    @Override
    public void showLoading() {
        // Each call makes a new dialog and overwrites the field, so hideLoading dismisses only the
        // most recent one.
        loadingDialog = new CenterLoadDialog(this);
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
