package com.bralerel.android_vip.user.model.entity;

public class VipBeanData2 {

    /**
     * Null until setCard is called with a card.
     */
    private MembershipCardBean card;


    public MembershipCardBean getCard() {
        return card;
    }

    public void setCard(MembershipCardBean card) {
        this.card = card;
    }

}
