package com.bralerel.android_vip.krbase.base.delegate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralerel.android_vip.krbase.mvp.BasePresenter2;

/**
 * What {@link com.bralerel.android_vip.krbase.base.BaseFragment},
 * {@link com.bralerel.android_vip.krbase.base.LazyFragment} and the fragment lifecycle callbacks of
 * the framework ask of a fragment.
 */
public interface IFragment<P> {

    /** The fragment's view. */
    View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /** Called once the fragment's activity is created, after its view exists. */
    void initData(Bundle savedInstanceState);

    /** A new presenter for the fragment; set on it when the fragment is created. */
    BasePresenter2 obtainPresenter();

    void setPresenter(P presenter);

    /** Whether the fragment is registered with the EventBus while it exists. */
    boolean useEventBus();
}
