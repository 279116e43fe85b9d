/*
 * Carries the meeting-room time picker's state between Android components: the indices of chosen
 * slots, the unavailable time ranges, and three display strings. Every field starts non-null, with
 * empty lists and "". writeToParcel and the Parcel constructor mirror each other position by
 * position, and CREATOR connects the constructor to Android's unparcelling.
 */
package com.bralerel.android_vip.main.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TimePickerBundle implements Parcelable {

    /**
     * 会议室时间选择picker信息集合
     */

    /**
     * checkTime : [3,5]
     * unavailTime : ["8:00-10:00","12:00-14:00","16:00-18:00"]
     */
    //用户已经选择的time集合的索引
    private List<Integer> checkTime = new ArrayList<>();
    //不可用times
    private List<String> unavailTime = new ArrayList<>();
    //被选择的字符串
    private String selectedTime = "";

    //用户页面前面展示时段字符串：例子：08:30-09:00
    private String timeStr = "";
    //用户页面前面展示时段字符串：例子：09:00 10:00
    private String timeStrHour = "";

    public List<Integer> getCheckTime() {
        return checkTime;
    }

    public List<String> getUnavailTime() {
        return unavailTime;
    }

    public String getSelectedTime() {
        return selectedTime;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public String getTimeStrHour() {
        return timeStrHour;
    }

    /**
     * Stores the given list itself rather than a copy, so passing null replaces the empty default.
     */
    public void setCheckTime(List<Integer> checkTime) {
        this.checkTime = checkTime;
    }

    public void setUnavailTime(List<String> unavailTime) {
        this.unavailTime = unavailTime;
    }

    public void setSelectedTime(String selectedTime) {
        this.selectedTime = selectedTime;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public void setTimeStrHour(String timeStrHour) {
        this.timeStrHour = timeStrHour;
    }

    /**
     * Keeps the defaults: empty checkTime and unavailTime lists and "" for the three strings.
     */
    public TimePickerBundle() {

    }

    protected TimePickerBundle(Parcel in) {
        // readList adds elements into an existing list, so a fresh ArrayList must be in place
        // before the call.
        checkTime = new ArrayList<>();
        // The Integer class loader lets readList restore the values written by writeList; for
        // example, indices [3, 5] come back as the Integers [3, 5].
        in.readList(checkTime, Integer.class.getClassLoader());
        // createStringArrayList returns null when a null list was written, so unavailTime can come
        // back null despite its empty default.
        unavailTime = in.createStringArrayList();
        selectedTime = in.readString();
        timeStr = in.readString();
        timeStrHour = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList tags each element with its type, which pairs with readList above; the five
        // writes must stay in this order.
        dest.writeList(checkTime);
        dest.writeStringList(unavailTime);
        dest.writeString(selectedTime);
        dest.writeString(timeStr);
        dest.writeString(timeStrHour);
    }

    /**
     * Android uses this static CREATOR to rebuild a bundle from a parcel; newArray only allocates
     * an empty array.
     */
    public static final Creator<TimePickerBundle> CREATOR = new Creator<TimePickerBundle>() {
        @Override
        public TimePickerBundle createFromParcel(Parcel in) {
            return new TimePickerBundle(in);
        }

        @Override
        public TimePickerBundle[] newArray(int size) {
            return new TimePickerBundle[size];
        }
    };
}
