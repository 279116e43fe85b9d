/*
 * Carries a welfare page's arguments as a Parcelable. writeToParcel and the Parcel constructor
 * must use the same field order: type, cityId, latitude, longitude. A mismatch would put values
 * into the wrong fields. The no-argument constructor leaves the strings null and cityId at 0.
 */
package com.bralerel.android_vip.company.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Arguments of a welfare page of the discover tab: the coupon type ("USERLIFE" or
 * "ENTERPRISESERVICE"), the city and the place the user is at.
 */
public class CityBundleBean implements Parcelable {

    private String type;
    private int cityId;
    private String latitude;
    private String longitude;

    public CityBundleBean(String type, int cityId, String latitude, String longitude) {
        this.type = type;
        this.cityId = cityId;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public CityBundleBean() {
    }

    /**
     * Reads exactly in writeToParcel's order. A new field must be added at the same position in
     * both methods.
     */
    protected CityBundleBean(Parcel in) {
        type = in.readString();
        cityId = in.readInt();
        latitude = in.readString();
        longitude = in.readString();
    }

    public static final Creator<CityBundleBean> CREATOR = new Creator<CityBundleBean>() {
        @Override
        public CityBundleBean createFromParcel(Parcel in) {
            return new CityBundleBean(in);
        }

        @Override
        public CityBundleBean[] newArray(int size) {
            return new CityBundleBean[size];
        }
    };

    public String getType() {
        return type;
    }

    public int getCityId() {
        return cityId;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeInt(cityId);
        dest.writeString(latitude);
        dest.writeString(longitude);
    }
}
