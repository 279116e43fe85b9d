/*
 * Base fragment for the IFragment contract. onCreateView returns whatever initView builds, the
 * presenter is rebuilt through obtainPresenter when it is null after view state restore, and
 * resume and pause report page start and end to analytics under the subclass's class name.
 */
package com.bralerel.android_vip.krbase.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralerel.android_vip.krbase.base.delegate.IFragment;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment<P extends BasePresenter2> extends Fragment implements IFragment<P> {

    protected P presenter;

    protected final String simpleName = getClass().getSimpleName();

    /**
     * Because an empty Bundle is set at construction, getArguments() is not null, and callers can
     * put values into it before the fragment is attached.
     */
    public BaseFragment() {
        //为了能重建 fragment
        setArguments(new Bundle());
    }

    @Override
    public void setPresenter(final P presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // After recreation the field is null, since it is not saved with the instance state, so
        // the presenter is obtained again here.
        if (presenter == null)
            presenter = (P) obtainPresenter();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The runtime class name is used, so each subclass is reported as its own page.
        MobclickAgent.onPageEnd(BaseFragment.this.getClass().getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(BaseFragment.this.getClass().getName());
    }
}
