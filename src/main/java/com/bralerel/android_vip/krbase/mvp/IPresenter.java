package com.bralerel.android_vip.krbase.mvp;

/**
 * A presenter.
 */
public interface IPresenter extends BasePresenter2 {
}
