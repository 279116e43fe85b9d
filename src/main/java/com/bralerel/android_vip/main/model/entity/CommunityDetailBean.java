/*
 * Describes one community's detail page: its name, id, address, zip code and string coordinates,
 * plus lists of WiFi accounts, parking text, transit text, image URLs, courier contacts and
 * stewards. Scalar strings start as empty strings, but every list starts null. Callers must check
 * each list before iterating it, and setters store the given reference as is. ExpressInfoBean,
 * StewardsBean and WifiInfoBean each have a no-arg constructor, which keeps the field defaults,
 * and a convenience constructor that sets some of the fields.
 */
package com.bralerel.android_vip.main.model.entity;

import java.util.List;

/**
 *社区详情实体类
 */
public class CommunityDetailBean {
    private String cmtName = "";//社区名称
    private int cmtId;//社区ID
    private String communityAddress = "";//社区地址
    private String zipCode = "";//社区邮编
    /**
     * Like every list field in this class, it stays null until its setter runs.
     */
    private List<WifiInfoBean> wifiInfo;//Wifi信息
    private List<String> parkInfo;//停车信息
    private List<String> subwayInfo;//交通信息
    private List<String> communityImgs;//社区图片list
    private List<ExpressInfoBean> expressInfo;//快递信息
    private List<StewardsBean> stewards;//社区管家信息
    /**
     * Stored as text. The empty default would throw NumberFormatException if passed to
     * Double.parseDouble, so callers must check it before converting.
     */
    private String latitude = "";//社区纬度
    private String longitude = "";//社区经度

    /**
     * One courier contact: courier and expressCompany default to empty strings, while expressCall
     * starts null.
     */
    public static class ExpressInfoBean {
        private String courier = "";//快递员
        private String expressCall;//快递电话
        private String expressCompany = "";//快递公司

        public ExpressInfoBean() {
        }

        /**
         * Arguments come in the order courier, call, company.
         */
        public ExpressInfoBean(String courier, String expressCall, String expressCompany) {
            this.courier = courier;
            this.expressCall = expressCall;
            this.expressCompany = expressCompany;
        }

        public String getCourier() {
            return courier;
        }

        public String getExpressCall() {
            return expressCall;
        }

        public String getExpressCompany() {
            return expressCompany;
        }

        public void setCourier(String courier) {
            this.courier = courier;
        }

        public void setExpressCall(String expressCall) {
            this.expressCall = expressCall;
        }

        public void setExpressCompany(String expressCompany) {
            this.expressCompany = expressCompany;
        }
    }

    /**
     * One steward entry with contact details and invitation status. Strings default to empty, flag
     * to false and the ints to 0.
     */
    public static class StewardsBean {
        private String areaCode = "";//区号
        private String awatar = "";//头像
        /**
         * No constructor sets this field; it changes only through setFlag and otherwise stays
         * false.
         */
        private boolean flag;
        private String introduce = "";//签名
        private int mbrId;//mbr_id
        private String name = "";//名字
        private String phone = "";//电话
        private int status;//邀请状态
        private int type;//类型

        public StewardsBean() {
        }

        /**
         * Sets six fields and leaves areaCode and phone as empty strings and flag as false. The
         * argument order is awatar, introduce, mbrId, name, status, type.
         */
        public StewardsBean(String awatar, String introduce, int mbrId, String name, int status, int type) {
            this.awatar = awatar;
            this.introduce = introduce;
            this.mbrId = mbrId;
            this.name = name;
            this.status = status;
            this.type = type;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public String getAwatar() {
            return awatar;
        }

        public String getIntroduce() {
            return introduce;
        }

        public int getMbrId() {
            return mbrId;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setAwatar(String awatar) {
            this.awatar = awatar;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public void setMbrId(int mbrId) {
            this.mbrId = mbrId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * One WiFi account-and-password pair; both start as empty strings.
     */
    public static class WifiInfoBean {
        private String account = "";//wifi信息:账号
        private String password = "";//wifi信息:密码

        public WifiInfoBean() {
        }

        public WifiInfoBean(String account, String password) {
            this.account = account;
            this.password = password;
        }

        public String getAccount() {
            return account;
        }

        public String getPassword() {
            return password;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }

    public String getCmtName() {
        return cmtName;
    }

    public int getCmtId() {
        return cmtId;
    }

    public String getCommunityAddress() {
        return communityAddress;
    }

    /**
     * Returns the stored list itself, or null when it is unset; the same holds for every list
     * getter here.
     */
    public List<String> getCommunityImgs() {
        return communityImgs;
    }

    public List<ExpressInfoBean> getExpressInfo() {
        return expressInfo;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public List<String> getParkInfo() {
        return parkInfo;
    }

    public List<StewardsBean> getStewards() {
        return stewards;
    }

    public List<String> getSubwayInfo() {
        return subwayInfo;
    }

    public List<WifiInfoBean> getWifiInfo() {
        return wifiInfo;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setCmtName(String cmtName) {
        this.cmtName = cmtName;
    }

    public void setCmtId(int cmtId) {
        this.cmtId = cmtId;
    }

    public void setCommunityAddress(String communityAddress) {
        this.communityAddress = communityAddress;
    }

    public void setCommunityImgs(List<String> communityImgs) {
        this.communityImgs = communityImgs;
    }

    public void setExpressInfo(List<ExpressInfoBean> expressInfo) {
        this.expressInfo = expressInfo;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setParkInfo(List<String> parkInfo) {
        this.parkInfo = parkInfo;
    }

    public void setStewards(List<StewardsBean> stewards) {
        this.stewards = stewards;
    }

    public void setSubwayInfo(List<String> subwayInfo) {
        this.subwayInfo = subwayInfo;
    }

    public void setWifiInfo(List<WifiInfoBean> wifiInfo) {
        this.wifiInfo = wifiInfo;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
