/*
 * Shows the chat-settings screen, which loads no data and reacts to nothing the presenter sends.
 * BaseActivity takes the layout from initView and the presenter from obtainPresenter, which builds
 * a new WelfarePresenter on each call. The only action is the back button, which closes the
 * activity.
 */
package com.bralerel.android_vip.company.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.company.welfare.WelfarePresenter;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.mvp.IPresenter;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;

public class ChatSettingActivity extends BaseActivity implements MvpView{


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void handleMessage(Message message) {
        // Every message falls into the empty default branch, so no presenter message changes this
        // screen.
        switch (message.what){
            default:

        }
    }

    public WelfarePresenter createPresenter() {
        return new WelfarePresenter(PresenterFactory.obtain(this));
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_chat_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.iv_back_image})
    public void onClick( View view ) {
        // The binding class routes only iv_back_image clicks here, and finish() closes the screen
        // without setting a result.
        switch(view.getId()) {
            case R.id.iv_back_image:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public IPresenter obtainPresenter() {
        return createPresenter();
    }
}
