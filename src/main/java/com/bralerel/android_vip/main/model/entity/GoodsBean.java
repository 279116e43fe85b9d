/*
 * Holds one goods item together with the order-side choices, such as phone, charge type and charge
 * value, and can be passed between components through Android's Parcel mechanism. Each of the
 * three classes writes its fields in writeToParcel and reads them back in its Parcel constructor
 * in the same order, so the two lists must always change together. A goods item owns a list of
 * recharge-type groups, and each group owns a list of detail entries; both nested classes carry a
 * selected flag that marks a chosen entry. Most string fields start empty rather than null, and
 * count starts at 1.
 */
package com.bralerel.android_vip.main.model.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsBean implements Parcelable {
    private int goodsId;
    private String goodsName = "";
    private String brandName = "";
    private String brandLogo = "";
    private String goodsType = ""; //商品类型，CARD：卡类型
    private String tips = "";
    private String goodsDesc = "";
    private String officialPrice = "";
    private String price = "";
    private List<String> useFlow = new ArrayList<>();
    private List<String> goodsHeadPic = new ArrayList<>();
    private String goodsListPic = "";
    private String finalPrice = "";
    /**
     * Starts at 1, so a newly built item counts as a single unit; unlike buyNum, it travels
     * through the parcel.
     */
    private int count = 1;
    /**
     * Has no initializer, so it is null until set or unparceled; writeTypedList and
     * createTypedArrayList carry a null list across as null.
     */
    private List<GoodsRechargeTypeVosBean> goodsRechargeTypeVos;//充值类型集合

    /**
     * Never written to or read from the parcel, so an instance rebuilt by CREATOR always has
     * buyNum 0, whatever the sender held.
     */
    private int buyNum;
    private int chargeDetailId;
    private int chargeTypeId;
    private int goodsDetailId;
    private String chargeValue;
    private String phone;
    private String chargeType;

    public GoodsBean() {
        //默认构造器
    }

    /**
     * Sets only the id, name, type and list picture. Every other field keeps its initializer:
     * strings stay empty, lists stay empty, count stays 1 and the recharge list stays null.
     */
    public GoodsBean(int goodsId, String goodsName, String goodsType, String goodsListPic) {
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.goodsType = goodsType;
        this.goodsListPic = goodsListPic;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, and the read type must match the
     * written type at each position; a single mismatch shifts every later value. A string that was
     * written as null comes back as null, which replaces the empty default.
     */
    protected GoodsBean(Parcel in) {
        goodsId = in.readInt();
        goodsName = in.readString();
        brandName = in.readString();
        brandLogo = in.readString();
        goodsType = in.readString();
        tips = in.readString();
        goodsDesc = in.readString();
        officialPrice = in.readString();
        price = in.readString();
        useFlow = in.createStringArrayList();
        goodsHeadPic = in.createStringArrayList();
        goodsListPic = in.readString();
        goodsRechargeTypeVos = in.createTypedArrayList(GoodsRechargeTypeVosBean.CREATOR);
        finalPrice = in.readString();
        count = in.readInt();
        phone = in.readString();
        chargeTypeId = in.readInt();
        chargeType = in.readString();
        chargeValue = in.readString();
        chargeDetailId = in.readInt();
        goodsDetailId = in.readInt();
    }

    /**
     * Used by Parcel, and so by Intent extras, to rebuild instances; newArray only allocates an
     * array of nulls.
     */
    public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
        @Override
        public GoodsBean createFromParcel(Parcel in) {
            return new GoodsBean(in);
        }

        @Override
        public GoodsBean[] newArray(int size) {
            return new GoodsBean[size];
        }
    };


    public int getChargeDetailId() {
        return chargeDetailId;
    }

    public void setChargeDetailId(int chargeDetailId) {
        this.chargeDetailId = chargeDetailId;
    }

    public int getChargeTypeId() {
        return chargeTypeId;
    }

    public void setChargeTypeId(int chargeTypeId) {
        this.chargeTypeId = chargeTypeId;
    }

    public int getGoodsDetailId() {
        return goodsDetailId;
    }

    public void setGoodsDetailId(int goodsDetailId) {
        this.goodsDetailId = goodsDetailId;
    }

    public String getChargeValue() {
        return chargeValue;
    }

    public void setChargeValue(String chargeValue) {
        this.chargeValue = chargeValue;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    /**
     * Replaces a null or empty tips value with a fixed placeholder and stores it in the field.
     * After the first call the field itself has changed, so a later writeToParcel sends the
     * placeholder instead of the empty value. Example: tips is "", so the first call assigns and
     * returns the placeholder; setTips("") makes it empty again until the next get.
     */
    public String getTips() {
        if (TextUtils.isEmpty(tips)) {
            tips = "暂无描述";
        }
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }


    /**
     * Applies the same substitution as getTips to goodsDesc, including the write-back into the
     * field.
     */
    public String getGoodsDesc() {
        if (TextUtils.isEmpty(goodsDesc)) {
            goodsDesc = "暂无描述";
        }
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getOfficialPrice() {
        return officialPrice;
    }

    public void setOfficialPrice(String officialPrice) {
        this.officialPrice = officialPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public List<String> getUseFlow() {
        return useFlow;
    }

    public void setUseFlow(List<String> useFlow) {
        this.useFlow = useFlow;
    }

    public List<String> getGoodsHeadPic() {
        return goodsHeadPic;
    }

    public void setGoodsHeadPic(List<String> goodsHeadPic) {
        this.goodsHeadPic = goodsHeadPic;
    }

    public String getGoodsListPic() {
        return goodsListPic;
    }

    public void setGoodsListPic(String goodsListPic) {
        this.goodsListPic = goodsListPic;
    }


    public List<GoodsRechargeTypeVosBean> getGoodsRechargeTypeVos() {
        return goodsRechargeTypeVos;
    }

    public void setGoodsRechargeTypeVos(List<GoodsRechargeTypeVosBean> goodsRechargeTypeVos) {
        this.goodsRechargeTypeVos = goodsRechargeTypeVos;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(goodsId);
        dest.writeString(goodsName);
        dest.writeString(brandName);
        dest.writeString(brandLogo);
        dest.writeString(goodsType);
        dest.writeString(tips);
        dest.writeString(goodsDesc);
        dest.writeString(officialPrice);
        dest.writeString(price);
        dest.writeStringList(useFlow);
        dest.writeStringList(goodsHeadPic);
        dest.writeString(goodsListPic);
        // Each recharge group writes itself through its own writeToParcel, which in turn writes
        // its detail list, so the whole tree travels in this one call.
        dest.writeTypedList(goodsRechargeTypeVos);
        dest.writeString(finalPrice);
        dest.writeInt(count);

        dest.writeString(phone);
        dest.writeInt(chargeTypeId);
        dest.writeString(chargeType);
        dest.writeString(chargeValue);
        dest.writeInt(chargeDetailId);
        dest.writeInt(goodsDetailId);
    }


    /**
     * One recharge type with the detail options under it; selected marks which type is chosen.
     */
    public static class GoodsRechargeTypeVosBean implements Parcelable {

        private boolean selected;
        private String rechargeType;
        private List<GoodsDetailVosBean> goodsDetailVos;

        public GoodsRechargeTypeVosBean() {
            //构造器
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getRechargeType() {
            return rechargeType;
        }

        public void setRechargeType(String rechargeType) {
            this.rechargeType = rechargeType;
        }

        public List<GoodsDetailVosBean> getGoodsDetailVos() {
            return goodsDetailVos;
        }

        public void setGoodsDetailVos(List<GoodsDetailVosBean> goodsDetailVos) {
            this.goodsDetailVos = goodsDetailVos;
        }

        /**
         * Reads rechargeType, then the selected byte, then the detail list. This follows
         * writeToParcel's order, which differs from the order in which the fields are declared.
         */
        protected GoodsRechargeTypeVosBean(Parcel in) {
            rechargeType = in.readString();
            // Any nonzero byte counts as true; writeToParcel only ever writes 1 or 0.
            selected = in.readByte() != 0;
            goodsDetailVos = in.createTypedArrayList(GoodsDetailVosBean.CREATOR);
        }

        public static final Creator<GoodsRechargeTypeVosBean> CREATOR = new Creator<GoodsRechargeTypeVosBean>() {
            @Override
            public GoodsRechargeTypeVosBean createFromParcel(Parcel in) {
                return new GoodsRechargeTypeVosBean(in);
            }

            @Override
            public GoodsRechargeTypeVosBean[] newArray(int size) {
                return new GoodsRechargeTypeVosBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(rechargeType);
            dest.writeByte((byte) (selected ? 1 : 0));
            dest.writeTypedList(goodsDetailVos);
        }


    }

    /**
     * One purchasable spec of a recharge type, with its own prices and detail id; selected marks
     * the chosen spec.
     */
    public static class GoodsDetailVosBean implements Parcelable {

        private String officialPrice;
        private String price;
        private int goodsDetailId;
        private String spec;
        private boolean selected;

        public GoodsDetailVosBean() {
            //构造器
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getOfficialPrice() {
            return officialPrice;
        }

        public void setOfficialPrice(String officialPrice) {
            this.officialPrice = officialPrice;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getGoodsDetailId() {
            return goodsDetailId;
        }

        public void setGoodsDetailId(int goodsDetailId) {
            this.goodsDetailId = goodsDetailId;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        /**
         * The order must match writeToParcel below: official price, price, id, spec, then the
         * selected flag stored as a byte that is nonzero for true.
         */
        protected GoodsDetailVosBean(Parcel in) {
            officialPrice = in.readString();
            price = in.readString();
            goodsDetailId = in.readInt();
            spec = in.readString();
            selected = in.readByte() != 0;
        }

        public static final Creator<GoodsDetailVosBean> CREATOR = new Creator<GoodsDetailVosBean>() {
            @Override
            public GoodsDetailVosBean createFromParcel(Parcel in) {
                return new GoodsDetailVosBean(in);
            }

            @Override
            public GoodsDetailVosBean[] newArray(int size) {
                return new GoodsDetailVosBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(officialPrice);
            dest.writeString(price);
            dest.writeInt(goodsDetailId);
            dest.writeString(spec);
            dest.writeByte((byte) (selected ? 1 : 0));
        }
    }


}
