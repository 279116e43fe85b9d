package com.bralerel.android_vip.krbase.mvp;

/**
 * The view side of a presenter: shows and hides its loading state and receives the Message a
 * presenter hands back.
 */
public interface MvpView {

    void showLoading();

    void hideLoading();

    /**
     * Called with the Message the view sent to its presenter, after the presenter has set its
     * result (what, obj, ...).
     */
    void handleMessage(Message message);
}
