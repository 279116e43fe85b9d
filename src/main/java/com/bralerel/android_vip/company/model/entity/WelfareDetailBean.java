/*
 * Holds one coupon's detail record as a mutable bean and lets it pass between Android components
 * as a Parcelable. A Parcel carries no field names, so the Parcel constructor and writeToParcel
 * must keep the same field order and types. CREATOR hands that constructor to the framework. Every
 * String field starts as an empty string, so a fresh bean has no null text, while the three lists
 * start null. The collectors list is marshalled with writeList, which relies on the nested
 * Collector being Serializable.
 */
package com.bralerel.android_vip.company.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WelfareDetailBean implements Parcelable{

    private int publish;
    private int collectId;
    private int couponId;
    /**
     * Every String field starts as "", but a setter, the fourteen-argument constructor or a null
     * read back from a Parcel can still replace it with null.
     */
    private String couponType = "";
    private String coverImg = "";
    private String describe = "";
    private String shareUrl = "";
    private String distance = "";
    private String faceValue = "";
    private int fromInner;
    private int hotValue;
    private String jumpUrl = "";
    private String merchantLogo = "";
    private String merchantName = "";
    private String title = "";
    private int useCount;
    /**
     * The three lists have no initialiser, so they stay null until set, and their getters return
     * the bean's own list rather than a copy.
     */
    private List<String> tag;
    private List<String> couponImgs;
    private List<Collector> collectors;
    private String couponDetail = "";
    private String address = "";
    private String useRule = "";
    private int collected;
    private int collectorCount;
    private String getWay = "";
    private String latitude = "";
    private String longitude = "";
    private String phone = "";
    private int couponDiscountTypeValue;
    private String salePriceStr = "";
    private String priceStr = "";
    private String descr = "";
    private String homeRecommendImg = "";

    /**
     * Leaves every field at its default: ints 0, strings empty, lists null.
     */
    public WelfareDetailBean() {
    }

    /**
     * Sets fourteen fields only. collectId, shareUrl, merchantName, couponImgs, collectors and the
     * fields declared after collectors keep their defaults (0, "" or null). The tag list is stored
     * by reference, so changes the caller later makes to it show up in the bean.
     */
    public WelfareDetailBean(int publish, int couponId, String couponType, String coverImg, String describe,
                                String distance, String faceValue, int fromInner, int hotValue, String jumpUrl,
                                String merchantLogo, String title, int useCount, List<String> tag) {
        this.publish = publish;
        this.couponId = couponId;
        this.couponType = couponType;
        this.coverImg = coverImg;
        this.describe = describe;
        this.distance = distance;
        this.faceValue = faceValue;
        this.fromInner = fromInner;
        this.hotValue = hotValue;
        this.jumpUrl = jumpUrl;
        this.merchantLogo = merchantLogo;
        this.title = title;
        this.useCount = useCount;
        this.tag = tag;
    }

    /**
     * Rebuilds a bean by reading values in exactly the order writeToParcel wrote them. Adding,
     * removing or reordering one read without the matching write shifts every later value onto the
     * wrong field.
     */
    protected WelfareDetailBean(Parcel in) {
        publish = in.readInt();
        collectId = in.readInt();
        couponId = in.readInt();
        couponType = in.readString();
        coverImg = in.readString();
        describe = in.readString();
        shareUrl = in.readString();
        distance = in.readString();
        faceValue = in.readString();
        fromInner = in.readInt();
        hotValue = in.readInt();
        jumpUrl = in.readString();
        merchantLogo = in.readString();
        merchantName = in.readString();
        title = in.readString();
        useCount = in.readInt();
        // createStringArrayList returns null when a null list was written, so a null tag or
        // couponImgs stays null across the round trip.
        tag = in.createStringArrayList();
        couponImgs = in.createStringArrayList();
        // A fresh list is handed to readList to fill, so collectors is non-null after
        // unparcelling. Collector's class loader is passed so its serialized entries can be
        // resolved.
        collectors = new ArrayList<>();
        in.readList(collectors, Collector.class.getClassLoader());
        couponDetail = in.readString();
        address = in.readString();
        useRule = in.readString();
        collected = in.readInt();
        collectorCount = in.readInt();
        getWay = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        phone = in.readString();
        couponDiscountTypeValue = in.readInt();
        salePriceStr = in.readString();
        priceStr = in.readString();
        descr = in.readString();
        homeRecommendImg = in.readString();
    }

    /**
     * Writes every field in declaration order, with the three lists in the middle; this sequence
     * must match the Parcel constructor one for one. flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(publish);
        dest.writeInt(collectId);
        dest.writeInt(couponId);
        dest.writeString(couponType);
        dest.writeString(coverImg);
        dest.writeString(describe);
        dest.writeString(shareUrl);
        dest.writeString(distance);
        dest.writeString(faceValue);
        dest.writeInt(fromInner);
        dest.writeInt(hotValue);
        dest.writeString(jumpUrl);
        dest.writeString(merchantLogo);
        dest.writeString(merchantName);
        dest.writeString(title);
        dest.writeInt(useCount);
        dest.writeStringList(tag);
        dest.writeStringList(couponImgs);
        // writeList sends each Collector through Java serialization, so a non-transient field
        // added to Collector travels without any change here.
        dest.writeList(collectors);
        dest.writeString(couponDetail);
        dest.writeString(address);
        dest.writeString(useRule);
        dest.writeInt(collected);
        dest.writeInt(collectorCount);
        dest.writeString(getWay);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(phone);
        dest.writeInt(couponDiscountTypeValue);
        dest.writeString(salePriceStr);
        dest.writeString(priceStr);
        dest.writeString(descr);
        dest.writeString(homeRecommendImg);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework looks up this public static field by the name CREATOR to unparcel the class.
     * createFromParcel delegates to the protected Parcel constructor, and newArray only allocates
     * an array of the requested size with every slot null.
     */
    public static final Creator<WelfareDetailBean> CREATOR = new Creator<WelfareDetailBean>() {
        @Override
        public WelfareDetailBean createFromParcel(Parcel in) {
            return new WelfareDetailBean(in);
        }

        @Override
        public WelfareDetailBean[] newArray(int size) {
            return new WelfareDetailBean[size];
        }
    };

    /**
     * The accessors below read and replace fields directly with no checks. Setters accept null,
     * and the list setters keep the caller's list instead of copying it.
     */
    public int getPublish() {
        return publish;
    }

    public void setPublish(int publish) {
        this.publish = publish;
    }

    public int getCollectId() {
        return collectId;
    }

    public void setCollectId(int collectId) {
        this.collectId = collectId;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getFaceValue() {
        return faceValue;
    }

    public void setFaceValue(String faceValue) {
        this.faceValue = faceValue;
    }

    public int getFromInner() {
        return fromInner;
    }

    public void setFromInner(int fromInner) {
        this.fromInner = fromInner;
    }

    public int getHotValue() {
        return hotValue;
    }

    public void setHotValue(int hotValue) {
        this.hotValue = hotValue;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getMerchantLogo() {
        return merchantLogo;
    }

    public void setMerchantLogo(String merchantLogo) {
        this.merchantLogo = merchantLogo;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUseCount() {
        return useCount;
    }

    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }

    public List<String> getTag() {
        return tag;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    public List<String> getCouponImgs() {
        return couponImgs;
    }

    public void setCouponImgs(List<String> couponImgs) {
        this.couponImgs = couponImgs;
    }

    public List<Collector> getCollectors() {
        return collectors;
    }

    public void setCollectors(List<Collector> collectors) {
        this.collectors = collectors;
    }

    public String getCouponDetail() {
        return couponDetail;
    }

    public void setCouponDetail(String couponDetail) {
        this.couponDetail = couponDetail;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUseRule() {
        return useRule;
    }

    public void setUseRule(String useRule) {
        this.useRule = useRule;
    }

    public int getCollected() {
        return collected;
    }

    public void setCollected(int collected) {
        this.collected = collected;
    }

    public int getCollectorCount() {
        return collectorCount;
    }

    public void setCollectorCount(int collectorCount) {
        this.collectorCount = collectorCount;
    }

    public String getGetWay() {
        return getWay;
    }

    public void setGetWay(String getWay) {
        this.getWay = getWay;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getCouponDiscountTypeValue() {
        return couponDiscountTypeValue;
    }

    public void setCouponDiscountTypeValue(int couponDiscountTypeValue) {
        this.couponDiscountTypeValue = couponDiscountTypeValue;
    }

    public String getSalePriceStr() {
        return salePriceStr;
    }

    public void setSalePriceStr(String salePriceStr) {
        this.salePriceStr = salePriceStr;
    }

    public String getPriceStr() {
        return priceStr;
    }

    public void setPriceStr(String priceStr) {
        this.priceStr = priceStr;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getHomeRecommendImg() {
        return homeRecommendImg;
    }

    public void setHomeRecommendImg(String homeRecommendImg) {
        this.homeRecommendImg = homeRecommendImg;
    }

    // Serializable so that Parcel.writeList can marshal the collectors list
    public static class Collector implements Serializable {

        /**
         * Unlike the outer class's strings, Collector's fields have no initialisers, so name and
         * avatar are null and uid is 0 until set.
         */
        private int uid;
        private String name;
        private String avatar;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
