/*
 * Carries every filter choice for a screen across Android components as a Parcelable: two slider
 * positions, two lists of OptionBean choices, two unlimited flags and derived text. getFloor and
 * getGalleryful turn the selected options into comma-separated index strings. getStartSeek and
 * getDurationSeek turn slider positions into display text and cache it in startSeek and
 * durationSeek. writeToParcel and the Parcel constructor must keep the same field order and types,
 * because a Parcel is read back by position. The cached strings in a parcel are current only if
 * their getters ran after the last slider change and before writing.
 */
package com.bralerel.android_vip.main.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralerel.android_vip.common.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

//所有的筛选条件
public class OptionActivityBundle implements Parcelable {
    /**
     * The start slider begins at DateUtils.getHourSlot() when built with no arguments; the Parcel
     * constructor overwrites that value.
     */
    private int seekbar1 = DateUtils.getHourSlot();
    private int seekbar2;
    /**
     * Both lists start empty, but their setters can replace them with null, which getFloor and
     * getGalleryful treat as no selection.
     */
    private List<OptionBean> mGalleryfulList = new ArrayList<>();
    private List<OptionBean> mFloorList = new ArrayList<>();
    /**
     * Formatted once at construction as 24-hour HH:mm and never refreshed afterwards; it travels
     * in the parcel, so the receiver sees the sender's value.
     */
    private String nowHour = new SimpleDateFormat("HH:mm").format(new Date());
    private boolean isUnlimited1 = true;//是否起始时间不限制
    /**
     * Both unlimited flags start true for a new bundle.
     */
    private boolean isUnlimited2 = true;

    /**
     * Caches for the slider text, refreshed only by their getters or overwritten by their setters.
     */
    private String startSeek = "";
    private String durationSeek = "";

    public OptionActivityBundle() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Any new field must be added at
     * the same position in both methods.
     */
    protected OptionActivityBundle(Parcel in) {
        seekbar1 = in.readInt();
        seekbar2 = in.readInt();
        mGalleryfulList = in.createTypedArrayList(OptionBean.CREATOR);
        mFloorList = in.createTypedArrayList(OptionBean.CREATOR);
        nowHour = in.readString();
        // Each boolean travels as one byte, and any nonzero byte reads back as true.
        isUnlimited1 = in.readByte() != 0;
        isUnlimited2 = in.readByte() != 0;
        startSeek = in.readString();
        durationSeek = in.readString();
    }

    public static final Creator<OptionActivityBundle> CREATOR = new Creator<OptionActivityBundle>() {
        @Override
        public OptionActivityBundle createFromParcel(Parcel in) {
            return new OptionActivityBundle(in);
        }

        @Override
        public OptionActivityBundle[] newArray(int size) {
            return new OptionActivityBundle[size];
        }
    };

    public int getSeekbar1() {
        return seekbar1;
    }

    public void setSeekbar1(int seekbar1) {
        this.seekbar1 = seekbar1;
    }

    public void setmGalleryfulList(List<OptionBean> gallery) {
        this.mGalleryfulList = gallery;
    }

    public void setmFloorList(List<OptionBean> floor) {
        this.mFloorList = floor;
    }

    public List<OptionBean> getmGalleryfulList() {
        return this.mGalleryfulList;
    }

    public List<OptionBean> getmFloorList() {
        return this.mFloorList;
    }

    /**
     * Joins the indexes of selected floor options. For example, options 2, 5 and 7 with only 2 and
     * 7 selected give "2,7". The result is empty when the list is null, empty or has nothing
     * selected.
     */
    public String getFloor() {
        String floor = "";
        if (mFloorList != null && mFloorList.size() > 0) {
            for (OptionBean bean : mFloorList) {
                if (bean.isSelected()) {
                    floor = floor + bean.getIndex() + ",";
                }
            }
            //去最后一个逗号
            if (floor.contains(",")) {
                floor = floor.substring(0, floor.length() - 1);
            }
        }
        return floor;
    }

    /**
     * Same scheme as getFloor, applied to the other list. For example, a single selected option
     * with index 3 gives "3".
     */
    public String getGalleryful() {
        String gallery = "";
        if (mGalleryfulList != null && mGalleryfulList.size() > 0) {
            for (OptionBean bean : mGalleryfulList) {
                if (bean.isSelected()) {
                    gallery = gallery + bean.getIndex() + ",";
                }
            }
            //去最后一个逗号
            if (gallery.contains(",")) {
                gallery = gallery.substring(0, gallery.length() - 1);
            }
        }
        return gallery;
    }

    public void setSeekbar2(int s) {
        this.seekbar2 = s;
    }

    public int getSeekbar2() {
        return seekbar2;
    }

    public void setUnlimited1(boolean b) {
        this.isUnlimited1 = b;
    }

    public void setUnlimited2(boolean b) {
        this.isUnlimited2 = b;
    }

    public boolean isUnlimited1() {
        return isUnlimited1;
    }

    public boolean isUnlimited2() {
        return isUnlimited2;
    }

    /**
     * 获取起始时间滑块的实际时间
     */
    public String getStartSeek() {
        // Each slider step is half an hour. seekbar1 / 2 gives the hour and the remainder picks
        // :00 or :30, so 19 gives 9, padded to 09, and then 09:30. No range check is made.
        String s = String.valueOf(seekbar1 / 2);
        if (s.length() == 1) {
            s = "0" + s;
        }
        s += seekbar1 % 2 == 0 ? ":00" : ":30";
        // Stores the text in startSeek so the next writeToParcel carries it.
        startSeek = s;
        return startSeek;
    }


    /**
     * 获取持续时间滑块的实际时间
     */
    public String getDurationSeek() {
        String s;
        // Position 16 is special-cased to 8; every other value follows the alternating rule below.
        if(seekbar2 == 16){
            s = "8";
        }else{
            // Even positions give position / 2 followed by .5, and odd positions round up to the
            // next whole hour. So 0 gives 0.5, 1 gives 1, 2 gives 1.5 and 3 gives 2. Both 15 and
            // 16 give 8, while the even rule alone would give 8.5 for 16.
            s = seekbar2 % 2 == 0 ? String.valueOf(seekbar2 / 2) + ".5" : String.valueOf(seekbar2 / 2 + 1);
        }
        // Caches the text so the next writeToParcel carries it.
        durationSeek = s;
        return durationSeek;
    }

    public void setStartSeek(String startSeek) {
        this.startSeek = startSeek;
    }

    public void setDurationSeek(String durationSeek) {
        this.durationSeek = durationSeek;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must mirror the Parcel constructor field by field.
        dest.writeInt(seekbar1);
        dest.writeInt(seekbar2);
        dest.writeTypedList(mGalleryfulList);
        dest.writeTypedList(mFloorList);
        dest.writeString(nowHour);
        dest.writeByte((byte) (isUnlimited1 ? 1 : 0));
        dest.writeByte((byte) (isUnlimited2 ? 1 : 0));
        dest.writeString(startSeek);
        dest.writeString(durationSeek);
    }


}
