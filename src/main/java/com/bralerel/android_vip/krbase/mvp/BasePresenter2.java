package com.bralerel.android_vip.krbase.mvp;

/**
 * Root type of every presenter a BaseActivity or BaseFragment holds.
 */
public interface BasePresenter2 {

    /**
     * Releases what the presenter holds (its model and running requests).
     */
    void onDestroy();
}
