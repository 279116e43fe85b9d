/*
 * Holds one message string and implements Parcelable, so an instance can be written to and rebuilt
 * from an Android Parcel.
 */
package com.bralerel.android_vip.common.event;

import android.os.Parcel;
import android.os.Parcelable;

public class GuideStickDialogEvent implements Parcelable {
    private String msg = "";

    public GuideStickDialogEvent(String msg) {
        this.msg = msg;
    }

    /**
     * Reads the string from the same position where writeToParcel wrote it; any added field needs
     * matching read and write order.
     */
    protected GuideStickDialogEvent(Parcel in) {
        msg = in.readString();
    }

    /**
     * The static creator Android uses to rebuild instances from a Parcel and to allocate typed
     * arrays of them.
     */
    public static final Creator<GuideStickDialogEvent> CREATOR = new Creator<GuideStickDialogEvent>() {
        @Override
        public GuideStickDialogEvent createFromParcel(Parcel in) {
            return new GuideStickDialogEvent(in);
        }

        @Override
        public GuideStickDialogEvent[] newArray(int size) {
            return new GuideStickDialogEvent[size];
        }
    };

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msg);
    }
}
