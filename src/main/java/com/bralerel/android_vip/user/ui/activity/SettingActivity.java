/*
 * Settings screen: it fills rows for version, language, cache size, notification status and login
 * state, and asks MainPresenter for an update check whose answer arrives later in handleMessage.
 * The clickable rows all route through onClick. updateMsgVisibility reads the notification state
 * into notificationsEnabled, and onClick reads that field to decide whether to open system
 * settings. Coming back from those settings with request code 1001 triggers a fresh read. Logout
 * goes through a confirm dialog that signs out of analytics, IM and push, wipes three preference
 * files and restarts MainActivity.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.hyphenate.EMCallBack;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.AppSession;
import com.bralerel.android_vip.common.utils.CacheManager;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.MaterialDialog;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.presenter.MainPresenter;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.main.model.entity.UpdateApkBean;
import com.bralerel.android_vip.main.ui.activity.FeedBackActivity;
import com.bralerel.android_vip.main.ui.activity.MainActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedHashSet;
import java.util.Set;

public class SettingActivity extends BaseActivity implements MvpView{


    @BindView(R.id.rl_account_safe)
    RelativeLayout rlAccountSafe;
    @BindView(R.id.rl_message_setting)
    RelativeLayout rlMessageSetting;
    @BindView(R.id.iv_right1)
    ImageView ivRight1;
    @BindView(R.id.tv_cachesize)
    TextView tvCachesize;
    @BindView(R.id.rl_clear_cache)
    RelativeLayout rlClearCache;
    @BindView(R.id.iv_right_msg)
    ImageView ivRightMsg;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_msg_2)
    TextView tvMsg2;
    @BindView(R.id.title_msg)
    TextView titleMsg;
    @BindView(R.id.rl_msg)
    RelativeLayout rlMsg;
    @BindView(R.id.rl_feedback)
    RelativeLayout rlFeedback;
    @BindView(R.id.iv_right3)
    ImageView ivRight3;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.iv_red_point)
    ImageView ivRedPoint;
    @BindView(R.id.rl_about)
    RelativeLayout rlAbout;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.title_right_btn)
    TextView titleRightBtn;
    @BindView(R.id.iv_right_language)
    ImageView ivRightLanguage;
    @BindView(R.id.tv_language)
    TextView tvLanguage;
    @BindView(R.id.rl_language)
    RelativeLayout rlLanguage;
    /**
     * Starts as an empty bean so the About click can call getHasUpdate before the update check
     * answers; handleMessage replaces it with the server result.
     */
    private UpdateApkBean updateInfo = new UpdateApkBean();
    /**
     * Nothing in this class adds to this set, so the logout path passes setTags an empty set.
     */
    private Set<String> tags = new LinkedHashSet<>();
    /**
     * Result of the last areNotificationsEnabled check. Only updateMsgVisibility writes it and the
     * rl_msg click reads it, so it reflects the state as of initData or the last return from
     * notification settings.
     */
    boolean notificationsEnabled;

    /**
     * When notifications are on, the prompt icon, text and title are hidden and tvMsg2 is shown;
     * when they are off, the reverse. Only one of the two groups is ever visible.
     */
    private void updateMsgVisibility() {
             notificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (notificationsEnabled) {

            ivRightMsg.setVisibility(View.GONE);


            tvMsg.setVisibility(View.GONE);



            titleMsg.setVisibility(View.GONE);


            tvMsg2.setVisibility(View.VISIBLE);

        } else {
          ivRightMsg.setVisibility(View.VISIBLE);
            tvMsg.setVisibility(View.VISIBLE);
            titleMsg.setVisibility(View.VISIBLE);
            tvMsg2.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the settings intent per API level. O and above, and below Lollipop, open this
     * package's app details page; Lollipop through N use the notification settings action with the
     * package name and uid as extras.
     */
    private void openNotificationSettings() {
        Intent intent = new Intent();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android O 及以上版本
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Android 5.0 到 Android N
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        } else {
            // 低版本 Android
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        }

        // 1001 is the request code onActivityResult matches to re-check the notification state.
        startActivityForResult(intent, 1001); // 用 startActivityForResult 方便回调
    }

    /**
     * Cancel, or a touch outside the dialog, only dismisses it; all logout work happens in the
     * confirm handler.
     */
    private void showLogoutDialog() {
        final MaterialDialog dialog = new MaterialDialog(SettingActivity.this);
        View view = LayoutInflater.from(SettingActivity.this).inflate(R.layout.layout_material_dialog_content1, null);
        TextView content = (TextView) view.findViewById(R.id.content1_message);
        content.setText(getString(R.string.exit_and_clear));
        dialog.setView(view).setPositiveButton(getString(R.string.btn_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps run in this order: analytics sign-off, IM logout, dismissal, push alias
                // cleared by setting an empty alias, tags reset, then the three preference files.
                // The files are already cleared by the time the new MainActivity is started below.
                MobclickAgent.onProfileSignOff();
                logoutIm();
                dialog.dismiss();
                JPushInterface.setAlias(WEApplication.getInstance(), "", new TagAliasCallback() {

                    @Override
                    public void gotResult(int code, String alias, Set<String> tags) {
                        Log.d("JPush-设置别名 ", "set alias result is " + code);
                    }
                });
                JPushInterface.setTags(SettingActivity.this, tags, tagAliasCallback);
                SharedPrefs.getInstance(SettingActivity.this, "bralerel_vip_sp").clear2();
                SharedPrefs.getInstance(SettingActivity.this, "object_sp").clear2();
                SharedPrefs.getInstance(SettingActivity.this, "krpermission_sp").clear2();

                //关闭页面
                WEApplication.getInstance().getAppComponent().getAppManager().killActivity(MainActivity.class);
                // The app manager is asked to kill MainActivity on the line above; a new
                // MainActivity is then started and this screen finishes.
                Intent intent = new Intent(SettingActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }).setNegativeButton(getString(R.string.btn_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }).setCanceledOnTouchOutside(true).show();
    }

    /**
     * Logs out of the IM session through AppSession with true as the first argument. All three
     * callback bodies are empty, so the logout dialog carries on without waiting for or reacting
     * to the result.
     */
    private void logoutIm() {
        AppSession.getInstance().logout(true, new EMCallBack() {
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
     * Result handler passed to setTags. Code 0 is logged as success, 6002 as a timeout at info
     * level, and any other code at error level with the code appended. It only logs; nothing here
     * retries.
     */
    private final TagAliasCallback tagAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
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
            }
        }
    };

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ((MainPresenter) mPresenter).checkUpdate2(Message.obtain(this, new Object[]{"0"}));
        // The update check above is only requested; its answer in handleMessage may later replace
        // this V-prefixed local version with the server's newer version.
        tvVersion.setText("V" + ImageUrlUtils.getVersionName(this));
        String lan = SharedPrefs.getLanguageName();
        // "def" is the stored marker for following the system language and shows the lan_sys
        // string; any other value is shown as stored.
        if("def".equals(lan)){
            tvLanguage.setText(R.string.lan_sys);
        }else {
            tvLanguage.setText(lan);
        }
        updateMsgVisibility();
        // If measuring the cache size throws, the stack trace is printed and tvCachesize keeps its
        // layout text, while the rest of initData still runs.
        try {
            tvCachesize.setText(CacheManager.getInstance().getCacheSize(this));
        }catch (Exception e){
            e.printStackTrace();
        }
        // The logout button is shown only when KrPermission reports a logged-in user.
        if(KrPermission.isLogin()){
            tvLogout.setVisibility(View.VISIBLE);
        }else {
            tvLogout.setVisibility(View.GONE);
        }

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void handleMessage(Message message) {
        // Only what == 1, the update-check result, is handled; any other code is ignored.
        switch (message.what) {
            case 1:
                updateInfo = (UpdateApkBean) message.obj;
                // A hasUpdate of 1 shows the red dot and switches the version label to
                // getNewVersion. Any other value hides the dot and leaves the local version text
                // as it is.
                if(updateInfo.getHasUpdate()==1){
                    ivRedPoint.setVisibility(View.VISIBLE);
                    tvVersion.setText(updateInfo.getNewVersion());
                }else {
                    ivRedPoint.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * initData casts mPresenter to MainPresenter, so the presenter must be of this type.
     */
    public MainPresenter createPresenter() {
        return new MainPresenter(PresenterFactory.create(this));
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    /**
     * Handles the nine bound ids. Feedback, account security and message settings first call
     * KrPermission.checkLogin and return without navigating when it fails.
     */
    @OnClick({R.id.iv_back_image, R.id.rl_about, R.id.rl_account_safe, R.id.tv_logout, R.id.rl_clear_cache, R.id.rl_feedback, R.id.rl_language, R.id.rl_message_setting,R.id.rl_msg})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_feedback://意见反馈
                if (!KrPermission.checkLogin(SettingActivity.this)) return;
                intent = new Intent(SettingActivity.this, FeedBackActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_back_image:
                finish();
                break;
            case R.id.rl_about://关于我们
                intent = new Intent(SettingActivity.this, AboutActivity.class);
                boolean IS_UPDATE;
                // Tells AboutActivity whether the last update check reported a newer version.
                // Before the check answers, this reads the empty initial bean.
                if (updateInfo.getHasUpdate()==1) {
                    IS_UPDATE = true;
                } else {
                    IS_UPDATE = false;
                }
                intent.putExtra("IS_UPDATE", IS_UPDATE);
                startActivity(intent);
                break;
            case R.id.rl_account_safe: //账号安全
                if (!KrPermission.checkLogin(SettingActivity.this)) return;
                intent = new Intent(SettingActivity.this, AccountSecurityActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_clear_cache: //清除缓存
                // After clearing, the label is set to a fixed 0.00M instead of measuring the cache
                // again.
                CacheManager.getInstance().clearCache(this);
                ToastTools.showKrToast(WEApplication.getInstance(),getString(R.string.clear_success),R.drawable.icon_kr_success);
                tvCachesize.setText("0.00M");
                break;
            case R.id.rl_language://设置语言
                intent = new Intent(SettingActivity.this, ChangeLanActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_logout:
                showLogoutDialog();
                break;
            case R.id.rl_message_setting://私信设置
                if (!KrPermission.checkLogin(SettingActivity.this)) return;
                intent = new Intent(SettingActivity.this, PrivateLetteSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_msg:
                // System settings are opened only if notifications were off at the last check;
                // when they were on, tapping the row does nothing.
                if(!notificationsEnabled){
                    openNotificationSettings();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the notification settings request (1001) triggers a re-check, so the row updates as
        // soon as the user returns from there.
        if (requestCode == 1001) {
            updateMsgVisibility(); // 当从系统设置返回时，重新检查状态
        }
    }
}
