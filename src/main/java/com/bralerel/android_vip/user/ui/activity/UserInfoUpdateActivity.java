/*
 * Screen for editing one free-text profile field (the intro) and submitting it through
 * UserPresenter. initData sets the title and a visible save button and prefills the editor from
 * launch-intent extras. Tapping save hands the current text to the presenter, which reports back
 * through handleMessage; that hides the loading dialog and, for code 1, posts a refresh event and
 * closes the screen after half a second. showLoading and hideLoading share one lazily created
 * dialog.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.event.RefreshUserDetailEvent;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.user.presenter.UserPresenter;

import org.simple.eventbus.EventBus;

public class UserInfoUpdateActivity extends BaseActivity implements MvpView {

    @BindView(R.id.et_userinfo)
    EditText etUserinfo;
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.div_tab_bar)
    View divTabBar;
    private CenterLoadDialog loadDialog;
    private String intro;
    private String headUrl;
    private String job;
    private String userName;

    /**
     * Builds a new presenter from the component obtained for this activity; obtainPresenter
     * delegates here, so each call yields a fresh instance.
     */
    public UserPresenter createPresenter(){
        return new UserPresenter(PresenterFactory.obtainComponent(this));
    }

    @Override
    public int initView(Bundle savedInstanceState) {

        // This layout must contain every id the binding class looks up, or binding fails at
        // startup.
        return R.layout.activity_userinfo_update;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        titleName.setText(getString(R.string.introduction));
        tvRightTitle.setText(getString(R.string.btn_save));
        tvRightTitle.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        if (intent != null) {
            headUrl = intent.getStringExtra("headUrl_key");
            intro = intent.getStringExtra("intro_key");
            job = intent.getStringExtra("job_key");
            userName = intent.getStringExtra("name_key");
            // A missing extra gives a null intro, which leaves the field empty.
            etUserinfo.setText(intro);
            // The cursor is moved to the end of the prefilled text, skipped when intro is empty or
            // null, where length() would throw.
            if (!TextUtils.isEmpty(intro)){
                etUserinfo.setSelection(intro.length());
            }
        }
    }

    @Override
    public void handleMessage(Message message) {

        // Loading is dismissed for every message code, not only the one handled below.
        hideLoading();
        switch (message.what) {

            case 1:
                // The refresh event is posted before closing, so subscribers can reload the user
                // details.
                EventBus.getDefault().post(new RefreshUserDetailEvent());
                // The Handler is created on the UI thread, so finish runs there 500 ms later.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        finish();
                    }
                }, 500L);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.iv_back_image, R.id.tv_right_title})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_back_image:
                finish();
                break;
            // The current text is sent as the single element of an object array in a Message
            // addressed to this view, so the presenter's reply arrives in handleMessage.
            case R.id.tv_right_title:
                ((UserPresenter) mPresenter).editUserInfo2(Message.obtain(this,
                        new Object[]{etUserinfo.getText().toString()}));
                break;
        }
    }

    @Override
    public BasePresenter2 obtainPresenter(){

        return createPresenter();
    }

    @Override
    public void showLoading() {
        // The dialog is created on first use and reused afterwards, and hideLoading does nothing
        // until then.
        if (loadDialog == null) {
            loadDialog = new CenterLoadDialog(this);
        }
        loadDialog.show();
    }

    @Override
    public void hideLoading() {

        if (loadDialog != null) {
            loadDialog.dismiss();
        }
    }
}
