/*
 * Runs the screen where a user requests a code by SMS, types the four-character code and logs in
 * through MainPresenter. The login path is picked by the extra_login_entrance_flag extra,
 * "phExtrance" or "WxEntrance". initData reads the extras, wires the listeners, shows the keyboard
 * and requests the first code. The code-view listener and the protocol checkbox both recompute one
 * rule from the shared fields inputCode and protocolChecked: confirm is enabled only for a
 * four-character code with the box ticked. Presenter results come back through handleMessage,
 * where a successful login starts chat login, push alias and tags, and analytics, then closes the
 * screen.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.bralerel.android_vip.common.activity.BrowserAgentActivity;
import com.bralerel.android_vip.common.event.PermissionChangeEvent;
import com.bralerel.android_vip.common.receiver.TagValidator;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.common.widget.dialog.MaterialDialog;
import com.bralerel.android_vip.common.widget.textview.VerificationCodeView;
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
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedHashSet;
import java.util.Set;

import org.simple.eventbus.EventBus;

public class VerificationCodeActivity extends BaseActivity implements MvpView {
    @BindView(R.id.rl_login_head_bg)
    LinearLayout rlLoginHeadBg;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.tv_verifacation_code)
    TextView tvVerifacationCode;
    @BindView(R.id.ver_code)
    VerificationCodeView verCode;
    @BindView(R.id.tv_comfig)
    TextView tvComfig;
    @BindView(R.id.ll_all_login_view)
    LinearLayout llAllLoginView;
    @BindView(R.id.view_hide_key_boardshow)
    View viewHideKeyBoardshow;

    @BindView(R.id.iv_login_close)
    ImageButton ivLoginClose;
    /**
     * Both come from intent extras; verificationCode is the text shown in tvPhoneNum, and the two
     * are sent with every code request and login call.
     */
    private String verificationCode, areaCode;
    /**
     * Replaced on each sendCode; resetCountDown cancels only the timer held here at that moment.
     */
    private ResendCountDownTimer resendTimer;
    private SoftKeyboardHelper keyboardWatcher;

    /**
     * Written by moveLoginViewUp and read by moveLoginViewDown, so the hide animation starts from
     * the translation the show animation ended at; 0 until the keyboard has been shown once.
     */
    private int loginOffset;

    /**
     * Last content reported by the code view; starts empty, so confirm stays disabled until four
     * characters arrive.
     */
    private String inputCode = "";
    private String loginEntrance;  //登录的入口  WxEntrance 或 phExtrance
    @BindView(R.id.activity_login)
    RelativeLayout activityLogin;
    @BindView(R.id.checkbox_login_protocol)
    CheckBox checkboxLoginProtocol;
    /**
     * Mirrors the checkbox; false at start, so a typed code alone does not enable confirm.
     */
    private boolean protocolChecked;
    /**
     * A new dialog is created on every showLoading; hideLoading dismisses only the latest one.
     */
    private CenterLoadDialog loadingDialog;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_verification_code;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            verificationCode = getIntent().getStringExtra("EXTRA_VERIFICATION_CODE");
            areaCode = getIntent().getStringExtra("EXTRA_AREA_CODE");
            loginEntrance = getIntent().getStringExtra("extra_login_entrance_flag");
            // The "WxEntrance" flag only relabels the confirm button; any other value keeps the
            // layout's text.
            if ("WxEntrance".equals(loginEntrance)) {
                tvComfig.setText(getString(R.string.btn_blank_confirm));
            }
            tvPhoneNum.setText(verificationCode);
        }
        // Starts disabled because inputCode is empty and protocolChecked is false, which the
        // enable rule would also reject.
        tvComfig.setEnabled(false);
        setupListeners();
        // Ticking the box with inputCode "1234" enables confirm, with #624D17 text on the yellow
        // gradient. Unticking it, or a three-character code, gives the disabled grey button with
        // white text.
        checkboxLoginProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                protocolChecked = isChecked;
                if (isChecked && !TextUtils.isEmpty(inputCode) && inputCode.length() == 4) {
                    tvComfig.setEnabled(true);
                    tvComfig.setTextColor(Color.parseColor("#624D17"));
                    tvComfig.setBackgroundResource(R.drawable.shape_gradual_yellow_8);
                } else {
                    tvComfig.setEnabled(false);
                    tvComfig.setTextColor(Color.parseColor("#FFFFFF"));
                    tvComfig.setBackgroundResource(R.drawable.shape_cccccc_8);
                }
            }
        });
        //显示软键盘
        verCode.showSoftInputFromWindow(this);
        //发送验证码
        sendCode();
    }


    /**
     * Every bound id routes here; each case except the resend tap first records the click with
     * trackClick.
     */
    @OnClick({R.id.tv_verifacation_code, R.id.tv_comfig, R.id.view_hide_key_boardshow, R.id.iv_login_close,
            R.id.activity_login, R.id.tv_user_protocol, R.id.tv_user_privacy_policy})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // Reachable only when the resend view is clickable, which sendCode and onTick switch
            // off until onFinish or resetCountDown switch it back on.
            case R.id.tv_verifacation_code:
                sendCode();
                break;
            case R.id.tv_user_protocol:
                ImageUrlUtils.trackClick(this, view);
                intent = new Intent(this, BrowserAgentActivity.class);
                // The agreement URL is read from the "setting_sp" preferences under
                // registAgreement, falling back to an empty string; the browser screen receives
                // is_show false.
                intent.putExtra("url", SharedPrefs.getInstance(WEApplication.getInstance(), "setting_sp").getString2("registAgreement", ""));
                intent.putExtra("is_show", false);
                startActivity(intent);
                break;
            case R.id.tv_user_privacy_policy:
                ImageUrlUtils.trackClick(this, view);
                intent = new Intent(this, BrowserAgentActivity.class);
                // The privacy page URL is the stored base URL with "privacy" appended.
                intent.putExtra("url", SharedPrefs.getBaseUrl() + "privacy");
                intent.putExtra("is_show", false);
                startActivity(intent);
                break;
            case R.id.tv_comfig:
                ImageUrlUtils.trackClick(this, view);
                // Both paths send the typed code and verificationCode. The phone path adds the
                // area code; the "WxEntrance" path adds the stored union id and then the area
                // code. A flag matching neither case sends nothing.
                switch (loginEntrance) {
                    case "phExtrance":
                        ((MainPresenter) mPresenter).login2(Message.obtain(VerificationCodeActivity.this,
                                new Object[]{inputCode, verificationCode, areaCode}));
                        break;
                    case "WxEntrance":
                        ((MainPresenter) mPresenter).loginWithWx(Message.obtain(VerificationCodeActivity.this,
                                new Object[]{inputCode, verificationCode, SharedPrefs.getUnionid(),areaCode}));
                        break;
                }
                break;
            case R.id.view_hide_key_boardshow:
            case R.id.activity_login:
                //隐藏软键盘
                ImageUrlUtils.trackClick(this, view);
                break;
            case R.id.iv_login_close:
                ImageUrlUtils.trackClick(this, view);
                // Closing runs onDestroy, which cancels the countdown.
                finish();
                break;
        }
    }

    /**
     * The shift is offset1 - (offset2 - offset1), that is 2*offset1 - offset2, where offset2 is
     * 13% of the keyboard height passed to dp2px. For a keyboard height of 800, viewTop is 104, so
     * the view rises by twice dp2px(105) minus dp2px(104), animated over 150 ms.
     */
    private void moveLoginViewUp(int softKeyboardHeight) {
        int offset1 = ViewUtils.dp2px(105);
        float viewTop = (float) (softKeyboardHeight * 0.13);
        int offset2 = ViewUtils.dp2px(viewTop);
        loginOffset = offset1 - (offset2 - offset1);
        //向上移动loginview
        ObjectAnimator animator = ObjectAnimator.ofFloat(llAllLoginView,
                "translationY", 0f, -loginOffset);
        animator.setDuration(150);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    /**
     * Reverses the rise using the stored loginOffset, so it depends on moveLoginViewUp having run
     * first.
     */
    private void moveLoginViewDown(int softKeyboardHeight) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(llAllLoginView,
                "translationY", -loginOffset, 0f);
        animator.setDuration(150);
        animator.start();
    }

    /**
     * Splits on commas and keeps first-seen order without duplicates. "a,b,a" gives [a, b] when
     * TagValidator accepts both. An empty string, or any piece the validator rejects, gives null
     * instead of a partial set.
     */
    private Set<String> parseTags(String tagStr) {
        if (TextUtils.isEmpty(tagStr)) {
            return null;
        } else {
            String[] split = tagStr.split(",");
            Set<String> tagSet = new LinkedHashSet<>();
            for (String tag : split) {
                if (TagValidator.isValid(tag)) {
                    tagSet.add(tag);
                } else {
                    return null;
                }
            }
            return tagSet;
        }
    }

    /**
     * Registers the stored phone as the push alias. On result code 6002 or 6014 it sets an empty
     * alias, and when that result arrives it schedules the whole method again 60 s later. The
     * retry again sets the tags as well. The tags request is issued right away and does not wait
     * for the alias result.
     */
    private void setupJPush() {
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
                                // The Handler binds to the looper of whichever thread delivers
                                // this callback; any exception from creating or posting it is
                                // swallowed, and then no retry happens.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        setupJPush();
                                    }
                                }, 60000);
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            }
        });
        String tagStr = SharedPrefs.getTags();
        Set<String> tagSet = parseTags(tagStr);
        // A null set from parseTags is passed through as is; the outcome is only logged by
        // tagAliasCallback.
        JPushInterface.setTags(getApplicationContext(), tagSet, tagAliasCallback);
    }

    /**
     * Only logs the tag result: 0 as success, 6002 with its own message, and any other code as a
     * failure with the code. No retry is scheduled here.
     */
    private final TagAliasCallback tagAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    Log.i(TAG, "JPush-设置标签成功！");
                    break;
                case 6002:
                    Log.i(TAG, "JPush-设置标签超时，60s后重试！");
                    break;
                default:
                    Log.e(TAG, "JPush-设置标签失败代码 = " + code);
            }
        }
    };

    /**
     * 重新获取验证码的倒计时
     */
    class ResendCountDownTimer extends CountDownTimer {

        public ResendCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the resend label and makes the view tappable again after the full 60 s.
            tvVerifacationCode.setText(getString(R.string.again_get));
            tvVerifacationCode.setClickable(true);
            tvVerifacationCode.setTextColor(Color.parseColor("#999999"));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The whole seconds left are shown, truncated: 59 987 ms left displays "59s".
            // Clickability is turned off again on every tick.
            tvVerifacationCode.setTextColor(Color.parseColor("#999999"));
            tvVerifacationCode.setClickable(false);
            tvVerifacationCode.setText(millisUntilFinished / 1000 + "s");
        }
    }

    @Override
    protected void onDestroy() {
        // resetCountDown writes to this view, so it runs only while the field is still set; the
        // keyboard watcher is then released.
        if (tvVerifacationCode != null) {
            resetCountDown();
        }
        if (keyboardWatcher != null) {
            keyboardWatcher.release(this);
        }
        super.onDestroy();
    }

    private void sendCode() {
        // A fresh 60 s timer with 1 s ticks locks resend. The presenter is then asked for a code
        // with the area code followed by verificationCode. This runs on open and on each resend
        // tap.
        resendTimer = null;
        resendTimer = new ResendCountDownTimer(60000, 1000);
        tvVerifacationCode.setClickable(false);
        resendTimer.start();
        ((MainPresenter) mPresenter).getVerifyCode2(Message.obtain(VerificationCodeActivity.this,
                new String[]{areaCode, verificationCode}));
    }

    private void setupListeners() {
        // Same enable rule as the checkbox listener. Content "123" or a null or empty string
        // disables confirm even with the box ticked. "1234" with the box ticked enables it.
        verCode.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(String content) {
                inputCode = content;
                if (!TextUtils.isEmpty(content) && content.length() == 4 && protocolChecked) {
                    tvComfig.setEnabled(true);
                    tvComfig.setTextColor(Color.parseColor("#624D17"));
                    tvComfig.setBackgroundResource(R.drawable.shape_gradual_yellow_8);
                } else {
                    tvComfig.setEnabled(false);
                    tvComfig.setTextColor(Color.parseColor("#FFFFFF"));
                    tvComfig.setBackgroundResource(R.drawable.shape_cccccc_8);
                }
            }

        });
        // Shows and hides the keyboard trigger the login view's up and down animations; the null
        // checks skip the animation when the view field is not set.
        keyboardWatcher = new SoftKeyboardHelper(this);
        keyboardWatcher.setListener(new SoftKeyboardHelper.SoftKeyboardListener() {

            @Override
            public void onKeyboardShown(int softKeyboardHeight) {
                if (llAllLoginView != null) {
                    moveLoginViewUp(softKeyboardHeight);
                }
            }

            @Override
            public void onKeyboardHidden(int softKeyboardHeight) {
                if (llAllLoginView != null) {
                    moveLoginViewDown(softKeyboardHeight);
                }
            }
        });
    }

    /**
     * Logs in to the chat client with the user id. On error 208 an account is created with the
     * same id and password, and the login is made again. Groups and conversations load only on
     * success.
     */
    private void loginChatClient() {
        // The user id is turned into a string by appending "", and the same fixed password is used
        // here and for account creation.
        EMClient.getInstance().login(SharedPrefs.getId() + "", "<chat-password>", new EMCallBack() {
            @Override
            public void onError(int code, String error) {
                Log.d(TAG, "login: onError: " + code);
                // Only code 208 leads to account creation; any other error is only logged. If
                // createAccount throws, the trace is printed and login is not tried again.
                if (code == 208) {
                    try {
                        EMClient.getInstance().createAccount(SharedPrefs.getId() + "", "<chat-password>");
                        loginChatClient();
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                Log.d(TAG, "login: onProgress");
            }

            @Override
            public void onSuccess() {
                Log.d(TAG, "login: onSuccess");
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                //获取数据
                AppSession.getInstance().getChatClient().loginChat();
            }
        });
    }

    /**
     * onClick casts mPresenter to MainPresenter, which holds because obtainPresenter returns this
     * type.
     */
    public MainPresenter createPresenter() {
        return new MainPresenter(PresenterFactory.create(this));
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    /**
     * Does nothing before the first sendCode. Otherwise it stops the ticks and unlocks resend at
     * once, so the user can ask for a new code without waiting.
     */
    public void resetCountDown() {
        if (resendTimer != null) {
            resendTimer.cancel();
            tvVerifacationCode.setText(getString(R.string.again_get));
            tvVerifacationCode.setTextColor(Color.parseColor("#999999"));
            tvVerifacationCode.setClickable(true);
        }
    }

    @Override
    public void showLoading() {
        loadingDialog = new CenterLoadDialog(this);
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Results from the presenter are routed by what; a value not listed here is ignored.
        switch (msg.what) {
            // Shows msg.obj as text in a dialog. Confirming also unlocks resend, and a touch
            // outside dismisses the dialog without unlocking.
            case -2:
                String messageContent = (String) msg.obj;
                MaterialDialog dialog = new MaterialDialog(this);
                View inflate = LayoutInflater.from(this).inflate(R.layout.layout_material_dialog_content1, null);
                TextView content1Message = (TextView) inflate.findViewById(R.id.content1_message);
                content1Message.setText(messageContent);
                dialog.setView(inflate)
                        .setPositiveButton(getString(R.string.btn_confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                resetCountDown();
                                dialog.dismiss();
                            }
                        })
                        .setCanceledOnTouchOutside(true)
                        .show();
                break;
            // Login succeeded. Chat login is skipped if the chat session is the member's already, and
            // push, analytics and the permission event always run before the screen closes.
            case 1:
                verCode.hindSoftInputFromWindow(this);
                // Chat login runs only when AppSession reports no session; push setup, analytics
                // and the permission event run either way.
                if (!AppSession.getInstance().isLoggedIn()) {
                    loginChatClient();//登录获取数据
                }
                setupJPush();
                //MobclickAgent  友盟统计登录次数
                MobclickAgent.onProfileSignIn(SharedPrefs.getId() + "");

                UmengAgent.onEvent(this, "login_app");
                EventBus.getDefault().post(new PermissionChangeEvent());
                finish();
                break;
            // Hides loading and shows the offline toast; the countdown keeps running.
            case -999999:
                hideLoading();
                PresenterFactory.showToast(getString(R.string.error_offnetwork_aiyou));
                break;
            // Hides loading and unlocks resend immediately.
            case -1:
                hideLoading();
                resetCountDown();
                break;
        }
    }
}
