/*
 * Holds a user's profile (identity, location, company, team, level and contact fields) and moves
 * it between Android components as a Parcelable. The parcel constructor reads values in exactly
 * the order writeToParcel writes them, so the two must change together. writePermission clears the
 * SharedPrefs store named krpermission_sp and then copies menuAuthCodes into it as one true flag
 * per code. getTeamName falls back to companyName when no team name is set, while getTeamNameReal
 * returns the raw value.
 */
package com.bralerel.android_vip.user.model.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.utils.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

public class UserBean implements Parcelable {

    private int alreadyDone;
    private String avatar;
    private int cityId;
    private String cityName;
    private int communityId;
    private String communityName;
    private int companyId;
    private String companyName;
    /**
     * industry is a nested Parcelable and may be null; it is written with writeParcelable and read
     * back with IndustryBean's class loader.
     */
    private IndustryBean industry;
    private String job;
    private String intro; //个人简介
    private String slogan;
    private int companyValid;
    private String name;
    private String nick;
    private String phone;
    private int id;
    private int leader;
    private int currLevel;
    private int currScore;
    private String email;
    private String linkPhone;
    private String gender;
    private String birthday;
    private String unionid;
    private String wechatNick;
    private String userType;
    private String areaCode;
    /**
     * menuAuthCodes is the source for writePermission. The setter stores the given list object
     * itself, so later changes to that list change what writePermission writes.
     */
    private List<MenuAuthCodesBean> menuAuthCodes;
    private int bindCard; //识别卡绑定状态
    private int hide; //查看是否隐私状态
    private int teamId;
    private String teamLogo;
    private String teamName;

    public int getBindCard() {
        return bindCard;
    }

    public void setBindCard(int bindCard) {
        this.bindCard = bindCard;
    }

    /**
     * Clears the stored permissions and stores each menu auth code as granted.
     */
    public void writePermission(){
        // The store is reached through the application singleton rather than a passed Context, so
        // this depends on WEApplication.getInstance() supplying a usable instance.
        SharedPrefs sp = SharedPrefs.getInstance(WEApplication.getInstance(), "krpermission_sp");
        // Both branches clear the store first, so afterwards it holds exactly the codes in the
        // current list and nothing from an earlier call.
        if (menuAuthCodes != null&& menuAuthCodes.size()>0){
            sp.clear2();
            for (MenuAuthCodesBean bean:menuAuthCodes){
                // Each code becomes a key set to true; a code listed twice is simply written twice
                // with the same result.
                sp.setBoolean(bean.getCode(),true);
            }
        }else{
            // A null or empty list still clears the store, leaving no permission keys at all.
            sp.clear2();
        }
    }

    public int getHide() {
        return hide;
    }

    public void setHide(int hide) {
        this.hide = hide;
    }

    public int getAlreadyDone() {
        return alreadyDone;
    }

    public void setAlreadyDone(int alreadyDone) {
        this.alreadyDone = alreadyDone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getCommunityId() {
        return communityId;
    }

    public void setCommunityId(int communityId) {
        this.communityId = communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public IndustryBean getIndustry() {
        return industry;
    }

    public void setIndustry(IndustryBean industry) {
        this.industry = industry;
    }

    public String getJob() {
        return job;
    }

    /**
     * There is no setIntro. Within this class, intro is assigned only by the parcel constructor,
     * so a bean made with the no-arg constructor returns null here.
     */
    public String getIntro() {
        return intro;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public int getCompanyValid() {
        return companyValid;
    }

    public void setCompanyValid(int companyValid) {
        this.companyValid = companyValid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLeader() {
        return leader;
    }

    public void setLeader(int leader) {
        this.leader = leader;
    }

    public int getCurrLevel() {
        return currLevel;
    }

    public void setCurrLevel(int currLevel) {
        this.currLevel = currLevel;
    }

    public int getCurrScore() {
        return currScore;
    }

    public void setCurrScore(int currScore) {
        this.currScore = currScore;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getWechatNick() {
        return wechatNick;
    }

    public void setWechatNick(String wechatNick) {
        this.wechatNick = wechatNick;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public List<MenuAuthCodesBean> getMenuAuthCodes() {
        return menuAuthCodes;
    }

    public void setMenuAuthCodes(List<MenuAuthCodesBean> menuAuthCodes) {
        this.menuAuthCodes = menuAuthCodes;
    }

    public int getTeamId()
    {
        return teamId;
    }

    public String getTeamLogo()
    {
        return teamLogo;
    }

    public String getTeamName()
    {
        // Falls back when teamName is null or "". With teamName null and companyName "B", this
        // returns "B"; if teamName is "T", the company name is ignored. When both are unset, the
        // result is companyName's null.
        if (TextUtils.isEmpty(teamName))
            return companyName;
        return teamName;
    }

    /**
     * Returns teamName without the companyName fallback, so the result can be null or empty.
     */
    public String getTeamNameReal(){
        return teamName;

    }

    public void setTeamId(int teamId)
    {
        this.teamId = teamId;
    }

    public void setTeamLogo(String teamLogo)
    {
        this.teamLogo = teamLogo;
    }

    public void setTeamName(String teamName)
    {
        this.teamName = teamName;
    }

    public String getAreaCode()
    {
        return areaCode;
    }

    public void setAreaCode(String areaCode)
    {
        this.areaCode = areaCode;
    }

    /**
     * IndustryBean is parcelled field by field like its outer class: industryId, then name, then
     * selected as a byte.
     */
    public static class IndustryBean implements Parcelable {

        private int industryId;
        private String name;

        /**
         * selected defaults to false and travels through the parcel, so a selection made before
         * passing the bean survives the trip.
         */
        private boolean selected = false;

        protected IndustryBean(Parcel in) {
            industryId = in.readInt();
            name = in.readString();
            // selected was written as 1 or 0; any non-zero byte reads back as true.
            selected = in.readByte() != 0;
        }

        /**
         * Android rebuilds IndustryBean from a parcel through this CREATOR, which is why the
         * parcel constructor can stay protected.
         */
        public static final Creator<IndustryBean> CREATOR = new Creator<IndustryBean>() {
            @Override
            public IndustryBean createFromParcel(Parcel in) {
                return new IndustryBean(in);
            }

            @Override
            public IndustryBean[] newArray(int size) {
                return new IndustryBean[size];
            }
        };

        public int getIndustryId() {
            return industryId;
        }

        public void setIndustryId(int industryId) {
            this.industryId = industryId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * The no-arg constructor leaves industryId 0, name null and selected false.
         */
        public IndustryBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(industryId);
            dest.writeString(name);
            dest.writeByte((byte) (selected ? 1 : 0));
        }
    }

    /**
     * The no-arg constructor leaves every int 0 and every reference null, including menuAuthCodes
     * and industry.
     */
    public UserBean() {
    }

    /**
     * Reads each value in the same order writeToParcel writes it. If a field is inserted, removed
     * or reordered on one side only, every later read lands on the wrong value, for example a
     * string read where an int was written.
     */
    protected UserBean(Parcel in) {
        alreadyDone = in.readInt();
        avatar = in.readString();
        cityId = in.readInt();
        cityName = in.readString();
        communityId = in.readInt();
        communityName = in.readString();
        companyId = in.readInt();
        companyName = in.readString();
        // IndustryBean's class loader is passed so the nested Parcelable's CREATOR can be found
        // when the parcel is read.
        industry = in.readParcelable(IndustryBean.class.getClassLoader());
        job = in.readString();
        intro = in.readString();
        slogan = in.readString();
        companyValid = in.readInt();
        name = in.readString();
        nick = in.readString();
        phone = in.readString();
        id = in.readInt();
        leader = in.readInt();
        currLevel = in.readInt();
        currScore = in.readInt();
        email = in.readString();
        linkPhone = in.readString();
        gender = in.readString();
        birthday = in.readString();
        unionid = in.readString();
        wechatNick = in.readString();
        userType = in.readString();
        // A fresh ArrayList is filled here, so after unparcelling, menuAuthCodes is a new list
        // object rather than null.
        menuAuthCodes = new ArrayList<>();
        in.readList(menuAuthCodes, MenuAuthCodesBean.class.getClassLoader());
        bindCard = in.readInt();
        hide = in.readInt();
        teamId = in.readInt();
        teamLogo = in.readString();
        teamName = in.readString();
        areaCode = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild a UserBean from a parcel and to create
     * arrays of them.
     */
    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel in) {
            return new UserBean(in);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(alreadyDone);
        dest.writeString(avatar);
        dest.writeInt(cityId);
        dest.writeString(cityName);
        dest.writeInt(communityId);
        dest.writeString(communityName);
        dest.writeInt(companyId);
        dest.writeString(companyName);
        // flags are passed on so the nested IndustryBean is written under the same parcel flags as
        // this bean.
        dest.writeParcelable(industry, flags);
        dest.writeString(job);
        dest.writeString(intro);
        dest.writeString(slogan);
        dest.writeInt(companyValid);
        dest.writeString(name);
        dest.writeString(nick);
        dest.writeString(phone);
        dest.writeInt(id);
        dest.writeInt(leader);
        dest.writeInt(currLevel);
        dest.writeInt(currScore);
        dest.writeString(email);
        dest.writeString(linkPhone);
        dest.writeString(gender);
        dest.writeString(birthday);
        dest.writeString(unionid);
        dest.writeString(wechatNick);
        dest.writeString(userType);
        // menuAuthCodes is written as a list and read back into a new ArrayList using
        // MenuAuthCodesBean's class loader.
        dest.writeList(menuAuthCodes);
        dest.writeInt(bindCard);
        dest.writeInt(hide);
        dest.writeInt(teamId);
        dest.writeString(teamLogo);
        dest.writeString(teamName);
        dest.writeString(areaCode);
    }
}
