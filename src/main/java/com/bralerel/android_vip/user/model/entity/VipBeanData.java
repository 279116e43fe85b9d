/*
 * Wraps a list of MembershipCardBean; cards is null until setCards runs, and the getter returns
 * the same object that was set.
 */
package com.bralerel.android_vip.user.model.entity;

import java.util.List;

public class VipBeanData {

    private List<MembershipCardBean> cards;

    public List<MembershipCardBean> getCards() {
        return cards;
    }

    public void setCards(List<MembershipCardBean> cards) {
        this.cards = cards;
    }
}
