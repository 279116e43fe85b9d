/*
 * Holds a meeting room's details together with its booking and price data as Strings, string
 * lists, ints and a colleague list. As a Parcelable it can be passed between Android components.
 * Parcel data is positional, so writeToParcel and the Parcel constructor must handle the same
 * fields in the same order with matching types, and CREATOR sends createFromParcel to that
 * constructor. The String defaults only apply to instances built with the no-argument constructor;
 * unparcelling overwrites every field with whatever was written.
 */
package com.bralerel.android_vip.main.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.user.model.entity.MineColleague;

import java.util.List;

public class RoomDetailBean implements Parcelable {


    /**
     * device : 电视,电视
     * address : 电视,电视
     * floor : 5层
     * galleryful : 200人
     * meetingDate : 2019.07.25
     * normalPrice : 200.00
     * peakPrice : 50.00
     * peakTime : 11:00~23:00
     * roomId : 3
     * roomName : 西楼5楼小会议室
     * unavailTime : ["8:00-10:00","12:00-14:00"]
     * alertTime : 10
     * backMoney : 0
     * cost : 12
     * priceSign : ￥
     * feeDetail:12
     * orderTime : ["2019-03-29 12:59:57","2019-03-29 13:57:04"]
     * status : 0
     * createrUid: 1
     */
    private List<String> device;
    /**
     * Most String fields start as "" so that callers reading a freshly built bean get empty text
     * instead of null until a setter or parcel read replaces it. The list fields have no default
     * and start as null.
     */
    private String address = "";
    private String floor = "";
    private String galleryful = "";
    /**
     * imgUrl is not in the sample above, yet it is parcelled in fifth position on both sides like
     * any other field.
     */
    private List<String> imgUrl;
    private String meetingDate = "";
    private String normalPrice = "";
    private String peakPrice = "";
    private String peakTime = "";
    private int roomId;
    private String roomName = "";
    private List<String> unavailTime;
    private String alertTime = "";
    //在场同事
    private List<MineColleague> attendee;
    private String backMoney = "";
    private String cost = "";
    /**
     * The default sign is taken from ViewUtils when the object is constructed; a copy rebuilt from
     * a parcel uses the sign that was written instead.
     */
    private String priceSign = ViewUtils.getDefaultPriceSign();
    private String feeDetail = "";
    private List<String> orderTime;
    private int status;
    private int createrUid;
    private String createrName = "";
    /**
     * Unlike the String fields around it, meetingTheme has no "" default, so it stays null until
     * it is set or read from a parcel.
     */
    private String meetingTheme;

    /**
     * "deductQuotaDown": "500",
     * "deductPointsDown":200,
     * "realCost":"300"
     */
    private String deductQuotaDown = "";
    private String deductPointsDown = "";
    private String realCost = "";

    //积分抵扣规则显示
    private String pointsRule = "";


    /**
     * Fields are read in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field on one side only shifts every later read; for example, dropping the floor
     * read would load galleryful's string into floor and misalign everything after it.
     * createStringArrayList returns null when a null list was written.
     */
    protected RoomDetailBean(Parcel in) {
        device = in.createStringArrayList();
        address = in.readString();
        floor = in.readString();
        galleryful = in.readString();
        imgUrl = in.createStringArrayList();
        meetingDate = in.readString();
        normalPrice = in.readString();
        peakPrice = in.readString();
        peakTime = in.readString();
        roomId = in.readInt();
        roomName = in.readString();
        unavailTime = in.createStringArrayList();
        alertTime = in.readString();
        // Rebuilds each colleague with MineColleague.CREATOR, which pairs with the writeTypedList
        // call on the writing side.
        attendee = in.createTypedArrayList(MineColleague.CREATOR);
        backMoney = in.readString();
        cost = in.readString();
        priceSign = in.readString();
        feeDetail = in.readString();
        orderTime = in.createStringArrayList();
        status = in.readInt();
        createrUid = in.readInt();
        createrName = in.readString();
        meetingTheme = in.readString();

        // The three deduction and cost strings and pointsRule come last on both sides, after
        // meetingTheme. Any new field must be added at the same position in both methods.
        deductQuotaDown = in.readString();
        deductPointsDown = in.readString();
        realCost = in.readString();

        pointsRule = in.readString();
    }

    /**
     * Leaves every field at its declared default: Strings are "", meetingTheme is null, priceSign
     * comes from ViewUtils, ints are 0 and lists are null.
     */
    public RoomDetailBean() {

    }

    /**
     * List getters return the stored list itself, so a caller that changes the returned list also
     * changes this bean.
     */
    public List<String> getDevice() {
        return device;
    }

    public String getAddress() {
        return address;
    }

    public String getFloor() {
        return floor;
    }

    public String getGalleryful() {
        return galleryful;
    }

    public List<String> getImgUrl() {
        return imgUrl;
    }

    public String getMeetingDate() {
        return meetingDate;
    }

    public String getNormalPrice() {
        return normalPrice;
    }

    public String getPeakPrice() {
        return peakPrice;
    }

    public String getPeakTime() {
        return peakTime;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public List<String> getUnavailTime() {
        return unavailTime;
    }

    public String getAlertTime() {
        return alertTime;
    }

    public List<MineColleague> getAttendee() {
        return attendee;
    }

    public String getBackMoney() {
        return backMoney;
    }

    public String getCost() {
        return cost;
    }

    public String getPriceSign() {
        return priceSign;
    }

    public List<String> getOrderTime() {
        return orderTime;
    }

    public int getStatus() {
        return status;
    }

    public int getCreaterUid() {
        return createrUid;
    }

    public String getCreaterName() {
        return createrName;
    }

    public String getMeetingTheme() {
        return meetingTheme;
    }


    public String getFeeDetail() {
        return feeDetail;
    }

    public String getDeductQuotaDown() {
        return deductQuotaDown;
    }

    public String getDeductPointsDown() {
        return deductPointsDown;
    }

    public String getRealCost() {
        return realCost;
    }

    public String getPointsRule() {
        return pointsRule;
    }

    public void setFeeDetail(String feeDetail) {
        this.feeDetail = feeDetail;
    }

    public void setRealCost(String realCost) {
        this.realCost = realCost;
    }

    public void setDeductQuotaDown(String deductQuotaDown) {
        this.deductQuotaDown = deductQuotaDown;
    }

    public void setDeductPointsDown(String deductPointsDown) {
        this.deductPointsDown = deductPointsDown;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAlertTime(String alertTime) {
        this.alertTime = alertTime;
    }

    public void setAttendee(List<MineColleague> attendee) {
        this.attendee = attendee;
    }

    public void setBackMoney(String backMoney) {
        this.backMoney = backMoney;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setPriceSign(String priceSign) {
        this.priceSign = priceSign;
    }

    public void setCreaterName(String createrName) {
        this.createrName = createrName;
    }

    public void setCreaterUid(int createrUid) {
        this.createrUid = createrUid;
    }

    public void setMeetingTheme(String meetingTheme) {
        this.meetingTheme = meetingTheme;
    }

    public void setDevice(List<String> device) {
        this.device = device;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setGalleryful(String galleryful) {
        this.galleryful = galleryful;
    }

    public void setImgUrl(List<String> imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMeetingDate(String meetingDate) {
        this.meetingDate = meetingDate;
    }

    public void setNormalPrice(String normalPrice) {
        this.normalPrice = normalPrice;
    }

    public void setOrderTime(List<String> orderTime) {
        this.orderTime = orderTime;
    }

    public void setPeakPrice(String peakPrice) {
        this.peakPrice = peakPrice;
    }

    public void setPeakTime(String peakTime) {
        this.peakTime = peakTime;
    }

    public void setPointsRule(String pointsRule) {
        this.pointsRule = pointsRule;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUnavailTime(List<String> unavailTime) {
        this.unavailTime = unavailTime;
    }


    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the contract with the Parcel constructor, and the flags argument is
     * not used. The attendee list is written with writeTypedList, so each MineColleague writes
     * itself.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(device);
        dest.writeString(address);
        dest.writeString(floor);
        dest.writeString(galleryful);
        dest.writeStringList(imgUrl);
        dest.writeString(meetingDate);
        dest.writeString(normalPrice);
        dest.writeString(peakPrice);
        dest.writeString(peakTime);
        dest.writeInt(roomId);
        dest.writeString(roomName);
        dest.writeStringList(unavailTime);
        dest.writeString(alertTime);
        dest.writeTypedList(attendee);
        dest.writeString(backMoney);
        dest.writeString(cost);
        dest.writeString(priceSign);
        dest.writeString(feeDetail);
        dest.writeStringList(orderTime);
        dest.writeInt(status);
        dest.writeInt(createrUid);
        dest.writeString(createrName);
        dest.writeString(meetingTheme);

        dest.writeString(deductQuotaDown);
        dest.writeString(deductPointsDown);
        dest.writeString(realCost);
        dest.writeString(pointsRule);
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a parcel; newArray only allocates
     * an empty array of the requested size.
     */
    public static final Creator<RoomDetailBean> CREATOR = new Creator<RoomDetailBean>() {
        @Override
        public RoomDetailBean createFromParcel(Parcel in) {
            return new RoomDetailBean(in);
        }

        @Override
        public RoomDetailBean[] newArray(int size) {
            return new RoomDetailBean[size];
        }
    };
}
