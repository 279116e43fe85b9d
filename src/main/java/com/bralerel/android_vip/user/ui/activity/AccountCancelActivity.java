/*
 * Runs the account-cancellation request screen. A checkbox gates the submit button, and a tap on
 * that button asks the presenter to check the account. Results arrive in handleMessage, where the
 * what code picks one of three outcomes: a dialog that can confirm cancellation, an
 * information-only dialog, or the sign-out path. Confirming in a dialog asks the presenter to
 * submit the cancellation, and exitAccount then resets analytics, chat, push and stored preference
 * state before restarting MainActivity. The agreed flag is the only state shared between the
 * checkbox listener and the button styling.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.hyphenate.EMCallBack;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.ChatManager;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.activity.BrowserAgentActivity;
import com.bralerel.android_vip.common.utils.H5UrlConfig;
import com.bralerel.android_vip.common.widget.KrToast;
import com.bralerel.android_vip.common.widget.dialog.MaterialDialog;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.utils.ClickTracker;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.krbase.mvp.Presenter;
import com.bralerel.android_vip.krbase.widget.TitleBar;
import com.bralerel.android_vip.main.ui.activity.MainActivity;
import com.bralerel.android_vip.user.presenter.AccountCancelPresenter;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedHashSet;
import java.util.Set;

public class AccountCancelActivity extends BaseActivity implements MvpView {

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
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tv_user_protocol)
    TextView tvUserProtocol;
    @BindView(R.id.tv_comfig)
    TextView tvComfig;
    /**
     * Mirrors the checkbox and starts false; initData never calls refreshSubmitButton, so the
     * button keeps its layout styling until the first toggle.
     */
    private boolean agreed;

    /**
     * Adds the positive button only when positStr is non-empty, so a null positStr gives a dialog
     * whose only button dismisses it. The positive button dismisses the dialog and then calls
     * submitAccountCancel. The negative button is always added, and a touch outside also closes
     * the dialog.
     */
    private void showDialog(String title,String msg,String positStr,String negativestr) {
        final MaterialDialog dialog = new MaterialDialog(this);
        dialog.setTitle(title);
        dialog.setMessage(msg);
        if(!TextUtils.isEmpty(positStr)){
            dialog.setPositiveButton(positStr, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    ((AccountCancelPresenter) mPresenter).submitAccountCancel(Message.obtain(AccountCancelActivity.this));
                }
            });
        }
        dialog
                .setNegativeButton(negativestr, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
        .setCanceledOnTouchOutside(true)
        .show();
    }

    /**
     * Builds a new presenter from this context's AppComponent, and obtainPresenter delegates here.
     * The casts of mPresenter to AccountCancelPresenter elsewhere in this class depend on that
     * type.
     */
    public AccountCancelPresenter createPresenter() {
        return new AccountCancelPresenter(AppComponent.from(this));
    }

    @Override
    public Presenter obtainPresenter() {
        return createPresenter();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_account_cancel;
    }

    /**
     * Passes true to logout and ignores every callback, so exitAccount goes on without waiting for
     * the chat logout to finish or fail.
     */
    private void logoutChat(){
        ChatManager.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onProgress(int i, String s) {

            }
        });

    }

    /**
     * Nothing in this class adds to this set, so setTags in exitAccount is always sent an empty
     * set.
     */
    private Set<String> tags = new LinkedHashSet<>();

    /**
     * Signs the profile out of analytics and logs out of chat. It then sets the push alias and
     * tags, clears the three named preference stores, calls killAll with MainActivity.class,
     * starts a new MainActivity and finishes this screen.
     */
    private void exitAccount(){
        //友盟统计退出登录
        MobclickAgent.onProfileSignOff();
        logoutChat();//退出聊天
        // The alias result is only logged; no step depends on it.
        JPushInterface.setAlias(WEApplication.getInstance(),"", new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                Log.d("JPush-设置别名 ", "set alias result is " + code);
            }
        });
        JPushInterface.setTags(this,tags,tagAliasCallback);

        H5UrlConfig.getInstance(this,"bralerel_vip_sp").clear();
        H5UrlConfig.getInstance(this,"object_sp").clear();
        H5UrlConfig.getInstance(this,"krpermission_sp").clear();
        // Finishing after startActivity keeps this cancellation screen off the back stack of the
        // new MainActivity.
        WEApplication.getInstance().getAppComponent().appManager().killAll(MainActivity.class);
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
    /**
     * Only logs the tag result and never retries. Code 0 is logged at info level with a success
     * message, and 6002 at info level with a timeout message. Every other code is logged at error
     * level together with that code.
     */
    private final TagAliasCallback tagAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs = "";
            switch (code) {
                case 0:
                    logs = "JPush-设置标签成功！";
                    Log.i(TAG, logs);
                    break;
                case 6002:
                    logs = "JPush-设置标签超时，60s后重试！";
                    Log.i(TAG, logs);
                    break;
                default:
                    logs = "JPush-设置标签失败代码 = " + code;
                    Log.e(TAG, logs);
                    break;
            }
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        titleName.setText("注销申请");

        // Each toggle stores the new state and restyles the submit button straight away.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                agreed = isChecked;
                refreshSubmitButton();
            }
        });
    }

    /**
     * Not agreed gives a disabled button with white text on the grey shape. Agreed gives an
     * enabled button with dark text on the yellow gradient shape.
     */
    private void refreshSubmitButton(){
        if (!agreed){
            tvComfig.setEnabled(false);
            tvComfig.setTextColor(Color.parseColor("#FFFFFF"));
            tvComfig.setBackgroundResource(R.drawable.shape_cccccc_20);
        }else {
            tvComfig.setEnabled(true);
            tvComfig.setTextColor(Color.parseColor("#624D17"));
            tvComfig.setBackgroundResource(R.drawable.shape_gradual_yellow_20);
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
        String content = (String) msg.obj;
        switch (msg.what){
            case 1:
                showDialog("注销账号",content,"确认","取消");
                break;
            case 2:
                showDialog("注销警告",content,"强制注销","取消");
                break;
            case 101:
                // The toast is built on the application context because exitAccount finishes this
                // activity right afterwards.
                KrToast.makeTextCenter(WEApplication.getInstance(), content, Toast.LENGTH_LONG).show();
                exitAccount();
                break;
            case 5:
                showDialog("注销账号",content,null,"知道了");
                break;
            case -101:
            case -1:
                break;
        }

    }

    @OnClick({R.id.iv_back_image, R.id.tv_comfig, R.id.tv_user_protocol})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_image:
                finish();
                break;
            case R.id.tv_user_protocol:
                ClickTracker.track(this,view);
                Intent navigationGuide = new Intent(this, BrowserAgentActivity.class);
                navigationGuide.putExtra("url", "https://app.example/cancellation");
                navigationGuide.putExtra("IS_SHOW_SHARE", false);
                startActivity(navigationGuide);
                break;
            case R.id.tv_comfig:
                ((AccountCancelPresenter) mPresenter).checkAccountCancel(Message.obtain(this));
                break;
        }
    }
}
