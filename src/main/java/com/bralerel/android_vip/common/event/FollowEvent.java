/*
 * Carries a followed state, a FollowBean.ItemsBean and a fensiCount. The two-argument constructor
 * sets only the state and the bean, so fensiCount stays at zero until setFensiCount is called. The
 * no-argument constructor also leaves the bean null.
 */
package com.bralerel.android_vip.common.event;

import com.bralerel.android_vip.member.model.entity.FollowBean;

/**
 * 关注用户成功
 */
public class FollowEvent {
    private int followed;
    private FollowBean.ItemsBean mBean;
    private int fensiCount;

    public FollowEvent() {

    }

    public FollowEvent(int followed, FollowBean.ItemsBean bean) {
        this.followed = followed;
        this.mBean = bean;
    }

    public int getFensiCount() {
        return fensiCount;
    }

    public void setFensiCount(int fensiCount) {
        this.fensiCount = fensiCount;
    }

    public int getFollowed() {
        return followed;
    }

    public void setFollowed(int followed) {
        this.followed = followed;
    }

    public FollowBean.ItemsBean getmBean() {
        return mBean;
    }

    public void setmBean(FollowBean.ItemsBean mBean) {
        this.mBean = mBean;
    }
}
