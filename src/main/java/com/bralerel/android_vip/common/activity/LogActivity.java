/*
 * Lists the recorded network calls in a RecyclerView built entirely in code, with no layout
 * resource and no presenter.
 */
package com.bralerel.android_vip.common.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bralerel.android_vip.common.utils.oknetworkmonitor.ui.NetworkFeedAdapter;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;

/**
 * The network log the floating environment window opens: the calls NetworkMonitorInterceptor
 * recorded, newest first; a row opens NetworkFeedDetailActivity.
 */
public class LogActivity extends BaseActivity {

    RecyclerView recyclerView;

    @Override
    public int initView(Bundle savedInstanceState) {
        // Returns no layout id, because initData sets the list itself as the content view.
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // NetworkFeedAdapter receives this Activity as its context and supplies the rows.
        recyclerView.setAdapter(new NetworkFeedAdapter(this));
        setContentView(recyclerView);
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return null;
    }
}
