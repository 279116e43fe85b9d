/*
 * Shows an invitation's details on a result page. initData reads the date, reason, welcome way and
 * address from the launching intent and writes them into annotated text views. The activity also
 * listens for share results: success, failure and cancel each become a numbered message for a
 * Handler, which shows the matching toast. The presenter hook only creates a MainPresenter, and
 * the loading and message methods required by MvpView are empty.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.main.presenter.MainPresenter;

import java.util.HashMap;

public class WeChatInviteSuccessActivity extends BaseActivity implements PlatformActionListener, MvpView {

    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.div_tab_bar2)
    View divTabBar2;
    @BindView(R.id.tv_invite_date)
    TextView tvInviteDate;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.dotted_line)
    View dottedLine;
    @BindView(R.id.iv_invite_address)
    TextView ivInviteAddress;
    @BindView(R.id.tv_welcome_way)
    TextView tvWelcomeWay;
    @BindView(R.id.tv_invite_more_visitor)
    TextView tvInviteMoreVisitor;
    private Intent intent;
    private String inviteReason;
    private String inviteDate;
    private String welcomeWay;
    private String inviteAddress;

    /**
     * Builds a MainPresenter from the component that PresenterFactory obtains for this activity.
     * obtainPresenter calls this, so each call returns a new instance.
     */
    public MainPresenter createPresenter() {
        return new MainPresenter(PresenterFactory.obtainComponent(this));
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Returns the layout resource id to inflate, not a view.
        return R.layout.activity_wechat_invite_success;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Extras are read only when an intent is present; otherwise the four strings stay null.
        intent = getIntent();
        if (intent != null) {
            inviteDate = intent.getStringExtra("extra_invite_date");
            inviteReason = intent.getStringExtra("extra_invite_reason");
            welcomeWay = intent.getStringExtra("extra_invite_sin");
            inviteAddress = intent.getStringExtra("extra_invite_floor");
        }
        titleName.setText(getString(R.string.invite_visitor_success_title));
        tvInviteDate = findViewById(R.id.tv_invite_date);
        tvReason = findViewById(R.id.tv_reason);
        ivInviteAddress = findViewById(R.id.iv_invite_address);
        tvWelcomeWay = findViewById(R.id.tv_welcome_way);
        // inviteDate must be non-null here, because contains is called on it directly. When it
        // contains that text, its first five characters are removed before display.
        if (inviteDate.contains("2019")) {
            inviteDate = inviteDate.substring(5);
        }
        tvInviteDate.setText(inviteDate);

        tvReason.setText(inviteReason);
        ivInviteAddress.setText(inviteAddress);
        tvWelcomeWay.setText(welcomeWay);
    }

    @OnClick({R.id.iv_back_image, R.id.tv_invite_more_visitor})
    public void onClick(View v) {
        // Only the back view finishes the activity. A click on the invite-more view reaches
        // default and does nothing.
        switch (v.getId()) {
            case R.id.iv_back_image:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * 分享成功的回调
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Sends code 1 for the Wechat platform and 2 for WechatMoments. Any other platform sends
        // nothing.
        if (platform.getName().equals(Wechat.NAME)) {
            handler.sendEmptyMessage(1);
        } else if (platform.getName().equals(WechatMoments.NAME)) {
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * 分享失败的回调
     */
    @Override
    public void onError(Platform platform, int i, Throwable t) {
        Message msg = new Message();
        // Failures are sorted by the exception's simple class name. Only those three exact names
        // map to 4 (client missing or target not supported), and every other failure maps to 5.
        String clazz = t.getClass().getSimpleName();
        if ("WechatClientNotExistException".equals(clazz)) {
            msg.what = 4;
        } else if ("WechatTimelineNotSupportedException".equals(clazz)) {
            msg.what = 4;
        } else if ("WechatFavoriteNotSupportedException".equals(clazz)) {
            msg.what = 4;
        } else {
            msg.what = 5;
        }
        msg.obj = t.getMessage();
        handler.sendMessage(msg);

    }

    /**
     * 分享取消的回调
     */
    @Override
    public void onCancel(Platform platform, int i) {
        // A cancel always sends 3, whatever the platform.
        handler.sendEmptyMessage(3);
    }

    /**
     * Handler处理回调结果
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                case 2:
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.share_success), R.drawable.icon_kr_success);
                    break;
                case 3:
                    ToastTools.showShort(WEApplication.getInstance(), getString(R.string.cancle_share));
                    break;

                case 4:
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.uninstal_wechate), R.drawable.icon_kr_net_error);
                    break;
                case 5:
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.share_fail), R.drawable.icon_kr_error);
                    break;
            }
        }
    };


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
    public void handleMessage(com.bralerel.android_vip.krbase.mvp.Message msg) {

    }

}
