/*
 * Holds a meeting-room detail response as a small object tree: a top-level mustPay int, one
 * ReserveDataBean summary, and a list of ItemsBean rooms, each carrying its own list of
 * OrderTimesBean slots. Every class here is plain state with one getter and one setter per field.
 * No method reads another field, validates input or copies a list. Field names match the keys in
 * the sample JSON comments, so a name-based JSON mapper can fill the tree from the top down.
 * Strings and lists start as null and numbers as zero until a setter or mapper assigns them.
 */
package com.bralerel.android_vip.main.model.entity;

import java.util.List;

public class MeetRoomDetail {

    /**
     * items : [{"busyPrice":0,"capacity":0,"devices":"","id":0,"idlePrice":0,"name":"","orderTimeEnd":0,"orderTimeStart":0,"orderTimes":[{"id":0,"reserveState":0,"timeEnd":0,"timeStart":0}],"picUrl":""}]
     * mustPay : 0
     * reserveData : {"beginTime":"","bookingDate":0,"capacity":0,"devices":[{"name":""}],"endTime":"","freeQuota":0,"location":"","ordeRule":"","orderNum":"","picList":[""],"reserveMonth":"","spaceName":"","totalCost":0}
     */

    private int mustPay;
    /**
     * A single nested object rather than a list; it stays null if the reserveData key is absent or
     * never set.
     */
    private ReserveDataBean reserveData;
    /**
     * The getter and setter pass this reference through unchanged, so a caller that modifies the
     * returned list modifies this object's list.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public int getMustPay() {
        return mustPay;
    }

    public ReserveDataBean getReserveData() {
        return reserveData;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public void setMustPay(int mustPay) {
        this.mustPay = mustPay;
    }

    public void setReserveData(ReserveDataBean reserveData) {
        this.reserveData = reserveData;
    }

    /**
     * One entry of the items array, combining scalar room fields with that room's own list of time
     * slots.
     */
    public static class ItemsBean {
        /**
         * busyPrice : 0
         * capacity : 0
         * devices :
         * id : 0
         * idlePrice : 0
         * name :
         * orderTimeEnd : 0
         * orderTimeStart : 0
         * orderTimes : [{"id":0,"reserveState":0,"timeEnd":0,"timeStart":0}]
         * picUrl :
         */

        private int busyPrice;
        private int capacity;
        /**
         * Here devices is a single String, while ReserveDataBean binds the same key to a list of
         * DevicesBean. Each class's field type must match the JSON shape it is read from, or
         * binding that key fails.
         */
        private String devices;
        private int id;
        private int idlePrice;
        private String name;
        /**
         * Stored exactly as given; nothing in this class compares orderTimeStart with orderTimeEnd
         * or checks their order.
         */
        private int orderTimeEnd;
        private int orderTimeStart;
        private String picUrl;
        /**
         * Null until set, so code that iterates a room's slots needs a null guard.
         */
        private List<OrderTimesBean> orderTimes;

        public int getBusyPrice() {
            return busyPrice;
        }

        public int getCapacity() {
            return capacity;
        }

        public String getDevices() {
            return devices;
        }

        public int getId() {
            return id;
        }

        public int getIdlePrice() {
            return idlePrice;
        }

        public String getName() {
            return name;
        }

        public int getOrderTimeEnd() {
            return orderTimeEnd;
        }

        public int getOrderTimeStart() {
            return orderTimeStart;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public List<OrderTimesBean> getOrderTimes() {
            return orderTimes;
        }

        public void setBusyPrice(int busyPrice) {
            this.busyPrice = busyPrice;
        }

        public void setCapacity(int capacity) {
            this.capacity = capacity;
        }

        public void setDevices(String devices) {
            this.devices = devices;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIdlePrice(int idlePrice) {
            this.idlePrice = idlePrice;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrderTimeEnd(int orderTimeEnd) {
            this.orderTimeEnd = orderTimeEnd;
        }

        public void setOrderTimeStart(int orderTimeStart) {
            this.orderTimeStart = orderTimeStart;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setOrderTimes(List<OrderTimesBean> orderTimes) {
            this.orderTimes = orderTimes;
        }

        /**
         * One slot inside a room's orderTimes list. reserveState is kept as a raw int, and no
         * mapping of its values is defined here.
         */
        public static class OrderTimesBean {
            /**
             * id : 0
             * reserveState : 0
             * timeEnd : 0
             * timeStart : 0
             */

            private int id;
            private int reserveState;
            private int timeEnd;
            private int timeStart;

            public int getId() {
                return id;
            }

            public int getReserveState() {
                return reserveState;
            }

            public int getTimeEnd() {
                return timeEnd;
            }

            public int getTimeStart() {
                return timeStart;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setReserveState(int reserveState) {
                this.reserveState = reserveState;
            }

            public void setTimeEnd(int timeEnd) {
                this.timeEnd = timeEnd;
            }

            public void setTimeStart(int timeStart) {
                this.timeStart = timeStart;
            }
        }
    }

    /**
     * Reservation summary object. Unlike ItemsBean, it keeps beginTime and endTime as strings and
     * bookingDate as a long.
     */
    public static class ReserveDataBean {
        /**
         * beginTime :
         * bookingDate : 0
         * capacity : 0
         * devices : [{"name":""}]
         * endTime :
         * freeQuota : 0
         * location :
         * ordeRule :
         * orderNum :
         * picList : [""]
         * reserveMonth :
         * spaceName :
         * totalCost : 0
         */

        private String beginTime;
        /**
         * A long, unlike the int-typed numbers elsewhere in this file, so values beyond the int
         * range fit without overflow.
         */
        private long bookingDate;
        private int capacity;
        private String endTime;
        private int freeQuota;
        private String location;
        /**
         * The sample key is spelled ordeRule. The field, getter and setter keep that spelling so
         * all three names still line up with the key.
         */
        private String ordeRule;
        private String orderNum;
        private String reserveMonth;
        private String spaceName;
        private int totalCost;
        /**
         * Each entry wraps one device name, matching the devices array of objects in the sample
         * above.
         */
        private List<DevicesBean> devices;
        /**
         * Kept as raw strings; no format is checked.
         */
        private List<String> picList;

        public String getBeginTime() {
            return beginTime;
        }

        public long getBookingDate() {
            return bookingDate;
        }

        public int getCapacity() {
            return capacity;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getFreeQuota() {
            return freeQuota;
        }

        public String getLocation() {
            return location;
        }

        public String getOrdeRule() {
            return ordeRule;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getReserveMonth() {
            return reserveMonth;
        }

        public String getSpaceName() {
            return spaceName;
        }

        public int getTotalCost() {
            return totalCost;
        }

        public List<DevicesBean> getDevices() {
            return devices;
        }

        public List<String> getPicList() {
            return picList;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setBookingDate(long bookingDate) {
            this.bookingDate = bookingDate;
        }

        public void setCapacity(int capacity) {
            this.capacity = capacity;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setFreeQuota(int freeQuota) {
            this.freeQuota = freeQuota;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setOrdeRule(String ordeRule) {
            this.ordeRule = ordeRule;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public void setReserveMonth(String reserveMonth) {
            this.reserveMonth = reserveMonth;
        }

        public void setSpaceName(String spaceName) {
            this.spaceName = spaceName;
        }

        public void setTotalCost(int totalCost) {
            this.totalCost = totalCost;
        }

        public void setDevices(List<DevicesBean> devices) {
            this.devices = devices;
        }

        public void setPicList(List<String> picList) {
            this.picList = picList;
        }

        /**
         * Wrapper for one element of the devices array; it holds only a name.
         */
        public static class DevicesBean {
            /**
             * name :
             */

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
