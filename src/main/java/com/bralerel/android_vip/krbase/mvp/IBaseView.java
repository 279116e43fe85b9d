package com.bralerel.android_vip.krbase.mvp;

/**
 * View of a web page that talks to its presenter and can be shared to WeChat friends or moments.
 */
public interface IBaseView extends MvpView {

    void opentWeChatFriend();

    void opentWeChatMoments();
}
