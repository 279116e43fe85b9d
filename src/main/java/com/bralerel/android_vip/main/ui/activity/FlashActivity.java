/*
 * Screen that sends a flash signal through a FlashHelper whose preview sits in rootPreview, with a
 * pulsing ring animation. A tap on the send button checks the network and shows the loading
 * dialog. It then either sends the cached encrypted id at once or asks MainPresenter for it, and
 * the presenter's reply reaches handleMessage, which caches the id and sends it. FlashHelper
 * reports back through the FlashListener callbacks: onFlashStart disables the button, and
 * onSuccess re-enables it, closes the loading dialog and parses the JSON reply. The helper is
 * created 100 ms after initData on the shared delayHandler, so the lifecycle methods null-check
 * it, and onDestroy drops pending posts before releasing it.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.utils.activity.state.ActivityStateChecker;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.common.widget.dialog.MaterialDialog;
import com.bralerel.android_vip.common.widget.dialog.TipsFlashRuleDialog;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.ComponentUtils;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.presenter.MainPresenter;
import com.obnoto.sdk.FlashHelper;
import com.obnoto.sdk.callback.FlashListener;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class FlashActivity extends BaseActivity implements MvpView, FlashListener {
    /**
     * Null until the 100 ms post in initData runs, so any use before then must check it.
     */
    FlashHelper flashCamera;
    /**
     * Encrypted id passed to sendFlash2. It is loaded from SharedPrefs in initData and replaced
     * when handleMessage receives a new one; empty means it must be fetched first.
     */
    private String flashUrl;
    private ViewGroup previewContainer;
    private LinearLayout flashButton;
    private CenterLoadDialog loadDialog;
    private View ringView;
    private AnimatorSet animatorSet;
    /**
     * Both delayed posts go through this one handler, so onDestroy can cancel them with a single
     * removeCallbacksAndMessages(null) call.
     */
    private final Handler delayHandler = new Handler();

    /**
     * One-button dialog that closes on confirm or on a touch outside it.
     */
    private void showMessageDialog(String msg){
        MaterialDialog mMaterialDialog = new MaterialDialog(this);

        View customView = LayoutInflater.from(this).inflate(R.layout.layout_material_dialog_content1, null);
        ((TextView)customView.findViewById(R.id.content1_message)).setText(msg);

        mMaterialDialog.setView(customView)
                .setPositiveButton(getString(R.string.btn_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                    }
                })
                .setCanceledOnTouchOutside(true)
                .show();
    }

    public MainPresenter createPresenter() {
        return new MainPresenter(ComponentUtils.obtainComponent(this));
    }

    /**
     * The reply must be JSON with an int "code". Code 0 also needs a "callback" string; any other
     * code shows the "message" field in a dialog.
     */
    @Override
    public void onSuccess(final String result) {

        flashButton.setEnabled(true);
        hideLoading();
        // Past this point nothing runs once the activity is destroyed, so no toast or dialog is
        // raised on a dead window.
        if (ActivityStateChecker.isDestroyed(this))
            return;
        try {
            JSONObject response = new JSONObject(result);
            int code = (int) response.opt("code");
            String message = (String) response.opt("message");
            switch (code) {
                case 0:
                    // Example: a callback of {"2000":"OK"} splits into {"2000" and "OK"}.
                    // Stripping quotes and braces leaves msg as OK, and because the first part
                    // contains 2000, a success toast shows and the screen closes.
                    String[] arr = ((String) response.opt("callback")).split(":");
                    String msg = arr[1].replaceAll("\"", "").replace("}", "");
                    if (arr[0].contains("2000")) {
                        ToastTools.showKrToast2(WEApplication.getInstance(), msg, R.drawable.icon_kr_success);
                        finish();
                    } else {
                        showMessageDialog(msg);
                    }
                    break;
                default:
                    showMessageDialog(message);
            }
        } catch (Exception e2) {
            // A missing field, a wrong type or a callback with no ':' throws before this point and
            // ends here with the generic error dialog.
            e2.printStackTrace();
            showMessageDialog(getString(R.string.error_api_500));
        }
    }

    /**
     * Created on the first help tap and reused afterwards.
     */
    private TipsFlashRuleDialog ruleDialog = null;
    public void showRuleDialog() {
        if (ruleDialog == null) {
            ruleDialog = new TipsFlashRuleDialog(this);
        }
        ruleDialog.show();
        // The rule text is set after show() on every call.
        ruleDialog.setTextRule("1、闪一闪功能可支持门禁和售货机的使用；\n" +
                "2、可用积分购买售货机内的商品，可在\"我的->积分明细\"中查看积分的使用详情；\n" +
                "3、兑换过程中有任何问题请联系社区管理员。");
    }

    @Override
    public void onFlashStart() {
        flashButton.setEnabled(false);
    }

    @Override
    public void onEnd() {
    }

    /**
     * Replies from the presenter. The -999999 branch closes loading and shows the offline toast.
     * The 1021 branch carries the encrypted id in obj.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case -999999:
                hideLoading();
                ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.error_offnetwork), R.drawable.icon_kr_net_error);
                break;
            case 1021:
                flashUrl = (String) message.obj;
                if (!TextUtils.isEmpty(flashUrl)) {
                    flashCamera.sendFlash2(flashUrl);
                    // Persisting the id lets later taps, and later launches through initData, skip
                    // the presenter request.
                    SharedPrefs.setIdEncrypt(flashUrl);
                } else {
                    hideLoading();
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.error_api_500), R.drawable.icon_kr_error);
                }
                break;
        }
    }

    @Override
    public void hideLoading() {
        if (loadDialog!=null){
            loadDialog.dismiss();
        }
    }

    /**
     * Posts "releaseCamera" to EventBus first, then wires the back, help and send buttons and
     * builds the animators. It then schedules helper creation at 100 ms and the animation start at
     * 200 ms.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        //释放相机
        EventBus.getDefault().post("releaseCamera");

        ringView = findViewById(R.id.circle_ring);
        LinearLayout btnBack = findViewById(R.id.iv_back_image);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayout btnFlash = findViewById(R.id.ll_help);
        btnFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRuleDialog();
            }
        });
        flashUrl = SharedPrefs.getIdEncrypt();

        previewContainer = findViewById(R.id.rootPreview);
        flashButton = findViewById(R.id.sendFlash);
        flashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.network_error), R.drawable.icon_kr_net_error);
                    return;
                }
                // Loading stays up until onSuccess, the offline message or an empty id closes it.
                showLoading();
                // The Message targets this activity, so the presenter's answer comes back through
                // handleMessage with the 1021 branch.
                if (TextUtils.isEmpty(flashUrl)) {
                    ((MainPresenter) mPresenter).getEncryptedData(Message.obtain(FlashActivity.this, new Object[]{SharedPrefs.getId()}));
                } else {
                    flashCamera.sendFlash2(flashUrl);
                }
            }
        });

        ObjectAnimator objectAnimatorScaleX = ObjectAnimator.ofFloat(ringView, View.SCALE_X, 1, 1.1f, 1.2f, 1.3f, 1.4f, 1.5f);
        ObjectAnimator objectAnimatorScaleY = ObjectAnimator.ofFloat(ringView, View.SCALE_Y, 1, 1.1f, 1.2f, 1.3f, 1.4f, 1.5f);

        // The eight values are spread evenly over the 2000 ms duration. The ring fades in during
        // about the first 286 ms, holds, then fades to 0 by the end of each cycle.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(ringView, View.ALPHA, 0, 1, 1, 0.9f, 0.8f, 0.4f, 0.2f,0f);

        objectAnimatorScaleX.setRepeatCount(ValueAnimator.INFINITE);//设置重复播放
        objectAnimatorScaleX.setRepeatMode(ValueAnimator.RESTART);//设置重复播放从头开始
        objectAnimatorScaleY.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimatorScaleY.setRepeatMode(ValueAnimator.RESTART);
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimator.setRepeatMode(ValueAnimator.RESTART);

        animatorSet = new AnimatorSet();
        // The set's duration is applied to each child animator.
        animatorSet.setDuration(2000);
        animatorSet.playTogether( alphaAnimator);

        //延迟100ms 开启预览
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                flashCamera = new FlashHelper(WEApplication.getInstance(), true, previewContainer, FlashActivity.this);
                flashCamera.init2();
            }
        }, 100);

        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                animatorSet.start();
            }
        }, 200);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_flash;
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the 100 ms and 200 ms posts, so no helper is created or animation started after
        // destroy.
        delayHandler.removeCallbacksAndMessages(null);
        if (flashCamera != null)
            flashCamera.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (flashCamera != null)
            flashCamera.stop();
        // Stops the infinite alpha loop while paused; onResume starts it again.
        animatorSet.end();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume the helper does not exist yet, so start is skipped; the delayed post
        // creates it and calls init2 instead.
        if (flashCamera != null)
            flashCamera.start();
        animatorSet.start();
    }

    /**
     * The dialog is created lazily and reused on later calls.
     */
    @Override
    public void showLoading() {
        if (loadDialog==null){
            loadDialog = new CenterLoadDialog(this);
        }
        loadDialog.show();
    }

}
