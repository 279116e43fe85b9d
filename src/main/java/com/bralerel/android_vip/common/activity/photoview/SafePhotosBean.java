/*
 * Parcelable holder for a list of photo URLs: writeToParcel writes the list as strings, and the
 * Parcel constructor reads them back in the same order when CREATOR rebuilds the object.
 */
package com.bralerel.android_vip.common.activity.photoview;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SafePhotosBean  implements Parcelable {

    /**
     * Starts as an empty list; setPhotoUrls stores the given list itself, and unparceling replaces
     * it with a newly read list.
     */
    ArrayList<String> photoUrls = new ArrayList<>();

    public ArrayList<String> getPhotoUrls() {
        return photoUrls;
    }

    public void setPhotoUrls(ArrayList<String> photoUrls) {
        this.photoUrls = photoUrls;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(photoUrls);
    }

    protected SafePhotosBean(Parcel in) {
        this.photoUrls = in.createStringArrayList();
    }

    public static final Parcelable.Creator<SafePhotosBean> CREATOR = new Creator<SafePhotosBean>() {
        // createFromParcel and newArray delegate to these two helpers.
        public SafePhotosBean createBean(Parcel source) {
            return new SafePhotosBean(source);
        }

        public SafePhotosBean[] createBeanArray(int size) {
            return new SafePhotosBean[size];
        }

        @Override
        public SafePhotosBean createFromParcel(Parcel source) {
            return createBean(source);
        }

        @Override
        public SafePhotosBean[] newArray(int size) {
            return createBeanArray(size);
        }
    };

    public SafePhotosBean() {
    }
}
