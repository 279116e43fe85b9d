/*
 * Activity that hosts a ConversationListFragment in frame_content and asks it to refresh whenever
 * a RefreshConvationList event reaches its @Subscriber method. initView supplies the layout, and
 * initData attaches the fragment or reuses the one restored after recreation. Its presenter is a
 * new MainPresenter built from the app component, while the loading and message callbacks do
 * nothing.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.os.Bundle;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.im.ui.BaseConversationFragment;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.RefreshConvationList;
import com.bralerel.android_vip.main.ui.fragment.ConversationListFragment;

import org.simple.eventbus.Subscriber;

public class ConversationListActivity extends BaseActivity implements MvpView{

    private BaseConversationFragment listFragment;

    /**
     * Builds a fresh MainPresenter on every call; obtainPresenter simply delegates here.
     */
    public com.bralerel.android_vip.main.presenter.MainPresenter createPresenter() {
        return new com.bralerel.android_vip.main.presenter.MainPresenter(com.bralerel.android_vip.krbase.utils.AppUtils.obtainAppComponent(this));
    }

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
    public void initData(Bundle savedInstanceState) {
        // On a fresh start there is nothing to restore, so the lookup is skipped. After recreation
        // the fragment manager has already re-added the fragment, so it is looked up to avoid
        // adding a second copy.
        listFragment = savedInstanceState == null ? null
                : (BaseConversationFragment) getSupportFragmentManager().findFragmentById(R.id.frame_content);
        if (listFragment == null) {
            listFragment = new ConversationListFragment();
            // commit only schedules the transaction, so the fragment is attached shortly
            // afterwards rather than during this call.
            getSupportFragmentManager().beginTransaction().add(R.id.frame_content,listFragment).commit();
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_conversation_list;
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Subscriber
    public void onEvent(RefreshConvationList event) {
        if (listFragment != null) {
            listFragment.refresh();
        }
    }
}
