package com.bralerel.android_vip.krbase.integration;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.bralerel.android_vip.krbase.base.LazyFragment;
import com.bralerel.android_vip.krbase.base.delegate.IFragment;

import java.util.Map;
import java.util.WeakHashMap;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.simple.eventbus.EventBus;

/**
 * The framework's side of every {@link IFragment}: its presenter when it is created, its views
 * bound when its view is created, {@code initData} once its activity is created, and its EventBus
 * registration while it exists.
 */
class FragmentLifecycle extends FragmentManager.FragmentLifecycleCallbacks {

    private final Map<Fragment, Unbinder> mUnbinders = new WeakHashMap<>();

    @Override
    @SuppressWarnings("unchecked")
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        if (f instanceof IFragment) {
            IFragment fragment = (IFragment) f;
            fragment.setPresenter(fragment.obtainPresenter());
            // A LazyFragment makes its views in lazyLoad and registers itself there.
            if (fragment.useEventBus() && !(f instanceof LazyFragment)) {
                EventBus.getDefault().register(f);
            }
        }
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        if (f instanceof IFragment && v != null) {
            mUnbinders.put(f, ButterKnife.bind(f, v));
        }
    }

    @Override
    public void onFragmentActivityCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        if (f instanceof IFragment) {
            ((IFragment) f).initData(savedInstanceState);
        }
    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
        Unbinder unbinder = mUnbinders.remove(f);
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        if (f instanceof IFragment && ((IFragment) f).useEventBus()) {
            EventBus.getDefault().unregister(f);
        }
    }
}
