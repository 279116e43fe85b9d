package com.bralerel.android_vip.krbase.mvp;

/**
 * View of a screen that talks to a presenter through {@link Message}.
 */
public interface IView extends MvpView {
}
