/*
 * Hosts a ChatFragment in the container view and passes it this activity's intent extras as its
 * arguments. A static instance field points at the live activity from initData until onDestroy.
 * Each onResume resets the IM unread counter, and the back key is handled by the fragment. A
 * permission request is made on start, and any denial reported through PermissionHelper closes the
 * activity.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.im.ImManager;
import com.bralerel.android_vip.common.im.ui.ChatBaseFragment;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.permission.PermissionHelper;
import com.bralerel.android_vip.krbase.utils.permission.callback.PermissionCallbacks;
import com.bralerel.android_vip.main.presenter.MainPresenter;
import com.bralerel.android_vip.main.ui.fragment.ChatFragment;

import java.util.List;

public class ChatActivity extends BaseActivity implements PermissionCallbacks, MvpView {

    /**
     * Non-null only between initData and onDestroy.
     */
    public static ChatActivity instance;
    private ChatBaseFragment chatFragment;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Requested before the fragment is added.
        requestCameraPermission();
        instance = this;
        chatFragment = new ChatFragment();
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_chat;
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
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    public MainPresenter createPresenter() {
        return new MainPresenter(PresenterFactory.create(this));
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the chat clears the unread count.
        ImManager.getInstance().getUnreadCounter().reset();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so whether the screen closes is up to the fragment.
        chatFragment.handleBackPressed();
    }


    private void requestCameraPermission() {
        // Request code 9527 and the prompt string go to PermissionHelper, and the code comes back
        // in the callbacks below.
        PermissionHelper.requestPermissions(this, getString(R.string.prompt_request_camara),
                9527, new String[]{});
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Any denial ends the chat screen, whichever permissions were refused.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the results to PermissionHelper together with this activity as its callbacks.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
