/*
 * Wraps a list of workstation entries. Each ItemBean gives an address, community id and name, id,
 * mobileStationPrice, reserveState, stationCount and a picture URL. items has no default, so it is
 * null until setItems runs, and getItems hands back that same list reference. ItemBean fields
 * start as null or 0 and are only stored.
 */
package com.bralerel.android_vip.main.model.entity;

import java.util.List;

public class StationBean {

    private List<ItemBean> items;

    public List<ItemBean> getItems() {
        return items;
    }

    public void setItems(List<ItemBean> items) {
        this.items = items;
    }

    /**
     * The nested class is static, so entries can be created without an outer StationBean.
     */
    public static class ItemBean {
        /**
         * address : 提哦快捷方式
         * communityId : 11
         * communityName : 人民广场
         * id : 1
         * mobileStationPrice : 88
         * reserveState : 0
         * stationCount : 15
         * stationPicUrl : http://123.jpg
         */

        private String address;
        private int communityId;
        private String communityName;
        private int id;
        /**
         * The price is kept as an int (88 in the sample) with no unit conversion here.
         */
        private int mobileStationPrice;
        /**
         * StationOrderBean's comment gives values for a field of the same name: 0 bookable, 1
         * partly bookable, 2 full. Nothing here enforces that range.
         */
        private int reserveState;
        private int stationCount;
        private String stationPicUrl;

        public String getAddress() {
            return address;
        }

        public int getCommunityId() {
            return communityId;
        }

        public String getCommunityName() {
            return communityName;
        }

        public int getId() {
            return id;
        }

        public int getMobileStationPrice() {
            return mobileStationPrice;
        }

        public int getReserveState() {
            return reserveState;
        }

        public int getStationCount() {
            return stationCount;
        }

        public String getStationPicUrl() {
            return stationPicUrl;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCommunityId(int communityId) {
            this.communityId = communityId;
        }

        public void setCommunityName(String communityName) {
            this.communityName = communityName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMobileStationPrice(int mobileStationPrice) {
            this.mobileStationPrice = mobileStationPrice;
        }

        public void setReserveState(int reserveState) {
            this.reserveState = reserveState;
        }

        public void setStationCount(int stationCount) {
            this.stationCount = stationCount;
        }

        public void setStationPicUrl(String stationPicUrl) {
            this.stationPicUrl = stationPicUrl;
        }
    }
}
