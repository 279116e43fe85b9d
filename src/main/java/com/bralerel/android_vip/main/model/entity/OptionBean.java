/*
 * Holds one selectable filter option: an int index, its display string and a selected flag, and
 * can travel inside a Parcel. OptionActivityBundle reads index and the flag to build its
 * comma-separated strings. The Parcel constructor reads fields in the same order writeToParcel
 * writes them: index, then indexStr, then the selected byte.
 */
package com.bralerel.android_vip.main.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class OptionBean implements Parcelable {
    private int index;
    private String indexStr;
    private boolean selected;

    public OptionBean(int index, String indexStr, boolean selected) {
        this.index = index;
        this.indexStr = indexStr;
        this.selected = selected;
    }

    protected OptionBean(Parcel in) {
        index = in.readInt();
        indexStr = in.readString();
        // Any nonzero byte reads back as true, and writeToParcel writes only 1 or 0.
        selected = in.readByte() != 0;
    }

    public static final Creator<OptionBean> CREATOR = new Creator<OptionBean>() {
        @Override
        public OptionBean createFromParcel(Parcel in) {
            return new OptionBean(in);
        }

        @Override
        public OptionBean[] newArray(int size) {
            return new OptionBean[size];
        }
    };

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getIndexStr() {
        return indexStr;
    }

    public void setIndexStr(String indexStr) {
        this.indexStr = indexStr;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeString(indexStr);
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
