/*
 * Shows the account cancellation screen. Its layout comes from initView, the back button finishes
 * the activity, and AccountCancelPresenter is its presenter. initData sets nothing up.
 * handleMessage reacts only to what 1, whose payload it casts to AreaCodeData.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.Presenter;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.user.presenter.AccountCancelPresenter;
import com.bralerel.android_vip.user.model.entity.AreaCodeData;

/**
 * 账户注销
 *
 */

public class RemoveAccountActivity extends BaseActivity implements MvpView {


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_account_cancel;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @OnClick(R.id.iv_back_image)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_image:
                finish();
                break;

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
        switch (message.what) {
            case 1:
                AreaCodeData areaData = (AreaCodeData) message.obj;
                break;

        }
    }

    @Override
    public Presenter obtainPresenter() {
        return createPresenter();
    }

    public AccountCancelPresenter createPresenter() {
        // Builds a new presenter from the AppComponent obtained through this context.
        return new AccountCancelPresenter(AppComponent.obtainFromContext(this));
    }

}
