/*
 * Response holder for a page of reservations: the page number and size plus ItemsBean entries.
 * Each entry carries the room, community and booker names, the times and price fields, a renewal
 * flag and a nested UseStatus whose code gives the state of use. There are no setters, so every
 * value stays as received.
 */
package com.bralerel.android_vip.user.model.entity;

import java.util.List;

/**
 * One page of meeting-room reservations.
 */
public class Reservation {

    private List<ItemsBean> items;
    private int page;
    private int pageSize;

    public List<ItemsBean> getItems() {
        return items;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * One reservation; times are millisecond timestamps as strings, useStatus.code 1/2/3 is the state of use, renew is 1 when it can be extended.
     */
    public static class ItemsBean {
        /**
         * Reservation id; the presenter's detail, cancel and renew requests each take a
         * reservation id as their argument.
         */
        private int id;
        private String targetName;
        private String communityName;
        private String memberName;
        private String photoUrl;
        /**
         * Kept as a string, so callers must parse it before doing any time arithmetic.
         */
        private String beginTime;
        private String endTime;
        private String todayTomorrow;
        private String dayOfWeek;
        private String priceSign;
        private double amount;
        private int renew;
        /**
         * Wrapped in its own object, so callers read the state as getUseStatus().getCode().
         */
        private UseStatus useStatus;

        public int getId() {
            return id;
        }

        public String getTargetName() {
            return targetName;
        }

        public String getCommunityName() {
            return communityName;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getTodayTomorrow() {
            return todayTomorrow;
        }

        public String getDayOfWeek() {
            return dayOfWeek;
        }

        public String getPriceSign() {
            return priceSign;
        }

        public double getAmount() {
            return amount;
        }

        public int getRenew() {
            return renew;
        }

        public UseStatus getUseStatus() {
            return useStatus;
        }

    }

    /**
     * The state of use of a reservation.
     */
    public static class UseStatus {
        /**
         * Numeric state of use; UseStatus has no other field and no setter.
         */
        private int code;

        public int getCode() {
            return code;
        }

    }

}
