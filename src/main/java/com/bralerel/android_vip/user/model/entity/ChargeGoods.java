/*
 * Holds a list of purchasable point packages, the user's current point balance and a description
 * text, through plain getters and setters with no logic. Each VoListBean is one package: an id and
 * a price kept as text, points and givePoints as ints, a display flag and a firstDiscountDesc
 * text.
 */
package com.bralerel.android_vip.user.model.entity;

import java.util.List;

public class ChargeGoods {


    /**
     * Null until setVoList is called; getVoList returns the stored reference, so callers share
     * that same list instance.
     */
    private List<VoListBean> voList;
    private int myPoints;
    private String desc;

    public String getDesc() {
        return desc;
    }

    public int getMyPoints() {
        return myPoints;
    }

    public List<VoListBean> getVoList() {
        return voList;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setMyPoints(int myPoints) {
        this.myPoints = myPoints;
    }

    public void setVoList(List<VoListBean> voList) {
        this.voList = voList;
    }

    public static class VoListBean {

        private String id;
        /**
         * Kept as a String, unlike the int point fields, so it must be parsed before any
         * arithmetic or comparison.
         */
        private String price;
        private int points;
        private int givePoints;

        /**
         * Read through isShow and written through setShow, so bean-style tools see a property
         * named show rather than isShow.
         */
        private boolean isShow;

        private String firstDiscountDesc;


        public String getFirstDiscountDesc() {
            return firstDiscountDesc;
        }

        public int getGivePoints() {
            return givePoints;
        }


        public String getId() {
            return id;
        }

        public int getPoints() {
            return points;
        }

        public String getPrice() {
            return price;
        }

        public boolean isShow() {
            return isShow;
        }

        public void setFirstDiscountDesc(String firstDiscountDesc) {
            this.firstDiscountDesc = firstDiscountDesc;
        }

        public void setGivePoints(int givePoints) {
            this.givePoints = givePoints;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setShow(boolean show) {
            isShow = show;
        }
    }
}
