/*
 * Wraps one MemberInfoBean reference; the no-argument constructor leaves it null, so readers
 * should check it before use.
 */
package com.bralerel.android_vip.user.model.entity;

public class ChangeUserInfoEvent {
    private MemberInfoBean mBean;

    public ChangeUserInfoEvent() {
    }

    public ChangeUserInfoEvent(MemberInfoBean bean) {
        mBean = bean;
    }

    public MemberInfoBean getmBean() {
        return mBean;
    }

    public void setmBean(MemberInfoBean mBean) {
        this.mBean = mBean;
    }
}
