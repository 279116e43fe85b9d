package com.bralerel.android_vip.krbase.mvp;

/**
 * View of a web page that can be shared to WeChat friends or moments.
 */
public interface IBaseView {

    void opentWeChatFrient();

    void opentWeChatMoents();
}
