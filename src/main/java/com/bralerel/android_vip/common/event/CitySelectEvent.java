/*
 * Carries a location selection together with the page it came from, a search date and a message
 * tag that tells a city event from a community event. It also offers two static helpers that turn
 * a city name and a community name into one display label. Both helpers return a fallback label
 * when either name is empty or the two names are equal. Otherwise they return the city when the
 * community equals the all_part string resource, and the community in every other case.
 */
package com.bralerel.android_vip.common.event;

import android.text.TextUtils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.main.model.entity.LocationBean;

public class CitySelectEvent {
    public static final String CITY_MSG = "CITY";
    public static final String COMMUNITY_MSG = "COMMUNITY";
    /**
     * Starts as an empty LocationBean, so getBean is non-null after the no-argument constructor;
     * the four-argument constructor can still replace it with null.
     */
    private LocationBean bean = new LocationBean();
    private String fromPage;
    private String searchDate;//搜索数据搜索日期

    public LocationBean getBean() {
        return bean;
    }

    public String getFromPage() {
        return fromPage;
    }

    public String getSearchDate() {
        return searchDate;
    }

    public void setBean(LocationBean bean) {
        this.bean = bean;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public void setSearchDate(String searchDate) {
        this.searchDate = searchDate;
    }

    /**
     * Holds either CITY_MSG or COMMUNITY_MSG by convention, but any string, or null, is accepted.
     */
    private String mMsg;//CITY城市event，COMMUNITY社区event

    public String getmMsg() {
        return mMsg;
    }

    public void setmMsg(String mMsg) {
        this.mMsg = mMsg;
    }

    public CitySelectEvent() {

    }

    public CitySelectEvent(String fromPage, LocationBean bean, String searchdate, String msg) {
        this.bean = bean;
        this.mMsg = msg;
        this.fromPage = fromPage;
        this.searchDate = searchdate;
    }

    /**
     * 拼接名字时候如果两个相等则只有一个，返回全国
     */
    public static String getTransitionName(String cityName, String communityName) {
        // Example: city A with community A gives the the_whole_nation string, and city A with an
        // empty community gives the same string.
        if (TextUtils.isEmpty(cityName) || TextUtils.isEmpty(communityName) || cityName.equals(communityName)) {
            return WEApplication.getInstance().getResources().getString(R.string.the_whole_nation);
        } else {
            // When the community is the all_part string, the city name is returned in its place.
            if ((WEApplication.getInstance().getResources().getString(R.string.all_part).equals(communityName))) {
                return cityName;
            } else {
                return communityName;
            }

        }
    }

    /**
     * 拼接名字时候如果两个相等则只有一个，返回线上
     */
    public static String getTransitionName2(String cityName, String communityName) {
        if (TextUtils.isEmpty(cityName) || TextUtils.isEmpty(communityName)) {
            // Unlike getTransitionName, the fallback here is a fixed literal rather than a string
            // resource, so it does not change with the app language.
            return "线上";
        } else {
            if (cityName.equals(communityName)) {
                return "线上";
            }
        }
        if ((WEApplication.getInstance().getResources().getString(R.string.all_part).equals(communityName)))
            return cityName;
        else return communityName;
    }
}
