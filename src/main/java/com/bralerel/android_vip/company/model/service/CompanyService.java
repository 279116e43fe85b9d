/*
 * Declares Retrofit endpoints for coupons, the welfare home page, topic lists and discovery data,
 * each returning an RxJava Observable of the parsed response. Most responses arrive wrapped in
 * BaseJson. getLaifu is the exception: it takes a full URL at call time and returns its bean
 * unwrapped. The three POST calls send couponId as a form field, and the GET calls pass their
 * arguments as query parameters.
 */
package com.bralerel.android_vip.company.model.service;

import com.bralerel.android_vip.common.api.BaseJson;
import com.bralerel.android_vip.company.model.entity.CityListBean;
import com.bralerel.android_vip.company.model.entity.DiscoverHomeBean;
import com.bralerel.android_vip.company.model.entity.LaifuRsultBean;
import com.bralerel.android_vip.company.model.entity.WelfareDetailBean;
import com.bralerel.android_vip.company.model.entity.WelfareHomeBean;
import com.bralerel.android_vip.main.model.entity.EventsListBean;
import com.bralerel.android_vip.member.model.entity.TopicListBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface CompanyService {

    /**
     * Form-encoded POST with couponId as its only field, and the payload is left untyped as
     * Object. With Retrofit's RxJava adapter the request is sent only when the returned Observable
     * is subscribed.
     */
    @FormUrlEncoded
    @POST("api/gateway/mobile/coupon/collect")
    Observable<BaseJson<Object>> seedingWelfare(@Field("couponId") int couponId);

    //取消种草福利券
    @FormUrlEncoded
    @POST("api/gateway/mobile/coupon/cancel-collect")
    Observable<BaseJson<Object>> unSeedingWelfare(@Field("couponId") int couponId);

    //计数
    @FormUrlEncoded
    @POST("api/gateway/mobile/coupon/count-press")
    Observable<BaseJson<Object>> postCountPress(@Field("couponId") int couponId);

    //首页福利
    @GET("api/gateway/mobile/community/v1/home/welfare/page")
    Observable<BaseJson<WelfareHomeBean>> getWelfareHome(
            @Query("cityId") int cityId,
            @Query("communityId") int communityId,
            @Query("couponType") String couponType,
            @Query("latitude") String latitude,
            @Query("longitude") String longitude,
            @Query("sortType") int sortType,
            @Query("tagId") int tagId,
            @Query("page") int page,
            @Query("pageSize") int pageSize
    );

    @GET
    Observable<LaifuRsultBean> getLaifu(@Url String url);

    @GET("api/gateway/mobile/tweet/source/list")
    Observable<BaseJson<TopicListBean>> getWelfareTopic(
            @Query("sourceId") int sourceId,
            @Query("sourceType") String sourceType,
            @Query("sortBy") String sortBy,
            @Query("page") int page,
            @Query("lastTweetId") int lastTweetId
    );

    /**
     * Takes cityId as its only argument and returns the discovery payload wrapped in BaseJson.
     */
    @GET("api/gateway/mobile/square/discovery")
    Observable<BaseJson<DiscoverHomeBean>> getDiscoverHome(
            @Query("cityId") int cityId
    );

    /**
     * Paging is driven by the caller: page and pageSize are both sent on every call, and nothing
     * here tracks the current page.
     */
    @GET("api/gateway/mobile/activity/page")
    Observable<BaseJson<EventsListBean>> getDiscoverCommunityEventList(
            @Query("cityId") int cityId,
            @Query("cmtId") int cmtId,
            @Query("page") int page,
            @Query("pageSize") int pageSize
    );

    //代金券详情
    @GET("api/gateway/mobile/coupon/detail")
    Observable<BaseJson<WelfareDetailBean>> getWelfareInfoDetail(@Query("couponId") int couponId);

    //代金券城市列表
    @GET("api/gateway/mobile/coupon/city/list")
    Observable<BaseJson<CityListBean>> getCouponCityList();

}
