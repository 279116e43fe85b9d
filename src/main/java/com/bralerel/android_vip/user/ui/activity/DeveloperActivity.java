/*
 * Developer screen that lets the user pick which backend environment the app uses and switch a
 * floating window on or off, keeping both choices in SharedPrefs. initData reads the stored
 * base-URL key to label the current environment, and reads the stored float switch to set the
 * checkbox. Confirming a new environment in the single-choice dialog saves the key and forces the
 * float switch on. After 500 ms it resets the push alias and tags, clears three preference stores,
 * starts killSelfService and kills its own process. The checkbox saves its state first; if overlay
 * permission is missing on Android M or later, it opens the system overlay settings, and
 * onActivityResult turns the switch back off when permission is still absent on return.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.service.killSelfService;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.utils.floatswitch.FloatWindowHelper;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.presenter.MainPresenter;

import java.util.LinkedHashSet;
import java.util.Set;

public class DeveloperActivity extends BaseActivity implements MvpView {
    @BindView(R.id.developer_button)
    TextView developerButton;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.title_right_btn)
    TextView titleRightBtn;
    @BindView(R.id.float_checkbox)
    CheckBox floatCheckbox;
    private String environmentName;
    /**
     * Index of the chosen dialog row. It doubles as the base-URL key: 0 is the formal environment
     * and 1 to 3 are the other three rows. It is reloaded from SharedPrefs each time the dialog
     * opens.
     */
    private int selectedEnvironment = 0;
    /**
     * Held in a field so the button listeners, created before the dialog exists, can dismiss it;
     * it is assigned just before show.
     */
    private AlertDialog environmentDialog;
    /**
     * Passed to JPush setTags in resetPushSettings; no code here adds entries, so that call sends
     * an empty set.
     */
    private Set<String> tags = new LinkedHashSet<>();

    /**
     * Result handler for the tag reset: code 0 and code 6002 log at info level with their own
     * messages, and every other code logs at error level with the code.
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
                    break;
            }
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        String localEnvironmentName;
        int baseUrlKey = SharedPrefs.getBaseUrlKey(this);
        switch (baseUrlKey) {
            case 1:
                localEnvironmentName = "预上线";
                break;
            case 2:
                localEnvironmentName = "07-环境";
                break;
            case 3:
                localEnvironmentName = "08-环境";
                break;
            case 0:
            default:
                localEnvironmentName = getString(R.string.formal_environment);
                break;
        }
        environmentName = localEnvironmentName;
        tvAddressName.setText(environmentName);
        floatCheckbox.setChecked(SharedPrefs.isFloatSwitchOn(this));
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_developer;
    }

    /**
     * The MvpView callbacks below are empty, so this screen shows no loading state and ignores
     * presenter messages.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void handleMessage(Message message) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the overlay-permission settings screen started from the checkbox
        // click. If permission is still missing on return, the checkbox is unchecked and the
        // stored float switch is turned off to match.
        if (requestCode == 1) {
            if (FloatWindowHelper.hasPermission(getApplicationContext())) {
                ToastTools.showKrToast(WEApplication.getInstance(), "请杀进程重启", R.drawable.icon_kr_success);
            } else {
                ToastTools.showKrToast(WEApplication.getInstance(), "请点击允许弹窗权限！", R.drawable.icon_kr_error);
                floatCheckbox.setChecked(false);
                SharedPrefs.setFloatSwitch(false);
            }

        }
    }

    /**
     * One handler for the three bound views. Butter Knife routes each click here, and the switch
     * picks the action by view id.
     */
    @OnClick({R.id.rl_address, R.id.iv_back_image, R.id.float_checkbox})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_address:
                showSingleAlertDialog(view);
                break;
            case R.id.iv_back_image:
                finish();
                break;
            case R.id.float_checkbox:
                /**检测是否打开弹窗*/
                SharedPrefs.setFloatSwitch(floatCheckbox.isChecked());
                // The switch is stored before the permission check, so it matches the box even
                // when permission is missing. Below Android M, or when permission is already
                // granted, no settings screen opens.
                if (!FloatWindowHelper.hasPermission(getApplicationContext()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    // Request code 1 is the value onActivityResult checks to roll the switch back.
                    startActivityForResult(intent, 1);
                }
                break;
        }
    }

    public void showSingleAlertDialog(View view) {
        // Row order is the key order: index 0 formal, 1 "预上线", 2 "07-环境", 3 "08-环境". Reordering
        // the rows changes which key each row saves.
        final String[] items = {getString(R.string.formal_environment), "预上线", "07-环境", "08-环境"};
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle(getString(R.string.switch_environment));
        // Reset here so that confirming without tapping a row saves the current key instead of a
        // value left from an earlier cancelled dialog.
        selectedEnvironment = SharedPrefs.getBaseUrlKey(this);
        alertBuilder.setSingleChoiceItems(items, SharedPrefs.getBaseUrlKey(this), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // selectedEnvironment starts at the stored key and changes by tapping a row.
                // Confirming without a tap saves the stored key again.
                selectedEnvironment = which;
            }
        });
        alertBuilder.setPositiveButton(getString(R.string.btn_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String localEnvironmentName;
                // Same mapping as initData. For example, confirming row 3 shows "08-环境" and stores
                // key 3.
                switch (selectedEnvironment) {
                    case 0:
                        localEnvironmentName = getString(R.string.formal_environment);
                        break;
                    case 1:
                        localEnvironmentName = "预上线";
                        break;
                    case 2:
                        localEnvironmentName = "07-环境";
                        break;
                    case 3:
                        localEnvironmentName = "08-环境";
                        break;
                    default:
                        localEnvironmentName = getString(R.string.formal_environment);
                        break;
                }
                environmentName = localEnvironmentName;
                tvAddressName.setText(environmentName);

                SharedPrefs.setBaseUrlKey(selectedEnvironment);
                // The float switch is turned on whenever an environment is confirmed, whether or
                // not overlay permission is granted.
                floatCheckbox.setChecked(true);
                SharedPrefs.setFloatSwitch(true);
                environmentDialog.dismiss();
                // The 500 ms delay lets the dialog dismiss and the label update before the process
                // is killed.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Push reset and preference clearing run before killProcess; anything
                        // placed after killProcess would never run.
                        resetPushSettings();
                        Intent intent = new Intent(DeveloperActivity.this, killSelfService.class);
                        intent.putExtra("PackageName", getPackageName());
                        // Extras for killSelfService: this app's package name and a delay value of
                        // 1000.
                        intent.putExtra("Delayed", 1000);
                        startService(intent);
                        ((MainPresenter) mPresenter).releaseComponent();
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }, 500);
            }
        });

        // Cancel only dismisses. A row tapped before cancelling is dropped when the next open
        // reloads selectedEnvironment.
        alertBuilder.setNegativeButton(getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                environmentDialog.dismiss();
            }
        });

        environmentDialog = alertBuilder.create();
        environmentDialog.show();
        // The button colours are set after show(), because AlertDialog returns its buttons only
        // once the dialog has been created.
        environmentDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        environmentDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
    }

    /**
     * Sends an empty alias and the tags set to JPush, logging each result code, then clears the
     * three named SharedPrefs stores.
     */
    private void resetPushSettings() {
        JPushInterface.setAlias(WEApplication.getInstance(), "", new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                Log.d("JPush-设置别名 ", "set alias result is " + code);
            }
        });
        JPushInterface.setTags(this, tags, tagAliasCallback);
        SharedPrefs.getInstance(this, "bralerel_vip_sp").clear2();
        SharedPrefs.getInstance(this, "krpermission_sp").clear2();
        SharedPrefs.getInstance(this, "object_sp").clear2();

    }

    /**
     * Builds a MainPresenter from the component obtained for this activity; obtainPresenter
     * delegates here.
     */
    public MainPresenter createPresenter() {
        return new MainPresenter(PresenterFactory.obtainComponent(this));
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }
}
