package com.bralerel.android_vip.krbase.mvp;

/**
 * A presenter.
 */
public interface Presenter extends BasePresenter2 {
}
