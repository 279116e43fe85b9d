package com.bralerel.android_vip.krbase.base.delegate;

import android.os.Bundle;

import com.bralerel.android_vip.krbase.mvp.BasePresenter2;

/**
 * What {@link com.bralerel.android_vip.krbase.base.BaseActivity} and the activity lifecycle
 * callbacks of the framework ask of an activity.
 */
public interface IActivity<P> {

    /** The layout of the activity, or 0 when the activity sets its content itself. */
    int initView(Bundle savedInstanceState);

    /** Called after the layout is set and bound. */
    void initData(Bundle savedInstanceState);

    /** A new presenter for the activity; set on it when the activity is created. */
    BasePresenter2 obtainPresenter();

    void setPresenter(P presenter);

    /** Whether the activity is registered with the EventBus while it exists. */
    boolean useEventBus();

    /** Whether fragment lifecycle callbacks are registered on the activity. */
    boolean useFragment();
}
