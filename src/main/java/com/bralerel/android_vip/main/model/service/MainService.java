/*
 * Declares the Retrofit endpoints used by the main area of the app. They cover permissions, home
 * info with recommended activities, welfare and banners, update checks, red-dot counts and level
 * data, and member cards. They also cover login by SMS code or WeChat binding, click statistics,
 * visitor invitations with their receive, cancel and send-out steps, configuration, location, and
 * door or device unlocking. Retrofit builds the implementation, and each call becomes an HTTP
 * request when its RxJava Observable is subscribed. Most methods wrap their payload in a BaseJson
 * envelope; getH5Path alone is parsed straight into its own type. Arguments go out through @Query
 * for GET and through @Field in a form body for POSTs marked @FormUrlEncoded, while openDoor and
 * openDoor2 take their whole target URL from the caller.
 */
package com.bralerel.android_vip.main.model.service;

import com.bralerel.android_vip.common.api.BaseJson;
import com.bralerel.android_vip.company.model.entity.WelfareDetailBean;
import com.bralerel.android_vip.company.model.entity.WelfareHomeBean;
import com.bralerel.android_vip.main.model.entity.ActivityInfoBean;
import com.bralerel.android_vip.main.model.entity.CityLocationBean;
import com.bralerel.android_vip.main.model.entity.CommunityDetailBean;
import com.bralerel.android_vip.main.model.entity.ConfigBean;
import com.bralerel.android_vip.main.model.entity.CouponLayoutBean;
import com.bralerel.android_vip.main.model.entity.H5Paths;
import com.bralerel.android_vip.main.model.entity.InviteVisitorDetailBean;
import com.bralerel.android_vip.main.model.entity.LocationBean;
import com.bralerel.android_vip.main.model.entity.LoginBean;
import com.bralerel.android_vip.main.model.entity.MainBannerBean;
import com.bralerel.android_vip.main.model.entity.MainNewBean;
import com.bralerel.android_vip.main.model.entity.PermissionBean;
import com.bralerel.android_vip.main.model.entity.PrintPasswordBean;
import com.bralerel.android_vip.main.model.entity.RedCount;
import com.bralerel.android_vip.main.model.entity.RedDotLevelData;
import com.bralerel.android_vip.main.model.entity.UpdateApkBean;
import com.bralerel.android_vip.main.model.entity.VisitorBean;
import com.bralerel.android_vip.main.model.entity.VisitorPrepareBean;
import com.bralerel.android_vip.main.model.entity.VisitorStatusBean;
import com.bralerel.android_vip.main.model.entity.YddAcctBean;
import com.bralerel.android_vip.member.model.entity.KrStoryListBean;
import com.bralerel.android_vip.user.model.entity.MemberInfoBean;
import com.bralerel.android_vip.user.model.entity.VipBeanData;
import com.bralerel.android_vip.user.model.entity.VipBeanData2;
import com.bralerel.android_vip.user.model.entity.WXUserInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Several methods send values the caller has already formatted as plain strings, such as the start
 * and end times and visitorListStr in postInviteVisitorData, so their format is fixed by the
 * caller and not here. A null String is dropped from the request, while every int, including a 0
 * for teamId or customerId, is always sent. getPrepareList repeats the path and payload type of
 * the same-named method in CommunityService.
 */
public interface MainService {
    /**
     * Takes no arguments, so the request is a bare GET on the path, and the PermissionBean payload
     * is read out of the BaseJson envelope.
     */
    @GET("api/gateway/mobile/user/permission/list")
    Observable<BaseJson<PermissionBean>> getPermission();

    /**
     * 首页信息：服务图标、待办和签到
     */
    @GET("api/gateway/mobile/community/v1/home/info")
    Observable<BaseJson<MainNewBean>> getMainNew(@Query("communityId") int communityId);

    /**
     * 获取活动推荐列表
     */
    @GET("api/gateway/mobile/community/v1/home/activity/recommend")
    Observable<BaseJson<List<ActivityInfoBean>>> getMainEvent(@Query("cityId") int cityId,
        @Query("communityId") int communityId);

    /**
     * 获取福利推荐列表
     */
    @GET("api/gateway/mobile/community/v1/home/welfare/recommend")
    Observable<BaseJson<List<WelfareDetailBean>>> getMainWelfare(@Query("cityId") int cityId,
        @Query("communityId") int communityId);

    /**
     * 检查更新
     */
    @GET("api/gateway/mobile/common/check-update")
    Observable<BaseJson<UpdateApkBean>> checkUpdate(@Query("ignore") String ignore);

    /**
     * 打印打卡机密码
     */
    @GET("api/gateway/mobile/print/password")
    Observable<BaseJson<PrintPasswordBean>> getPrintPassword();

    /**
     * 底部导航红点
     */
    @GET("api/gateway/mobile/account/user/dots")
    Observable<BaseJson<RedCount>> getRedCount();

    /**
     * Shares the user/level/level-data path prefix with postLevelDataClean, which posts a
     * currLevel value to a sibling path. This call sends no parameters and reads the result as
     * RedDotLevelData.
     */
    @GET("api/gateway/mobile/user/level/level-data")
    Observable<BaseJson<RedDotLevelData>> getLevelData();

    /**
     * 分页获取所有 vip 福利
     */
    @GET("api/gateway/mobile/community/v1/home/welfare/page")
    Observable<BaseJson<WelfareHomeBean>> getWelfareList(@Query("cityId") int cityId,
        @Query("communityId") int communityId, @Query("couponType") String couponType,
        @Query("latitude") String latitude, @Query("longitude") String longitude,
        @Query("sortType") int sortType, @Query("tagId") int tagId,
        @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 申请部分接口 拜访人 拜访事由, 登录后的定位城市接口
     */
    @GET("api/gateway/mobile/boardroom/list-param-data")
    Observable<BaseJson<CityLocationBean>> getPrepareList();

    /**
     * 获取二维码图片上账号信息
     */
    @GET("api/gateway/mobile/member/profile")
    Observable<BaseJson<MemberInfoBean>> getEditUserData();

    /**
     * 根据uid获取编码
     */
    @GET("api/gateway/mobile/des-util/encry")
    Observable<BaseJson<String>> getEncry(@Query("uid") int uid);

    /**
     * 社群详情
     */
    @GET("api/gateway/mobile/community/detail")
    Observable<BaseJson<CommunityDetailBean>> getCommunityDetail(@Query("cmtId") int cmtId);

    /**
     * 获取封面
     */
    @GET("api/gateway/mobile/member/v1/thumbnail")
    Observable<BaseJson<CouponLayoutBean>> getThumbnail();

    /**
     * banner
     */
    @GET("api/gateway/mobile/community/v1/home/rotational/banner/new")
    Observable<BaseJson<MainBannerBean>> getBanner(@Query("cityId") int cityId);

    /**
     * 获取我的会员卡信息
     */
    @GET("api/gateway/mobile/card/list")
    Observable<BaseJson<VipBeanData>> getMyMemberVipCardList();


    /**
     * 解绑会员卡
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/card/unbind")
    Observable<BaseJson<Object>> unBindMembershipCard(@Field("cardId") int cardId);


    /**
     * 绑定会员卡
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/card/bind")
    Observable<BaseJson<VipBeanData2>> editMembershipCard(
         @Field("outerCode") String cardNumber);

    /**
     * krStory 列表
     */
    @GET("api/gateway/mobile/community/v1/kr-dynamic")
    Observable<BaseJson<KrStoryListBean>> getKrDynamic(@Query("page") int page,
        @Query("pageSize") int pageSize
        );

    /**
     * 获取短信验证码
     */
    @GET("api/gateway/mobile/common/get-verify-code")
    Observable<BaseJson<Object>> getVerifyCode(@Query("areaCode") String areaCode,
            @Query("phone") String phone);

    /**
     * 微信登陆绑定手机号
     */
    @GET("api/gateway/mobile/common/wechat/bind/check")
    Observable<BaseJson<WXUserInfo>> getWxUserInfor(@Query("wxCode") String wxCode);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/common/login")
    Observable<BaseJson<LoginBean>> login(@Field("code") String code,
            @Field("phone") String phone,
            @Field("areaCode") String areaCode);

    /**
     * 微信登陆绑定手机号
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/common/wechat/bind")
    Observable<BaseJson<LoginBean>> loginBinWx(@Field("smsCode") String smsCode,
            @Field("phone") String phone,
            @Field("unionid") String unionid,
            @Field("areaCode") String areaCode);

    /**
     * 授权人扫码后,确认登录
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/common/op/scan/login")
            Observable<BaseJson<Object>> scanOpLogin(@Field("ssoToken") String ssoToken);

    /**
     * 点击数统计
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/common/statistics/hits")
    Observable<BaseJson<Object>> statisticsHits(@Field("hitType") String hitType,
            @Field("targetId") int targetId);

    /**
     * Posts currLevel as the only form field, so a call with 3 sends the body currLevel=3. Because
     * it is a primitive int it is always present and cannot be sent empty. The payload is untyped
     * Object, so only the BaseJson envelope means anything to callers.
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/user/level/level-data-clean")
    Observable<BaseJson<Object>> postLevelDataClean(@Field("currLevel")int currLevel );
    /**
     * 获取邀请访客详情
     */
    @GET("api/gateway/mobile/visitor/detail")
    Observable<BaseJson<InviteVisitorDetailBean>> getInviteVisitorInfoDetail(@Query("id") int id);
    /**
     * 社区配置读取
     */
    @GET("api/gateway/mobile/common/config")
    Observable<BaseJson<ConfigBean>> getConfig();

    /**
     * 发身份完成任务
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/user/level/task/trigger")
    Observable<BaseJson<Object>>  postChatTrigger(@Field("taskCode")String taskCode );

    /**
     * 获取定位信息
     */
    @GET("api/gateway/mobile/common/community/location")
    Observable<BaseJson<LocationBean>> getLocationLogout(@Query("latitude") String latitude,
        @Query("longitude") String longitude);

    /**
     * 邀请访客入场
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/visitor/invitation")
    Observable<BaseJson<VisitorBean>> postInviteVisitorData(@Field("communityId")int communityId,
        @Field("endTime") String endTime,
        @Field("entranceType") String entranceType,
        @Field("floor")String floor,
        @Field("invitationReason") String invitationReason,
        @Field("invitationType") String invitationType,
        @Field("invitorName")String invitorName,
        @Field("invitorPhone")String invitorPhone,
        @Field("startTime")String startTime,
        @Field("visitorListStr")String visitorListStr,
        @Field("teamId")int teamId,
            @Field("uid")int uid,
            @Field("customerId")int customerId);

    /**
     * 访客接待到访
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/visitor/receive-in")
    Observable<BaseJson<VisitorStatusBean>> receiveIn(@Field("id")int id);

    /**
     * 访客接待取消
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/visitor/cancel")
    Observable<BaseJson<VisitorStatusBean>> visitorCancel(@Field("id")int id,@Field("cancelReason")String cancelReason);

    /**
     * 访客接待送离
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/visitor/send-out")
    Observable<BaseJson<VisitorStatusBean>> visitorOut(@Field("id") int id);

    /**
     * Unlike the gateway calls, this path sits outside api/gateway/mobile and the return type has
     * no BaseJson wrapper. The configured converter therefore maps the entire response body
     * straight onto H5Paths. The path is still resolved against the same base URL as every other
     * method here.
     */
    @GET("vendors/app.json")
    Observable<H5Paths> getH5Path();

    /**
     * 开门
     */
    @GET
    Observable<BaseJson<String>> openDoor(@Url String thridOpenDoor);

    /**
     * 亿订达账号绑定
     */
    @POST("api/gateway/mobile/ydd/bind-user")
    Observable<BaseJson<YddAcctBean>> yddBind();


    /**
     * 获取访客接口添加提前界面
     */
    @GET("api/gateway/mobile/visitor/list/cmt-floors")
    Observable<BaseJson<VisitorPrepareBean>> getAddVisitorPrepare(@Query("communityId")int communityId);

    /**
     * Passes sn as the only query parameter, so unlockDriver("A1") requests
     * ydd/unlock-driver?sn=A1. Retrofit URL-encodes the value, and a null sn drops the parameter
     * rather than sending it empty.
     */
    @GET("api/gateway/mobile/ydd/unlock-driver")
    Observable<BaseJson<Object>> unlockDriver(@Query("sn")String sn);
    @GET
    Observable<BaseJson<Object>> openDoor2(@Url String thridOpenDoor2);
}
