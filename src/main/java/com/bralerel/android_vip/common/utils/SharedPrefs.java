/*
 * Stores and reads user profile fields, app settings and permission flags in Android
 * SharedPreferences, exposing them as static helpers that call getInstance with a file name and
 * then the instance get or set methods. Getters supply a default when a key is missing, and
 * several user getters fall back to the locally saved location when the user value is zero or
 * empty. Setters return the instance so calls can chain, and each setter applies its own edit. One
 * stored index, base_url_key, chooses the API host, the app host and the environment label
 * together.
 */
package com.bralerel.android_vip.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.util.LanguageType;
import com.bralerel.android_vip.main.model.entity.LocationBean;
import com.bralerel.android_vip.user.model.entity.UserBean;

/**
 * 应用配置及用户信息存储类
 */
public class SharedPrefs {

    /**
     * The preferences file this wrapper reads and writes, fixed when the wrapper is constructed.
     */
    private SharedPreferences prefs;
    /**
     * Holds the wrapper made by the latest getInstance call; each call replaces it, so no file
     * choice carries over from one call to the next.
     */
    private static SharedPrefs instance;

    private SharedPrefs(Context context, String fileName) {
        // A null or empty file name opens "setting_sp", and MODE_PRIVATE keeps the file to this
        // app.
        prefs = context.getSharedPreferences(TextUtils.isEmpty(fileName) ? "setting_sp" : fileName, Context.MODE_PRIVATE);
    }

    /**获取性别*/
    public static String getGender() {
        // User profile fields live in "bralerel_vip_sp". App-wide settings live in "setting_sp".
        // Permission flags live in "krpermission_sp".
        return getInstance(WEApplication.getInstance(),"bralerel_vip_sp").getString2("gender","");
    }

    /**获取标语*/
    public static String getSlogan() {
        return getInstance(WEApplication.getInstance(),"bralerel_vip_sp").getString2("slogan","");
    }

    /**获取邮箱*/
    public static String getEmail() {
        return getInstance(WEApplication.getInstance(),"bralerel_vip_sp").getString2("email","");
    }

    /**获取联系电话*/
    public static String getLinkPhone() {
        return getInstance(WEApplication.getInstance(),"bralerel_vip_sp").getString2("link_phone","");
    }

    /**获取生日*/
    public static String getBirthday() {
        return getInstance(WEApplication.getInstance(),"bralerel_vip_sp").getString2("birthday","");
    }

    /**获取社区列表*/
    public static String getCommunityList(){
        return getInstance(WEApplication.getInstance(),"setting_sp").getString2("Community_list","");
    }

    /**获取APP下载地址*/
    public static String getAppDownloadUrl() {
        return getInstance(WEApplication.getInstance(),"setting_sp").getString2("bralerelAppDownUrl","https://a.app.qq.com/o/simple.jsp?pkgname=com.bralerel.android_vip");
    }

    public static String getQaUrl(){
        return getInstance(WEApplication.getInstance(),"setting_sp").getString2("bralerelQaUrl","https://www.wjx.cn/jq/101988545.aspx");
    }

    public static String getPointsRechargeAgreement(){
        return getInstance(WEApplication.getInstance(),"setting_sp").getString2("pointsRechargeAgreement","");
    }

    public static String getRecommendUrl() {
        // The phone query is added only when a recommend URL is stored, so an unset value stays
        // empty; with "u" stored and phone "p" the result is "u?phone=p".
        String recommendUrl = getInstance(WEApplication.getInstance(),"setting_sp").getString2("recommendUrl","");
        if(!TextUtils.isEmpty(recommendUrl)){
            recommendUrl = recommendUrl+"?phone="+getPhone();
        }
        return recommendUrl;
    }

    public static String getCityTag() {
        return getInstance(WEApplication.getInstance(),"bralerel_vip_sp").getString2("USER_CITY_TAG","");
    }

    public static String getCompanyTag() {
        return getInstance(WEApplication.getInstance(),"bralerel_vip_sp").getString2("USER_COMPAHY_TAG","");
    }

    public static String getCommunityTag() {
        return getInstance(WEApplication.getInstance(),"bralerel_vip_sp").getString2("USER_COMMNUTY_Tag","");
    }

    public static String getLeaderTag() {
        return getInstance(WEApplication.getInstance(),"bralerel_vip_sp").getString2("USER_LEADER_TAG","");
    }

    public static String getGenderTag() {
        return getInstance(WEApplication.getInstance(),"bralerel_vip_sp").getString2("USER_Gender_Tag","");
    }

    public static String getTags(){
        // The result always has five comma-separated parts in city, company, community, leader and
        // gender order, so with nothing saved it is ",,,,"; the values come from saveUserTags.
        StringBuffer tags = new StringBuffer();
        tags.append(getCityTag());
        tags.append(",");
        tags.append(getCompanyTag());
        tags.append(",");
        tags.append(getCommunityTag());
        tags.append(",");
        tags.append(getLeaderTag());
        tags.append(",");
        tags.append(getGenderTag());
        return tags.toString();
    }

    public static String getUserType() {
        // "NORMAL" is returned when no user type was saved.
        return getInstance(WEApplication.getInstance(),"bralerel_vip_sp").getString2("user_type","NORMAL");
    }

    public static int getWelfareCityId() {
        return getInstance(WEApplication.getInstance(),"bralerel_vip_sp").getInt("welfare_cityid_key",0);
    }

    public static String getWelfareCityName() {
        // The default is the app's R.string.gpsing text, which is returned until
        // setWelfareCityName stores a name.
        return getInstance(WEApplication.getInstance(),"bralerel_vip_sp").getString2("welfare_cityname_key",WEApplication.getInstance().getString(R.string.gpsing));
    }

    public static int getLocalCityId() {
        return getInstance(WEApplication.getInstance(),"setting_sp").getInt("local_cityId",0);
    }

    public static String getLocalCityName() {
        // When no location was saved, the R.string.location_failure text is returned;
        // getUserCityName passes that text through when the user file has no city name.
        return getInstance(WEApplication.getInstance(),"setting_sp").getString2("local_cityName",WEApplication.getInstance().getString(R.string.location_failure));
    }

    public static int getLocalCommunityId() {
        return getInstance(WEApplication.getInstance(),"setting_sp").getInt("local_communityId",0);
    }

    public static String getLocalCommunityName() {
        return getInstance(WEApplication.getInstance(),"setting_sp").getString2("local_communityName",WEApplication.getInstance().getString(R.string.location_failure));
    }

    public static String getAreaCode() {
        // Returns "86" when no area code was saved.
        return getInstance(WEApplication.getInstance(),"bralerel_vip_sp").getString2("areaCode","86");
    }

    public static String getUnionid() {
        return getInstance(WEApplication.getInstance(),"bralerel_vip_sp").getString2("unionid","");
    }
    public static String getWechatNick() {
        return getInstance(WEApplication.getInstance(),"bralerel_vip_sp").getString2("wechatNick","");
    }

    /**
     * 获取环境配置
     */
    public static int getBaseUrlKey(Context context) {
        // 0 is also the value used when nothing was set; getApiUrl, getBaseUrl and getEnvName all
        // switch on this number.
        return getInstance(context,"setting_sp").getInt("base_url_key", 0);

    }

    public static synchronized SharedPrefs getInstance(Context context,String file) {
        // A new wrapper is built on every call, always from the application context so no activity
        // is held; synchronized guards only this assignment.
        instance = new SharedPrefs(context.getApplicationContext(),file);
        return instance;
    }

    /**
     * 保存环境配置
     */
    public static void setBaseUrlKey(int index) {
        // Nothing here caches the URLs, so getApiUrl, getBaseUrl and getEnvName pick up the new
        // index on their next call.
        getInstance(WEApplication.getInstance(), "setting_sp").setInt("base_url_key", index);
    }

    /**
     *  保存本地定位
     */
    public static void saveLocation(LocationBean bean){
        // Writes to "setting_sp" under local_ keys, separate from the user_ keys that saveUser
        // writes to the user profile file; the user getters read user_ first and fall back to
        // these.
        getInstance(WEApplication.getInstance(),"setting_sp")
                .setInt("local_cityId",bean.getCityId())
                .setString("local_cityName",bean.getCityName())
                .setInt("local_communityId",bean.getCommunityId())
                .setString("local_communityName",bean.getCommunityName())
        ;
    }

    /**
     * 保存用户城市及社区
     */

    public static void saveUser(UserBean bean) {
        // Each chained setter applies its own edit, so the four keys are written one by one rather
        // than as a single transaction.
        getInstance(WEApplication.getInstance(),"bralerel_vip_sp")
                .setInt("user_cityId",bean.getCityId())
                .setString("user_cityName",bean.getCityName())
                .setInt("user_communityId",bean.getCommunityId())
                .setString("user_communityName",bean.getCommunityName())
        ;
    }

    /**
     * 悬浮窗开关
     */
    public static void setFloatSwitch(boolean isOpen) {
        getInstance(WEApplication.getInstance(), "setting_sp").setBoolean("sp_float_switch_key", isOpen);
    }

    public static boolean isFloatSwitchOn(Context context) {
        // Off by default until setFloatSwitch stores a value.
        return getInstance(context,"setting_sp").getBoolean("sp_float_switch_key", false);
    }

    public static SharedPrefs setFinalRule(boolean access){
      // Returns the wrapper so more setters can be chained on "setting_sp".
      return getInstance(WEApplication.getInstance(),"setting_sp")
              .setBoolean("FINAL_RULE",access);
    }

    public static boolean isFinalRule() {
        return getInstance(WEApplication.getInstance(),"setting_sp")
            .getBoolean("FINAL_RULE",false);
    }

    /**获取当前app版本号*/
    public static String getAppVersion() {
        return getInstance(WEApplication.getInstance(),"setting_sp").getString2("app_version","");
    }

    /**获取用户支付习惯*/
    public static String getPayHabit() {
        return getInstance(WEApplication.getInstance(),"bralerel_vip_sp").getString2("pay_habit","0");
    }

    public static String getDefaultLanguageTag(){
        // Returns "def" when setAppLanguage was never called.
        return getInstance(WEApplication.getInstance(), "setting_sp").getString2("app_language", "def");
    }

    public static String getLanguageName(){
        String language = "";
        // Compares each LanguageType value with the stored tag. If neither matches, the method
        // returns "def" itself.
        if(LanguageType.CHINESE.getValue().equals(getDefaultLanguageTag())){
            language = "简体中文";
        }else if(LanguageType.ENGLISH.getValue().equals(getDefaultLanguageTag())){
            language = "English";
        }else{
            language = "def";
        }
        return language;
    }

    public static boolean isUserFirstChat() {
        return getInstance(WEApplication.getInstance(),"bralerel_vip_sp").getBoolean("user_first_chate",false);
    }

    /**
     * 灰度控制
     */
    public static boolean isGraySwitch() {
        return getInstance(WEApplication.getInstance(),"setting_sp").getBoolean("gray_switch",false);
    }

    /**
     * 积分充值灰度
     */
    public static boolean isShowPointsRecharge() {
        return getInstance(WEApplication.getInstance(),"setting_sp").getBoolean("show_pointsrecharge",false);
    }

    public static void setChatTriggered(boolean triggered){
        setUserFirstChat(triggered);
    }

    public static SharedPrefs setUserFirstChat(boolean isFirstChat){
        // This is the key that isUserFirstChat reads, and setChatTriggered only forwards its
        // argument here.
        return getInstance(WEApplication.getInstance(),"bralerel_vip_sp").setBoolean("user_first_chate",isFirstChat);

    }

    /**获取access token*/
    public static String getAccessToken() {
        // Strips every "accessToken=" and keeps the text before the first ';', so
        // "accessToken=abc;Path=/" gives "abc"; an unset token gives "".
        String token = getInstance(WEApplication.getInstance(),"bralerel_vip_sp").getString2("accessToken","").replace("accessToken=","");
        String [] splitStr = token.split(";");
        return splitStr != null && splitStr.length >= 1 ? splitStr[0] : token;
    }
    
    public static String getApiUrl(Context context) {
        // The system property api.base.url, when set, points the app at that server instead.
        if (!TextUtils.isEmpty(System.getProperty("api.base.url"))) {
            return System.getProperty("api.base.url");
        }
        String baseUrl;
        // Indexes 1 to 3 pick the other hosts; any other value uses the same host as case 0.
        switch (getBaseUrlKey(context)) {
            case 0:
                baseUrl = "https://i.coworkhub.example/";
            break;
            case 1:
                baseUrl = "http://i-sim.coworkhub.example/";
            break;
            case 2:
                baseUrl = "http://test-callback.coworkhub.example/test07/";
            break;
            case 3:
                baseUrl = "http://test-callback.coworkhub.example/test08/";
            break;
            default:
                baseUrl = "https://i.coworkhub.example/";
            break;
        }
        return baseUrl;
    }
    
    /**获取app服务地址*/
    public static String getBaseUrl() {
        // This is the same property override as in getApiUrl, so when it is set both methods
        // return that one value.
        if (!TextUtils.isEmpty(System.getProperty("api.base.url"))) {
            return System.getProperty("api.base.url");
        }
        String baseUrl;
        // Reads the index through the application context rather than a caller's context; unknown
        // indexes use the case 0 host.
        switch (getBaseUrlKey(WEApplication.getInstance())) {
            case 0:
                baseUrl = "https://app.coworkhub.example/";
                break;
            case 1:
                baseUrl = "http://app.coworkhub.example/";
                break;
            case 2:
                baseUrl = "http://app.coworkhub.example/";
                break;
            case 3:
                baseUrl = "http://app.coworkhub.example/";
                break;
            default:
                baseUrl = "https://app.coworkhub.example/";
                break;
        }
        return baseUrl;
    }

    /**获取环境名字*/
    public static String getEnvName(Context context) {
        String baseUrl;
        // The labels follow the same index order as getApiUrl, so a key of 2 gives the label for
        // the host chosen by case 2 there.
        switch (getBaseUrlKey(context)) {
            case 0:
                baseUrl = "正式环境";
                break;
            case 1:
                baseUrl = "预上线";
                break;
            case 2:
                baseUrl = "07-环境";
                break;
            case 3:
                baseUrl = "08-环境";
                break;
            default:
                baseUrl = "正式环境";
                break;
        }
        return baseUrl;
    }
    
    //保存福利地区ID
    public static void setWelfareCityId(int cityId) {
    	// Read back by getWelfareCityId, which returns 0 until this is called.
    	getInstance(WEApplication.getInstance(),"bralerel_vip_sp").setInt("welfare_cityid_key",cityId);
    }

    //保存福利地区名字
    public static void setWelfareCityName(String cityName) {
    	getInstance(WEApplication.getInstance(),"bralerel_vip_sp").setString("welfare_cityname_key",cityName);
    }
    
    //用户保存更多 标签使用
    public static void saveUserTags(UserBean bean) {
    	 // Each tag joins a fixed prefix with the bean value, so cityId 12 is stored as "city12";
    	 // getTags joins the five values back together.
    	 getInstance(WEApplication.getInstance(),"bralerel_vip_sp")
         .setString("USER_CITY_TAG","city"+bean.getCityId())
         .setString("USER_COMMNUTY_Tag","community"+bean.getCommunityId())
         .setString("USER_COMPAHY_TAG","company"+bean.getCompanyId())
         .setString("USER_LEADER_TAG","leader"+bean.getLeader())
         .setString("USER_Gender_Tag","gender"+bean.getGender())
         ;
    }

    /**保存加密后的用户id*/
    public static void setIdEncrypt(String value) {
         getInstance(WEApplication.getInstance(),"bralerel_vip_sp").setString("id_encrypt",value);
    }

    public static String getIdEncrypt() {
        return getInstance(WEApplication.getInstance(),"bralerel_vip_sp").getString2("id_encrypt","");
    }

    //返回登录用户
    public static int getId() {
        return getInstance(WEApplication.getInstance(),"bralerel_vip_sp").getInt("id", 0);
    }

    //bind card status
    public static int getBindCard() {
        return getInstance(WEApplication.getInstance(),"bralerel_vip_sp").getInt("bind_card",0);
    }

    //返回用户头像
    public static String getAvatar() {
        // Reads the "avater" key, which must stay spelled as saveUserDetail and saveUserProfile
        // write it.
        return getInstance(WEApplication.getInstance(),"bralerel_vip_sp").getString2("avater","");
    }

    //获取等级
    public static int getCurrLevel() {
        return getInstance(WEApplication.getInstance(),"bralerel_vip_sp").getInt("currLevel", 0);
    }

    //获取当前分数
    public static int getCurrScore() {
        return getInstance(WEApplication.getInstance(),"bralerel_vip_sp").getInt("currScore", 0);
    }

    //返回用户积分
    public static int getPoints() {
        return getInstance(WEApplication.getInstance(), "bralerel_vip_sp").getInt("points", 0);
    }

    //返回用户电话
    public static String getPhone() {
        return getInstance(WEApplication.getInstance(),"bralerel_vip_sp").getString2("phone","");
    }

    //返回用户昵称
    public static String getNick() {
        return getInstance(WEApplication.getInstance(),"bralerel_vip_sp").getString2("nick", "");
    }

    public static String getName2() {
        // getName and getUserName both return this value.
        return getInstance(WEApplication.getInstance(),"bralerel_vip_sp").getString2("name", "");
    }

    public static String getName() {
        return getName2();
    }

    public static String getUserName() {
        return getName2();
    }

    public static String getNickname() {
        return getNick();
    }

    public static int getUid() {
        // getUid, getUserId and getMemberId all return the same stored "id", which is 0 when no
        // user was saved.
        return getId();
    }

    public static int getUserId() {
        return getId();
    }

    public static int getMemberId() {
        return getId();
    }

    /** The user's community. */
    public static int getCmtId() {
        // Takes on the fallback of getUserCommunityId, so it returns the local community id when
        // the user one is 0.
        return getUserCommunityId();
    }

    /** The company the user's team is registered under. */
    public static String getCustomerName() {
        // Returns the stored "companyName", or "" when none was saved.
        return getCompanyName();
    }

    /** The level whose level-up record is cleaned once shown. */
    public static int getLevelRecordId() {
        // Returns the stored "currLevel", or 0 when none was saved.
        return getCurrLevel();
    }

    //返回用户是否为团队创始人
    public static int getIsLeader() {
        return getInstance(WEApplication.getInstance(),"bralerel_vip_sp").getInt("isLeader", 0);
    }

    //返回用户团队名字
    public static String getTeamName() {
        return getInstance(WEApplication.getInstance(),"bralerel_vip_sp").getString2("teamName", "");
    }

    //返回用户团队id
    public static int getTeamId() {
        return getInstance(WEApplication.getInstance(),"bralerel_vip_sp").getInt("teamId", 0);
    }

    //返回用户认证公司id
    public static int getCompanyId() {
        return getInstance(WEApplication.getInstance(),"bralerel_vip_sp").getInt("companyId", 0);
    }


    //返回用户认证公司名字
    public static String getCompanyName() {
        return getInstance(WEApplication.getInstance(),"bralerel_vip_sp").getString2("companyName", "");
    }

    /**返回公司验证状态*/
    public static int getCompanyValid() {
        return getInstance(WEApplication.getInstance(),"bralerel_vip_sp").getInt("companyValid", 0);
    }

    public static int getUserCityId() {
        int  cityId = getInstance(WEApplication.getInstance(),"bralerel_vip_sp").getInt("user_cityId", 0);
        // Zero means no user city was saved, so the locally saved city id is used instead; that
        // value also defaults to 0.
        if(cityId == 0){
             cityId = SharedPrefs.getLocalCityId();
        }
        return cityId;
    }

    public static String getUserCityName() {
        String cityName = getInstance(WEApplication.getInstance(),"bralerel_vip_sp").getString2("user_cityName", "");
        // An empty or missing name falls back to getLocalCityName, whose own default is the
        // location_failure text.
        if(TextUtils.isEmpty(cityName)){
            cityName = SharedPrefs.getLocalCityName();
        }
        return cityName;
    }

    //返回用户小区id
    public static int getUserCommunityId() {
        int communityId =getInstance(WEApplication.getInstance(),"bralerel_vip_sp").getInt("user_communityId", 0);
        // Same fallback as the city: a user community id of 0 is replaced by the local one saved
        // by saveLocation.
        if(communityId == 0){
            communityId = SharedPrefs.getLocalCommunityId();
        }
        return communityId;
    }

    //返回用户小区名字
    public static String getUserCommunityName() {
        String communityName = getInstance(WEApplication.getInstance(),"bralerel_vip_sp").getString2("user_communityName", "");
        if(TextUtils.isEmpty(communityName)){
            communityName = SharedPrefs.getLocalCommunityName();
        }
        return communityName;
    }

    /**        保存纬度         */
    public static void setLatitude(String latitude) { getInstance(WEApplication.getInstance(),"bralerel_vip_sp").setString("Latitude", latitude); }

    /**
     * Coordinates are stored as strings, and "0" is returned when none was saved.
     */
    public static String getLatitude() { return getInstance(WEApplication.getInstance(),"bralerel_vip_sp").getString2("Latitude", "0"); }

    /**        保存经度         */
    public static void setLongitude(String Longitude) { getInstance(WEApplication.getInstance(),"bralerel_vip_sp").setString("Longitude", Longitude); }

    public static String getLongitude() { return getInstance(WEApplication.getInstance(),"bralerel_vip_sp").getString2("Longitude", "0"); }

    /**个人信息保存*/
    public static void saveUserDetail(UserBean bean) {
        // Writes the full profile to the user profile file key by key; under SharedPreferences
        // rules, a null string from the bean removes that key, so its getter then returns its
        // default.
        getInstance(WEApplication.getInstance(), "bralerel_vip_sp")

                .setString("teamLogo", bean.getTeamLogo())
                .setString("teamName", bean.getTeamName())
                .setInt("currLevel", bean.getCurrLevel())
                .setInt("currScore", bean.getCurrScore())
                .setInt("bind_card", bean.getBindCard())
                .setInt("hide", bean.getHide())
                .setInt("teamId", bean.getTeamId())
                .setInt("user_alreadydone", bean.getAlreadyDone())
                .setInt("companyId", bean.getCompanyId())
                .setString("companyName", bean.getCompanyName())
                .setInt("user_cityId", bean.getCityId())
                .setString("user_cityName", bean.getCityName())
                .setInt("user_communityId", bean.getCommunityId())
                .setString("user_communityName", bean.getCommunityName())
                .setInt("isLeader", bean.getLeader())
                .setInt("id", bean.getId())
                .setString("name", bean.getName())
                .setString("phone", bean.getPhone())
                .setString("avater", bean.getAvatar())
                .setString("job", bean.getJob())
                .setString("slogan", bean.getSlogan())
                .setInt("companyValid", bean.getCompanyValid())
                .setString("nick", bean.getNick())
                .setString("industryName", bean.getIndustry() != null ? bean.getIndustry().getName() : "")
                .setString("gender", bean.getGender())
                .setString("link_phone", bean.getLinkPhone())
                .setString("email", bean.getEmail())
                .setString("birthday", bean.getBirthday())
                .setString("unionid", bean.getUnionid())
                .setString("wechatNick", bean.getWechatNick())
                .setString("user_type", bean.getUserType())
                .setString("areaCode",bean.getAreaCode())
        ;
    }

    public static void saveUserProfile(UserBean bean) {
        // Makes the same writes as saveUserDetail except user_cityId, user_cityName and job, so
        // those keys keep their earlier values.
        getInstance(WEApplication.getInstance(), "bralerel_vip_sp")

                .setString("teamLogo", bean.getTeamLogo())
                .setString("teamName", bean.getTeamName())
                .setInt("currLevel", bean.getCurrLevel())
                .setInt("currScore", bean.getCurrScore())
                .setInt("bind_card", bean.getBindCard())
                .setInt("hide", bean.getHide())
                .setInt("teamId", bean.getTeamId())
                .setInt("user_alreadydone", bean.getAlreadyDone())
                .setInt("companyId", bean.getCompanyId())
                .setString("companyName", bean.getCompanyName())
                .setInt("user_communityId", bean.getCommunityId())
                .setString("user_communityName", bean.getCommunityName())
                .setInt("isLeader", bean.getLeader())
                .setInt("id", bean.getId())
                .setString("phone", bean.getPhone())
                .setString("avater", bean.getAvatar())
                .setString("slogan", bean.getSlogan())
                .setInt("companyValid", bean.getCompanyValid())
                .setString("nick", bean.getNick())
                .setString("name", bean.getName())
                .setString("industryName", bean.getIndustry() != null ? bean.getIndustry().getName() : "")
                .setString("gender", bean.getGender())
                .setString("link_phone", bean.getLinkPhone())
                .setString("email", bean.getEmail())
                .setString("birthday", bean.getBirthday())
                .setString("unionid", bean.getUnionid())
                .setString("wechatNick", bean.getWechatNick())
                .setString("user_type", bean.getUserType())
                .setString("areaCode",bean.getAreaCode())
        ;
    }

    /*
     * 是否拥有指定权限或超级权限
     */
    public static boolean hasPermission(String type){
        // True when the given permission key or the "SuperBase" key is true in "krpermission_sp";
        // each check opens the file through a fresh wrapper.
        return getInstance(WEApplication.getInstance(),"krpermission_sp").getBoolean(type,false) || getInstance(WEApplication.getInstance(),"krpermission_sp").getBoolean("SuperBase",false);
    }

    /*返回是否为团队创始人*/
    public static boolean isLeader(){
        // Only the value 1 counts as leader, while getIsLeader returns the raw number.
        return getInstance(WEApplication.getInstance(),"bralerel_vip_sp").getInt("isLeader", 0) == 1;
    }

    public static void setAppLanguage(String language){
      getInstance(WEApplication.getInstance(), "setting_sp").setString("app_language",language);
    }

    /**设置app 版本号*/
    public static void setAppVersion(String version){
        getInstance(WEApplication.getInstance(), "setting_sp").setString("app_version",version);
    }
    public static void setPayHabit(String payHabitTag){
        getInstance(WEApplication.getInstance(), "bralerel_vip_sp").setString("pay_habit",payHabitTag);
    }

    public static void setAlreadyDone(int alreadyDone){
        getInstance(WEApplication.getInstance(), "bralerel_vip_sp").setInt("user_alreadydone",alreadyDone);
    }

    public static void setWechatNick(String wechatNick){
        getInstance(WEApplication.getInstance(), "bralerel_vip_sp").setString("wechatNick",wechatNick);
    }

    public static void setUnionid(String unionid){
        getInstance(WEApplication.getInstance(), "bralerel_vip_sp").setString("unionid",unionid);
    }

    public static void setBindCard(int bindCard){
        getInstance(WEApplication.getInstance(), "bralerel_vip_sp").setInt("bind_card",bindCard);
    }


    public long getLong(String key, Long value) {
        return prefs.getLong(key, value);
    }

    public SharedPrefs setInt(String key, int value) {
        // apply() updates the in-memory values at once and writes the file in the background, so a
        // read right after this sees the new value.
        prefs.edit().putInt(key, value).apply();
        return this;
    }

    public SharedPrefs setLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
        return this;
    }

    public SharedPrefs setString(String key, String value) {
        prefs.edit().putString(key, value).apply();
        return this;
    }
    
    public SharedPrefs setBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
        return this;
    }

    public void clear() {
        clear2();
    }

    public void clear2() {
        // commit() writes synchronously and empties only this wrapper's file; the other preference
        // files are left as they are.
        prefs.edit().clear().commit();
    }

    public void remove(String key) {
        // Returns without opening an editor when the key is absent.
        if (!contains(key))
            return;

        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.apply();
    }

    public int getInt(String key, int value) {
        return prefs.getInt(key, value);
    }
    
    public Boolean getBoolean(String key, boolean value) {
        // Returns the primitive preference value boxed as a Boolean.
        return prefs.getBoolean(key, value);
    }

    public String getString2(String key, String value) {
        return prefs.getString(key, value);
    }

    public String getString(String key, String value) {
        return getString2(key, value);
    }

    /**
     * The overload is chosen by the type of the default: get(k, 0) reads an int, get(k, "") a
     * string and get(k, false) a boolean.
     */
    public int get(String key, int value) {
        return getInt(key, value);
    }

    public String get(String key, String value) {
        return getString2(key, value);
    }

    public boolean get(String key, boolean value) {
        return getBoolean(key, value);
    }

    public SharedPrefs put(String key, int value) {
        // Like setInt, this returns the wrapper so calls can chain.
        return setInt(key, value);
    }

    public SharedPrefs put(String key, boolean value) {
        return setBoolean(key, value);
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }



}
