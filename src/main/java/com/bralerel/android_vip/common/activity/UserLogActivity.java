/*
 * Shows the signed-in user's stored session values in a text field: access token, user, city,
 * community, company and team ids. When KrPermission reports no login, the field shows a single
 * guest label instead. initData finds its views by id, so it relies on the layout from initView
 * already being in place. The close button is the only click handled, and it finishes the
 * activity. The MvpView callbacks are empty, so nothing the MainPresenter sends is acted on here.
 */
package com.bralerel.android_vip.common.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.main.presenter.MainPresenter;

public class UserLogActivity extends BaseActivity implements View.OnClickListener,MvpView {

    ScrollView scrollView;
    ImageButton closeButton;
    EditText logText;


    public MainPresenter createPresenter() {
        return new MainPresenter(PresenterFactory.obtainAppComponent(this));
    }

    @Override
    public void handleMessage(Message message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        scrollView = (ScrollView) findViewById(R.id.sv_layout);
        closeButton = (ImageButton) findViewById(R.id.ib_close);
        logText = (EditText) findViewById(R.id.tv_log);
        closeButton.setOnClickListener(this);
        // Each value gets its own labelled entry followed by a blank line; the team id comes last
        // with no trailing newline.
        StringBuffer messageBuffer = new StringBuffer();

        SharedPrefs.getId();

        messageBuffer.append("用户Token："+ SharedPrefs.getAccessToken()+ "\n\n");
        messageBuffer.append("用户ID："+SharedPrefs.getId()+"\n\n");
        messageBuffer.append("城市ID："+SharedPrefs.getUserCityId()+"\n\n");
        messageBuffer.append("社区ID："+SharedPrefs.getUserCommunityId()+"\n\n");
        messageBuffer.append("公司ID："+SharedPrefs.getCompanyId()+"\n\n");
        messageBuffer.append("团队ID："+SharedPrefs.getTeamId());

        // The buffer is built either way but shown only for a logged-in user; otherwise the guest
        // label replaces it.
        if (KrPermission.isLogin()){
            logText.setText(messageBuffer.toString());
        }else {
            logText.setText("游客");
        }

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_user_log;
    }

    @Override
    public void onClick(View view) {

        if (view.getId()==R.id.ib_close){
            finish();
    }
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }
}
