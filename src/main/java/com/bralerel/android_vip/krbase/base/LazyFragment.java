/*
 * Fragment that waits to load until its view exists and it is visible to the user, then runs
 * lazyLoad and registers with EventBus. onViewCreated and setUserVisibleHint each set one flag and
 * then check both; after a load both flags are cleared, so the next load needs a new view and a
 * new visible hint. onDestroyView clears the flags and unregisters. Presenter restore and
 * analytics work as in BaseFragment.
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

import org.simple.eventbus.EventBus;

/**
 * 视图创建完成且对用户可见时才执行 {@link LazyFragment#lazyLoad()}
 */
public abstract class LazyFragment<P extends BasePresenter2> extends Fragment implements IFragment<P> {
    protected P presenter;

    protected final String simpleName = getClass().getSimpleName();

    public LazyFragment() {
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

    /**
     * Both start false and are cleared after each lazy load and when the view is destroyed.
     */
    private boolean viewCreated, visibleToUser;

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewCreated = true;
        lazyLoadIfReady();
    }

    protected abstract void lazyLoad();

    @Override
    public void onViewStateRestored(@Nullable final Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (presenter == null)
            presenter = (P) obtainPresenter();
    }


    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The hint can come before the view exists. Then visibleToUser is true but viewCreated is
        // false, so nothing loads until onViewCreated sets the second flag and calls
        // lazyLoadIfReady.
        if (isVisibleToUser) { //每次与用户可见时
            this.visibleToUser = true;
            lazyLoadIfReady();

        } else {
            this.visibleToUser = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // If the view is rebuilt while the fragment stays visible, no load happens until another
        // visible hint arrives.
        viewCreated = visibleToUser = false;
        if (useEventBus())
            EventBus.getDefault().unregister(this);
    }

    /**
     * Only when the {@code viewCreated} and {@code visibleToUser} is true, then
     * run the {@link LazyFragment#lazyLoad()}.
     */
    private void lazyLoadIfReady() {
        if (viewCreated && visibleToUser) {
            lazyLoad();
            // Its subscribers use the views lazyLoad made: it hears events from now on.
            if (useEventBus())
                EventBus.getDefault().register(this);
            // Clearing both means later visibility changes on the same view do not load again.
            viewCreated = visibleToUser = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(LazyFragment.this.getClass().getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(LazyFragment.this.getClass().getName());
    }
}
