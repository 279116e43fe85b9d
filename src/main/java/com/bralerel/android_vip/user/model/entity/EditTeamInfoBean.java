/*
 * Holds a team's editable profile (names, community, contacts, intro, logo, slogan and status
 * flags) and moves it between Android components as a Parcelable. getTeamName substitutes
 * customerName when the team name is empty, while getTeamNameReal returns the stored value.
 * translateBean merges another bean's non-empty contact and description fields into this one
 * without clearing anything. writeToParcel fixes the parcel layout, the Parcel constructor mirrors
 * it field for field, and that order differs from the declaration order.
 */
package com.bralerel.android_vip.user.model.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class EditTeamInfoBean implements Parcelable {

    /**
     * Strings start as empty text, so a fresh bean passes TextUtils.isEmpty checks and its getters
     * return "" rather than null.
     */
    private String cityName = "" ;
    private String cmtName = "" ;
    private int communityId ;
    private String communityName = "" ;
    private String contactsName = "" ;
    private String contactsPhone = "" ;
    private String customerName = "" ;
    private String intro = "" ;
    private String introPic = "" ;
    private String logo = "" ;
    private String slogan = "" ;
    private int teamId ;
    private int hide ;
    private String teamName = "" ;
    private String wechatNo = "" ;
    private boolean prefect ;
    /**
     * Read through isCheck and written through setCheck, so bean-style tools see a property named
     * check.
     */
    private boolean isCheck ;
    private int contactsId ;
    private boolean called;

    public EditTeamInfoBean() {
    }

    /**
     * Mirrors writeToParcel read for read: cityName and cmtName come after contactsId rather than
     * first as declared, and each boolean comes back from a byte where any nonzero value means
     * true.
     */
    protected EditTeamInfoBean(Parcel in) {
        communityId = in.readInt();
        communityName = in.readString();
        contactsName = in.readString();
        contactsPhone = in.readString();
        customerName = in.readString();
        intro = in.readString();
        introPic = in.readString();
        logo = in.readString();
        slogan = in.readString();
        teamId = in.readInt();
        hide = in.readInt();
        teamName = in.readString();
        wechatNo = in.readString();
        prefect = in.readByte() != 0;
        isCheck = in.readByte() != 0;
        contactsId = in.readInt();
        cityName = in.readString();
        cmtName = in.readString();
        called = in.readByte() != 0;
    }

    public static final Creator<EditTeamInfoBean> CREATOR = new Creator<EditTeamInfoBean>() {
        @Override
        public EditTeamInfoBean createFromParcel(Parcel in) {
            return new EditTeamInfoBean(in);
        }

        @Override
        public EditTeamInfoBean[] newArray(int size) {
            return new EditTeamInfoBean[size];
        }
    };

    public String getCityName() {
        return cityName;
    }

    public String getCmtName() {
        return cmtName;
    }

    public int getCommunityId() {
        return communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public int getContactsId() {
        return contactsId;
    }

    public String getContactsName() {
        return contactsName;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public String getCustomerName() {
        return customerName;
    }

    public int getHide() {
        return hide;
    }

    public String getIntro() {
        return intro;
    }

    public String getIntroPic() {
        return introPic;
    }

    public String getLogo() {
        return logo;
    }

    public String getSlogan() {
        return slogan;
    }

    public int getTeamId() {
        return teamId;
    }

    /**
     * Falls back to customerName when teamName is null or empty: with teamName "" and customerName
     * "abc" it returns "abc". It still returns empty text or null if customerName is unset as
     * well.
     */
    public String getTeamName() {
        if(TextUtils.isEmpty(teamName)){
            return customerName;
        }
        return teamName;
    }

    /**
     * Returns the stored team name without the customerName fallback, so callers can tell whether
     * the team itself has a name.
     */
    public String getTeamNameReal(){
        return teamName;
    }

    public String getWechatNo() {
        return wechatNo;
    }

    public boolean isCalled() {
        return called;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isPrefect() {
        return prefect;
    }

    public void setCalled(boolean called) {
        this.called = called;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCmtName(String cmtName) {
        this.cmtName = cmtName;
    }

    public void setCommunityId(int communityId) {
        this.communityId = communityId;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public void setContactsId(int contactsId) {
        this.contactsId = contactsId;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public void setContactsPhone(String contactsPhone) {
        this.contactsPhone = contactsPhone;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setHide(int hide) {
        this.hide = hide;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIntroPic(String introPic) {
        this.introPic = introPic;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setPrefect(boolean prefect) {
        this.prefect = prefect;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setWechatNo(String wechatNo) {
        this.wechatNo = wechatNo;
    }

    /**
     * Copies nine fields from the given bean (contactsId, contactsName, contactsPhone, intro,
     * introPic, logo, slogan, teamName, wechatNo), and only where the source holds a non-empty
     * value, so empty source fields never clear values here. A null argument does nothing, and
     * fields such as teamId, communityId, communityName, hide, customerName, cityName, cmtName and
     * the three boolean flags are never touched.
     */
    public void translateBean(EditTeamInfoBean teamInfoBean) {
        if (teamInfoBean != null) {
            // Zero counts as unset, so this method cannot reset contactsId to 0.
            if(teamInfoBean.getContactsId()!=0) {
                this.contactsId = teamInfoBean.getContactsId();
            }

            if (!TextUtils.isEmpty(teamInfoBean.getContactsName())) {
                this.contactsName = teamInfoBean.getContactsName();
            }
            if (!TextUtils.isEmpty(teamInfoBean.getContactsPhone())) {
                this.contactsPhone = teamInfoBean.getContactsPhone();
            }
            if (!TextUtils.isEmpty(teamInfoBean.getIntro())) {
                this.intro = teamInfoBean.getIntro();
            }
            if (!TextUtils.isEmpty(teamInfoBean.getIntroPic())) {
                this.introPic = teamInfoBean.getIntroPic();
            }
            if (!TextUtils.isEmpty(teamInfoBean.getLogo())) {
                this.logo = teamInfoBean.getLogo();
            }
            if (!TextUtils.isEmpty(teamInfoBean.getSlogan())) {
                this.slogan = teamInfoBean.getSlogan();
            }
            // Goes through the source's getTeamName, so a source with an empty team name but
            // customerName "abc" sets this bean's teamName to "abc".
            if (!TextUtils.isEmpty(teamInfoBean.getTeamName())) {
                this.teamName = teamInfoBean.getTeamName();
            }
            if (!TextUtils.isEmpty(teamInfoBean.getWechatNo())) {
                this.wechatNo = teamInfoBean.getWechatNo();
            }
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Defines the parcel layout read back by the Parcel constructor; any new field must be written
     * and read at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(communityId);
        dest.writeString(communityName);
        dest.writeString(contactsName);
        dest.writeString(contactsPhone);
        dest.writeString(customerName);
        dest.writeString(intro);
        dest.writeString(introPic);
        dest.writeString(logo);
        dest.writeString(slogan);
        dest.writeInt(teamId);
        dest.writeInt(hide);
        dest.writeString(teamName);
        dest.writeString(wechatNo);
        // Booleans are written as a byte, 1 for true and 0 for false, which the constructor turns
        // back into booleans with a nonzero test.
        dest.writeByte((byte) (prefect ? 1 : 0));
        dest.writeByte((byte) (isCheck ? 1 : 0));
        dest.writeInt(contactsId);
        dest.writeString(cityName);
        dest.writeString(cmtName);
        dest.writeByte((byte) (called ? 1 : 0));
    }
}
