/*
 * Holds one card offer as plain mutable data: its name, type, rights text, description, a stored
 * time value, whether the user has bought the card, and a list of purchasable options, each a
 * UserCardGoodsVOsBean. No method computes or validates anything. Every getter returns the field
 * as last set. The option list is stored and returned by reference.
 */
package com.bralerel.android_vip.member.model.entity;

import java.util.List;

public class CardBean {

    private String productDesc;
    private long nowTime;
    private String cardType;
    private boolean cardBuyUser;
    private String cardName;
    private String cardRights;
    /**
     * Null until setUserCardGoodsVOs runs, so a caller iterating it must handle null as well as an
     * empty list.
     */
    private List<UserCardGoodsVOsBean> userCardGoodsVOs;


    public String getCardName() {
        return cardName;
    }

    public String getCardRights() {
        return cardRights;
    }

    public String getCardType() {
        return cardType;
    }

    public long getNowTime() {
        return nowTime;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public List<UserCardGoodsVOsBean> getUserCardGoodsVOs() {
        return userCardGoodsVOs;
    }

    public boolean isCardBuyUser() {
        return cardBuyUser;
    }


    public void setCardBuyUser(boolean cardBuyUser) {
        this.cardBuyUser = cardBuyUser;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardRights(String cardRights) {
        this.cardRights = cardRights;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setUserCardGoodsVOs(List<UserCardGoodsVOsBean> userCardGoodsVOs) {
        this.userCardGoodsVOs = userCardGoodsVOs;
    }


    /**
     * One purchasable option of the card. Its prices are stored as doubles but are read back as
     * ints.
     */
    public static class UserCardGoodsVOsBean {

        private String spec;

        private double price;
        private double salePrice;
        private int discountNum;//参与优惠
        private int inventory;//库存
        private int limitCount;//限制购买数量
        private int effectiveCount;//有效卡张数
        private int validity;//有效期
        private int id;
        private double discountedPrice;


        public int getDiscountNum() {
            return discountNum;
        }

        /**
         * The cast truncates toward zero, so a stored 29.9 comes back as 29 and -0.5 as 0. Values
         * beyond the int range clamp to Integer.MAX_VALUE or Integer.MIN_VALUE.
         */
        public int getDiscountedPrice() {
            return (int) discountedPrice;
        }

        public int getEffectiveCount() {
            return effectiveCount;
        }

        public int getId() {
            return id;
        }

        public int getInventory() {
            return inventory;
        }

        public int getLimitCount() {
            return limitCount;
        }

        /**
         * This uses the same truncating cast as getDiscountedPrice, so setPrice(99.99) followed by
         * getPrice() gives 99.
         */
        public int getPrice() {
            return (int) price;
        }

        /**
         * This also truncates. Stored sale prices of 10.2 and 10.8 both read as 10, so int
         * comparisons can show two prices as equal when the stored doubles differ.
         */
        public int getSalePrice() {
            return (int) salePrice;
        }

        public String getSpec() {
            return spec;
        }

        public int getValidity() {
            return validity;
        }

        public void setDiscountNum(int discountNum) {
            this.discountNum = discountNum;
        }

        public void setDiscountedPrice(double discountedPrice) {
            this.discountedPrice = discountedPrice;
        }

        public void setEffectiveCount(int effectiveCount) {
            this.effectiveCount = effectiveCount;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInventory(int inventory) {
            this.inventory = inventory;
        }

        public void setLimitCount(int limitCount) {
            this.limitCount = limitCount;
        }

        /**
         * This setter accepts a double even though getPrice returns an int. The fraction is kept
         * in the field and is lost only when the value is read.
         */
        public void setPrice(double price) {
            this.price = price;
        }

        public void setSalePrice(double salePrice) {
            this.salePrice = salePrice;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public void setValidity(int validity) {
            this.validity = validity;
        }
    }
}
