/*
 * Holds the list of coupon cities. Each City can be parceled, and its select flag travels as one
 * byte. The outer list has only a getter.
 */
package com.bralerel.android_vip.company.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The cities that have coupons.
 */
public class CityListBean {

    /**
     * Has no initializer, so it stays null until filled; callers must check before they iterate.
     */
    private ArrayList<City> cityList;

    public ArrayList<City> getCityList() {
        return cityList;
    }

    /**
     * A city with coupons. select marks the one picked in the city grid.
     */
    public static class City implements Parcelable {
        private int cityId;
        private String name;
        private boolean select;

        /**
         * Reads in writeToParcel's order: id, name, then select. Any non-zero byte reads back as
         * true.
         */
        protected City(Parcel in) {
            cityId = in.readInt();
            name = in.readString();
            select = in.readByte() != 0;
        }

        public static final Creator<City> CREATOR = new Creator<City>() {
            @Override
            public City createFromParcel(Parcel in) {
                return new City(in);
            }

            @Override
            public City[] newArray(int size) {
                return new City[size];
            }
        };

        public int getCityId() {
            return cityId;
        }

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        /**
         * The only setter. writeToParcel keeps the flag, so a parceled City keeps its picked
         * state.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(cityId);
            dest.writeString(name);
            dest.writeByte((byte) (select ? 1 : 0));
        }
    }
}
